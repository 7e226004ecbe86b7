/*
 * Gives the phone manager layout a typed handle: five public final views, plus static factories
 * that inflate R.layout.activity_phone_manager or attach to a view already inflated from it. Each
 * factory overload without a component supplies DataBindingUtil's default component and forwards
 * to its fuller form. The cast on each result relies on the layout's binding class extending this
 * one, as PhoneManagerBindingImpl does.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class PhoneManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lienarCustomSv;

  @NonNull
  public final LinearLayout lienarUnbindPhone;

  @NonNull
  public final LinearLayout linearModifyPhone;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final View visibleLine;

  /**
   * Only subclasses build it; they pass the views already found in the inflated tree, and the
   * fields keep them for the binding's life.
   */
  protected PhoneManagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lienarCustomSv, LinearLayout lienarUnbindPhone,
      LinearLayout linearModifyPhone, TextView tvPhone, View visibleLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lienarCustomSv = lienarCustomSv;
    this.lienarUnbindPhone = lienarUnbindPhone;
    this.linearModifyPhone = linearModifyPhone;
    this.tvPhone = tvPhone;
    this.visibleLine = visibleLine;
  }

  @NonNull
  public static PhoneManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() and end in the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhoneManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated layout is also added to root; either way the binding
    // is returned.
    return ((PhoneManagerBinding)DataBindingUtil.inflate(inflater, R.layout.activity_phone_manager, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static PhoneManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhoneManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // add it to a hierarchy itself.
    return ((PhoneManagerBinding)DataBindingUtil.inflate(inflater, R.layout.activity_phone_manager, null, false, bindingComponent));
  }

  public static PhoneManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PhoneManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Resolves through ViewDataBinding's static bind with this layout id, so the view must have
    // been inflated from activity_phone_manager.
    return (PhoneManagerBinding)bind(bindingComponent, view, R.layout.activity_phone_manager);
  }
}
