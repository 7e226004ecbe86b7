/*
 * Supplies the app's settings to the hybrid web layer through HybridConfig overrides. The forward
 * map sends page paths for login, register, withdraw and eight deposit pages to native activities,
 * each deposit page opening RechargeActivity with a RechargeTabType preset. It also defines one
 * theme, four single-item menus, the bridge module registration and the activity classes used for
 * the main web view, speed check and splash. Several string getters read their values from
 * UserHelper at call time, so what they return follows the current login state.
 */
package com.selsavan.app.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import app.config.HybridConfig;

import com.valvonex.hybrid.core.bridge.BridgeDispatcher;
import com.valvonex.hybrid.core.config.forward.ForwardMapModel;
import com.valvonex.hybrid.core.config.menu.MenuModel;
import com.valvonex.hybrid.core.config.theme.Themes;
import com.valvonex.hybrid.ui.activitys.HybridWebViewActivity;
import com.valvonex.hybrid.ui.views.speed.SpeedCheckActivity;
import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.activitys.ISpeedCheckActivity;
import com.selsavan.app.activitys.MainActivity;
import com.selsavan.app.activitys.WebViewActivity;
import com.selsavan.app.loginregiste.activity.LoginActivity;
import com.selsavan.app.loginregiste.activity.RegisterActivity;
import com.selsavan.app.module.BackForwardModule;
import com.selsavan.app.recharge.activity.RechargeActivity;
import com.selsavan.app.recharge.model.RechargeTabType;
import com.selsavan.app.takemoney.activity.GetMoneyActivity;
import com.selsavan.app.utils.AppUtils;

