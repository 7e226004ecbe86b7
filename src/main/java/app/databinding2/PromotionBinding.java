/*
 * Typed view holder and factory for the promotion layout, exposing a ListView and an XRefreshView.
 * All factories resolve R.layout.activity_promotion. Those without a component use
 * DataBindingUtil's default and forward to the overload that takes one.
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
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;
import com.selsavan.app.R;

public abstract class PromotionBinding extends ViewDataBinding {
  @NonNull
  public final ListView promotionList;

  @NonNull
  public final XRefreshView xRefreshView;

  /**
   * The two views come from the subclass, which finds them in the inflated tree; both are final
   * and set only here.
   */
  protected PromotionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ListView promotionList, XRefreshView xRefreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promotionList = promotionList;
    this.xRefreshView = xRefreshView;
  }

  @NonNull
  public static PromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the binding created for activity_promotion extends this class, as
    // PromotionBindingImpl does.
    return ((PromotionBinding)DataBindingUtil.inflate(inflater, R.layout.activity_promotion, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static PromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false attach mean the caller gets a detached root to place itself.
    return ((PromotionBinding)DataBindingUtil.inflate(inflater, R.layout.activity_promotion, null, false, bindingComponent));
  }

  public static PromotionBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent() as the component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PromotionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from activity_promotion instead of inflating again.
    return (PromotionBinding)bind(bindingComponent, view, R.layout.activity_promotion);
  }
}
