/*
 * Adds a selection set to a list adapter, keyed by item rather than by position. Position-based
 * calls look up the item through getItem and delegate to the item-based overloads. Every change to
 * the set calls notifyDataSetChanged so rows can redraw from isItemSelected.
 */
package net.lanrenia.hello.helpers;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.lanrenia.hello.chat.adapters.BaseListAdapter;

public abstract class BaseSelectableListAdapter<T> extends BaseListAdapter<T> {
    /**
     * Membership uses the items' equals, and an item appears at most once because selectItem
     * checks contains before adding.
     */
    protected List<T> selectedItems = new ArrayList<>();

    public BaseSelectableListAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so it reflects later selection changes.
     */
    public Collection<T> getSelectedItems() {
        return selectedItems;
    }

    protected boolean isItemSelected(int position) {
        return !selectedItems.isEmpty() && selectedItems.contains(getItem(position));
    }

    public void selectItem(int position) {
        T items = getItem(position);
        selectItem(items);
    }

    public void toggleSelection(int position) {
        T items = getItem(position);
        toggleSelection(items);
    }

    public void selectItem(T item) {
        if (selectedItems.contains(item)) {
            return;
        }
        selectedItems.add(item);
        notifyDataSetChanged();
    }

    public void toggleSelection(T item) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }
        notifyDataSetChanged();
    }
}
