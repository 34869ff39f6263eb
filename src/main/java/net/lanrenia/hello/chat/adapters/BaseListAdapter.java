/*
 * Generic list-backed base adapter. It holds items in a List and calls notifyDataSetChanged after
 * every change so the attached view redraws. Subclasses provide getView and can use the stored
 * context and inflater.
 */
package net.lanrenia.hello.chat.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> objectsList;
    protected LayoutInflater inflater;
    protected Context context;
    protected Activity activity;

    public BaseListAdapter(Context context) {
        // Starts with a new empty ArrayList.
        this(context, new ArrayList<>());
    }

    public BaseListAdapter(Context context, List<T> objectsList) {
        this.context = context;
        // Stores the caller's list reference, so the adapter and the caller share one list.
        this.objectsList = objectsList;
        this.inflater = LayoutInflater.from(context);
    }

    public void add(T object) {
        objectsList.add(object);
        notifyDataSetChanged();
    }

    public void addList(List<T> objectsList) {
        // Inserts the batch at index 0. For example, adding [a, b] to [c, d] gives [a, b, c, d].
        this.objectsList.addAll(0, objectsList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objectsList.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing, and callers such as
        // getHeaderId check for that null.
        try {
            return objectsList.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    public List<T> getList() {
        return objectsList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void remove(T object) {
        objectsList.remove(object);
        notifyDataSetChanged();
    }

    public void updateList(List<T> objectsList) {
        // Replaces the list reference rather than copying into the current list, so later add and
        // remove calls change the new list.
        this.objectsList = objectsList;
        notifyDataSetChanged();
    }
}
