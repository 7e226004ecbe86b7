/*
 * Holds typed references to the views of the fragment_forgot_two layout and creates or attaches a
 * binding that carries them. Every inflate overload ends in DataBindingUtil.inflate with that
 * layout id, and bind does the same for a view that already exists; each fills in the default
 * binding component when none is given. The concrete binding that comes back resolves the views
 * and hands them to the protected constructor, which stores them in the public final fields
 * callers use.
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

public abstract class ForgotTwoBinding extends ViewDataBinding {

    @NonNull
    public final EditText editVerify;

    @NonNull
    public final LinearLayout logdinPage;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvSendVerify;

    /**
     * The subclass passes the views positionally in exactly this order. Two EditText and two
     * TextView parameters sit side by side, so swapping a same-typed pair still compiles but
     * points each field at the wrong view.
     */
    protected ForgotTwoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText editVerify
        , LinearLayout logdinPage
        , EditText phoneEdit
        , TextView tvNext
        , TextView tvSendVerify
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editVerify = editVerify;
        this.logdinPage = logdinPage;
        this.phoneEdit = phoneEdit;
        this.tvNext = tvNext;
        this.tvSendVerify = tvSendVerify;
    }

    @NonNull
    public static ForgotTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgotTwoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false the tree comes back detached, so layout
        // parameters written on the layout's root element are not applied until the caller adds it
        // to a parent.
        return (ForgotTwoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_two, null, false, bindingComponent);
    }

    @NonNull
    public static ForgotTwoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgotTwoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ForgotTwoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_two, root, attachToRoot, bindingComponent);
    }

    public static ForgotTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ForgotTwoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast presumes the view was inflated from fragment_forgot_two; the layout id is
        // handed to the data binding library to build the binding for that view.
        return (ForgotTwoBinding)bind(bindingComponent, view, R.layout.fragment_forgot_two);
    }
}
