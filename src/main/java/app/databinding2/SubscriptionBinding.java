/*
 * Holds handles to the five checkboxes and the submit view of activity_subscription, with static
 * factories producing a binding for that layout. Every inflate and bind overload resolves to
 * R.layout.activity_subscription, and the component-less ones use the default component. The
 * protected constructor is the only writer of the final fields, so a subclass supplies all six
 * views once at construction.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class SubscriptionBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox chSmsBalanceChanges;

  @NonNull
  public final CheckBox chSmsDataChanges;

  @NonNull
  public final CheckBox chSmsLoginChanges;

  @NonNull
  public final CheckBox chSmsPromotionsChanges;

  /**
   * chSmsSelectAll is a separate CheckBox. Nothing here links its state to the other four, so any
   * select-all behaviour must be wired by the caller.
   */
  @NonNull
  public final CheckBox chSmsSelectAll;

  @NonNull
  public final TextView submit;

  /**
   * Five CheckBox parameters in a row share a type, so passing them out of order compiles and
   * silently mislabels the boxes.
   */
  protected SubscriptionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CheckBox chSmsBalanceChanges, CheckBox chSmsDataChanges, CheckBox chSmsLoginChanges,
      CheckBox chSmsPromotionsChanges, CheckBox chSmsSelectAll, TextView submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chSmsBalanceChanges = chSmsBalanceChanges;
    this.chSmsDataChanges = chSmsDataChanges;
    this.chSmsLoginChanges = chSmsLoginChanges;
    this.chSmsPromotionsChanges = chSmsPromotionsChanges;
    this.chSmsSelectAll = chSmsSelectAll;
    this.submit = submit;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Throws ClassCastException if activity_subscription maps to a binding that is not a subclass
    // of this type.
    return (SubscriptionBinding)DataBindingUtil.inflate(inflater, R.layout.activity_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The root is returned without a parent, so the caller attaches it.
    return (SubscriptionBinding)DataBindingUtil.inflate(inflater, R.layout.activity_subscription, null, false, component);
  }

  public static SubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SubscriptionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an already inflated activity_subscription view, cast to this type.
    return (SubscriptionBinding)bind(component, view, R.layout.activity_subscription);
  }
}
