/*
 * Exposes the root LinearLayout of activity_splash, with static factories that inflate or bind
 * that layout. All overloads end in a DataBindingUtil or ViewDataBinding call with
 * R.layout.activity_splash. Those without a component use the default component. The single final
 * field is set once by the protected constructor.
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

import com.selsavan.app.R;

public abstract class SplashBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The root view is the only view handed in. It is kept in a final field.
   */
  protected SplashBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only while activity_splash maps to a subclass of this type.
    return (SplashBinding)DataBindingUtil.inflate(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The root comes back detached, with no parent layout params.
    return (SplashBinding)DataBindingUtil.inflate(inflater, R.layout.activity_splash, null, false, component);
  }

  public static SplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SplashBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an already inflated activity_splash view in this binding type.
    return (SplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
