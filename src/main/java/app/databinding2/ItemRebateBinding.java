/*
 * Exposes the five text views of the item_rebate layout as public final fields and offers static
 * inflate and bind factories. Overloads without a DataBindingComponent use DataBindingUtil's
 * default and delegate. Creation therefore goes through DataBindingUtil.inflate and attachment
 * through the inherited bind. A subclass finds the views and passes them to the constructor.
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
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class ItemRebateBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBetAmount;

  @NonNull
  public final TextView tvCurrBet;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRebateAmount;

  @NonNull
  public final TextView tvType;

  /**
   * Parameters run in alphabetical field order: tvBetAmount, tvCurrBet, tvRate, tvRebateAmount,
   * tvType.
   */
  protected ItemRebateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvBetAmount, TextView tvCurrBet, TextView tvRate, TextView tvRebateAmount,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBetAmount = tvBetAmount;
    this.tvCurrBet = tvCurrBet;
    this.tvRate = tvRate;
    this.tvRebateAmount = tvRebateAmount;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root. False leaves it detached and uses root only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast depends on the library mapping R.layout.item_rebate to this type's implementation.
    return (ItemRebateBinding)DataBindingUtil.inflate(inflater, R.layout.item_rebate, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout is inflated without a parent, so the root's layout_ attributes are not applied.
    return (ItemRebateBinding)DataBindingUtil.inflate(inflater, R.layout.item_rebate, null, false, bindingComponent);
  }

  public static ItemRebateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRebateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds a tree already inflated from item_rebate rather than inflating one.
    return (ItemRebateBinding)bind(bindingComponent, view, R.layout.item_rebate);
  }
}
