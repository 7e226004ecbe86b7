/*
 * Exposes the views of the activity_reg_success_new layout as public final fields and offers
 * static factories that inflate that layout or bind an existing view tree to it. Each factory
 * without a component argument fills in DataBindingUtil's default component and forwards to the
 * overload that takes one. That leaves two paths into the library: DataBindingUtil.inflate for new
 * views and the inherited bind for existing ones. The fields are set once, in the constructor, by
 * a subclass that has already located each view.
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

public abstract class ActivityRegSuccessNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFirstMoney;

  @NonNull
  public final ImageView imageInstallApp;

  @NonNull
  public final LinearLayout logdinPage;

  @NonNull
  public final TextView tvFastRegisterText;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvUserName;

  /**
   * Receives views the subclass has already found, and _localFieldCount is the number of
   * observable fields that subclass tracks. The view arguments run in alphabetical order of field
   * name, not layout order, so a subclass must pass them to match this signature.
   */
  protected ActivityRegSuccessNewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imageFirstMoney, ImageView imageInstallApp,
      LinearLayout logdinPage, TextView tvFastRegisterText, TextView tvNext, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirstMoney = imageFirstMoney;
    this.imageInstallApp = imageInstallApp;
    this.logdinPage = logdinPage;
    this.tvFastRegisterText = tvFastRegisterText;
    this.tvNext = tvNext;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ActivityRegSuccessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated tree
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegSuccessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the library returns this type's subclass for
    // R.layout.activity_reg_success_new.
    return (ActivityRegSuccessNewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_reg_success_new, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityRegSuccessNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegSuccessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with false means the new tree comes back detached, and its root's layout_
    // attributes are not applied because no parent exists to interpret them.
    return (ActivityRegSuccessNewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_reg_success_new, null, false, bindingComponent);
  }

  public static ActivityRegSuccessNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRegSuccessNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses the inherited protected bind, which attaches a binding to a view already inflated from
    // activity_reg_success_new instead of inflating a new one.
    return (ActivityRegSuccessNewBinding)bind(bindingComponent, view, R.layout.activity_reg_success_new);
  }
}
