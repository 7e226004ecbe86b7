/*
 * Declares typed view fields for R.layout.fragment_recharge_bankcard and the static entry points
 * that create or attach a binding for it. Each inflate and bind overload that takes no
 * DataBindingComponent fills in DataBindingUtil's default component and forwards to its
 * counterpart. That counterpart gets the concrete binding from DataBindingUtil or ViewDataBinding
 * and casts it to this type. Fields are final and set once in the protected constructor, which
 * subclasses call with the views already looked up.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class RechargeBankcardBinding extends ViewDataBinding {
    @NonNull
    public final EditText edName;
    @NonNull
    public final EditText edPrice;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final LinearLayout llAllBlock;
    @NonNull
    public final LinearLayout llIsClose;
    @NonNull
    public final RecyclerView recycleView;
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
    public final TextView tvServer;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final TextView tvTips2;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields;
     * RechargeBankcardBindingImpl passes 0. Views arrive in fixed parameter order, so swapping two
     * arguments of the same type, such as tvName and tvName1, still compiles but binds the wrong
     * view.
     */
    protected RechargeBankcardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText edName
        , EditText edPrice
        , LinearLayout llPrice
        , LinearLayout llAllBlock
        , LinearLayout llIsClose
        , RecyclerView recycleView
        , RelativeLayout rlBankcard
        , RelativeLayout rlName
        , RelativeLayout rlPaymethod
        , TextView tvBankcard
        , TextView tvBankcard1
        , TextView tvName
        , TextView tvName1
        , TextView tvPaymethod
        , TextView tvPaymethod1
        , TextView tvServer
        , TextView tvSubmit
        , TextView tvTips2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edName = edName;
        this.edPrice = edPrice;
        this.llPrice = llPrice;
        this.llAllBlock = llAllBlock;
        this.llIsClose = llIsClose;
        this.recycleView = recycleView;
        this.rlBankcard = rlBankcard;
        this.rlName = rlName;
        this.rlPaymethod = rlPaymethod;
        this.tvBankcard = tvBankcard;
        this.tvBankcard1 = tvBankcard1;
        this.tvName = tvName;
        this.tvName1 = tvName1;
        this.tvPaymethod = tvPaymethod;
        this.tvPaymethod1 = tvPaymethod1;
        this.tvServer = tvServer;
        this.tvSubmit = tvSubmit;
        this.tvTips2 = tvTips2;
    }
    @NonNull
    public static RechargeBankcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil.getDefaultComponent(), which stays null unless a default
        // component was set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RechargeBankcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout under root. With attachToRoot false, root only supplies layout
        // params. The cast relies on DataBindingUtil producing a RechargeBankcardBinding for this
        // layout id.
        return (RechargeBankcardBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_bankcard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RechargeBankcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RechargeBankcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view has no parent and
        // no container layout params are applied.
        return (RechargeBankcardBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_bankcard, null, false, bindingComponent);
    }
    public static RechargeBankcardBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RechargeBankcardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated view through ViewDataBinding's static bind with this layout
        // id. The view is expected to be the root of fragment_recharge_bankcard.
        return (RechargeBankcardBinding)bind(bindingComponent, view, R.layout.fragment_recharge_bankcard);
    }
}
