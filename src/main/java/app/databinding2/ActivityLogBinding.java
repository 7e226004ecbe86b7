package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * Binding for activity_log: the filter button and the deposit/withdraw records, or a no-data text.
 */
public abstract class ActivityLogBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycleList;
    @NonNull
    public final TextView tvFilter;
    @NonNull
    public final TextView tvNoData;

    protected ActivityLogBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, RecyclerView recycleList, TextView tvFilter, TextView tvNoData) {
        super(bindingComponent, view, localFieldCount);
        this.recycleList = recycleList;
        this.tvFilter = tvFilter;
        this.tvNoData = tvNoData;
    }
}
