/*
 * Exposes the recycler, cancel and next views of activity_select_unbind, with static factories
 * returning a binding for that layout. Every inflate and bind overload resolves to
 * R.layout.activity_select_unbind. Component-less overloads use the default component. A subclass
 * assigns the three final fields once through the protected constructor.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class SelectUnbindBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recycleSelectUser;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNext;

  /**
   * The two TextViews are the same type, so a subclass passing them in the wrong order would swap
   * tvCancel and tvNext without any error.
   */
  protected SelectUnbindBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleSelectUser, TextView tvCancel, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleSelectUser = recycleSelectUser;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
  }

  @NonNull
  public static SelectUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Throws ClassCastException if activity_select_unbind is mapped to a binding that is not a
    // subclass of this type.
    return (SelectUnbindBinding)DataBindingUtil.inflate(inflater, R.layout.activity_select_unbind, root, attachToRoot, component);
  }

  @NonNull
  public static SelectUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The returned root has no parent and must be attached by the caller.
    return (SelectUnbindBinding)DataBindingUtil.inflate(inflater, R.layout.activity_select_unbind, null, false, component);
  }

  public static SelectUnbindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SelectUnbindBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an already inflated activity_select_unbind view in this binding type.
    return (SelectUnbindBinding)bind(component, view, R.layout.activity_select_unbind);
  }
}
