/*
 * Single-instance enum that keeps the logged-in user's state in CacheManager, under "customer" for
 * the UserModel and "user_token" for the token. A user counts as logged in only when both are
 * present, and each getter rereads the cache on every call. saveUser and logout write or remove
 * these entries, refresh the AGQJ and AGIN game web view caches and the user data cache, and post
 * "updataLoginInfo" on EventBus. A separate "user_phone_bind" entry holds a string that
 * isProfileComplete parses as a boolean.
 */
package com.selsavan.app.helper;

import android.text.TextUtils;

import cleaner.DataCleaner;

import com.valvonex.gamecache.manager.AGINCacheWebViewManager;
import com.valvonex.gamecache.manager.AGQJCacheWebViewManager;
import com.tendcloud.tenddata.TCAgent;
import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.models.UserModel;
import com.selsavan.app.utils.StatisticsTracker;

import game.UserDataCache;

import cache.CacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

public enum UserHelper {
    INSTANT;

    /**
     * 32 avatar drawables: pro_default at index 0, then pro0 to pro30 at indexes 1 to 31; the list
     * is public and mutable.
     */
    public List<Integer> avatarResIds = new ArrayList<>(Arrays.asList(
            R.drawable.pro_default,
            R.drawable.pro0,
            R.drawable.pro1,
            R.drawable.pro2,
            R.drawable.pro3,
            R.drawable.pro4,
            R.drawable.pro5,
            R.drawable.pro6,
            R.drawable.pro7,
            R.drawable.pro8,
            R.drawable.pro9,
            R.drawable.pro10,
            R.drawable.pro11,
            R.drawable.pro12,
            R.drawable.pro13,
            R.drawable.pro14,
            R.drawable.pro15,
            R.drawable.pro16,
            R.drawable.pro17,
            R.drawable.pro18,
            R.drawable.pro19,
            R.drawable.pro20,
            R.drawable.pro21,
            R.drawable.pro22,
            R.drawable.pro23,
            R.drawable.pro24,
            R.drawable.pro25,
            R.drawable.pro26,
            R.drawable.pro27,
            R.drawable.pro28,
            R.drawable.pro29,
            R.drawable.pro30
    ));


    public UserModel getUserModel() {
        Object object = CacheManager.getInstance(LikeApp.get()).getObject("customer");

        if (object == null) return null;

        // An object of another type is treated like no object, so the user reads as logged out.
        return object instanceof UserModel ? (UserModel) object : null;
    }

    public boolean isLoggedIn() {
        // Both entries are needed; a cached model with an empty or missing token gives false.
        return getUserModel() != null && !TextUtils.isEmpty(CacheManager.getInstance(LikeApp.get()).getString("user_token"));
    }

    public String getUserToken() {
        if (isLoggedIn()) {
            return CacheManager.getInstance(LikeApp.get()).getString("user_token");
        } else {
            return "";
        }
    }

    public String getUserLevel() {
        UserModel userModel = getUserModel();
        if (userModel == null) {
            // No model gives "0", while a model without a token gives "" from the branch below, so
            // the two logged-out cases differ.
            return "0";
        }
        return isLoggedIn() ? userModel.getCustomerLevel() : "";
    }

    public String getUserId() {
        UserModel userModel = getUserModel();
        if (userModel == null) {
            return "";
        }
        return isLoggedIn() ? userModel.getCustomerId() : "";
    }

    public String getUserName() {
        UserModel userModel = getUserModel();
        if (userModel == null) {
            return "";
        }
        return isLoggedIn() ? userModel.getLoginName() : "";
    }

    public String getAccountCode() {
        UserModel userModel = getUserModel();
        if (userModel == null) {
            return "";
        }
        return isLoggedIn() ? userModel.getRealName() : "";
    }

    public String getAvatarUrl() {
        UserModel userModel = getUserModel();
        if (userModel == null) {
            return "";
        }
        return isLoggedIn() ? userModel.getPriorityLevel() : "";
    }

