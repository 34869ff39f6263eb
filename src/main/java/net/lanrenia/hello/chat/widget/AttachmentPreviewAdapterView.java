/*
 * Lays out an adapter's views side by side in one horizontal LinearLayout inside a scroll view. A
 * DataSetObserver watches the adapter, and every change or invalidation reruns one pass that asks
 * the adapter for each position's view, offering back the child already at that index. setAdapter
 * moves the observer to the new adapter, so only the current adapter can trigger a rebuild.
 */
package net.lanrenia.hello.chat.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal strip that shows every view of its adapter (the attachment previews of the chat
 * screen) and rebuilds itself when the adapter's data changes.
 */
public class AttachmentPreviewAdapterView extends HorizontalScrollView {

    /**
     * The scroll view's single child, since HorizontalScrollView allows only one direct child. All
     * previews live in here.
     */
    private final LinearLayout container;
    private BaseAdapter adapter;
    /**
     * Both callbacks rebuild in full; invalidation is not treated as clearing the strip.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateWithViewsFromAdapter();
        }

        @Override
        public void onInvalidated() {
            populateWithViewsFromAdapter();
        }
    };

    public AttachmentPreviewAdapterView(Context context) {
        this(context, null);
    }

    public AttachmentPreviewAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The container wraps its content width, so it can grow past the visible area and be
        // scrolled.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseAdapter newAdapter) {
        // Unregistering first stops the old adapter from rebuilding this view after it has been
        // replaced.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // This runs even for a null adapter, and in that case it removes every child.
        populateWithViewsFromAdapter();
    }

    /**
     * Each existing child is offered back to the adapter as the view to reuse for its position;
     * children beyond the adapter's count are removed.
     */
    private void populateWithViewsFromAdapter() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Reuse is by index: the child at i is offered as convertView, so an adapter that
            // returns it unchanged causes no view churn.
            View convertView = i < container.getChildCount() ? container.getChildAt(i) : null;
            View view = adapter.getView(i, convertView, container);
            // A different view replaces the old child at the same index, so later indexes stay
            // aligned. Example: count 3 with 2 children, so positions 0 and 1 are offered for
            // reuse and position 2 gets null and is appended.
            if (view != convertView) {
                if (convertView != null) {
                    container.removeViewAt(i);
                }
                // Any view returned other than convertView must have no parent, or addView throws.
                container.addView(view, i);
            }
        }
        // Trims leftovers from the end. For example, 5 children with count 2 removes indexes 4, 3
        // and 2 in that order.
        while (container.getChildCount() > count) {
            container.removeViewAt(container.getChildCount() - 1);
        }
    }
}
