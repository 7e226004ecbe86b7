/*
 * Declares the ten typed views of the dialog_log_filter layout and the static ways to obtain a
 * binding for it. The three-argument and one-argument inflate overloads forward to their
 * component-taking twins with DataBindingUtil.getDefaultComponent(). Those twins call
 * DataBindingUtil.inflate with R.layout.dialog_log_filter and cast the result. The bind overloads
 * follow the same pattern through ViewDataBinding.bind. The fields are final and come only from
 * the protected constructor, which a concrete subclass calls with views it has already located.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavan.app.R;

/**
 * Binding for dialog_log_filter: the record type and day range buttons, reset, submit and close.
 */
public abstract class DialogLogFilterBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDay3;
    @NonNull
    public final TextView btnDay30;
    @NonNull
    public final TextView btnDay7;
    @NonNull
    public final TextView btnPayment;
    @NonNull
    public final TextView btnPromotion;
    @NonNull
    public final TextView btnWithdraw;
    @NonNull
    public final TextView btnXm;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvReset;
    @NonNull
    public final TextView tvSubmit;

    /**
     * Takes ten views in a fixed order. Nine are TextViews, so the compiler checks only the
     * position of ivClose, and a swapped TextView argument would still compile.
     */
    protected DialogLogFilterBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, TextView btnDay3, TextView btnDay30, TextView btnDay7, TextView btnPayment, TextView btnPromotion, TextView btnWithdraw, TextView btnXm, ImageView ivClose, TextView tvReset, TextView tvSubmit) {
        super(bindingComponent, view, localFieldCount);
        this.btnDay3 = btnDay3;
        this.btnDay30 = btnDay30;
        this.btnDay7 = btnDay7;
        this.btnPayment = btnPayment;
        this.btnPromotion = btnPromotion;
        this.btnWithdraw = btnWithdraw;
        this.btnXm = btnXm;
        this.ivClose = ivClose;
        this.tvReset = tvReset;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public static DialogLogFilterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Falls back to the default component, which is null when none was set.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLogFilterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // attachToParent decides whether the inflated root is added to viewGroup or only takes
        // layout parameters from it.
        return (DialogLogFilterBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_log_filter, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogLogFilterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same default-component fallback as the three-argument overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLogFilterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the root is neither attached nor given a parent's
        // layout parameters.
        return (DialogLogFilterBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_log_filter, null, false, bindingComponent);
    }

    public static DialogLogFilterBinding bind(@NonNull View view) {
        // Uses the default component for a view that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogLogFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id so the library can pick the binding class for dialog_log_filter.
        // The cast depends on that choice.
        return (DialogLogFilterBinding) bind(bindingComponent, view, R.layout.dialog_log_filter);
    }
}
