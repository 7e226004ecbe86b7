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

/**
 * Binding for R.layout.activity_add_debite; it exposes the form inputs, two icons, a hint text and
 * a submit text.
 */
public abstract class AddDebiteBinding extends ViewDataBinding {

  @NonNull
  public final EditText debiteNameEdit;

  @NonNull
  public final EditText debiteAmountEdit;

  @NonNull
  public final TextView debiteTypeText;

  @NonNull
  public final EditText debiteNoteEdit;

  @NonNull
  public final EditText debiteDateEdit;

  @NonNull
  public final EditText debiteRemarkEdit;

  @NonNull
  public final TextView debiteSubmitText;

  @NonNull
  public final ImageView debiteFirstIcon;

  @NonNull
  public final ImageView debiteSecondIcon;

  @NonNull
  public final TextView debiteHintText;

  /**
   * Ten views arrive in parameter order; several share a type, so a reordered call still compiles
   * and binds the wrong view.
   */
  protected AddDebiteBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText debiteNameEdit, EditText debiteAmountEdit, TextView debiteTypeText,
      EditText debiteNoteEdit, EditText debiteDateEdit, EditText debiteRemarkEdit,
      TextView debiteSubmitText, ImageView debiteFirstIcon, ImageView debiteSecondIcon,
      TextView debiteHintText) {
    // The local field count is passed through; it sizes the observer slots in the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.debiteNameEdit = debiteNameEdit;
    this.debiteAmountEdit = debiteAmountEdit;
    this.debiteTypeText = debiteTypeText;
    this.debiteNoteEdit = debiteNoteEdit;
    this.debiteDateEdit = debiteDateEdit;
    this.debiteRemarkEdit = debiteRemarkEdit;
    this.debiteSubmitText = debiteSubmitText;
    this.debiteFirstIcon = debiteFirstIcon;
    this.debiteSecondIcon = debiteSecondIcon;
    this.debiteHintText = debiteHintText;
  }

  @NonNull
  public static AddDebiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so only globally registered adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddDebiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only while activity_add_debite generates this binding.
    return (AddDebiteBinding)DataBindingUtil.inflate(inflater, R.layout.activity_add_debite, root, attachToRoot, component);
  }

  @NonNull
  public static AddDebiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddDebiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflation with no parent layout params.
    return (AddDebiteBinding)DataBindingUtil.inflate(inflater, R.layout.activity_add_debite, null, false, component);
  }

  public static AddDebiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AddDebiteBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Throws if the view was not inflated from activity_add_debite.
    return (AddDebiteBinding)bind(component, view, R.layout.activity_add_debite);
  }
}
