/*
 * Typed handle for the fragment_forgot_three layout, exposing the logdinPage container, the
 * newPassword edit field and tvNext. The fields are final and set once by the constructor. The
 * inflate overloads build the tree from the layout id. The bind overloads attach to an existing
 * view. Each overload without a DataBindingComponent uses DataBindingUtil's default, so both paths
 * reach the same library call with the same layout id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class ForgotThreeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout logdinPage;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final TextView tvNext;

  /**
   * Views must arrive in the order logdinPage, newPassword, tvNext, and a subclass passes them in
   * that order.
   */
  protected ForgotThreeFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout logdinPage, EditText newPassword, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logdinPage = logdinPage;
    this.newPassword = newPassword;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ForgotThreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. A null root leaves attachToRoot with no parent to act on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgotThreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast is valid because this layout id yields a subclass of this type.
    return (ForgotThreeFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_three, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ForgotThreeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgotThreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and never attaches, so the returned root still has to be placed by
    // the caller.
    return (ForgotThreeFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_three, null, false, bindingComponent);
  }

  public static ForgotThreeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ForgotThreeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects which binding the library creates for the view.
    return (ForgotThreeFragmentBinding)bind(bindingComponent, view, R.layout.fragment_forgot_three);
  }
}
