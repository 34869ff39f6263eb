/*
 * Feeds a RecyclerView-backed pager in which each position shows an image, a header and body text,
 * taken from parallel arrays at the same index. Binding a page also sets the shared dots
 * indicator's selected color from that page's entry in the color array. The page count comes from
 * the text array alone.
 */
package net.lanrenia.hello.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import net.lanrenia.hello.R;

public class PagerAdapter extends RecyclerView.Adapter<PagerAdapter.ViewHolder> {

    /**
     * The four arrays are parallel: each must hold at least as many entries as texts, because
     * getItemCount uses texts.length and onBindViewHolder reads every array at the same index.
     */
    private String[] texts;
    private String[] headers;
    private int[] imageResources;
    private int[] dotColors;
    /**
     * One indicator serves all pages, so its selected dot color is whatever the most recently
     * bound page set.
     */
    DotsIndicator dotsIndicator;

    public PagerAdapter(String[] text, String[] headers, int[] imageResources, int[] dotColors, DotsIndicator dotsIndicator, Context context) {
        this.texts = text;
        this.imageResources = imageResources;
        this.headers = headers;
        this.dotColors = dotColors;
        this.dotsIndicator = dotsIndicator;
    }

    @Override
    public int getItemCount() {
        return texts.length;
    }

    @Override
    public void onBindViewHolder(@NonNull PagerAdapter.ViewHolder viewHolder, int i) {
        viewHolder.imageView.setImageResource(imageResources[i]);
        viewHolder.textView.setText(texts[i]);
        viewHolder.header.setText(headers[i]);

        // The color is taken from dotColors at the bound position, so dotColors[2] applies when
        // page 2 is bound.
        dotsIndicator.setSelectedDotColor(dotColors[i]);
    }

    @NonNull
    @Override
    public PagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_page, parent, false);
        PagerAdapter.ViewHolder viewHolder = new PagerAdapter.ViewHolder(v);
        // The three views are found once per inflated page and kept on the holder, so binding does
        // no lookups.
        viewHolder.imageView = (ImageView) v.findViewById(R.id.imageView3);
        viewHolder.header = (TextView) v.findViewById(R.id.textView7);
        viewHolder.textView = (TextView) v.findViewById(R.id.textView6);

        return viewHolder;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView textView, header;

        public ViewHolder(@NonNull View v) {
            super(v);
        }
    }
}
