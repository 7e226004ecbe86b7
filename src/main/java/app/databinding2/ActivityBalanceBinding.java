package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for activity_balance: the wallet balance and one row per game platform.
 */
public abstract class ActivityBalanceBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout lltPlatforms;
    @NonNull
    public final TextView tvLocalBalance;

    protected ActivityBalanceBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, LinearLayout lltPlatforms, TextView tvLocalBalance) {
        super(bindingComponent, view, localFieldCount);
        this.lltPlatforms = lltPlatforms;
        this.tvLocalBalance = tvLocalBalance;
    }
}
