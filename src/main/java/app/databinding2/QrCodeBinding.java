/*
 * Exposes the views of the QR code layout as public final fields: a button, the code image, three
 * countdown text views and three further text views. The static factories either inflate
 * R.layout.activity_qrcode or bind an existing view. Overloads without a component forward with
 * DataBindingUtil's default component.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class QrCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnToApp;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvCountDownH;

  @NonNull
  public final TextView tvCountDownM;

  @NonNull
  public final TextView tvCountDownS;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvText3;

  /**
   * The generated subclass supplies the eight views in exactly this order, and its super call must
   * match the order argument for argument.
   */
  protected QrCodeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnToApp, ImageView ivQrCode, TextView tvCountDownH, TextView tvCountDownM,
      TextView tvCountDownS, TextView tvText1, TextView tvText2, TextView tvText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToApp = btnToApp;
    this.ivQrCode = ivQrCode;
    this.tvCountDownH = tvCountDownH;
    this.tvCountDownM = tvCountDownM;
    this.tvCountDownS = tvCountDownS;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated layout is also added to root.
    return ((QrCodeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_qrcode, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form with the default component: no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the binding created for activity_qrcode is a QrCodeBinding subclass.
    return ((QrCodeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_qrcode, null, false, bindingComponent));
  }

  public static QrCodeBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent() as the component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static QrCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Uses the layout id to pick the binding for an already inflated view rather than inflating a
    // new one.
    return (QrCodeBinding)bind(bindingComponent, view, R.layout.activity_qrcode);
  }
}
