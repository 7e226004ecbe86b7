/*
 * The same lookup cache as ListViewHolder, on a RecyclerView.ViewHolder's itemView.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Row holder of BaseRecyclerAdapter; findView keeps each view it has looked up.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        View view = views.get(id);
        if (view == null) {
            // An id missing from the row is stored as null and searched again on the next call.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
