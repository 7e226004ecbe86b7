/*
 * Base type for bindings of the activity_recharge_hand_info layout, exposing twenty-one of its
 * views as public final fields: one EditText, one LinearLayout, six RelativeLayouts and thirteen
 * TextViews. A subclass finds those views and passes them through the protected constructor; the
 * static factories inflate or bind the layout and cast the result to this type, with
 * DataBindingUtil's default component used when no component is passed.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class RechargeHandInfoBinding extends ViewDataBinding {

    /**
     * Fields are declared in alphabetical order, which the constructor parameters repeat.
     */
    @NonNull
    public final EditText edRemark;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final RelativeLayout rlCity;
    @NonNull
    public final RelativeLayout rlName;
    @NonNull
    public final RelativeLayout rlPaymethod;
    @NonNull
    public final RelativeLayout rlProvince;
    @NonNull
    public final RelativeLayout rlRemark;
    @NonNull
    public final RelativeLayout rlTime;
    @NonNull
    public final TextView tvCity;
    /**
     * Several views come in pairs such as tvCity and tvCity1; each is a separate view with its own
     * slot in the subclass.
     */
    @NonNull
    public final TextView tvCity1;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvName1;
    @NonNull
    public final TextView tvPaymethod;
    @NonNull
    public final TextView tvPaymethod1;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvProvince;
    @NonNull
    public final TextView tvProvince1;
    @NonNull
    public final TextView tvRemark1;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTime1;

    /**
     * Twenty-one view parameters in field order; many share the type TextView or RelativeLayout,
     * so passing two of them in swapped positions still compiles, and only the subclass's slot
     * indexes keep each view in its field.
     */
    protected RechargeHandInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText edRemark, LinearLayout llPrice, RelativeLayout rlCity, RelativeLayout rlName, RelativeLayout rlPaymethod, RelativeLayout rlProvince, RelativeLayout rlRemark, RelativeLayout rlTime, TextView tvCity, TextView tvCity1, TextView tvName, TextView tvName1, TextView tvPaymethod, TextView tvPaymethod1, TextView tvPrice, TextView tvProvince, TextView tvProvince1, TextView tvRemark1, TextView tvSubmit, TextView tvTime, TextView tvTime1) {
        super(bindingComponent, root, localFieldCount);
        this.edRemark = edRemark;
        this.llPrice = llPrice;
        this.rlCity = rlCity;
        this.rlName = rlName;
        this.rlPaymethod = rlPaymethod;
        this.rlProvince = rlProvince;
        this.rlRemark = rlRemark;
        this.rlTime = rlTime;
        this.tvCity = tvCity;
        this.tvCity1 = tvCity1;
        this.tvName = tvName;
        this.tvName1 = tvName1;
        this.tvPaymethod = tvPaymethod;
        this.tvPaymethod1 = tvPaymethod1;
        this.tvPrice = tvPrice;
        this.tvProvince = tvProvince;
        this.tvProvince1 = tvProvince1;
        this.tvRemark1 = tvRemark1;
        this.tvSubmit = tvSubmit;
        this.tvTime = tvTime;
        this.tvTime1 = tvTime1;
    }

    @NonNull
    public static RechargeHandInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeHandInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The parent supplies layout parameters; the root is added to it only when attachToParent
        // is true.
        return (RechargeHandInfoBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_hand_info, parent, attachToParent, component);
    }

    @NonNull
    public static RechargeHandInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeHandInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent, so the root is returned detached.
        return (RechargeHandInfoBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_hand_info, null, false, component);
    }

    public static RechargeHandInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RechargeHandInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects the root of an activity_recharge_hand_info layout; the found binding is cast to
        // this type.
        return (RechargeHandInfoBinding)bind(component, view, R.layout.activity_recharge_hand_info);
    }
}
