/*
 * Wraps the fragment_recharge_server_new layout, exposing its server image, the container around
 * it and a limit text view as public final fields. Static inflate and bind factories create or
 * attach a binding for the layout. Overloads lacking a DataBindingComponent pass DataBindingUtil's
 * default and delegate to the ones that take it. Only a subclass can construct it, supplying views
 * it has already found.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class FragmentRechargeServerNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivServer;

  @NonNull
  public final RelativeLayout serverImageContainer;

  @NonNull
  public final TextView tvLimit;

  /**
   * The argument order is ivServer, serverImageContainer, tvLimit, and a subclass must match it.
   */
  protected FragmentRechargeServerNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivServer, RelativeLayout serverImageContainer, TextView tvLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivServer = ivServer;
    this.serverImageContainer = serverImageContainer;
    this.tvLimit = tvLimit;
  }

  @NonNull
  public static FragmentRechargeServerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters for the new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRechargeServerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds as long as the library maps fragment_recharge_server_new to a subclass of
    // this type.
    return (FragmentRechargeServerNewBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_server_new, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentRechargeServerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRechargeServerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach: the tree comes back detached, with its root's layout_ attributes
    // unapplied.
    return (FragmentRechargeServerNewBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_server_new, null, false, bindingComponent);
  }

  public static FragmentRechargeServerNewBinding bind(@NonNull View view) {
    // Uses the default component when the caller has none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRechargeServerNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Attaches to an existing tree from fragment_recharge_server_new instead of inflating.
    return (FragmentRechargeServerNewBinding)bind(bindingComponent, view, R.layout.fragment_recharge_server_new);
  }
}
