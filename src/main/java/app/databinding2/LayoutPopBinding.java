/*
 * Gives typed access to the layout_pop views, an image and three text views, through public final
 * fields. Static factories inflate the layout or bind an existing tree. Overloads without a
 * DataBindingComponent supply DataBindingUtil's default and forward to those with one. A subclass
 * that has located the views passes them to the constructor.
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
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class LayoutPopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPop;

  @NonNull
  public final TextView tvDesposition;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvXima;

  /**
   * Views are passed in alphabetical field order: ivPop, tvDesposition, tvWithdraw, tvXima.
   */
  protected LayoutPopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPop, TextView tvDesposition, TextView tvWithdraw, TextView tvXima) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPop = ivPop;
    this.tvDesposition = tvDesposition;
    this.tvWithdraw = tvWithdraw;
    this.tvXima = tvXima;
  }

  @NonNull
  public static LayoutPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Setting attachToRoot to true adds the popup tree to root. False only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Assumes the library maps R.layout.layout_pop to this type's implementation.
    return (LayoutPopBinding)DataBindingUtil.inflate(inflater, R.layout.layout_pop, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach: this returns a detached tree whose root layout_ attributes are
    // unresolved.
    return (LayoutPopBinding)DataBindingUtil.inflate(inflater, R.layout.layout_pop, null, false, bindingComponent);
  }

  public static LayoutPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds an already-inflated layout_pop tree instead of inflating.
    return (LayoutPopBinding)bind(bindingComponent, view, R.layout.layout_pop);
  }
}
