/*
 * Base type for bindings of the activity_recharge layout, exposing five of its views, a
 * FrameLayout, a TextView, a ProgressBar, a RecyclerView and a LinearLayout, as public final
 * fields. A subclass finds the views and passes them to the protected constructor; the static
 * factories inflate or bind the layout and cast the result to this type, using DataBindingUtil's
 * default component when none is passed.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class RechargeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final LinearLayout viewPay;

    /**
     * Stores each view as given, without checks; a subclass supplies them in this parameter order.
     */
    protected RechargeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout container, TextView emptyView, ProgressBar pbLoading, RecyclerView recycleView, LinearLayout viewPay) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.emptyView = emptyView;
        this.pbLoading = pbLoading;
        this.recycleView = recycleView;
        this.viewPay = viewPay;
    }

    @NonNull
    public static RechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // attachToParent decides whether the root is added to parent; parent also supplies layout
        // parameters.
        return (RechargeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge, parent, attachToParent, component);
    }

    @NonNull
    public static RechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, so the root comes back detached.
        return (RechargeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge, null, false, component);
    }

    public static RechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Casts the binding found for that view's layout to this type; the view is expected to be
        // the root of activity_recharge.
        return (RechargeBinding)bind(component, view, R.layout.activity_recharge);
    }
}