    public String getMemberTitle() {
        UserModel userModel = getUserModel();
        if (userModel == null) {
            return "";
        }
        return isLoggedIn() ? userModel.getPhone() : "";
    }

    public String getAccountId() {
        UserModel userModel = getUserModel();
        if (userModel == null) {
            return "";
        }
        // Reads the model's device id; logout tests this value before clearing the cache.
        return isLoggedIn() ? userModel.getDeviceId() : "";
    }

    public synchronized void logout() {
        // Checked before the removals below, because afterwards getAccountId would always return
        // "".
        if (!TextUtils.isEmpty(getAccountId())) {
            TCAgent.onEvent(LikeApp.get(), "uuid_login_out", "uuid_login_out");
        }
        // Logout tracks an empty string where saveUser tracks the login name.
        StatisticsTracker.getInstance().trackEvent("");
        CacheManager.getInstance(LikeApp.get()).remove("customer");
        CacheManager.getInstance(LikeApp.get()).remove("user_token");

        AGQJCacheWebViewManager.getInstance().refresh();
        AGINCacheWebViewManager.getInstance().refresh();
        DataCleaner.clearAll();
        UserDataCache.getInstance().clear();
        // Listeners first receive false on "updataLoginInfo", then 0 on "select_tab".
        EventBus.getDefault().post(false, "updataLoginInfo");
        EventBus.getDefault().post(0, "select_tab");
    }

    public void saveUser(UserModel userModel) {
        // A null model skips the caching, yet the refreshes and the true login event below still
        // run.
        if (null != userModel) {
            StatisticsTracker.getInstance().trackEvent(userModel.getLoginName());

            //保存数据到本地
            CacheManager.getInstance(LikeApp.get()).put("customer", userModel);
            CacheManager.getInstance(LikeApp.get()).put("user_token", userModel.getUserToken());
        }

        AGQJCacheWebViewManager.getInstance().refresh();
        AGINCacheWebViewManager.getInstance().refresh();
        UserDataCache.getInstance().refresh();
        EventBus.getDefault().post(true, "updataLoginInfo");
    }

    public boolean isProfileComplete() {
        if (!isLoggedIn()) {
            return Boolean.FALSE;
        } else {
            UserModel userInfo = getUserModel();
            if (userInfo == null) {
                return Boolean.FALSE;
            } else {
                // Boolean.valueOf is true only for the string "true" in any case, so a stored
                // "TRUE" passes while "1" or a missing entry (null) gives false.
                return !TextUtils.isEmpty(userInfo.getRealName())
                        && !TextUtils.isEmpty(userInfo.getPhone())
                        && Boolean.valueOf(this.getBoundPhone());
            }
        }
    }

    /**
     * Stores the value as a string; isProfileComplete needs "true" here to report a complete
     * profile.
     */
    public void setBoundPhone(String phone) {
        CacheManager.getInstance(LikeApp.get()).put("user_phone_bind", phone);
    }

    public String getBoundPhone() {
        return CacheManager.getInstance(LikeApp.get()).getString("user_phone_bind");
    }

    public boolean hasAccountId() {
        // Unlike the getters, this skips the token check, so a cached model with a device id
        // returns true even without a token.
        UserModel userModel = INSTANT.getUserModel();
        if (userModel == null) return false;
        return !TextUtils.isEmpty(userModel.getDeviceId());
    }

    /**
     * Levels 1 to 9 map to their own icons; anything else, such as 0 or 10, falls back to the
     * level 1 icon.
     */
    public int getVipIcon(int level) {
        switch (level) {
            case 1:
                return R.drawable.vip_level_1;
            case 2:
                return R.drawable.vip_level_2;
            case 3:
                return R.drawable.vip_level_3;
            case 4:
                return R.drawable.vip_level_4;
            case 5:
                return R.drawable.vip_level_5;
            case 6:
                return R.drawable.vip_level_6;
            case 7:
                return R.drawable.vip_level_7;
            case 8:
                return R.drawable.vip_level_8;
            case 9:
                return R.drawable.vip_level_9;
            default:
                return R.drawable.vip_level_1;
        }
    }
}
