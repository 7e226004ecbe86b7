/*
 * Declares typed handles to the views of the activity_recharge_hand_succeed layout, plus static
 * factories that produce a binding for that layout. Each inflate overload ends in
 * DataBindingUtil.inflate with this layout id. Overloads that take no DataBindingComponent pass in
 * DataBindingUtil's default one. The bind overloads instead wrap a view tree that was already
 * inflated from the same layout. A concrete subclass finds the views and hands them to the
 * protected constructor, which only stores them.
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

public abstract class RechargeHandSucceedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView gameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView recordText;

  /**
   * The root view and field count go to ViewDataBinding. The five views are assigned strictly by
   * position, so a subclass must pass them in exactly this parameter order.
   */
  protected RechargeHandSucceedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, TextView contentText, TextView gameText,
      TextView priceText, TextView recordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.gameText = gameText;
    this.priceText = priceText;
    this.recordText = recordText;
  }

  @NonNull
  public static RechargeHandSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RechargeHandSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params for the new tree, and it may be null.
    return (RechargeHandSucceedBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_hand_succeed, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RechargeHandSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RechargeHandSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the returned root view is detached and has no parent
    // layout params until the caller adds it somewhere.
    return (RechargeHandSucceedBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_hand_succeed, null, false, bindingComponent);
  }

  public static RechargeHandSucceedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RechargeHandSucceedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Uses the inherited bind with this layout id, so no new views are inflated; the given view
    // must come from activity_recharge_hand_succeed.
    return (RechargeHandSucceedBinding)bind(bindingComponent, view, R.layout.activity_recharge_hand_succeed);
  }
}
