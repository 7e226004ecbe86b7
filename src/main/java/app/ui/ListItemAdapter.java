/*
 * getView reuses a recycled row when the ListView offers one, so inflating and building the
 * ListViewHolder happen only for new rows. convert then fills the row for each position.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list: each row is inflated from layoutRes once, kept with its
 * ListViewHolder in the row's tag, and filled by convert().
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> list;
    private final int layoutRes;

    public ListItemAdapter(Context context, List list, int layoutRes) {
        this.context = context;
        // A null list becomes an empty ArrayList, so getCount never sees null. The raw List is
        // cast without a check, so element types are not checked here.
        this.list = list == null ? new ArrayList<T>() : (List<T>) list;
        this.layoutRes = layoutRes;
    }

    public abstract void convert(ListViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = new ListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Every recycled row must come from this adapter, since its tag is cast to
            // ListViewHolder.
            holder = (ListViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }
}