import core.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppHybridConfig extends HybridConfig {

    @Override
    public Map<String, ForwardMapModel> getForwardMap() {
        // A new map is built on each call; keys are stored exactly as written, including the
        // capital U in customer/deposit_Union.htm.
        Map<String, ForwardMapModel> forwardMapModelMap = new HashMap<>();

        ForwardMapModel forwardMapModel = new ForwardMapModel();
        forwardMapModel.setTargetActivity(LoginActivity.class);
        forwardMapModelMap.put("common/login.htm", forwardMapModel);

        // All keys are distinct, so the order of these puts does not change the result.
        registerRechargeRoutes(forwardMapModelMap);

        ForwardMapModel getMoneyForwardMapModel = new ForwardMapModel();
        getMoneyForwardMapModel.setTargetActivity(GetMoneyActivity.class);
        forwardMapModelMap.put("customer/withdrawl.htm", getMoneyForwardMapModel);

        ForwardMapModel rega = new ForwardMapModel();
        rega.setTargetActivity(RegisterActivity.class);
        forwardMapModelMap.put("common/register.htm", rega);

        return forwardMapModelMap;
    }

    @Override
    protected Map<String, String> processParams(Map<String, String> params) {
        // Mutates the caller's map in place and returns that same map, replacing any existing
        // channel_domain with the value AppUtils.getChannelAt(2) gives.
        params.put("channel_domain", AppUtils.getChannelAt(2));
        return params;
    }

    /**
     * Adds eight routes that all target RechargeActivity and differ only in the RechargeTabType
     * stored under the "RechargeType" key of their own Bundle.
     */
    private void registerRechargeRoutes(Map<String, ForwardMapModel> forwardMapModelMap) {
        ForwardMapModel deposit_quik = new ForwardMapModel();
        deposit_quik.setTargetActivity(RechargeActivity.class);
        Bundle bundle1 = new Bundle();
        // RechargeTabType is an enum, and enums are Serializable, so putSerializable accepts it.
        bundle1.putSerializable("RechargeType", RechargeTabType.BankCard);
        deposit_quik.setExtras(bundle1);
        forwardMapModelMap.put("customer/deposit_quick.htm", deposit_quik);

        ForwardMapModel deposit_alipay = new ForwardMapModel();
        deposit_alipay.setTargetActivity(RechargeActivity.class);
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("RechargeType", RechargeTabType.AliPay);
        deposit_alipay.setExtras(bundle2);
        forwardMapModelMap.put("customer/deposit_alipay.htm", deposit_alipay);

        ForwardMapModel deposit_bit_coin = new ForwardMapModel();
        deposit_bit_coin.setTargetActivity(RechargeActivity.class);
        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("RechargeType", RechargeTabType.BitCoin);
        deposit_bit_coin.setExtras(bundle3);
        forwardMapModelMap.put("customer/deposit_bitcoin.htm", deposit_bit_coin);

        ForwardMapModel deposit_fast = new ForwardMapModel();
        deposit_fast.setTargetActivity(RechargeActivity.class);
        Bundle bundle4 = new Bundle();
        bundle4.putSerializable("RechargeType", RechargeTabType.QuikPay);
        deposit_fast.setExtras(bundle4);
        forwardMapModelMap.put("customer/deposit_fast.htm", deposit_fast);

        ForwardMapModel deposit_jd = new ForwardMapModel();
        deposit_jd.setTargetActivity(RechargeActivity.class);
        Bundle bundle5 = new Bundle();
        bundle5.putSerializable("RechargeType", RechargeTabType.JingDong);
        deposit_jd.setExtras(bundle5);
        forwardMapModelMap.put("customer/deposit_jd.htm", deposit_jd);

        ForwardMapModel deposit_qq = new ForwardMapModel();
        deposit_qq.setTargetActivity(RechargeActivity.class);
        Bundle bundle6 = new Bundle();
        bundle6.putSerializable("RechargeType", RechargeTabType.QqPay);
        deposit_qq.setExtras(bundle6);
        forwardMapModelMap.put("customer/deposit_qq.htm", deposit_qq);

        ForwardMapModel deposit_wx = new ForwardMapModel();
        deposit_wx.setTargetActivity(RechargeActivity.class);
        Bundle bundle7 = new Bundle();
        bundle7.putSerializable("RechargeType", RechargeTabType.Wechat);
        deposit_wx.setExtras(bundle7);
        forwardMapModelMap.put("customer/deposit_wx.htm", deposit_wx);

        ForwardMapModel deposit_union = new ForwardMapModel();
        deposit_union.setTargetActivity(RechargeActivity.class);
        Bundle bundle8 = new Bundle();
        bundle8.putSerializable("RechargeType", RechargeTabType.UnionPay);
        deposit_union.setExtras(bundle8);
        forwardMapModelMap.put("customer/deposit_Union.htm", deposit_union);
    }

    @Override
    public List<Themes> getThemes() {
        // The list holds one theme, marked as the default with setDefault(true).
        List<Themes> themesList = new ArrayList<>();

        Themes classic = new Themes();
        // Toolbar and status bar share colorPrimary, while the navigation bar takes
        // status_bar_color, all read from the application context's resources.
        classic.setToolbarBackground(new ColorDrawable(AppContext.getAppContext().getResources().getColor(R.color.colorPrimary)));
        classic.setTitleTextColor(Color.WHITE);
        classic.setStatusBarBackground(new ColorDrawable(AppContext.getAppContext().getResources().getColor(R.color.colorPrimary)));
        classic.setNavigationBarColor(AppContext.getAppContext().getResources().getColor(R.color.status_bar_color));
        classic.setDefault(true);
        classic.setBackIcon(R.drawable.ic_back);
        themesList.add(classic);

        return themesList;
    }

    @Override
    public List<MenuModel> getMenus() {
        // Builds four MenuModels in the order none, question, edit, chat1, each wrapping one item
        // that points at a menu resource.
        List<MenuModel> modelList = new ArrayList<>();

        List<MenuModel.MenuItemModel> doNothingItemModelList = new ArrayList<>();
        MenuModel.MenuItemModel doNothing = new MenuModel.MenuItemModel();

        doNothing.setMenuId(R.menu.menu_none);
        doNothingItemModelList.add(doNothing);
        MenuModel doNothingMenuModel = new MenuModel();
        doNothingMenuModel.setMenuItems(doNothingItemModelList);
        modelList.add(doNothingMenuModel);

        List<MenuModel.MenuItemModel> questionItmeModelList = new ArrayList<>();
        MenuModel.MenuItemModel question = new MenuModel.MenuItemModel();
        question.setMenuId(R.menu.menu_question);
        questionItmeModelList.add(question);
        MenuModel questionMenuModel = new MenuModel();
        questionMenuModel.setMenuItems(questionItmeModelList);
        modelList.add(questionMenuModel);

        List<MenuModel.MenuItemModel> editItemModelList = new ArrayList<>();
        MenuModel.MenuItemModel edit = new MenuModel.MenuItemModel();
        edit.setMenuId(R.menu.menu_edit);
        editItemModelList.add(edit);
        MenuModel editMenuModel = new MenuModel();
        editMenuModel.setMenuItems(editItemModelList);
        modelList.add(editMenuModel);


        List<MenuModel.MenuItemModel> chat1ItemModelList = new ArrayList<>();
        MenuModel.MenuItemModel chat1 = new MenuModel.MenuItemModel();
        chat1.setMenuId(R.menu.menu_chat1);
        chat1ItemModelList.add(chat1);
        MenuModel chat1MenuModel = new MenuModel();
        chat1MenuModel.setMenuItems(chat1ItemModelList);
        modelList.add(chat1MenuModel);


        return modelList;
    }

    @Override
    protected boolean isFeatureEnabled() {
        // Always true, so the feature is on regardless of user or state.
        return true;
    }

    @Override
    protected String getDefaultHost() {
        // Returns the fixed path "public/users/loginV2".
        return "public/users/loginV2";
    }

    @Override
    protected void init() {
        // Pages reach the app's own screens through the "backForward" bridge module.
        BridgeDispatcher.registerModule("backForward", new BackForwardModule());
    }

    @Override
    protected String getBaseUrl() {
        // Returns the stored user token, or "" when UserHelper reports no login.
        return UserHelper.INSTANT.getUserToken();
    }

    @Override
    protected String getAppName() {
        // Returns the user's level: "0" when no UserModel is cached, and "" when a model exists
        // but there is no token.
        return UserHelper.INSTANT.getUserLevel();
    }

    @Override
    protected String getAppVersion() {
        // Returns the user's customer id, "" when logged out.
        return UserHelper.INSTANT.getUserId();
    }

    @Override
    protected String getAppChannel() {
        // Returns the user's login name, "" when logged out.
        return UserHelper.INSTANT.getUserName();
    }

    @Override
    protected java.util.List<String> getHeaderKeys() {
        // A one-element list holding LikeApp's default domain; Arrays.asList gives a fixed-size
        // list, so adding or removing elements throws.
        return Arrays.asList(LikeApp.getDefaultDomain());
    }

    @Override
    protected Class<? extends HybridWebViewActivity> getMainActivityClass() {
        return WebViewActivity.class;
    }

    @Override
    protected String resolveUrl(String messageId) {
        // The id is appended without encoding, so "42" gives "customer/message_detail.htm?id=42".
        return "customer/message_detail.htm?id=" + messageId;
    }

    @Override
    protected Class<? extends SpeedCheckActivity> getSpeedCheckActivity() {
        return ISpeedCheckActivity.class;
    }

    @Override
    protected Class<? extends Activity> getSplashActivity() {
        // MainActivity is the class given as the splash activity.
        return MainActivity.class;
    }

    @Override
    protected int getIconRes() {
        // Both the icon and the logo are selector drawables, so their image can change with view
        // state.
        return R.drawable.selector_update_btn_c01;
    }

    @Override
    protected int getLogoRes() {
        return R.drawable.selector_updatenormal__btn_c01;
    }
}
