/*
 * Gives typed access to the eight views of the dialog_vip layout through public final fields and
 * provides static factories to inflate that layout or attach to an existing view. The overloads
 * without a DataBindingComponent supply DataBindingUtil's default component and delegate. All
 * inflation therefore goes through DataBindingUtil.inflate and all binding through the inherited
 * bind. A subclass locates the views and passes them to the constructor, which assigns each field
 * once.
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

public abstract class DialogVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final ImageView vipImgLeft;

  @NonNull
  public final ImageView vipImgRight;

  /**
   * The view arguments follow alphabetical order of field name. Subclasses pass them in this
   * order, whatever their slot numbers.
   */
  protected DialogVipBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llLeft, LinearLayout llRight, LinearLayout llTop,
      TextView tvExchange, TextView tvIntegral, ImageView vipImgLeft, ImageView vipImgRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llTop = llTop;
    this.tvExchange = tvExchange;
    this.tvIntegral = tvIntegral;
    this.vipImgLeft = vipImgLeft;
    this.vipImgRight = vipImgRight;
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated dialog tree to root. False uses root, if given, only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the library mapping R.layout.dialog_vip to this class's implementation.
    return (DialogVipBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_vip, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached with no parent, so the root's layout_ attributes are not resolved against
    // one.
    return (DialogVipBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_vip, null, false, bindingComponent);
  }

  public static DialogVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogVipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds to a view already inflated from dialog_vip; nothing is inflated here.
    return (DialogVipBinding)bind(bindingComponent, view, R.layout.dialog_vip);
  }
}
