/*
 * Declares the view handles for activity_register_regular, together with static inflate and bind
 * factories that all resolve to that layout id. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the full versions. The protected
 * constructor is the only place the seven final view fields are assigned. The implementation
 * subclass calls it with views pulled from its mapped bindings array.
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

public abstract class RegisterRegularBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEye;

  /**
   * loginPage is a LinearLayout container rather than an input, so it is the handle for the whole
   * form block.
   */
  @NonNull
  public final LinearLayout loginPage;

  @NonNull
  public final TextView loginAtOnce;

  @NonNull
  public final EditText pwdEdit;

  @NonNull
  public final EditText recomendCode;

  @NonNull
  public final TextView tvRegist;

  @NonNull
  public final EditText userEdit;

  /**
   * Parameter order differs from the layout's view order, so a subclass must pass each view in
   * this exact order, imgEye first and userEdit last.
   */
  protected RegisterRegularBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imgEye, LinearLayout loginPage, TextView loginAtOnce, EditText pwdEdit,
      EditText recomendCode, TextView tvRegist, EditText userEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEye = imgEye;
    this.loginPage = loginPage;
    this.loginAtOnce = loginAtOnce;
    this.pwdEdit = pwdEdit;
    this.recomendCode = recomendCode;
    this.tvRegist = tvRegist;
    this.userEdit = userEdit;
  }

  @NonNull
  public static RegisterRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload is the same as the four-argument one with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast depends on DataBindingUtil mapping activity_register_regular to a subclass of this
    // type, and a mismatch throws ClassCastException.
    return (RegisterRegularBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register_regular, root, attachToRoot, component);
  }

  @NonNull
  public static RegisterRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing a null parent and false means the root is neither attached nor given parent layout
    // params.
    return (RegisterRegularBinding)DataBindingUtil.inflate(inflater, R.layout.activity_register_regular, null, false, component);
  }

  public static RegisterRegularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RegisterRegularBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an already inflated activity_register_regular view to this type, reusing the given
    // component.
    return (RegisterRegularBinding)bind(component, view, R.layout.activity_register_regular);
  }
}
