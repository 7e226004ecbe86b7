/*
 * Declares typed fields for the views of the activity_get_money layout and the static ways to get
 * a binding for it. Its views are two image views, two edit fields, a LinearLayout and four text
 * views. Each inflate or bind overload without a DataBindingComponent forwards to its sibling with
 * DataBindingUtil.getDefaultComponent(). inflate creates the views, optionally under a parent;
 * bind wraps views already inflated from this layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class GetMoneyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView chooseBank;
    @NonNull
    public final EditText editBtb;
    @NonNull
    public final EditText editMoney;
    @NonNull
    public final ImageView imageBankIcon;
    @NonNull
    public final LinearLayout linearBtb;
    @NonNull
    public final TextView tvBalanceDetail;
    @NonNull
    public final TextView tvBankName;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvNext;

    /**
     * The view arguments follow alphabetical field order, which differs from layout order; a
     * subclass must pass each typed view in this order.
     */
    protected GetMoneyBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView chooseBank, EditText editBtb, EditText editMoney, ImageView imageBankIcon, LinearLayout linearBtb, TextView tvBalanceDetail, TextView tvBankName, TextView tvMoney, TextView tvNext) {
        super(bindingComponent, view, localFieldCount);
        this.chooseBank = chooseBank;
        this.editBtb = editBtb;
        this.editMoney = editMoney;
        this.imageBankIcon = imageBankIcon;
        this.linearBtb = linearBtb;
        this.tvBalanceDetail = tvBalanceDetail;
        this.tvBankName = tvBankName;
        this.tvMoney = tvMoney;
        this.tvNext = tvNext;
    }

    @NonNull
    public static GetMoneyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GetMoneyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding returned for activity_get_money is of
        // another type.
        return (GetMoneyBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_get_money, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static GetMoneyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, using the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GetMoneyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is not attached anywhere; the caller must add it to a hierarchy.
        return (GetMoneyBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_get_money, null, false, bindingComponent);
    }

    public static GetMoneyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GetMoneyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses ViewDataBinding's static bind with the layout id; the view must come from
        // activity_get_money.
        return (GetMoneyBinding) bind(bindingComponent, view, R.layout.activity_get_money);
    }
}
