/*
 * Exposes the three views of the address form as final fields and offers static factories that
 * inflate the layout or attach to an existing root. Each shorter inflate or bind overload fills in
 * the default binding component and delegates to the full one. The full one hands the layout id to
 * the data binding library and casts the result; the concrete subclass that fills the fields is
 * picked for that layout id.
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
import android.widget.TextView;

import com.selsavan.app.R;

/**
 * Binding for activity_add_btb: the two address inputs and the next button.
 */
public abstract class ActivityAddBtbBinding extends ViewDataBinding {
    @NonNull
    public final EditText editMoneyAddress;
    @NonNull
    public final EditText editMoneyAddress2;
    @NonNull
    public final TextView tvNext;

    /**
     * Called only by subclasses; localFieldCount is passed through to ViewDataBinding as the
     * number of observable fields the subclass tracks.
     */
    protected ActivityAddBtbBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, EditText editMoneyAddress, EditText editMoneyAddress2, TextView tvNext) {
        super(bindingComponent, view, localFieldCount);
        this.editMoneyAddress = editMoneyAddress;
        this.editMoneyAddress2 = editMoneyAddress2;
        this.tvNext = tvNext;
    }

    @NonNull
    public static ActivityAddBtbBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddBtbBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddBtbBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_add_btb, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivityAddBtbBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddBtbBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, root layout attributes that need one are not applied and the view is not
        // attached; the caller adds it later.
        return (ActivityAddBtbBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_add_btb, null, false, bindingComponent);
    }

    public static ActivityAddBtbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddBtbBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated activity_add_btb; the cast assumes the binding
        // built for that layout id is of this type.
        return (ActivityAddBtbBinding) bind(bindingComponent, view, R.layout.activity_add_btb);
    }
}
