/*
 * Typed access to the rebate layout's list, refresh view, amount text and submit text, with static
 * factories for it. Every inflate resolves R.layout.activity_rebate, and every bind maps an
 * existing view to the same layout. Overloads lacking a component pass DataBindingUtil's default.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.selsavan.app.R;

public abstract class RebateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleList;

  @NonNull
  public final XRefreshView xRefreshView;

  @NonNull
  public final TextView tvRebateAmount;

  @NonNull
  public final TextView tvRebateSubmit;

  /**
   * Called by the generated subclass with views already found in the tree; the four fields are
   * final and set only here.
   */
  protected RebateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleList, XRefreshView xRefreshView, TextView tvRebateAmount,
      TextView tvRebateSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleList = recycleList;
    this.xRefreshView = xRefreshView;
    this.tvRebateAmount = tvRebateAmount;
    this.tvRebateSubmit = tvRebateSubmit;
  }

  @NonNull
  public static RebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false and a non-null root, root only lends layout parameters to the
    // inflated view.
    return ((RebateBinding)DataBindingUtil.inflate(inflater, R.layout.activity_rebate, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static RebateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Parentless inflation: the result is detached and has no container layout parameters.
    return ((RebateBinding)DataBindingUtil.inflate(inflater, R.layout.activity_rebate, null, false, bindingComponent));
  }

  public static RebateBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent() as the component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RebateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the layout's binding class being a RebateBinding, as RebateBindingImpl
    // is.
    return (RebateBinding)bind(bindingComponent, view, R.layout.activity_rebate);
  }
}
