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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

/**
 * Binding for activity_login: account and password inputs, the verify code row and the login,
 * fast login, forget and register buttons. Obtain instances through inflate or bind.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnFastLogin;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final EditText editVerify;
    @NonNull
    public final TextView forget;
    @NonNull
    public final ImageView imgEye;
    @NonNull
    public final ImageView imgVerify;
    @NonNull
    public final LinearLayout linearVerify;
    @NonNull
    public final LinearLayout logdinPage;
    @NonNull
    public final EditText pwdEdit;
    @NonNull
    public final TextView register;
    @NonNull
    public final EditText userEdit;
    @NonNull
    public final View viewLine;

    /**
     * Arguments are assigned in declaration order; since the fields are final, each reference
     * stays fixed for the binding's lifetime.
     */
    protected ActivityLoginBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, TextView btnFastLogin, TextView btnLogin, EditText editVerify, TextView forget, ImageView imgEye, ImageView imgVerify, LinearLayout linearVerify, LinearLayout logdinPage, EditText pwdEdit, TextView register, EditText userEdit, View viewLine) {
        super(bindingComponent, view, localFieldCount);
        this.btnFastLogin = btnFastLogin;
        this.btnLogin = btnLogin;
        this.editVerify = editVerify;
        this.forget = forget;
        this.imgEye = imgEye;
        this.imgVerify = imgVerify;
        this.linearVerify = linearVerify;
        this.logdinPage = logdinPage;
        this.pwdEdit = pwdEdit;
        this.register = register;
        this.userEdit = userEdit;
        this.viewLine = viewLine;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Uses DataBindingUtil's default component, which is null unless the app set one.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // With attachToParent true the root is also added to viewGroup; either way the returned
        // binding refers to the inflated root.
        return (ActivityLoginBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_login, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so root layout attributes that need one are ignored and the
        // caller must attach the view.
        return (ActivityLoginBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_login, null, false, bindingComponent);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the data binding library which binding class to build for view, so
        // view should be the root of an inflated activity_login.
        return (ActivityLoginBinding) bind(bindingComponent, view, R.layout.activity_login);
    }
}
