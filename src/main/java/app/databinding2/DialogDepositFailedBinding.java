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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

/**
 * Binding for dialog_deposit_failed: the deposit summary, the name and amount rows to correct
 * and the close and submit buttons.
 */
public abstract class DialogDepositFailedBinding extends ViewDataBinding {
    @NonNull
    public final TextView errorTvAmount;
    @NonNull
    public final TextView errorTvName;
    @NonNull
    public final EditText etAmount;
    @NonNull
    public final EditText etName;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout lltAmount;
    @NonNull
    public final LinearLayout lltName;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvSubmit;

    /**
     * Assigns each view to the field of the same name; none of them can change afterwards.
     */
    protected DialogDepositFailedBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, TextView errorTvAmount, TextView errorTvName, EditText etAmount, EditText etName, ImageView ivClose, LinearLayout lltAmount, LinearLayout lltName, TextView tvAmount, TextView tvDate, TextView tvSubmit) {
        super(bindingComponent, view, localFieldCount);
        this.errorTvAmount = errorTvAmount;
        this.errorTvName = errorTvName;
        this.etAmount = etAmount;
        this.etName = etName;
        this.ivClose = ivClose;
        this.lltAmount = lltAmount;
        this.lltName = lltName;
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public static DialogDepositFailedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDepositFailedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // The full inflate overload; the cast relies on the library building this binding type for
        // dialog_deposit_failed.
        return (DialogDepositFailedBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_deposit_failed, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogDepositFailedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDepositFailedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the caller decides where the dialog content is attached.
        return (DialogDepositFailedBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_deposit_failed, null, false, bindingComponent);
    }

    public static DialogDepositFailedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogDepositFailedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from dialog_deposit_failed instead of creating a new tree.
        return (DialogDepositFailedBinding) bind(bindingComponent, view, R.layout.dialog_deposit_failed);
    }
}
