/*
 * Holds the ten views of the item_log layout as public final fields and supplies static factories
 * to inflate or bind it. Each overload without a DataBindingComponent fills in DataBindingUtil's
 * default and forwards. That leaves two library entry points: DataBindingUtil.inflate for new
 * trees and the inherited bind for existing ones. Subclasses look the views up and hand them to
 * the constructor, which sets every field once.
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

public abstract class ItemLogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lltStatus;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrge;

  /**
   * This field is typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View viewDelFlag;

  /**
   * Views arrive in alphabetical order of field name, with lltStatus first and viewDelFlag last.
   */
  protected ItemLogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lltStatus, TextView tvAmount, TextView tvCancel, TextView tvCopy,
      TextView tvDate, TextView tvNumber, TextView tvStatus, TextView tvTitle, TextView tvUrge,
      View viewDelFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lltStatus = lltStatus;
    this.tvAmount = tvAmount;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvDate = tvDate;
    this.tvNumber = tvNumber;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvUrge = tvUrge;
    this.viewDelFlag = viewDelFlag;
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root. With false it is not added, but
    // root still shapes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Relies on DataBindingUtil returning this type's implementation for R.layout.item_log.
    return (ItemLogBinding)DataBindingUtil.inflate(inflater, R.layout.item_log, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Builds a detached tree with no parent, so the root's layout_ attributes have nothing to
    // resolve against.
    return (ItemLogBinding)DataBindingUtil.inflate(inflater, R.layout.item_log, null, false, bindingComponent);
  }

  public static ItemLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Attaches to a view already inflated from item_log.
    return (ItemLogBinding)bind(bindingComponent, view, R.layout.item_log);
  }
}
