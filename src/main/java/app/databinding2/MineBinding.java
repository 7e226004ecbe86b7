/*
 * Gives callers typed access to the views of fragment_mine and creates or attaches the binding
 * that holds them. Every inflate and bind overload ends in the data binding library with the
 * fragment_mine id, using the default component when none is passed. A concrete subclass resolves
 * the views and hands them to the protected constructor. The constructor stores each one in a
 * public final field that does not change for the binding's life. No variables, observers or
 * update logic live here, so callers read the fields and set text, images or visibility
 * themselves.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class MineBinding extends ViewDataBinding {

    /**
     * Typed as LinearLayout, so LinearLayout methods such as setOrientation need no cast.
     */
    @NonNull
    public final LinearLayout allNotify;

    @NonNull
    public final TextView bankInfo;

    /**
     * A separate view from the TextView bankInfo, so text must be set through bankInfo. The same
     * split holds for each TextView and RelativeLayout pair below named X and XId.
     */
    @NonNull
    public final RelativeLayout bankInfoId;

    @NonNull
    public final TextView checkHis;

    @NonNull
    public final RelativeLayout checkHisId;

    @NonNull
    public final TextView checkVersion;

    @NonNull
    public final TextView currentbitmax;

    @NonNull
    public final TextView feedback;

    @NonNull
    public final RelativeLayout feedbackId;

    @NonNull
    public final ImageView ivBindPhone;

    @NonNull
    public final ImageView ivVipLevel;

    @NonNull
    public final LinearLayout levelLayout;

    @NonNull
    public final LinearLayout llBalance;

    @NonNull
    public final LinearLayout llRedeem;

    @NonNull
    public final LinearLayout llUserInfo;

    @NonNull
    public final TextView loginOut;

    @NonNull
    public final ImageView mineIcMenu;

    @NonNull
    public final TextView modifyLimt;

    @NonNull
    public final RelativeLayout modifyLimtId;

    @NonNull
    public final TextView modifyPassword;

    @NonNull
    public final RelativeLayout modifyPasswordId;

    @NonNull
    public final ImageView msgHander;

    @NonNull
    public final TextView myMsg;

    @NonNull
    public final RelativeLayout myMsgId;

    @NonNull
    public final TextView myPartenrt;

    @NonNull
    public final RelativeLayout myPartenrtId;

    @NonNull
    public final TextView myPromotion;

    @NonNull
    public final RelativeLayout myPromotionId;

    @NonNull
    public final TextView netSpeedCheck;

    @NonNull
    public final RelativeLayout netSpeedCheckId;

    @NonNull
    public final TextView notifyContent;

    @NonNull
    public final TextView pomotion;

    @NonNull
    public final TextView qipaiPt;

    @NonNull
    public final RelativeLayout qipaiPtId;

    @NonNull
    public final TextView recharge;

    /**
     * This field, vDivide and viewStatus are plain View, so only generic View methods are
     * available on them without a cast.
     */
    @NonNull
    public final View redPoint;

    @NonNull
    public final TextView registNofity;

    @NonNull
    public final RelativeLayout registNofityId;

    /**
     * A ScrollView accepts at most one direct child, so content added at runtime has to go into
     * that child rather than into this view.
     */
    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final TextView takeMoney;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBindPhoneMsg;

    @NonNull
    public final TextView tvRedeem;

    @NonNull
    public final ImageView userImg;

    @NonNull
    public final TextView userInfo;

    @NonNull
    public final RelativeLayout userInfoId;

    /**
     * A FrameLayout stacks its children, so the child added last draws on top of the others.
     */
    @NonNull
    public final FrameLayout userLayout;

    @NonNull
    public final TextView userLevel;

    /**
     * A standard ProgressBar; a value given to setProgress outside 0 to its max is clamped by the
     * widget.
     */
    @NonNull
    public final ProgressBar userLevelProgress;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userNextLevel;

    @NonNull
    public final TextView userNextLevelOrigin;

    @NonNull
    public final View vDivide;

    @NonNull
    public final RelativeLayout versionCheckLayout;

    @NonNull
    public final TextView versionCode;

    @NonNull
    public final View viewStatus;

    @NonNull
    public final TextView xima;

    /**
     * The subclass passes every view positionally in this order. With many TextView and
     * RelativeLayout parameters side by side, swapping two of one type compiles and quietly binds
     * the wrong views, so any change here must be mirrored in that call.
     */
    protected MineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout allNotify
        , TextView bankInfo
        , RelativeLayout bankInfoId
        , TextView checkHis
        , RelativeLayout checkHisId
        , TextView checkVersion
        , TextView currentbitmax
        , TextView feedback
        , RelativeLayout feedbackId
        , ImageView ivBindPhone
        , ImageView ivVipLevel
        , LinearLayout levelLayout
        , LinearLayout llBalance
        , LinearLayout llRedeem
        , LinearLayout llUserInfo
        , TextView loginOut
        , ImageView mineIcMenu
        , TextView modifyLimt
        , RelativeLayout modifyLimtId
        , TextView modifyPassword
        , RelativeLayout modifyPasswordId
        , ImageView msgHander
        , TextView myMsg
        , RelativeLayout myMsgId
        , TextView myPartenrt
        , RelativeLayout myPartenrtId
        , TextView myPromotion
        , RelativeLayout myPromotionId
        , TextView netSpeedCheck
        , RelativeLayout netSpeedCheckId
        , TextView notifyContent
        , TextView pomotion
        , TextView qipaiPt
        , RelativeLayout qipaiPtId
        , TextView recharge
        , View redPoint
        , TextView registNofity
        , RelativeLayout registNofityId
        , ScrollView contentScroll
        , TextView takeMoney
        , TextView tvBalance
        , TextView tvBindPhoneMsg
        , TextView tvRedeem
        , ImageView userImg
        , TextView userInfo
        , RelativeLayout userInfoId
        , FrameLayout userLayout
        , TextView userLevel
        , ProgressBar userLevelProgress
        , TextView userName
        , TextView userNextLevel
        , TextView userNextLevelOrigin
        , View vDivide
        , RelativeLayout versionCheckLayout
        , TextView versionCode
        , View viewStatus
        , TextView xima
    ) {
        // ViewDataBinding receives the component, the root and the observable field count before
        // any view is stored, because Java runs the super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.allNotify = allNotify;
        this.bankInfo = bankInfo;
        this.bankInfoId = bankInfoId;
        this.checkHis = checkHis;
        this.checkHisId = checkHisId;
        this.checkVersion = checkVersion;
        this.currentbitmax = currentbitmax;
        this.feedback = feedback;
        this.feedbackId = feedbackId;
        this.ivBindPhone = ivBindPhone;
        this.ivVipLevel = ivVipLevel;
        this.levelLayout = levelLayout;
        this.llBalance = llBalance;
        this.llRedeem = llRedeem;
        this.llUserInfo = llUserInfo;
        this.loginOut = loginOut;
        this.mineIcMenu = mineIcMenu;
        this.modifyLimt = modifyLimt;
        this.modifyLimtId = modifyLimtId;
        this.modifyPassword = modifyPassword;
        this.modifyPasswordId = modifyPasswordId;
        this.msgHander = msgHander;
        this.myMsg = myMsg;
        this.myMsgId = myMsgId;
        this.myPartenrt = myPartenrt;
        this.myPartenrtId = myPartenrtId;
        this.myPromotion = myPromotion;
        this.myPromotionId = myPromotionId;
        this.netSpeedCheck = netSpeedCheck;
        this.netSpeedCheckId = netSpeedCheckId;
        this.notifyContent = notifyContent;
        this.pomotion = pomotion;
        this.qipaiPt = qipaiPt;
        this.qipaiPtId = qipaiPtId;
        this.recharge = recharge;
        this.redPoint = redPoint;
        this.registNofity = registNofity;
        this.registNofityId = registNofityId;
        this.contentScroll = contentScroll;
        this.takeMoney = takeMoney;
        this.tvBalance = tvBalance;
        this.tvBindPhoneMsg = tvBindPhoneMsg;
        this.tvRedeem = tvRedeem;
        this.userImg = userImg;
        this.userInfo = userInfo;
        this.userInfoId = userInfoId;
        this.userLayout = userLayout;
        this.userLevel = userLevel;
        this.userLevelProgress = userLevelProgress;
        this.userName = userName;
        this.userNextLevel = userNextLevel;
        this.userNextLevelOrigin = userNextLevelOrigin;
        this.vDivide = vDivide;
        this.versionCheckLayout = versionCheckLayout;
        this.versionCode = versionCode;
        this.viewStatus = viewStatus;
        this.xima = xima;
    }

    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false the tree is returned detached. Layout
        // parameters on the layout's root element are not applied until it is added to a parent.
        return (MineBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_mine, null, false, bindingComponent);
    }

    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil.getDefaultComponent(), which is null unless the app has set a
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated tree is added to root at once. The binding
        // returned still belongs to the fragment_mine views, not to root.
        return (MineBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    public static MineBinding bind(@NonNull View view) {
        // Defaults the component, then defers to the two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast presumes the view was inflated from fragment_mine; the view and that layout id
        // go to the data binding library to produce the binding.
        return (MineBinding)bind(bindingComponent, view, R.layout.fragment_mine);
    }
}
