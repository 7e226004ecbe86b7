/*
 * Typed handle for the dialog_tab_game layout, exposing the popClose and popTitle views and the
 * sportNb and sportSb images as final fields. The inflate overloads create the dialog view tree
 * through DataBindingUtil and cast the result to this type. The bind overloads wrap an already
 * inflated view. Overloads without a component delegate with DataBindingUtil's default, so both
 * routes end in the same library call for this one layout id.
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

public abstract class GameTabDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView popClose;

  @NonNull
  public final TextView popTitle;

  @NonNull
  public final ImageView sportNb;

  @NonNull
  public final ImageView sportSb;

  /**
   * Three ImageView parameters share a type. A subclass must pass popClose, sportNb and sportSb in
   * exactly this order, because a swap would compile.
   */
  protected GameTabDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView popClose, TextView popTitle, ImageView sportNb, ImageView sportSb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popClose = popClose;
    this.popTitle = popTitle;
    this.sportNb = sportNb;
    this.sportSb = sportSb;
  }

  @NonNull
  public static GameTabDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component. A null root means attachToRoot has no parent to act on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameTabDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because this layout id produces a subclass of this type.
    return (GameTabDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_tab_game, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GameTabDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameTabDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns an unattached tree, which the caller then attaches, for example as a dialog's
    // content.
    return (GameTabDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_tab_game, null, false, bindingComponent);
  }

  public static GameTabDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GameTabDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The library builds the binding that this layout id selects for the view.
    return (GameTabDialogBinding)bind(bindingComponent, view, R.layout.dialog_tab_game);
  }
}
