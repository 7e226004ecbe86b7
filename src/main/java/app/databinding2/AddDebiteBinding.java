/*
 * Holds typed handles to the views of the activity_add_debite layout, plus static factories that
 * produce a binding for that layout. Every inflate and bind overload ends in a DataBindingUtil or
 * ViewDataBinding call with R.layout.activity_add_debite. The overloads without a component first
 * look up DataBindingUtil.getDefaultComponent() and then delegate. A subclass fills the final view
 * fields once, through the protected constructor, so callers read views from the binding instead
 * of searching the hierarchy.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class AddDebiteBinding extends ViewDataBinding {

  @NonNull
  public final EditText editBankTypes;

  @NonNull
  public final EditText editCardNumber;

  /**
   * editCity and editProvince are typed TextView rather than EditText, so code treating them as
   * editable fields must cast or change the layout too.
   */
  @NonNull
  public final TextView editCity;

  @NonNull
  public final EditText editDebiteKinds;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editOnlineAddress;

  @NonNull
  public final TextView editProvince;

  @NonNull
  public final ImageView imageCity;

  @NonNull
  public final ImageView imageProvince;

  @NonNull
  public final TextView tvNext;

  /**
   * Each view reference is stored once into a final field, so a binding never switches to another
   * view. _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots
   * from it.
   */
  protected AddDebiteBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText editBankTypes, EditText editCardNumber, TextView editCity,
      EditText editDebiteKinds, EditText editName, EditText editOnlineAddress,
      TextView editProvince, ImageView imageCity, ImageView imageProvince,
      TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editBankTypes = editBankTypes;
    this.editCardNumber = editCardNumber;
    this.editCity = editCity;
    this.editDebiteKinds = editDebiteKinds;
    this.editName = editName;
    this.editOnlineAddress = editOnlineAddress;
    this.editProvince = editProvince;
    this.imageCity = imageCity;
    this.imageProvince = imageProvince;
    this.tvNext = tvNext;
  }

  @NonNull
  public static AddDebiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last installed, and
    // null if nothing was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddDebiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast succeeds only because DataBindingUtil maps activity_add_debite to a subclass of
    // this type. A layout bound to another class would throw ClassCastException here.
    return (AddDebiteBinding)DataBindingUtil.inflate(inflater, R.layout.activity_add_debite, root, attachToRoot, component);
  }

  @NonNull
  public static AddDebiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddDebiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false returns a detached root with no parent layout params,
    // and the caller must add it to a hierarchy itself.
    return (AddDebiteBinding)DataBindingUtil.inflate(inflater, R.layout.activity_add_debite, null, false, component);
  }

  public static AddDebiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AddDebiteBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view that is already inflated from activity_add_debite, and returns the binding for
    // it cast to this type.
    return (AddDebiteBinding)bind(component, view, R.layout.activity_add_debite);
  }
}
