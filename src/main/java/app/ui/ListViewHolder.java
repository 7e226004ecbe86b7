/*
 * findView caches each lookup in a SparseArray keyed by view id, so rebinding a row avoids
 * repeated findViewById calls.
 */
package app.ui;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds one ListView row and the views found in it, so each id is looked up once per row.
 */
public class ListViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ListViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public View findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id that is not found is stored as null, so the next call searches for it again.
            views.put(id, view);
        }
        return view;
    }
}
