package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavan.app.R;

/**
 * Binding for activity_change_limit: the two verify texts and the submit button.
 */
public abstract class ChangeLimitBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAgin;
    @NonNull
    public final TextView tvAginEd;
    @NonNull
    public final TextView tvSubmit;

    /**
     * Only a subclass calls this; it passes localFieldCount on unchanged and fixes the three view
     * references.
     */
    protected ChangeLimitBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, TextView tvAgin, TextView tvAginEd, TextView tvSubmit) {
        super(bindingComponent, view, localFieldCount);
        this.tvAgin = tvAgin;
        this.tvAginEd = tvAginEd;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public static ChangeLimitBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChangeLimitBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // viewGroup supplies layout parameters for the root; with attachToParent true the root is
        // also added to it.
        return (ChangeLimitBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_change_limit, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static ChangeLimitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChangeLimitBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // Leaves the new root detached, so the caller must attach it.
        return (ChangeLimitBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_change_limit, null, false, bindingComponent);
    }

    public static ChangeLimitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ChangeLimitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated activity_change_limit for this binding type to be
        // produced.
        return (ChangeLimitBinding) bind(bindingComponent, view, R.layout.activity_change_limit);
    }
}
