/*
 * Typed handle for the fragment_forgot_one layout, holding five views: the two edit fields, an
 * image, the logdinPage container and tvNext. The constructor stores each view once in a final
 * field. The inflate overloads create the view tree from the layout id through DataBindingUtil.
 * The bind overloads wrap a view that is already inflated. Variants without a component fall back
 * to DataBindingUtil's default, so each pair ends in the same library call.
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

public abstract class ForgotOneFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText editVerify;

  @NonNull
  public final ImageView imgVerify;

  @NonNull
  public final LinearLayout logdinPage;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final EditText userEdit;

  /**
   * Parameters come in field order, and a subclass must pass each view in the matching position.
   * Two EditText parameters, editVerify and userEdit, share a type, so swapping them would still
   * compile.
   */
  protected ForgotOneFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText editVerify, ImageView imgVerify, LinearLayout logdinPage, TextView tvNext,
      EditText userEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editVerify = editVerify;
    this.imgVerify = imgVerify;
    this.logdinPage = logdinPage;
    this.tvNext = tvNext;
    this.userEdit = userEdit;
  }

  @NonNull
  public static ForgotOneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. With a null root, attachToRoot has no parent to act on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgotOneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on this layout id producing a subclass of this type.
    return (ForgotOneFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_one, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ForgotOneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgotOneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The root view is returned unattached, and the caller adds it to a parent.
    return (ForgotOneFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_one, null, false, bindingComponent);
  }

  public static ForgotOneFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ForgotOneFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Builds a binding for a view whose hierarchy came from fragment_forgot_one.
    return (ForgotOneFragmentBinding)bind(bindingComponent, view, R.layout.fragment_forgot_one);
  }
}
