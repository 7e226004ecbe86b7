/*
 * Typed handle to the include_toolbar layout: a title bar View, a Toolbar and a title TextView.
 * Callers get an instance either by inflating the layout with the static inflate methods or by
 * binding an inflated view with bind. IncludeToolbarBindingImpl locates the three views and passes
 * them to the protected constructor. Each overload without a component passes DataBindingUtil's
 * default component to the overload that takes one.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class IncludeToolbarBinding extends ViewDataBinding {
  @NonNull
  public final View titleBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Views are received in the order title bar, toolbar, title text, and the subclass casts each
   * slot before calling.
   */
  protected IncludeToolbarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View titleBarView, Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarView = titleBarView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null. This overload only supplies it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // If attachToRoot is false, root still provides layout params but does not receive the tree.
    return (IncludeToolbarBinding)DataBindingUtil.inflate(inflater, R.layout.include_toolbar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent; the caller attaches the returned view.
    return (IncludeToolbarBinding)DataBindingUtil.inflate(inflater, R.layout.include_toolbar, null, false, bindingComponent);
  }

  public static IncludeToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeToolbarBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from include_toolbar, because the layout id picks the mapping.
    return (IncludeToolbarBinding)bind(bindingComponent, view, R.layout.include_toolbar);
  }
}
