/*
 * Builds and shows the options dialog for a friend row on long press: a list of Remove Friend,
 * Report and Block plus a cancel button. The builder and options adapter are stored on
 * FriendsHelloAdapter. Picking an option is handled by OptionSelectListener, which reads this
 * listener's adapter and holder.
 */
package net.lanrenia.hello.adapters;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import net.lanrenia.hello.models.ApiHelloFriend;

class ItemLongClickListener implements View.OnLongClickListener {

    final FriendsHelloAdapter adapter;
    final ApiHelloFriend selectedFriend;
    final FriendsHelloAdapter.ViewHolder holder;

    ItemLongClickListener(FriendsHelloAdapter adapter, ApiHelloFriend selectedFriend, FriendsHelloAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.selectedFriend = selectedFriend;
        this.holder = holder;
    }

    /**
     * The option order added here fixes the indexes 0, 1 and 2 that OptionSelectListener maps to
     * actions. Returning true consumes the long press.
     */
    @Override
    public boolean onLongClick(View v) {
        ApiHelloFriend apiHelloFriend = selectedFriend;
        adapter.optionsAdapter = new ArrayAdapter(adapter.getContext().getApplicationContext(),android.R.layout.simple_list_item_1);
        adapter.dialogBuilder = new AlertDialog.Builder(adapter.getContext());
        adapter.optionsAdapter.add("Remove Friend");
        adapter.optionsAdapter.add("Report");
        adapter.optionsAdapter.add("Block");
        adapter.dialogBuilder.setNegativeButton("cancel", new CancelClickListener(this));
        adapter.dialogBuilder.setAdapter(adapter.optionsAdapter, new OptionSelectListener(this, apiHelloFriend));
        adapter.dialogBuilder.show();

        return true;
    }
}
