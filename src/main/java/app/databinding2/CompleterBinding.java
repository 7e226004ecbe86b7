/*
 * Declares typed fields for the views of the activity_completer layout: three edit fields, a
 * LinearLayout, four text views and a plain View. The static inflate and bind overloads obtain a
 * binding for that layout. Each overload without a DataBindingComponent forwards to its sibling
 * using DataBindingUtil.getDefaultComponent(). inflate creates new views, optionally under a
 * parent; bind wraps views already inflated from the same layout.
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
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class CompleterBinding extends ViewDataBinding {
    @NonNull
    public final EditText editPhoneNum;
    @NonNull
    public final EditText editPhoneVerify;
    @NonNull
    public final EditText editRealName;
    @NonNull
    public final LinearLayout linearVerify;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvNotDo;
    @NonNull
    public final TextView tvPhoneVerify;
    @NonNull
    public final TextView tvSendVerify;
    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewVerify;

    /**
     * Parameters follow alphabetical field order, not layout order; a subclass must pass each view
     * in this order.
     */
    protected CompleterBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, EditText editPhoneNum, EditText editPhoneVerify, EditText editRealName, LinearLayout linearVerify, TextView tvNext, TextView tvNotDo, TextView tvPhoneVerify, TextView tvSendVerify, View viewVerify) {
        super(bindingComponent, view, localFieldCount);
        this.editPhoneNum = editPhoneNum;
        this.editPhoneVerify = editPhoneVerify;
        this.editRealName = editRealName;
        this.linearVerify = linearVerify;
        this.tvNext = tvNext;
        this.tvNotDo = tvNotDo;
        this.tvPhoneVerify = tvPhoneVerify;
        this.tvSendVerify = tvSendVerify;
        this.viewVerify = viewVerify;
    }

    @NonNull
    public static CompleterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompleterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding DataBindingUtil returns for
        // activity_completer is of another type.
        return (CompleterBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_completer, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static CompleterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompleterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // The returned root has no parent; the caller adds it to a hierarchy or sets it as
        // content.
        return (CompleterBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_completer, null, false, bindingComponent);
    }

    public static CompleterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CompleterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Relies on ViewDataBinding's static bind with the layout id; the view must come from
        // activity_completer for the cast to hold.
        return (CompleterBinding) bind(bindingComponent, view, R.layout.activity_completer);
    }
}
