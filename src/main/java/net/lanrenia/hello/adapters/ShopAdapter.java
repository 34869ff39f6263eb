/*
 * Shows a list of strings as shop cards, one card per list entry, with each card's width set to a
 * fixed share of the list's width.
 */
package net.lanrenia.hello.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.lanrenia.hello.R;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.MyView> {

    /**
     * Held by reference, so later changes to the list reach the screen only once the adapter is
     * notified.
     */
    private List<String> items;

    public class MyView extends RecyclerView.ViewHolder {
        public TextView textView;

        public MyView(View view) {
            super(view);

        }
    }

    public ShopAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyView holder, int position) {
        holder.textView.setText(items.get(position));
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_cardview, parent, false);
        ViewGroup.LayoutParams lp = itemLayoutView.getLayoutParams();
        // Each card gets 28.5% of the parent's current width, truncated to int: a 1000-pixel
        // parent gives 285-pixel cards, so about three and a half fit across.
        lp.width = (int)(parent.getWidth() * 0.285);
        itemLayoutView.setLayoutParams(lp);
        return new MyView(itemLayoutView);
    }
}
