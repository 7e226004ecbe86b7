/*
 * Gives callers typed access to the views of fragment_home and creates or attaches the binding
 * that holds them. Callers either inflate through one of the inflate overloads or wrap an existing
 * view with bind. Each route ends in the data binding library with fragment_home's id, using the
 * default component when none is passed. The concrete binding then resolves every view and passes
 * it to the protected constructor, which stores it in a public final field that stays fixed for
 * the binding's life. The class holds no variables or observers, so these fields are all callers
 * work with.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.selsavan.app.R;
import com.selsavan.app.widget.HomeWheelView;
import com.selsavan.app.widget.RoundImageView;
import com.youth.banner.Banner;

/**
 * 首页
 */
public abstract class HomeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView aggj;

    @NonNull
    public final ImageView as;

    @NonNull
    public final TextView balance;

    /**
     * Typed as the banner library's Banner rather than a plain View, so its own API can be called
     * without a cast.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final ImageView baozhuoBjl;

    /**
     * A RoundImageView from the app's widget package. The layout view in its slot must be that
     * class, or building the concrete binding fails with ClassCastException.
     */
    @NonNull
    public final RoundImageView classicImage;

    @NonNull
    public final FrameLayout classicBjl;

    @NonNull
    public final ImageView close;

    @NonNull
    public final FrameLayout eventElevenPackets;

    @NonNull
    public final TextView eventCountDownText;

    @NonNull
    public final FrameLayout flLottery;

    /**
     * Nothing in this class sets an adapter on this RecyclerView; that is left to callers.
     */
    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final ImageView gameIntro;

    @NonNull
    public final TextView gameMore;

    @NonNull
    public final TextView go;

    @NonNull
    public final ImageView homeIcMenu;

    @NonNull
    public final TextView login;

    @NonNull
    public final LinearLayout loginRegisterLayout;

    @NonNull
    public final ImageView lottery;

    @NonNull
    public final FrameLayout firstPromotionLayout;

    @NonNull
    public final TextView recomendMore;

    @NonNull
    public final RecyclerView recommendList;

    @NonNull
    public final TextView register;

    /**
     * An XScrollView from the same refresh library as refreshView, kept with its own type so that
     * library's methods need no cast.
     */
    @NonNull
    public final XScrollView scrollView;

    @NonNull
    public final ImageView sportBc;

    @NonNull
    public final ImageView topSuppert;

    @NonNull
    public final TextView tvGameTeach;

    @NonNull
    public final ImageView userAdd;

    @NonNull
    public final ImageView userHead;

    @NonNull
    public final LinearLayout userInfoLayout;

    @NonNull
    public final TextView userLevel;

    @NonNull
    public final TextView userName;

    /**
     * Held as a plain View, so only View methods such as setLayoutParams or setVisibility are
     * available without a cast.
     */
    @NonNull
    public final View statusBarView;

    /**
     * The app's HomeWheelView, held with its own type so its methods need no cast.
     */
    @NonNull
    public final HomeWheelView rewardView;

    /**
     * The last constructor argument; the subclass fills it from the slot mapped to the refresh
     * view's id.
     */
    @NonNull
    public final XRefreshView refreshView;

    /**
     * The subclass passes every view positionally in this exact order. Many neighbours share a
     * type (ImageView, TextView, FrameLayout), so reordering parameters here without matching the
     * call there still compiles and silently assigns the wrong views.
     */
    protected HomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView aggj
        , ImageView as
        , TextView balance
        , Banner banner
        , ImageView baozhuoBjl
        , RoundImageView classicImage
        , FrameLayout classicBjl
        , ImageView close
        , FrameLayout eventElevenPackets
        , TextView eventCountDownText
        , FrameLayout flLottery
        , RecyclerView historyList
        , ImageView gameIntro
        , TextView gameMore
        , TextView go
        , ImageView homeIcMenu
        , TextView login
        , LinearLayout loginRegisterLayout
        , ImageView lottery
        , FrameLayout firstPromotionLayout
        , TextView recomendMore
        , RecyclerView recommendList
        , TextView register
        , XScrollView scrollView
        , ImageView sportBc
        , ImageView topSuppert
        , TextView tvGameTeach
        , ImageView userAdd
        , ImageView userHead
        , LinearLayout userInfoLayout
        , TextView userLevel
        , TextView userName
        , View statusBarView
        , HomeWheelView rewardView
        , XRefreshView refreshView
    ) {
        // ViewDataBinding keeps the component and root, and takes _localFieldCount as the number
        // of observable fields it may track; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.aggj = aggj;
        this.as = as;
        this.balance = balance;
        this.banner = banner;
        this.baozhuoBjl = baozhuoBjl;
        this.classicImage = classicImage;
        this.classicBjl = classicBjl;
        this.close = close;
        this.eventElevenPackets = eventElevenPackets;
        this.eventCountDownText = eventCountDownText;
        this.flLottery = flLottery;
        this.historyList = historyList;
        this.gameIntro = gameIntro;
        this.gameMore = gameMore;
        this.go = go;
        this.homeIcMenu = homeIcMenu;
        this.login = login;
        this.loginRegisterLayout = loginRegisterLayout;
        this.lottery = lottery;
        this.firstPromotionLayout = firstPromotionLayout;
        this.recomendMore = recomendMore;
        this.recommendList = recommendList;
        this.register = register;
        this.scrollView = scrollView;
        this.sportBc = sportBc;
        this.topSuppert = topSuppert;
        this.tvGameTeach = tvGameTeach;
        this.userAdd = userAdd;
        this.userHead = userHead;
        this.userInfoLayout = userInfoLayout;
        this.userLevel = userLevel;
        this.userName = userName;
        this.statusBarView = statusBarView;
        this.rewardView = rewardView;
        this.refreshView = refreshView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false the tree is returned unattached. Root layout
        // parameters from the XML are not applied until it is added to a parent.
        return (HomeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false, bindingComponent);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass the container as root with attachToRoot false, as a fragment's onCreateView does,
        // to get the container's layout parameters without attaching.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    public static HomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from fragment_home; the cast to HomeBinding presumes that
        // layout.
        return (HomeBinding)bind(bindingComponent, view, R.layout.fragment_home);
    }
}
