/*
 * Typed handle for the fragment_forgot_four layout, exposing its logdinPage container and tvNext
 * text view as final fields that the constructor sets once. The inflate overloads build the view
 * tree through DataBindingUtil and return it cast to this type. The bind overloads wrap a view
 * already inflated from the same layout. Overloads without a DataBindingComponent pass the default
 * one, so each pair ends in the same library call.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class ForgotFourFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout logdinPage;

  @NonNull
  public final TextView tvNext;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it is passed
   * straight to ViewDataBinding.
   */
  protected ForgotFourFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout logdinPage, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logdinPage = logdinPage;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ForgotFourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is null, LayoutInflater has no parent, so attachToRoot has nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgotFourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because this layout id maps to a subclass of this type.
    return (ForgotFourFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_four, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ForgotFourFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgotFourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attaching here, so the caller must add the returned root view to a
    // hierarchy itself.
    return (ForgotFourFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_four, null, false, bindingComponent);
  }

  public static ForgotFourFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ForgotFourFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the library which binding to build for the given view.
    return (ForgotFourFragmentBinding)bind(bindingComponent, view, R.layout.fragment_forgot_four);
  }
}
