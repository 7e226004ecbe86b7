/*
 * Holds handles for the six named views of activity_select_picture, with static factories that
 * inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the full versions. The protected constructor is the
 * only writer of the final fields. The implementation subclass calls it with views taken from
 * fixed slots of its mapped array.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class SelectPictureBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView chatMenuButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final GridView selectGridView;

  @NonNull
  public final LinearLayout topBar;

  /**
   * viewStatus is typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewStatus;

  /**
   * The argument order is back, chat menu, ok, grid, top bar, status. Subclasses must keep it,
   * since same-typed neighbours such as the two ImageViews would swap silently.
   */
  protected SelectPictureBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView chatMenuButton, TextView okButton,
      GridView selectGridView, LinearLayout topBar, View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.chatMenuButton = chatMenuButton;
    this.okButton = okButton;
    this.selectGridView = selectGridView;
    this.topBar = topBar;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static SelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only while activity_select_picture maps to a subclass of this type.
    return (SelectPictureBinding)DataBindingUtil.inflate(inflater, R.layout.activity_select_picture, root, attachToRoot, component);
  }

  @NonNull
  public static SelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with false returns an unattached root that has no parent layout params.
    return (SelectPictureBinding)DataBindingUtil.inflate(inflater, R.layout.activity_select_picture, null, false, component);
  }

  public static SelectPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SelectPictureBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an already inflated activity_select_picture view and casts the result to this type.
    return (SelectPictureBinding)bind(component, view, R.layout.activity_select_picture);
  }
}
