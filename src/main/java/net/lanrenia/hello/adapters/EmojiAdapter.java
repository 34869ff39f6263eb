/*
 * Shows emoji images in a RecyclerView and reports taps by emoji name. Each row is inflated from
 * emoji_cardview and bound by setting the item's image resource; its ViewHolder listens for clicks
 * itself, looks the item up again at tap time and passes its name to the OnNoteListener given to
 * the constructor.
 */
package net.lanrenia.hello.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.lanrenia.hello.R;
import net.lanrenia.hello.models.EmojiItem;

import org.jetbrains.annotations.NotNull;

/**
 * Use to display emoji list
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {

    private final Context context;
    private final List<EmojiItem> items;
    private final OnNoteListener onNoteListener;

    /**
     * Keeps references to the list and listener; getItemCount and clicks read this list directly,
     * so changes to it need a notify call before they show.
     */
    public EmojiAdapter(boolean showOverflowIcon, Context context, List<EmojiItem> items, OnNoteListener onNoteListener) {
        this.context = context;
        this.items = items;
        this.onNoteListener = onNoteListener;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emoji_cardview, parent, false);
        return new ViewHolder(view , onNoteListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Any exception while binding, such as a bad position or resource id, is printed and the
        // row keeps whatever image it showed before.
        try{
            final EmojiItem item = items.get(position);
            holder.imageView.setImageResource(item.getImage());

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatImageView  imageView;
        OnNoteListener noteListener;

        public ViewHolder(View view , OnNoteListener listener) {
            super(view);
            imageView = view.findViewById(R.id.imageView2);
            noteListener =listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the holder's current adapter position so taps after insertions or removals
            // still resolve to the right item.
            noteListener.onNoteClick(items.get(getAdapterPosition()).getName());
        }
    }

    public interface OnNoteListener
    {
        void onNoteClick(String name);
    }




}
