/*
 * Base type for bindings of the activity_recharge_bankcard_succeed layout, exposing three of its
 * text views as public final fields. Subclasses locate the views and hand them to the protected
 * constructor; the static factories inflate or bind the layout and cast to this type, falling back
 * to DataBindingUtil's default component when none is given.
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
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class RechargeBankcardSucceedBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvNameTips;
    @NonNull
    public final TextView tvSubmit;

    protected RechargeBankcardSucceedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvContent, TextView tvNameTips, TextView tvSubmit) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
        this.tvNameTips = tvNameTips;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public static RechargeBankcardSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeBankcardSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The parent supplies layout parameters even when attachToParent is false.
        return (RechargeBankcardSucceedBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_bankcard_succeed, parent, attachToParent, component);
    }

    @NonNull
    public static RechargeBankcardSucceedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeBankcardSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached, with no parent.
        return (RechargeBankcardSucceedBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_bankcard_succeed, null, false, component);
    }

    public static RechargeBankcardSucceedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RechargeBankcardSucceedBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects the root view of that layout; the result is cast to this type.
        return (RechargeBankcardSucceedBinding)bind(component, view, R.layout.activity_recharge_bankcard_succeed);
    }
}
