/*
 * Declares the views of the activity_register_phone layout as public non-null fields: the phone,
 * code, password and recommend-code inputs, the eye icon and three text buttons. It also provides
 * static factories for a binding. The inflate overloads end in DataBindingUtil.inflate with this
 * layout id, filling in DataBindingUtil's default component when none is given. bind attaches to a
 * view tree that already exists. The protected constructor only stores what a subclass has
 * located.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class RegisterPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText editVerify;

  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText pwdEdit;

  @NonNull
  public final EditText recommendCode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSendVerify;

  protected RegisterPhoneBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText editVerify, ImageView imgEye,
      TextView loginButton, EditText phoneEdit, EditText pwdEdit, EditText recommendCode,
      TextView tvNext, TextView tvSendVerify) {
    // Root view and field count go to ViewDataBinding. The eight views are assigned by position,
    // so the argument order matters.
    super(_bindingComponent, _root, _localFieldCount);
    this.editVerify = editVerify;
    this.imgEye = imgEye;
    this.loginButton = loginButton;
    this.phoneEdit = phoneEdit;
    this.pwdEdit = pwdEdit;
    this.recommendCode = recommendCode;
    this.tvNext = tvNext;
    this.tvSendVerify = tvSendVerify;
  }

  @NonNull
  public static RegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // If attachToRoot is false, root contributes only layout params and may be null.
    return (RegisterPhoneBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register_phone, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with no parent, so the caller chooses where the returned root view goes.
    return (RegisterPhoneBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register_phone, null, false, bindingComponent);
  }

  public static RegisterPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RegisterPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Looks up a binding for an existing view by this layout id instead of inflating new views.
    return (RegisterPhoneBinding)bind(bindingComponent, view, R.layout.activity_register_phone);
  }
}
