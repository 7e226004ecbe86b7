/*
 * Declares the three typed views of the dialog_rebate_success layout and the static methods that
 * return a binding for it. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.dialog_rebate_success, and the bind overloads end in ViewDataBinding.bind with that
 * same id. The overloads that take no component use DataBindingUtil.getDefaultComponent(). Views
 * reach the final fields only through the protected constructor, which a concrete subclass calls
 * after locating them.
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
 * Binding for dialog_rebate_success: the rebate amount, the done button and the close button.
 */
public abstract class DialogRebateSuccessBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvDone;

    /**
     * Stores the views in the order given. tvAmount and tvDone are both TextViews, so swapping
     * them would still compile.
     */
    protected DialogRebateSuccessBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView ivClose, TextView tvAmount, TextView tvDone) {
        super(bindingComponent, view, localFieldCount);
        this.ivClose = ivClose;
        this.tvAmount = tvAmount;
        this.tvDone = tvDone;
    }

    @NonNull
    public static DialogRebateSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The default component is null when none has been registered.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRebateSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // Attaches the root to viewGroup only when attachToParent is true. Otherwise viewGroup
        // only sets layout parameters.
        return (DialogRebateSuccessBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_rebate_success, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogRebateSuccessBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Forwards with the default component, a null parent and no attach.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRebateSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root has no container layout parameters.
        return (DialogRebateSuccessBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_rebate_success, null, false, bindingComponent);
    }

    public static DialogRebateSuccessBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogRebateSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the library returning the binding class it maps to
        // dialog_rebate_success.
        return (DialogRebateSuccessBinding) bind(bindingComponent, view, R.layout.dialog_rebate_success);
    }
}
