/*
 * Typed entry point for the process layout, which exposes one RecyclerView. All inflate and bind
 * factories resolve R.layout.activity_process, either inflating it fresh or wrapping a view that
 * already exists. Overloads that take no component fill in DataBindingUtil's default.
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

public abstract class ProcessBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleList;

  /**
   * Subclasses pass the list found in the inflated tree; it is stored once and never reassigned.
   */
  protected ProcessBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleList = recycleList;
  }

  @NonNull
  public static ProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Returns the new binding; when attachToRoot is false, root only supplies layout parameters.
    return ((ProcessBinding)DataBindingUtil.inflate(inflater, R.layout.activity_process, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static ProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // the caller adds it.
    return ((ProcessBinding)DataBindingUtil.inflate(inflater, R.layout.activity_process, null, false, bindingComponent));
  }

  public static ProcessBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent() as the component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ProcessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ProcessBinding)bind(bindingComponent, view, R.layout.activity_process);
  }
}
