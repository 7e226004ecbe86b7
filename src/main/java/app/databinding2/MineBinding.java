package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selsavan.app.R;

/**
 * Holds non-null references to all views of R.layout.fragment_mine, so callers need no
 * findViewById lookups.
 */
public abstract class MineBinding extends ViewDataBinding {

    /**
     * Field order follows the constructor parameters, which a generated subclass fills from fixed
     * slots; the order cannot change unless that subclass changes with it.
     */
    @NonNull
    public final LinearLayout profileLayout;

    @NonNull
    public final TextView profileName;

    @NonNull
    public final RelativeLayout walletLayout;

    @NonNull
    public final TextView walletAmount;

    @NonNull
    public final RelativeLayout depositLayout;

    @NonNull
    public final TextView depositLabel;

    @NonNull
    public final TextView withdrawLabel;

    @NonNull
    public final TextView transferLabel;

    @NonNull
    public final RelativeLayout transferLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView vipImage;

    @NonNull
    public final LinearLayout orderLayout;

    @NonNull
    public final LinearLayout promotionLayout;

    @NonNull
    public final LinearLayout favoriteLayout;

    @NonNull
    public final LinearLayout agentLayout;

    @NonNull
    public final TextView pendingLabel;

    @NonNull
    public final ImageView settingsIcon;

    @NonNull
    public final TextView settingsLabel;

    @NonNull
    public final RelativeLayout settingsLayout;

    @NonNull
    public final TextView messageLabel;

    @NonNull
    public final RelativeLayout messageLayout;

    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final TextView helpLabel;

    @NonNull
    public final RelativeLayout helpLayout;

    @NonNull
    public final TextView aboutLabel;

    @NonNull
    public final RelativeLayout aboutLayout;

    @NonNull
    public final TextView feedbackLabel;

    @NonNull
    public final RelativeLayout feedbackLayout;

    @NonNull
    public final TextView logoutLabel;

    @NonNull
    public final RelativeLayout logoutLayout;

    @NonNull
    public final TextView versionLabel;

    @NonNull
    public final TextView nicknameLabel;

    @NonNull
    public final TextView levelLabel;

    @NonNull
    public final RelativeLayout levelLayout;

    @NonNull
    public final TextView pointsLabel;

    /**
     * This field and the two other dividers are plain View, so only generic View methods are
     * available on them without a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView inviteLabel;

    @NonNull
    public final RelativeLayout inviteLayout;

    /**
     * A standard ScrollView holds a single direct child, so the scrolling content of this screen
     * sits under one container.
     */
    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final TextView bonusLabel;

    @NonNull
    public final TextView rebateLabel;

    @NonNull
    public final TextView balanceLabel;

    @NonNull
    public final TextView turnoverLabel;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView unreadLabel;

    @NonNull
    public final RelativeLayout unreadLayout;

    /**
     * The loading, empty and retry views appear to be separate state views; their visibility is
     * not managed here and is left to the caller.
     */
    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final TextView loadingLabel;

