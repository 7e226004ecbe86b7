/*
 * Typed handle for the dialog_service layout, exposing fifteen views as final fields. These are
 * the dialog title and close image, layouts for selection and callback, a number input, and text
 * views for the service options and their content. The constructor stores each view once. The
 * inflate overloads create the tree from the layout id. The bind overloads wrap an existing view,
 * and overloads without a component use DataBindingUtil's default.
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

public abstract class ServiceDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView allDayImg;

  @NonNull
  public final TextView callBack;

  @NonNull
  public final TextView callBackCommon;

  @NonNull
  public final TextView callBackVip;

  @NonNull
  public final LinearLayout callbackLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText edInputNumber;

  @NonNull
  public final LinearLayout llVipCallback;

  @NonNull
  public final ImageView popClose;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView serviceCall;

  @NonNull
  public final TextView supportImg;

  @NonNull
  public final TextView tvCommonContent;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final TextView voipImg;

  /**
   * Eleven of the fifteen parameters are TextViews, so the compiler catches almost no misordering.
   * A subclass must pass each view in exactly this parameter order.
   */
  protected ServiceDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView allDayImg, TextView callBack, TextView callBackCommon, TextView callBackVip,
      LinearLayout callbackLayout, TextView dialogTitle, EditText edInputNumber,
      LinearLayout llVipCallback, ImageView popClose, LinearLayout selectLayout,
      TextView serviceCall, TextView supportImg, TextView tvCommonContent, TextView tvVipContent,
      TextView voipImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allDayImg = allDayImg;
    this.callBack = callBack;
    this.callBackCommon = callBackCommon;
    this.callBackVip = callBackVip;
    this.callbackLayout = callbackLayout;
    this.dialogTitle = dialogTitle;
    this.edInputNumber = edInputNumber;
    this.llVipCallback = llVipCallback;
    this.popClose = popClose;
    this.selectLayout = selectLayout;
    this.serviceCall = serviceCall;
    this.supportImg = supportImg;
    this.tvCommonContent = tvCommonContent;
    this.tvVipContent = tvVipContent;
    this.voipImg = voipImg;
  }

  @NonNull
  public static ServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. If root is null, attachToRoot has no parent to act on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast is valid because this layout id maps to a subclass of this type.
    return (ServiceDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_service, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, leaving the caller to place the returned root view.
    return (ServiceDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_service, null, false, bindingComponent);
  }

  public static ServiceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ServiceDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding for a view that was inflated from dialog_service.
    return (ServiceDialogBinding)bind(bindingComponent, view, R.layout.dialog_service);
  }
}
