/*
 * Declares the single typed field, the submit TextView, for R.layout.fragment_recharge_server,
 * plus static inflate and bind entry points. Overloads without a DataBindingComponent use
 * DataBindingUtil's default component and forward to the full form. The full form casts whatever
 * DataBindingUtil or ViewDataBinding returns for this layout id to this type.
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

public abstract class RechargeServerBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSubmit;

    /**
     * _localFieldCount goes to ViewDataBinding; RechargeServerBindingImpl passes 0.
     */
    protected RechargeServerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView tvSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSubmit = tvSubmit;
    }
    @NonNull
    public static RechargeServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil.getDefaultComponent(), null unless set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RechargeServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params.
        return (RechargeServerBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_server, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RechargeServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RechargeServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and no attach, so the returned root is detached and gets no container layout
        // params.
        return (RechargeServerBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_server, null, false, bindingComponent);
    }
    public static RechargeServerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RechargeServerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated root of fragment_recharge_server via ViewDataBinding's static
        // bind.
        return (RechargeServerBinding)bind(bindingComponent, view, R.layout.fragment_recharge_server);
    }
}
