/*
 * Declares typed view fields for R.layout.fragment_recharge_common, including an amount EditText,
 * a RecyclerView of amounts and the scan-code prompt views, along with the static inflate and bind
 * entry points. Overloads that take no DataBindingComponent substitute DataBindingUtil's default
 * component and forward to the full form. The full form asks DataBindingUtil or ViewDataBinding
 * for the binding and casts it to this type. The protected constructor sets each final field once,
 * from views that a subclass has already looked up.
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
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class RechargeCommonBinding extends ViewDataBinding {
    @NonNull
    public final EditText edName;
    @NonNull
    public final EditText etAmount;
    @NonNull
    public final HorizontalScrollView hsvScanCodePrompt;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final LinearLayout scanCodeView;
    @NonNull
    public final RecyclerView rvAmounts;
    @NonNull
    public final RelativeLayout rlBankcard;
    @NonNull
    public final RelativeLayout rlName;
    @NonNull
    public final RelativeLayout rlPaymethod;
    @NonNull
    public final TextView tvBankcard;
    @NonNull
    public final TextView tvBankcard1;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvName1;
    @NonNull
    public final TextView tvPaymethod;
    @NonNull
    public final TextView tvPaymethod1;
    @NonNull
    public final TextView tvFixedAmount;
    @NonNull
    public final TextView tvScanCodePrompt;
    @NonNull
    public final TextView tvSubmit;

    /**
     * _localFieldCount is passed through to ViewDataBinding; RechargeCommonBindingImpl gives 0.
     * Parameter order is fixed, so callers must match it exactly, especially among the nine
     * TextViews, where a swap still compiles.
     */
    protected RechargeCommonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText edName
        , EditText etAmount
        , HorizontalScrollView hsvScanCodePrompt
        , LinearLayout llPrice
        , LinearLayout scanCodeView
        , RecyclerView rvAmounts
        , RelativeLayout rlBankcard
        , RelativeLayout rlName
        , RelativeLayout rlPaymethod
        , TextView tvBankcard
        , TextView tvBankcard1
        , TextView tvName
        , TextView tvName1
        , TextView tvPaymethod
        , TextView tvPaymethod1
        , TextView tvFixedAmount
        , TextView tvScanCodePrompt
        , TextView tvSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edName = edName;
        this.etAmount = etAmount;
        this.hsvScanCodePrompt = hsvScanCodePrompt;
        this.llPrice = llPrice;
        this.scanCodeView = scanCodeView;
        this.rvAmounts = rvAmounts;
        this.rlBankcard = rlBankcard;
        this.rlName = rlName;
        this.rlPaymethod = rlPaymethod;
        this.tvBankcard = tvBankcard;
        this.tvBankcard1 = tvBankcard1;
        this.tvName = tvName;
        this.tvName1 = tvName1;
        this.tvPaymethod = tvPaymethod;
        this.tvPaymethod1 = tvPaymethod1;
        this.tvFixedAmount = tvFixedAmount;
        this.tvScanCodePrompt = tvScanCodePrompt;
        this.tvSubmit = tvSubmit;
    }
    @NonNull
    public static RechargeCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil.getDefaultComponent(), which is null unless a global
        // default was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RechargeCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout under root. When attachToRoot is false, root only provides layout
        // params. The cast expects DataBindingUtil to return a RechargeCommonBinding for this
        // layout id.
        return (RechargeCommonBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_common, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RechargeCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RechargeCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false: the root view comes back detached, without container
        // layout params.
        return (RechargeCommonBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_common, null, false, bindingComponent);
    }
    public static RechargeCommonBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RechargeCommonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that is already inflated by calling ViewDataBinding's static bind with this
        // layout id. The view should be the layout's root.
        return (RechargeCommonBinding)bind(bindingComponent, view, R.layout.fragment_recharge_common);
    }
}