    /**
     * A ProgressBar that is left visible keeps animating, so whoever shows it should hide it again
     * when loading ends.
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView emptyLabel;

    @NonNull
    public final TextView retryLabel;

    @NonNull
    public final TextView cardLabel;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final RelativeLayout cardLayout;

    @NonNull
    public final TextView signInLabel;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final TextView vipLabel;

    /**
     * The 57 view parameters must match the subclass's slot order one for one; adding, removing or
     * reordering a parameter means updating both.
     */
    protected MineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout profileLayout
        , TextView profileName
        , RelativeLayout walletLayout
        , TextView walletAmount
        , RelativeLayout depositLayout
        , TextView depositLabel
        , TextView withdrawLabel
        , TextView transferLabel
        , RelativeLayout transferLayout
        , ImageView avatarImage
        , ImageView vipImage
        , LinearLayout orderLayout
        , LinearLayout promotionLayout
        , LinearLayout favoriteLayout
        , LinearLayout agentLayout
        , TextView pendingLabel
        , ImageView settingsIcon
        , TextView settingsLabel
        , RelativeLayout settingsLayout
        , TextView messageLabel
        , RelativeLayout messageLayout
        , ImageView messageIcon
        , TextView helpLabel
        , RelativeLayout helpLayout
        , TextView aboutLabel
        , RelativeLayout aboutLayout
        , TextView feedbackLabel
        , RelativeLayout feedbackLayout
        , TextView logoutLabel
        , RelativeLayout logoutLayout
        , TextView versionLabel
        , TextView nicknameLabel
        , TextView levelLabel
        , RelativeLayout levelLayout
        , TextView pointsLabel
        , View dividerView
        , TextView inviteLabel
        , RelativeLayout inviteLayout
        , ScrollView contentScroll
        , TextView bonusLabel
        , TextView rebateLabel
        , TextView balanceLabel
        , TextView turnoverLabel
        , ImageView bannerImage
        , TextView unreadLabel
        , RelativeLayout unreadLayout
        , FrameLayout loadingLayout
        , TextView loadingLabel
        , ProgressBar loadingBar
        , TextView emptyLabel
        , TextView retryLabel
        , TextView cardLabel
        , View headerDivider
        , RelativeLayout cardLayout
        , TextView signInLabel
        , View footerDivider
        , TextView vipLabel
    ) {
        // The field count given to the base class sizes its listener storage for observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.profileLayout = profileLayout;
        this.profileName = profileName;
        this.walletLayout = walletLayout;
        this.walletAmount = walletAmount;
        this.depositLayout = depositLayout;
        this.depositLabel = depositLabel;
        this.withdrawLabel = withdrawLabel;
        this.transferLabel = transferLabel;
        this.transferLayout = transferLayout;
        this.avatarImage = avatarImage;
        this.vipImage = vipImage;
        this.orderLayout = orderLayout;
        this.promotionLayout = promotionLayout;
        this.favoriteLayout = favoriteLayout;
        this.agentLayout = agentLayout;
        this.pendingLabel = pendingLabel;
        this.settingsIcon = settingsIcon;
        this.settingsLabel = settingsLabel;
        this.settingsLayout = settingsLayout;
        this.messageLabel = messageLabel;
        this.messageLayout = messageLayout;
        this.messageIcon = messageIcon;
        this.helpLabel = helpLabel;
        this.helpLayout = helpLayout;
        this.aboutLabel = aboutLabel;
        this.aboutLayout = aboutLayout;
        this.feedbackLabel = feedbackLabel;
        this.feedbackLayout = feedbackLayout;
        this.logoutLabel = logoutLabel;
        this.logoutLayout = logoutLayout;
        this.versionLabel = versionLabel;
        this.nicknameLabel = nicknameLabel;
        this.levelLabel = levelLabel;
        this.levelLayout = levelLayout;
        this.pointsLabel = pointsLabel;
        this.dividerView = dividerView;
        this.inviteLabel = inviteLabel;
        this.inviteLayout = inviteLayout;
        this.contentScroll = contentScroll;
        this.bonusLabel = bonusLabel;
        this.rebateLabel = rebateLabel;
        this.balanceLabel = balanceLabel;
        this.turnoverLabel = turnoverLabel;
        this.bannerImage = bannerImage;
        this.unreadLabel = unreadLabel;
        this.unreadLayout = unreadLayout;
        this.loadingLayout = loadingLayout;
        this.loadingLabel = loadingLabel;
        this.loadingBar = loadingBar;
        this.emptyLabel = emptyLabel;
        this.retryLabel = retryLabel;
        this.cardLabel = cardLabel;
        this.headerDivider = headerDivider;
        this.cardLayout = cardLayout;
        this.signInLabel = signInLabel;
        this.footerDivider = footerDivider;
        this.vipLabel = vipLabel;
    }

    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // With no parent, layout parameters in the root tag are not applied until the caller adds
        // the view to a container.
        return (MineBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_mine, null, false, bindingComponent);
    }

    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent lets the inflater build proper layout parameters for the root even when
        // attachToRoot is false.
        return (MineBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    public static MineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a fragment_mine layout; views from other layouts give
        // another binding type and the cast fails.
        return (MineBinding)bind(bindingComponent, view, R.layout.fragment_mine);
    }
}
