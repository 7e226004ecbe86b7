/*
 * Exposes the single RecyclerView of activity_select_login and offers static factories returning a
 * binding for that layout. All inflate and bind overloads end in DataBindingUtil or
 * ViewDataBinding with R.layout.activity_select_login. The overloads without a component
 * substitute the default component. The protected constructor assigns the one final field that
 * subclasses provide.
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

import com.selsavan.app.R;

public abstract class SelectLoginBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recycleSelectUser;

  /**
   * The recycler passed here is stored in a final field and cannot be replaced after construction.
   */
  protected SelectLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleSelectUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleSelectUser = recycleSelectUser;
  }

  @NonNull
  public static SelectLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on activity_select_login mapping to a subclass of this type, and otherwise
    // throws ClassCastException.
    return (SelectLoginBinding)DataBindingUtil.inflate(inflater, R.layout.activity_select_login, root, attachToRoot, component);
  }

  @NonNull
  public static SelectLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The root is returned without a parent, so the caller must attach it.
    return (SelectLoginBinding)DataBindingUtil.inflate(inflater, R.layout.activity_select_login, null, false, component);
  }

  public static SelectLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SelectLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an existing activity_select_login view in this binding type.
    return (SelectLoginBinding)bind(component, view, R.layout.activity_select_login);
  }
}
