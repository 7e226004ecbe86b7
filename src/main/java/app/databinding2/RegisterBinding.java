/*
 * Exposes the views of the activity_register layout: a phone section and a fast-register section,
 * with their inputs, an eye icon and several text buttons, all as public non-null fields. Static
 * factories create or attach a binding. Each inflate overload ends in DataBindingUtil.inflate with
 * this layout id, and overloads without a component take DataBindingUtil's default one. The bind
 * overloads wrap a tree that was already inflated from the same layout. A subclass finds the views
 * and supplies them to the protected constructor, which only stores them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class RegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText editVerify;

  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final LinearLayout fastRegisterLayout;

  @NonNull
  public final LinearLayout phoneRegisterLayout;

  @NonNull
  public final TextView loginAtOnceButton;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText pwdEdit;

  @NonNull
  public final EditText recommendCode;

  @NonNull
  public final TextView fastRegisterSubmit;

  @NonNull
  public final TextView fastRegisterText;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView phoneRegisterText;

  @NonNull
  public final TextView sendVerifyText;

  protected RegisterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText editVerify, ImageView imgEye,
      LinearLayout fastRegisterLayout, LinearLayout phoneRegisterLayout,
      TextView loginAtOnceButton, EditText phoneEdit, EditText pwdEdit, EditText recommendCode,
      TextView fastRegisterSubmit, TextView fastRegisterText, TextView nextButton,
      TextView phoneRegisterText, TextView sendVerifyText) {
    // Gives the root view and field count to ViewDataBinding. The thirteen views are then assigned
    // by position, so a subclass must pass them in exactly this order, or one view will be stored
    // under another's name.
    super(_bindingComponent, _root, _localFieldCount);
    this.editVerify = editVerify;
    this.imgEye = imgEye;
    this.fastRegisterLayout = fastRegisterLayout;
    this.phoneRegisterLayout = phoneRegisterLayout;
    this.loginAtOnceButton = loginAtOnceButton;
    this.phoneEdit = phoneEdit;
    this.pwdEdit = pwdEdit;
    this.recommendCode = recommendCode;
    this.fastRegisterSubmit = fastRegisterSubmit;
    this.fastRegisterText = fastRegisterText;
    this.nextButton = nextButton;
    this.phoneRegisterText = phoneRegisterText;
    this.sendVerifyText = sendVerifyText;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only provides layout params and the returned view stays
    // unattached. With true, the tree is added to root.
    return (RegisterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses a null parent and false, so no parent layout params are applied to the new root view.
    return (RegisterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register, null, false, bindingComponent);
  }

  public static RegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing tree by layout id instead of inflating one, so the view must come from
    // activity_register.
    return (RegisterBinding)bind(bindingComponent, view, R.layout.activity_register);
  }
}
