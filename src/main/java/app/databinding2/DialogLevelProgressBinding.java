/*
 * Holds the six typed views of the level-progress dialog: a close image, a ProgressBar and four
 * TextViews. It offers no inflate or bind helpers, so an instance only comes from a subclass
 * constructor such as DialogLevelProgressBindingImpl.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Binding for dialog_level_progress: the current and next level, the progress bar with its text,
 * the total valid bets and the close button.
 */
public abstract class DialogLevelProgressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvBetAmount;
    @NonNull
    public final TextView tvNextLevel;
    @NonNull
    public final TextView tvNowLevel;
    @NonNull
    public final TextView tvProgress;

    /**
     * Stores the views exactly as given. Callers must keep this parameter order, because the four
     * TextViews share a type and a swap would still compile.
     */
    protected DialogLevelProgressBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView ivClose,
                                         ProgressBar progressBar, TextView tvBetAmount, TextView tvNextLevel, TextView tvNowLevel, TextView tvProgress) {
        super(bindingComponent, view, localFieldCount);
        this.ivClose = ivClose;
        this.progressBar = progressBar;
        this.tvBetAmount = tvBetAmount;
        this.tvNextLevel = tvNextLevel;
        this.tvNowLevel = tvNowLevel;
        this.tvProgress = tvProgress;
    }
}
