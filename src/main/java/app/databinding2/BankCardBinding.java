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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

/**
 * Binding for activity_bank_card: the transfer details (payee bank, card number, name, amount,
 * time) with the copy and submit buttons.
 */
public abstract class BankCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBankTag;
    @NonNull
    public final LinearLayout llBankName;
    @NonNull
    public final TextView showTips;
    @NonNull
    public final TextView tvBankNameTitle;
    @NonNull
    public final TextView tvBankcardNum;
    @NonNull
    public final TextView tvBankname;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvCopy;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPayBank;
    @NonNull
    public final TextView tvPayTime;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSubmit;

    /**
     * Thirteen references are stored in parameter order; as finals they cannot be swapped for
     * other views after construction.
     */
    protected BankCardBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView ivBankTag, LinearLayout llBankName, TextView showTips, TextView tvBankNameTitle, TextView tvBankcardNum, TextView tvBankname, TextView tvCity, TextView tvCopy, TextView tvName, TextView tvPayBank, TextView tvPayTime, TextView tvPrice, TextView tvSubmit) {
        super(bindingComponent, view, localFieldCount);
        this.ivBankTag = ivBankTag;
        this.llBankName = llBankName;
        this.showTips = showTips;
        this.tvBankNameTitle = tvBankNameTitle;
        this.tvBankcardNum = tvBankcardNum;
        this.tvBankname = tvBankname;
        this.tvCity = tvCity;
        this.tvCopy = tvCopy;
        this.tvName = tvName;
        this.tvPayBank = tvPayBank;
        this.tvPayTime = tvPayTime;
        this.tvPrice = tvPrice;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public static BankCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Falls back to DataBindingUtil's default component, which is null unless one was set.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BankCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // With attachToParent true the root is also added to viewGroup; the returned binding still
        // refers to the inflated root.
        return (BankCardBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_bank_card, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static BankCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BankCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so root layout attributes that need one are ignored and the view is
        // left detached.
        return (BankCardBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_bank_card, null, false, bindingComponent);
    }

    public static BankCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BankCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind picks the binding class from the layout id, so view must be the
        // root of an inflated activity_bank_card.
        return (BankCardBinding) bind(bindingComponent, view, R.layout.activity_bank_card);
    }
}
