/*
 * Typed handle to the item_banner layout: a banner ImageView and a play ImageView. The inflate
 * methods build the layout through DataBindingUtil, and the bind methods attach to an existing
 * tree. Both paths create ItemBannerBindingImpl, which passes the two found views to the protected
 * constructor. Overloads without a component delegate using DataBindingUtil's default component.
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

import com.selsavan.app.R;

public abstract class ItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivPlay;

  /**
   * The banner comes first and the play icon second; both are ImageViews, so the subclass must
   * keep this order.
   */
  protected ItemBannerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBanner, ImageView ivPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.ivPlay = ivPlay;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot controls whether the tree is added to root; root also supplies layout params.
    return (ItemBannerBinding)DataBindingUtil.inflate(inflater, R.layout.item_banner, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns a detached tree with no parent layout params.
    return (ItemBannerBinding)DataBindingUtil.inflate(inflater, R.layout.item_banner, null, false, bindingComponent);
  }

  public static ItemBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBannerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from item_banner, because that layout id selects the mapping.
    return (ItemBannerBinding)bind(bindingComponent, view, R.layout.item_banner);
  }
}
