/*
 * Declares the views of the activity_reg_success layout, including two images, a container and
 * five text views, as public non-null fields. It also provides static factories for a binding. All
 * inflate overloads end in DataBindingUtil.inflate with this layout id, and the shorter ones use
 * DataBindingUtil's default component. bind wraps views that were already inflated from this
 * layout. The protected constructor just records the views a subclass has located.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class RegSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFirstMoney;

  @NonNull
  public final ImageView imageInstallApp;

  @NonNull
  public final LinearLayout loginPage;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView fastRegisterText;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView userMobileText;

  @NonNull
  public final TextView userNameText;

  protected RegSuccessBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imageFirstMoney, ImageView imageInstallApp,
      LinearLayout loginPage, TextView balanceText, TextView fastRegisterText, TextView nextButton,
      TextView userMobileText, TextView userNameText) {
    // Passes the root view and local field count to ViewDataBinding. The eight views are then
    // assigned by position, so callers must keep this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirstMoney = imageFirstMoney;
    this.imageInstallApp = imageInstallApp;
    this.loginPage = loginPage;
    this.balanceText = balanceText;
    this.fastRegisterText = fastRegisterText;
    this.nextButton = nextButton;
    this.userMobileText = userMobileText;
    this.userNameText = userNameText;
  }

  @NonNull
  public static RegSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated tree is added under root. With false, root only
    // supplies layout params and may be null.
    return (RegSuccessBinding)DataBindingUtil.inflate(inflater, R.layout.activity_reg_success, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RegSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the returned view is detached until the caller places it, for
    // example as an activity's content.
    return (RegSuccessBinding)DataBindingUtil.inflate(inflater, R.layout.activity_reg_success, null, false, bindingComponent);
  }

  public static RegSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RegSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing view tree rather than inflating one. The view must come from
    // activity_reg_success so that the layout id matches.
    return (RegSuccessBinding)bind(bindingComponent, view, R.layout.activity_reg_success);
  }
}
