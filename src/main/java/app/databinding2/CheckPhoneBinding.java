/*
 * Declares typed fields for the views of the activity_check_phone layout, two edit fields and two
 * text views, together with the static ways to obtain a binding for it. Each inflate or bind
 * overload without a DataBindingComponent forwards to its sibling with
 * DataBindingUtil.getDefaultComponent(). The two inflate forms differ only in whether a parent is
 * given and attached; bind wraps a view that was already inflated from that layout.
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

public abstract class CheckPhoneBinding extends ViewDataBinding {
    @NonNull
    public final EditText editPhoneNum;
    @NonNull
    public final EditText editPrintVerify;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvSendVerify;

    /**
     * localFieldCount is the number of observable fields the subclass watches; the view arguments
     * arrive already cast from the mapped slots.
     */
    protected CheckPhoneBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, EditText editPhoneNum, EditText editPrintVerify, TextView tvNext, TextView tvSendVerify) {
        super(bindingComponent, view, localFieldCount);
        this.editPhoneNum = editPhoneNum;
        this.editPrintVerify = editPrintVerify;
        this.tvNext = tvNext;
        this.tvSendVerify = tvSendVerify;
    }

    @NonNull
    public static CheckPhoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CheckPhoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding DataBindingUtil returns for this
        // layout id is of another type.
        return (CheckPhoneBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_check_phone, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static CheckPhoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CheckPhoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToParent false, the returned root is detached and the caller
        // must add it to a view hierarchy.
        return (CheckPhoneBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_check_phone, null, false, bindingComponent);
    }

    public static CheckPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CheckPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses ViewDataBinding's static bind with the layout id, so the view must be the root of a
        // view inflated from activity_check_phone for the cast to hold.
        return (CheckPhoneBinding) bind(bindingComponent, view, R.layout.activity_check_phone);
    }
}
