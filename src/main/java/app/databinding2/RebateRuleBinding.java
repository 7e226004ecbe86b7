/*
 * Base type for bindings of the activity_rebate_rule layout; it declares no view fields and adds
 * only static factories that inflate or bind that layout and cast the result to this type.
 * Overloads without a component fall back to DataBindingUtil's default component.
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

import com.selsavan.app.R;

public abstract class RebateRuleBinding extends ViewDataBinding {
    protected RebateRuleBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    @NonNull
    public static RebateRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RebateRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // With attachToParent false the parent still supplies layout parameters, but the root is
        // not added to it.
        return (RebateRuleBinding)DataBindingUtil.inflate(inflater, R.layout.activity_rebate_rule, parent, attachToParent, component);
    }

    @NonNull
    public static RebateRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RebateRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the returned root is detached and gets no parent layout
        // parameters.
        return (RebateRuleBinding)DataBindingUtil.inflate(inflater, R.layout.activity_rebate_rule, null, false, component);
    }

    public static RebateRuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RebateRuleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view should be the root of an activity_rebate_rule layout for the cast to hold.
        return (RebateRuleBinding)bind(component, view, R.layout.activity_rebate_rule);
    }
}
