/*
 * Exposes the ProgressWebView of the activity_recharge_webview layout and provides static ways to
 * obtain a binding for it. Every inflate overload ends in DataBindingUtil.inflate with this layout
 * id, and the shorter overloads fill in DataBindingUtil's default component. bind attaches to a
 * view tree that already exists instead of inflating one. The concrete subclass locates the web
 * view and passes it to the constructor.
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

import com.valvonex.webview.x5.ProgressWebView;
import com.selsavan.app.R;

public abstract class RechargeWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressWebView webView;

  protected RechargeWebviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressWebView webView) {
    // The root view and local field count belong to ViewDataBinding, and only the web view is kept
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static RechargeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RechargeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only lends its layout params, and the caller adds the returned
    // view itself.
    return (RechargeWebviewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_webview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RechargeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RechargeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the new tree is unattached and has no parent layout params.
    return (RechargeWebviewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge_webview, null, false, bindingComponent);
  }

  public static RechargeWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RechargeWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Reuses the inherited lookup keyed by this layout id, so the view must have been inflated
    // from activity_recharge_webview.
    return (RechargeWebviewBinding)bind(bindingComponent, view, R.layout.activity_recharge_webview);
  }
}
