/*
 * Turns a layout resource id and an inflated root view into the matching data binding object for
 * this app's layouts, and answers the reverse lookup from root tag to layout id. getDataBinder
 * translates the resource id through LAYOUT_IDS into a small internal number. It then checks that
 * the root view's tag is that layout's default tag and constructs the binding class for that
 * number; ids not in the table give null. getLayoutId uses a separate tag-to-id table built on
 * first use, and collectDependencies passes on the base adapters mapper.
 */
package com.selsavan.app;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.databinding2.AccountInfoBinding;
import app.databinding2.ActivityAnnouncementBindingImpl;
import app.databinding2.ActivityBalanceBindingImpl;
import app.databinding2.ActivityLogBindingImpl;
import app.databinding2.ActivityRegSuccessNewBindingImpl;
import app.databinding2.ActivitySuggestBindingImpl;
import app.databinding2.ActivityVideoGameSearchBindingImpl;
import app.databinding2.AddressInputBindingImpl;
import app.databinding2.AgainVerifyBindingImpl;
import app.databinding2.BankCardBindingImpl;
import app.databinding2.BankCardFormBindingImpl;
import app.databinding2.CheckPhoneBindingImpl;
import app.databinding2.CompleterBindingImpl;
import app.databinding2.DialogAllNotifyBindingImpl;
import app.databinding2.DialogBottomSelectBindingImpl;
import app.databinding2.DialogDepositFailedBindingImpl;
import app.databinding2.DialogEventElevenBindingImpl;
import app.databinding2.DialogLevelProgressBindingImpl;
import app.databinding2.DialogLogFilterBindingImpl;
import app.databinding2.DialogPromptBindingImpl;
import app.databinding2.DialogRebateSuccessBindingImpl;
import app.databinding2.DialogVipBindingImpl;
import app.databinding2.ForgotFourFragmentBindingImpl;
import app.databinding2.ForgotOneFragmentBindingImpl;
import app.databinding2.ForgotPassBindingImpl;
import app.databinding2.ForgotThreeFragmentBindingImpl;
import app.databinding2.ForgotTwoBindingImpl;
import app.databinding2.FragmentRechargeServerNewBindingImpl;
import app.databinding2.FragmentVideoGamesBindingImpl;
import app.databinding2.FragmentVideoGamesMainBindingImpl;
import app.databinding2.FragmentVideoGamesRightBindingImpl;
import app.databinding2.GameTabDialogBindingImpl;
import app.databinding2.GameWebviewBindingImpl;
import app.databinding2.GetMoneyBindingImpl;
import app.databinding2.HomeBindingImpl;
import app.databinding2.IncludeToolbarBindingImpl;
import app.databinding2.ItemAnnouncementBindingImpl;
import app.databinding2.ItemBannerBindingImpl;
import app.databinding2.ItemLogBindingImpl;
import app.databinding2.ItemRebateBindingImpl;
import app.databinding2.LayoutPopBindingImpl;
import app.databinding2.LoginActivityBindingImpl;
import app.databinding2.MainActivityBindingImpl;
import app.databinding2.MineFragmentBinding;
import app.databinding2.ModifyExpirePasswordBindingImpl;
import app.databinding2.ModifyPasswordBindingImpl;
import app.databinding2.ModifyPhoneBindingImpl;
import app.databinding2.PhoneManagerBindingImpl;
import app.databinding2.ProcessBindingImpl;
import app.databinding2.PromotionBindingImpl;
import app.databinding2.QrCodeBindingImpl;
import app.databinding2.RebateBindingImpl;
import app.databinding2.RebateRuleBindingImpl;
import app.databinding2.RechargeBankcardBindingImpl;
import app.databinding2.RechargeBankcardSucceedBindingImpl;
import app.databinding2.RechargeBindingImpl;
import app.databinding2.RechargeCommonBindingImpl;
import app.databinding2.RechargeHandInfoBindingImpl;
import app.databinding2.RechargeHandSucceedBindingImpl;
import app.databinding2.RechargeServerBindingImpl;
import app.databinding2.RechargeWebviewBindingImpl;
import app.databinding2.RegSuccessBindingImpl;
import app.databinding2.RegisterBindingImpl;
import app.databinding2.RegisterPhoneBindingImpl;
import app.databinding2.RegisterRegularBindingImpl;
import app.databinding2.SelectLoginBindingImpl;
import app.databinding2.SelectPictureBindingImpl;
import app.databinding2.SelectUnbindBindingImpl;
import app.databinding2.ServiceDialogBindingImpl;
import app.databinding2.SmsSettingsBindingImpl;
import app.databinding2.SplashBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's own layouts (app.databinding2) to their bindings, as the binding compiler would
 * have generated it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal numbers for the mapped layouts. They must stay distinct and above 0, because
     * SparseIntArray.get returns 0 for an id it does not hold, and 0 is read here as not mapped.
     */
    private static final int LAYOUT_ACTIVITY_ADD_BTB = 1;
    private static final int LAYOUT_ACTIVITY_ADD_DEBITE = 2;
    /**
     * Announcement, balance, log and level progress carry 68 to 71, outside the alphabetical run.
     * Only distinctness matters, since the numbers serve purely as switch labels.
     */
    private static final int LAYOUT_ACTIVITY_ANNOUNCEMENT = 68;
    private static final int LAYOUT_ACTIVITY_BANK_CARD = 3;
    private static final int LAYOUT_ACTIVITY_BALANCE = 69;
    private static final int LAYOUT_ACTIVITY_CHANGE_LIMIT = 4;
    private static final int LAYOUT_ACTIVITY_CHECK_PHONE = 5;
    private static final int LAYOUT_ACTIVITY_COMPLETER = 6;
    private static final int LAYOUT_ACTIVITY_FORGOT_PASS = 7;
    private static final int LAYOUT_ACTIVITY_GAME_WEBVIEW = 8;
    private static final int LAYOUT_ACTIVITY_GET_MONEY = 9;
    private static final int LAYOUT_ACTIVITY_LOGIN = 10;
    /**
     * 70, one of the four numbers placed after the sequential run.
     */
    private static final int LAYOUT_ACTIVITY_LOG = 70;
    private static final int LAYOUT_ACTIVITY_MAIN = 11;
    private static final int LAYOUT_ACTIVITY_MODIFY_EXPIRE_PASSWORD = 12;
    private static final int LAYOUT_ACTIVITY_MODIFY_PASSWORD = 13;
    private static final int LAYOUT_ACTIVITY_MODIFY_PHONE = 14;
    private static final int LAYOUT_ACTIVITY_PERSON = 15;
    private static final int LAYOUT_ACTIVITY_PHONE_MANAGER = 16;
    private static final int LAYOUT_ACTIVITY_PROCESS = 17;
    private static final int LAYOUT_ACTIVITY_PROMOTION = 18;
    private static final int LAYOUT_ACTIVITY_QRCODE = 19;
    private static final int LAYOUT_ACTIVITY_REBATE = 20;
    private static final int LAYOUT_ACTIVITY_REBATE_RULE = 21;
    private static final int LAYOUT_ACTIVITY_RECHARGE = 22;
    private static final int LAYOUT_ACTIVITY_RECHARGE_BANKCARD_SUCCEED = 23;
    private static final int LAYOUT_ACTIVITY_RECHARGE_HAND_INFO = 24;
    private static final int LAYOUT_ACTIVITY_RECHARGE_HAND_SUCCEED = 25;
    private static final int LAYOUT_ACTIVITY_RECHARGE_WEBVIEW = 26;
    private static final int LAYOUT_ACTIVITY_REG_SUCCESS = 27;
    private static final int LAYOUT_ACTIVITY_REG_SUCCESS_NEW = 28;
    private static final int LAYOUT_ACTIVITY_REGISTER = 29;
    private static final int LAYOUT_ACTIVITY_REGISTER_PHONE = 30;
    private static final int LAYOUT_ACTIVITY_REGISTER_REGULAR = 31;
    private static final int LAYOUT_ACTIVITY_SELECT_LOGIN = 32;
    private static final int LAYOUT_ACTIVITY_SELECT_PICTURE = 33;
    private static final int LAYOUT_ACTIVITY_SELECT_UNBIND = 34;
    private static final int LAYOUT_ACTIVITY_SPLASH = 35;
    private static final int LAYOUT_ACTIVITY_SUBSCRIPTION = 36;
    private static final int LAYOUT_ACTIVITY_SUGGEST = 37;
    private static final int LAYOUT_ACTIVITY_VIDEO_GAME_SEARCH = 38;
    private static final int LAYOUT_DIALOG_ALLNOTIFY = 39;
    private static final int LAYOUT_DIALOG_BOTTOM_SELECT = 40;
    private static final int LAYOUT_DIALOG_DEPOSIT_FAILED = 41;
    private static final int LAYOUT_DIALOG_EVENT_ELEVEN = 42;
    /**
     * 71, the highest internal number.
     */
    private static final int LAYOUT_DIALOG_LEVEL_PROGRESS = 71;
    private static final int LAYOUT_DIALOG_LOG_FILTER = 43;
    private static final int LAYOUT_DIALOG_PROMPT = 44;
    private static final int LAYOUT_DIALOG_REBATE_SUCCESS = 45;
    private static final int LAYOUT_DIALOG_SERVICE = 46;
    private static final int LAYOUT_DIALOG_TAB_GAME = 47;
    private static final int LAYOUT_DIALOG_VIP = 48;
    private static final int LAYOUT_FRAGMENT_FORGOT_FOUR = 49;
    private static final int LAYOUT_FRAGMENT_FORGOT_ONE = 50;
    private static final int LAYOUT_FRAGMENT_FORGOT_THREE = 51;
    private static final int LAYOUT_FRAGMENT_FORGOT_TWO = 52;
    private static final int LAYOUT_FRAGMENT_HOME = 53;
    private static final int LAYOUT_FRAGMENT_MINE = 54;
    private static final int LAYOUT_FRAGMENT_RECHARGE_BANKCARD = 55;
    private static final int LAYOUT_FRAGMENT_RECHARGE_COMMON = 56;
    private static final int LAYOUT_FRAGMENT_RECHARGE_SERVER = 57;
    private static final int LAYOUT_FRAGMENT_RECHARGE_SERVER_NEW = 58;
    private static final int LAYOUT_FRAGMENT_VIDEO_GAMES = 59;
    private static final int LAYOUT_FRAGMENT_VIDEO_GAMES_MAIN = 60;
    private static final int LAYOUT_FRAGMENT_VIDEO_GAMES_RIGHT = 61;
    private static final int LAYOUT_INCLUDE_TOOLBAR = 62;
    private static final int LAYOUT_ITEM_ANNOUNCEMENT = 63;
    private static final int LAYOUT_ITEM_BANNER = 64;
    private static final int LAYOUT_ITEM_LOG = 65;
    private static final int LAYOUT_ITEM_REBATE = 66;
    /**
     * 67 is the last number of the sequential run; the four outliers follow from 68.
     */
    private static final int LAYOUT_LAYOUT_POP = 67;

    /**
     * Maps resource id to internal number. 67 is only the starting capacity; 71 entries go in, and
     * the array grows to hold them.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(67);

    static {
        // Every id put here needs a case in getDataBinder. Without one, the switch matches nothing
        // and the method returns null even though the id is mapped.
        LAYOUT_IDS.put(R.layout.activity_add_btb, LAYOUT_ACTIVITY_ADD_BTB);
        LAYOUT_IDS.put(R.layout.activity_add_debite, LAYOUT_ACTIVITY_ADD_DEBITE);
        LAYOUT_IDS.put(R.layout.activity_announcement, LAYOUT_ACTIVITY_ANNOUNCEMENT);
        LAYOUT_IDS.put(R.layout.activity_bank_card, LAYOUT_ACTIVITY_BANK_CARD);
        LAYOUT_IDS.put(R.layout.activity_balance, LAYOUT_ACTIVITY_BALANCE);
        LAYOUT_IDS.put(R.layout.activity_change_limit, LAYOUT_ACTIVITY_CHANGE_LIMIT);
        LAYOUT_IDS.put(R.layout.activity_check_phone, LAYOUT_ACTIVITY_CHECK_PHONE);
        LAYOUT_IDS.put(R.layout.activity_completer, LAYOUT_ACTIVITY_COMPLETER);
        LAYOUT_IDS.put(R.layout.activity_forgot_pass, LAYOUT_ACTIVITY_FORGOT_PASS);
        LAYOUT_IDS.put(R.layout.activity_game_webview, LAYOUT_ACTIVITY_GAME_WEBVIEW);
        LAYOUT_IDS.put(R.layout.activity_get_money, LAYOUT_ACTIVITY_GET_MONEY);
        LAYOUT_IDS.put(R.layout.activity_login, LAYOUT_ACTIVITY_LOGIN);
        LAYOUT_IDS.put(R.layout.activity_log, LAYOUT_ACTIVITY_LOG);
        LAYOUT_IDS.put(R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
        LAYOUT_IDS.put(R.layout.activity_modify_expire_password, LAYOUT_ACTIVITY_MODIFY_EXPIRE_PASSWORD);
        LAYOUT_IDS.put(R.layout.activity_modify_password, LAYOUT_ACTIVITY_MODIFY_PASSWORD);
        LAYOUT_IDS.put(R.layout.activity_modify_phone, LAYOUT_ACTIVITY_MODIFY_PHONE);
        LAYOUT_IDS.put(R.layout.activity_person, LAYOUT_ACTIVITY_PERSON);
        LAYOUT_IDS.put(R.layout.activity_phone_manager, LAYOUT_ACTIVITY_PHONE_MANAGER);
        LAYOUT_IDS.put(R.layout.activity_process, LAYOUT_ACTIVITY_PROCESS);
        LAYOUT_IDS.put(R.layout.activity_promotion, LAYOUT_ACTIVITY_PROMOTION);
        LAYOUT_IDS.put(R.layout.activity_qrcode, LAYOUT_ACTIVITY_QRCODE);
        LAYOUT_IDS.put(R.layout.activity_rebate, LAYOUT_ACTIVITY_REBATE);
        LAYOUT_IDS.put(R.layout.activity_rebate_rule, LAYOUT_ACTIVITY_REBATE_RULE);
        LAYOUT_IDS.put(R.layout.activity_recharge, LAYOUT_ACTIVITY_RECHARGE);
        LAYOUT_IDS.put(R.layout.activity_recharge_bankcard_succeed, LAYOUT_ACTIVITY_RECHARGE_BANKCARD_SUCCEED);
        LAYOUT_IDS.put(R.layout.activity_recharge_hand_info, LAYOUT_ACTIVITY_RECHARGE_HAND_INFO);
        LAYOUT_IDS.put(R.layout.activity_recharge_hand_succeed, LAYOUT_ACTIVITY_RECHARGE_HAND_SUCCEED);
        LAYOUT_IDS.put(R.layout.activity_recharge_webview, LAYOUT_ACTIVITY_RECHARGE_WEBVIEW);
        LAYOUT_IDS.put(R.layout.activity_reg_success, LAYOUT_ACTIVITY_REG_SUCCESS);
        LAYOUT_IDS.put(R.layout.activity_reg_success_new, LAYOUT_ACTIVITY_REG_SUCCESS_NEW);
        LAYOUT_IDS.put(R.layout.activity_register, LAYOUT_ACTIVITY_REGISTER);
        LAYOUT_IDS.put(R.layout.activity_register_phone, LAYOUT_ACTIVITY_REGISTER_PHONE);
        LAYOUT_IDS.put(R.layout.activity_register_regular, LAYOUT_ACTIVITY_REGISTER_REGULAR);
        LAYOUT_IDS.put(R.layout.activity_select_login, LAYOUT_ACTIVITY_SELECT_LOGIN);
        LAYOUT_IDS.put(R.layout.activity_select_picture, LAYOUT_ACTIVITY_SELECT_PICTURE);
        LAYOUT_IDS.put(R.layout.activity_select_unbind, LAYOUT_ACTIVITY_SELECT_UNBIND);
        LAYOUT_IDS.put(R.layout.activity_splash, LAYOUT_ACTIVITY_SPLASH);
        LAYOUT_IDS.put(R.layout.activity_subscription, LAYOUT_ACTIVITY_SUBSCRIPTION);
        LAYOUT_IDS.put(R.layout.activity_suggest, LAYOUT_ACTIVITY_SUGGEST);
        LAYOUT_IDS.put(R.layout.activity_video_game_search, LAYOUT_ACTIVITY_VIDEO_GAME_SEARCH);
        LAYOUT_IDS.put(R.layout.dialog_allnotify, LAYOUT_DIALOG_ALLNOTIFY);
        LAYOUT_IDS.put(R.layout.dialog_bottom_select, LAYOUT_DIALOG_BOTTOM_SELECT);
        LAYOUT_IDS.put(R.layout.dialog_deposit_failed, LAYOUT_DIALOG_DEPOSIT_FAILED);
        LAYOUT_IDS.put(R.layout.dialog_event_eleven, LAYOUT_DIALOG_EVENT_ELEVEN);
        LAYOUT_IDS.put(R.layout.dialog_level_progress, LAYOUT_DIALOG_LEVEL_PROGRESS);
        LAYOUT_IDS.put(R.layout.dialog_log_filter, LAYOUT_DIALOG_LOG_FILTER);
        LAYOUT_IDS.put(R.layout.dialog_prompt, LAYOUT_DIALOG_PROMPT);
        LAYOUT_IDS.put(R.layout.dialog_rebate_success, LAYOUT_DIALOG_REBATE_SUCCESS);
        LAYOUT_IDS.put(R.layout.dialog_service, LAYOUT_DIALOG_SERVICE);
        LAYOUT_IDS.put(R.layout.dialog_tab_game, LAYOUT_DIALOG_TAB_GAME);
        LAYOUT_IDS.put(R.layout.dialog_vip, LAYOUT_DIALOG_VIP);
        LAYOUT_IDS.put(R.layout.fragment_forgot_four, LAYOUT_FRAGMENT_FORGOT_FOUR);
        LAYOUT_IDS.put(R.layout.fragment_forgot_one, LAYOUT_FRAGMENT_FORGOT_ONE);
        LAYOUT_IDS.put(R.layout.fragment_forgot_three, LAYOUT_FRAGMENT_FORGOT_THREE);
        LAYOUT_IDS.put(R.layout.fragment_forgot_two, LAYOUT_FRAGMENT_FORGOT_TWO);
        LAYOUT_IDS.put(R.layout.fragment_home, LAYOUT_FRAGMENT_HOME);
        LAYOUT_IDS.put(R.layout.fragment_mine, LAYOUT_FRAGMENT_MINE);
        LAYOUT_IDS.put(R.layout.fragment_recharge_bankcard, LAYOUT_FRAGMENT_RECHARGE_BANKCARD);
        LAYOUT_IDS.put(R.layout.fragment_recharge_common, LAYOUT_FRAGMENT_RECHARGE_COMMON);
        LAYOUT_IDS.put(R.layout.fragment_recharge_server, LAYOUT_FRAGMENT_RECHARGE_SERVER);
        LAYOUT_IDS.put(R.layout.fragment_recharge_server_new, LAYOUT_FRAGMENT_RECHARGE_SERVER_NEW);
        LAYOUT_IDS.put(R.layout.fragment_video_games, LAYOUT_FRAGMENT_VIDEO_GAMES);
        LAYOUT_IDS.put(R.layout.fragment_video_games_main, LAYOUT_FRAGMENT_VIDEO_GAMES_MAIN);
        LAYOUT_IDS.put(R.layout.fragment_video_games_right, LAYOUT_FRAGMENT_VIDEO_GAMES_RIGHT);
        LAYOUT_IDS.put(R.layout.include_toolbar, LAYOUT_INCLUDE_TOOLBAR);
        LAYOUT_IDS.put(R.layout.item_announcement, LAYOUT_ITEM_ANNOUNCEMENT);
        LAYOUT_IDS.put(R.layout.item_banner, LAYOUT_ITEM_BANNER);
        LAYOUT_IDS.put(R.layout.item_log, LAYOUT_ITEM_LOG);
        LAYOUT_IDS.put(R.layout.item_rebate, LAYOUT_ITEM_REBATE);
        LAYOUT_IDS.put(R.layout.layout_pop, LAYOUT_LAYOUT_POP);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // 0 means the id is not one of this app's mapped layouts, and the method then returns
        // null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // A mapped layout's root must carry its tag. A null tag throws instead of quietly
            // returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly the layout/<name>_0 tag, compared with equals so a
            // non-String tag never matches. Any other tag throws IllegalArgumentException naming
            // the layout and the tag received. For example, R.layout.activity_balance maps to 69,
            // and the tag layout/activity_balance_0 builds ActivityBalanceBindingImpl.
            switch (localizedLayoutId) {
                // Number 1, activity_add_btb, is bound by AddressInputBindingImpl, a class named
                // unlike the layout. Renaming either side means changing this case and the tag
                // table together.
                case LAYOUT_ACTIVITY_ADD_BTB: {
                    if ("layout/activity_add_btb_0".equals(tag)) {
                        return new AddressInputBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_btb is invalid. Received: " + tag);
                }
                // Number 2, activity_add_debite, is bound by BankCardFormBindingImpl. The tag
                // checked is the same string LayoutIdLookup maps back to this layout.
                case LAYOUT_ACTIVITY_ADD_DEBITE: {
                    if ("layout/activity_add_debite_0".equals(tag)) {
                        return new BankCardFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_debite is invalid. Received: " + tag);
                }
                // Number 68, activity_announcement, builds ActivityAnnouncementBindingImpl. The
                // cases follow the layout names rather than the numbers, which makes no difference
                // to a switch.
                case LAYOUT_ACTIVITY_ANNOUNCEMENT: {
                    if ("layout/activity_announcement_0".equals(tag)) {
                        return new ActivityAnnouncementBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_announcement is invalid. Received: " + tag);
                }
                // Number 3, activity_bank_card, builds BankCardBindingImpl. This is a separate
                // class from BankCardFormBindingImpl, used for activity_add_debite.
                case LAYOUT_ACTIVITY_BANK_CARD: {
                    if ("layout/activity_bank_card_0".equals(tag)) {
                        return new BankCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bank_card is invalid. Received: " + tag);
                }
                // Number 69, activity_balance, builds ActivityBalanceBindingImpl, and only for the
                // tag layout/activity_balance_0.
                case LAYOUT_ACTIVITY_BALANCE: {
                    if ("layout/activity_balance_0".equals(tag)) {
                        return new ActivityBalanceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_balance is invalid. Received: " + tag);
                }
                // Number 4, activity_change_limit, is bound by AgainVerifyBindingImpl, a class
                // named unlike the layout.
                case LAYOUT_ACTIVITY_CHANGE_LIMIT: {
                    if ("layout/activity_change_limit_0".equals(tag)) {
                        return new AgainVerifyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_limit is invalid. Received: " + tag);
                }
                // Number 5, activity_check_phone, builds CheckPhoneBindingImpl. A root tagged for
                // any other layout throws here instead of getting the wrong binding.
                case LAYOUT_ACTIVITY_CHECK_PHONE: {
                    if ("layout/activity_check_phone_0".equals(tag)) {
                        return new CheckPhoneBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_check_phone is invalid. Received: " + tag);
                }
                // Number 6, activity_completer, builds CompleterBindingImpl. As in every case, a
                // new instance is made on each call and nothing is cached.
                case LAYOUT_ACTIVITY_COMPLETER: {
                    if ("layout/activity_completer_0".equals(tag)) {
                        return new CompleterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_completer is invalid. Received: " + tag);
                }
                // Number 7, activity_forgot_pass, builds ForgotPassBindingImpl. The four
                // forgot-password fragment layouts have their own cases further down.
                case LAYOUT_ACTIVITY_FORGOT_PASS: {
                    if ("layout/activity_forgot_pass_0".equals(tag)) {
                        return new ForgotPassBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forgot_pass is invalid. Received: " + tag);
                }
                // Number 8, activity_game_webview, builds GameWebviewBindingImpl, whose class name
                // drops the Activity prefix.
                case LAYOUT_ACTIVITY_GAME_WEBVIEW: {
                    if ("layout/activity_game_webview_0".equals(tag)) {
                        return new GameWebviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_game_webview is invalid. Received: " + tag);
                }
                // Number 9, activity_get_money, builds GetMoneyBindingImpl. bindingComponent is
                // passed through unchanged, as in every case.
                case LAYOUT_ACTIVITY_GET_MONEY: {
                    if ("layout/activity_get_money_0".equals(tag)) {
                        return new GetMoneyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_get_money is invalid. Received: " + tag);
                }
                // Number 10, activity_login, builds LoginActivityBindingImpl, whose class name
                // swaps the two words of the layout name.
                case LAYOUT_ACTIVITY_LOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new LoginActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                // Number 70, activity_log, builds ActivityLogBindingImpl. Its tag differs from
                // activity_login's, so equals tells the two apart.
                case LAYOUT_ACTIVITY_LOG: {
                    if ("layout/activity_log_0".equals(tag)) {
                        return new ActivityLogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_log is invalid. Received: " + tag);
                }
                // Number 11, activity_main, builds MainActivityBindingImpl, again with the name
                // parts swapped.
                case LAYOUT_ACTIVITY_MAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                // Number 12, activity_modify_expire_password, builds
                // ModifyExpirePasswordBindingImpl, which is distinct from the plain password case
                // that follows.
                case LAYOUT_ACTIVITY_MODIFY_EXPIRE_PASSWORD: {
                    if ("layout/activity_modify_expire_password_0".equals(tag)) {
                        return new ModifyExpirePasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_modify_expire_password is invalid. Received: " + tag);
                }
                // Number 13, activity_modify_password, builds ModifyPasswordBindingImpl.
                case LAYOUT_ACTIVITY_MODIFY_PASSWORD: {
                    if ("layout/activity_modify_password_0".equals(tag)) {
                        return new ModifyPasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
                }
                // Number 14, activity_modify_phone, builds ModifyPhoneBindingImpl.
                case LAYOUT_ACTIVITY_MODIFY_PHONE: {
                    if ("layout/activity_modify_phone_0".equals(tag)) {
                        return new ModifyPhoneBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_modify_phone is invalid. Received: " + tag);
                }
                // Number 15, activity_person, constructs AccountInfoBinding directly: a class
                // without the Impl suffix, named unlike the layout.
                case LAYOUT_ACTIVITY_PERSON: {
                    if ("layout/activity_person_0".equals(tag)) {
                        return new AccountInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_person is invalid. Received: " + tag);
                }
                // Number 16, activity_phone_manager, builds PhoneManagerBindingImpl.
                case LAYOUT_ACTIVITY_PHONE_MANAGER: {
                    if ("layout/activity_phone_manager_0".equals(tag)) {
                        return new PhoneManagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_phone_manager is invalid. Received: " + tag);
                }
                // Number 17, activity_process, builds ProcessBindingImpl.
                case LAYOUT_ACTIVITY_PROCESS: {
                    if ("layout/activity_process_0".equals(tag)) {
                        return new ProcessBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_process is invalid. Received: " + tag);
                }
                // Number 18, activity_promotion, builds PromotionBindingImpl.
                case LAYOUT_ACTIVITY_PROMOTION: {
                    if ("layout/activity_promotion_0".equals(tag)) {
                        return new PromotionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_promotion is invalid. Received: " + tag);
                }
                // Number 19, activity_qrcode, builds QrCodeBindingImpl. The tag keeps the layout's
                // spelling qrcode, not the class's QrCode.
                case LAYOUT_ACTIVITY_QRCODE: {
                    if ("layout/activity_qrcode_0".equals(tag)) {
                        return new QrCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
                }
                // Number 20, activity_rebate, builds RebateBindingImpl. item_rebate and
                // dialog_rebate_success have cases of their own.
                case LAYOUT_ACTIVITY_REBATE: {
                    if ("layout/activity_rebate_0".equals(tag)) {
                        return new RebateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rebate is invalid. Received: " + tag);
                }
                // Number 21, activity_rebate_rule, builds RebateRuleBindingImpl.
                case LAYOUT_ACTIVITY_REBATE_RULE: {
                    if ("layout/activity_rebate_rule_0".equals(tag)) {
                        return new RebateRuleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rebate_rule is invalid. Received: " + tag);
                }
                // Number 22, activity_recharge, builds RechargeBindingImpl. Each of the other
                // recharge layouts maps to a separate class.
                case LAYOUT_ACTIVITY_RECHARGE: {
                    if ("layout/activity_recharge_0".equals(tag)) {
                        return new RechargeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
                }
                // Number 23, activity_recharge_bankcard_succeed, builds
                // RechargeBankcardSucceedBindingImpl. RechargeBankcardBindingImpl belongs to
                // fragment_recharge_bankcard, number 55.
                case LAYOUT_ACTIVITY_RECHARGE_BANKCARD_SUCCEED: {
                    if ("layout/activity_recharge_bankcard_succeed_0".equals(tag)) {
                        return new RechargeBankcardSucceedBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge_bankcard_succeed is invalid. Received: " + tag);
                }
                // Number 24, activity_recharge_hand_info, builds RechargeHandInfoBindingImpl.
                case LAYOUT_ACTIVITY_RECHARGE_HAND_INFO: {
                    if ("layout/activity_recharge_hand_info_0".equals(tag)) {
                        return new RechargeHandInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge_hand_info is invalid. Received: " + tag);
                }
                // Number 25, activity_recharge_hand_succeed, builds
                // RechargeHandSucceedBindingImpl.
                case LAYOUT_ACTIVITY_RECHARGE_HAND_SUCCEED: {
                    if ("layout/activity_recharge_hand_succeed_0".equals(tag)) {
                        return new RechargeHandSucceedBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge_hand_succeed is invalid. Received: " + tag);
                }
                // Number 26, activity_recharge_webview, builds RechargeWebviewBindingImpl,
                // separate from the game web view's GameWebviewBindingImpl.
                case LAYOUT_ACTIVITY_RECHARGE_WEBVIEW: {
                    if ("layout/activity_recharge_webview_0".equals(tag)) {
                        return new RechargeWebviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge_webview is invalid. Received: " + tag);
                }
                // Number 27, activity_reg_success, builds RegSuccessBindingImpl.
                case LAYOUT_ACTIVITY_REG_SUCCESS: {
                    if ("layout/activity_reg_success_0".equals(tag)) {
                        return new RegSuccessBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reg_success is invalid. Received: " + tag);
                }
                // Number 28, activity_reg_success_new, builds ActivityRegSuccessNewBindingImpl.
                // Unlike number 27, its class keeps the Activity prefix.
                case LAYOUT_ACTIVITY_REG_SUCCESS_NEW: {
                    if ("layout/activity_reg_success_new_0".equals(tag)) {
                        return new ActivityRegSuccessNewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reg_success_new is invalid. Received: " + tag);
                }
                // Number 29, activity_register, builds RegisterBindingImpl.
                case LAYOUT_ACTIVITY_REGISTER: {
                    if ("layout/activity_register_0".equals(tag)) {
                        return new RegisterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                // Number 30, activity_register_phone, builds RegisterPhoneBindingImpl.
                case LAYOUT_ACTIVITY_REGISTER_PHONE: {
                    if ("layout/activity_register_phone_0".equals(tag)) {
                        return new RegisterPhoneBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register_phone is invalid. Received: " + tag);
                }
                // Number 31, activity_register_regular, builds RegisterRegularBindingImpl.
                case LAYOUT_ACTIVITY_REGISTER_REGULAR: {
                    if ("layout/activity_register_regular_0".equals(tag)) {
                        return new RegisterRegularBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register_regular is invalid. Received: " + tag);
                }
                // Number 32, activity_select_login, builds SelectLoginBindingImpl.
                case LAYOUT_ACTIVITY_SELECT_LOGIN: {
                    if ("layout/activity_select_login_0".equals(tag)) {
                        return new SelectLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_login is invalid. Received: " + tag);
                }
                // Number 33, activity_select_picture, builds SelectPictureBindingImpl.
                case LAYOUT_ACTIVITY_SELECT_PICTURE: {
                    if ("layout/activity_select_picture_0".equals(tag)) {
                        return new SelectPictureBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_picture is invalid. Received: " + tag);
                }
                // Number 34, activity_select_unbind, builds SelectUnbindBindingImpl.
                case LAYOUT_ACTIVITY_SELECT_UNBIND: {
                    if ("layout/activity_select_unbind_0".equals(tag)) {
                        return new SelectUnbindBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_unbind is invalid. Received: " + tag);
                }
                // Number 35, activity_splash, builds SplashBindingImpl.
                case LAYOUT_ACTIVITY_SPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new SplashBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                // Number 36, activity_subscription, is bound by SmsSettingsBindingImpl, a class
                // named unlike the layout.
                case LAYOUT_ACTIVITY_SUBSCRIPTION: {
                    if ("layout/activity_subscription_0".equals(tag)) {
                        return new SmsSettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
                }
                // Number 37, activity_suggest, builds ActivitySuggestBindingImpl.
                case LAYOUT_ACTIVITY_SUGGEST: {
                    if ("layout/activity_suggest_0".equals(tag)) {
                        return new ActivitySuggestBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_suggest is invalid. Received: " + tag);
                }
                // Number 38, activity_video_game_search, builds
                // ActivityVideoGameSearchBindingImpl. The three video games fragments follow under
                // 59 to 61.
                case LAYOUT_ACTIVITY_VIDEO_GAME_SEARCH: {
                    if ("layout/activity_video_game_search_0".equals(tag)) {
                        return new ActivityVideoGameSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_game_search is invalid. Received: " + tag);
                }
                // Number 39, dialog_allnotify, builds DialogAllNotifyBindingImpl. The tag is all
                // lower case, while the class splits All and Notify.
                case LAYOUT_DIALOG_ALLNOTIFY: {
                    if ("layout/dialog_allnotify_0".equals(tag)) {
                        return new DialogAllNotifyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_allnotify is invalid. Received: " + tag);
                }
                // Number 40, dialog_bottom_select, builds DialogBottomSelectBindingImpl.
                case LAYOUT_DIALOG_BOTTOM_SELECT: {
                    if ("layout/dialog_bottom_select_0".equals(tag)) {
                        return new DialogBottomSelectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_bottom_select is invalid. Received: " + tag);
                }
                // Number 41, dialog_deposit_failed, builds DialogDepositFailedBindingImpl.
                case LAYOUT_DIALOG_DEPOSIT_FAILED: {
                    if ("layout/dialog_deposit_failed_0".equals(tag)) {
                        return new DialogDepositFailedBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_deposit_failed is invalid. Received: " + tag);
                }
                // Number 42, dialog_event_eleven, builds DialogEventElevenBindingImpl.
                case LAYOUT_DIALOG_EVENT_ELEVEN: {
                    if ("layout/dialog_event_eleven_0".equals(tag)) {
                        return new DialogEventElevenBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_event_eleven is invalid. Received: " + tag);
                }
                // Number 71, dialog_level_progress, builds DialogLevelProgressBindingImpl. Its
                // number sits apart from the other dialogs' 39 to 48.
                case LAYOUT_DIALOG_LEVEL_PROGRESS: {
                    if ("layout/dialog_level_progress_0".equals(tag)) {
                        return new DialogLevelProgressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_level_progress is invalid. Received: " + tag);
                }
                // Number 43, dialog_log_filter, builds DialogLogFilterBindingImpl.
                case LAYOUT_DIALOG_LOG_FILTER: {
                    if ("layout/dialog_log_filter_0".equals(tag)) {
                        return new DialogLogFilterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_log_filter is invalid. Received: " + tag);
                }
                // Number 44, dialog_prompt, builds DialogPromptBindingImpl.
                case LAYOUT_DIALOG_PROMPT: {
                    if ("layout/dialog_prompt_0".equals(tag)) {
                        return new DialogPromptBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_prompt is invalid. Received: " + tag);
                }
                // Number 45, dialog_rebate_success, builds DialogRebateSuccessBindingImpl.
                case LAYOUT_DIALOG_REBATE_SUCCESS: {
                    if ("layout/dialog_rebate_success_0".equals(tag)) {
                        return new DialogRebateSuccessBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rebate_success is invalid. Received: " + tag);
                }
                // Number 46, dialog_service, builds ServiceDialogBindingImpl, whose class name
                // swaps the words of the layout name.
                case LAYOUT_DIALOG_SERVICE: {
                    if ("layout/dialog_service_0".equals(tag)) {
                        return new ServiceDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_service is invalid. Received: " + tag);
                }
                // Number 47, dialog_tab_game, builds GameTabDialogBindingImpl, with the name parts
                // reordered.
                case LAYOUT_DIALOG_TAB_GAME: {
                    if ("layout/dialog_tab_game_0".equals(tag)) {
                        return new GameTabDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_tab_game is invalid. Received: " + tag);
                }
                // Number 48, dialog_vip, builds DialogVipBindingImpl.
                case LAYOUT_DIALOG_VIP: {
                    if ("layout/dialog_vip_0".equals(tag)) {
                        return new DialogVipBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_vip is invalid. Received: " + tag);
                }
                // Number 49, fragment_forgot_four, builds ForgotFourFragmentBindingImpl.
                case LAYOUT_FRAGMENT_FORGOT_FOUR: {
                    if ("layout/fragment_forgot_four_0".equals(tag)) {
                        return new ForgotFourFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forgot_four is invalid. Received: " + tag);
                }
                // Number 50, fragment_forgot_one, builds ForgotOneFragmentBindingImpl.
                case LAYOUT_FRAGMENT_FORGOT_ONE: {
                    if ("layout/fragment_forgot_one_0".equals(tag)) {
                        return new ForgotOneFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forgot_one is invalid. Received: " + tag);
                }
                // Number 51, fragment_forgot_three, builds ForgotThreeFragmentBindingImpl.
                case LAYOUT_FRAGMENT_FORGOT_THREE: {
                    if ("layout/fragment_forgot_three_0".equals(tag)) {
                        return new ForgotThreeFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forgot_three is invalid. Received: " + tag);
                }
                // Number 52, fragment_forgot_two, builds ForgotTwoBindingImpl, whose class lacks
                // the Fragment part the other three carry.
                case LAYOUT_FRAGMENT_FORGOT_TWO: {
                    if ("layout/fragment_forgot_two_0".equals(tag)) {
                        return new ForgotTwoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forgot_two is invalid. Received: " + tag);
                }
                // Number 53, fragment_home, builds HomeBindingImpl.
                case LAYOUT_FRAGMENT_HOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                // Number 54, fragment_mine, constructs MineFragmentBinding directly, another class
                // without the Impl suffix, like AccountInfoBinding.
                case LAYOUT_FRAGMENT_MINE: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new MineFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
                // Number 55, fragment_recharge_bankcard, builds RechargeBankcardBindingImpl.
                case LAYOUT_FRAGMENT_RECHARGE_BANKCARD: {
                    if ("layout/fragment_recharge_bankcard_0".equals(tag)) {
                        return new RechargeBankcardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recharge_bankcard is invalid. Received: " + tag);
                }
                // Number 56, fragment_recharge_common, builds RechargeCommonBindingImpl.
                case LAYOUT_FRAGMENT_RECHARGE_COMMON: {
                    if ("layout/fragment_recharge_common_0".equals(tag)) {
                        return new RechargeCommonBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recharge_common is invalid. Received: " + tag);
                }
                // Number 57, fragment_recharge_server, builds RechargeServerBindingImpl.
                case LAYOUT_FRAGMENT_RECHARGE_SERVER: {
                    if ("layout/fragment_recharge_server_0".equals(tag)) {
                        return new RechargeServerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recharge_server is invalid. Received: " + tag);
                }
                // Number 58, fragment_recharge_server_new, builds
                // FragmentRechargeServerNewBindingImpl. Unlike number 57, its class keeps the
                // Fragment prefix.
                case LAYOUT_FRAGMENT_RECHARGE_SERVER_NEW: {
                    if ("layout/fragment_recharge_server_new_0".equals(tag)) {
                        return new FragmentRechargeServerNewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recharge_server_new is invalid. Received: " + tag);
                }
                // Number 59, fragment_video_games, builds FragmentVideoGamesBindingImpl.
                case LAYOUT_FRAGMENT_VIDEO_GAMES: {
                    if ("layout/fragment_video_games_0".equals(tag)) {
                        return new FragmentVideoGamesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_video_games is invalid. Received: " + tag);
                }
                // Number 60, fragment_video_games_main, builds FragmentVideoGamesMainBindingImpl.
                case LAYOUT_FRAGMENT_VIDEO_GAMES_MAIN: {
                    if ("layout/fragment_video_games_main_0".equals(tag)) {
                        return new FragmentVideoGamesMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_video_games_main is invalid. Received: " + tag);
                }
                // Number 61, fragment_video_games_right, builds
                // FragmentVideoGamesRightBindingImpl.
                case LAYOUT_FRAGMENT_VIDEO_GAMES_RIGHT: {
                    if ("layout/fragment_video_games_right_0".equals(tag)) {
                        return new FragmentVideoGamesRightBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_video_games_right is invalid. Received: " + tag);
                }
                // Number 62, include_toolbar, builds IncludeToolbarBindingImpl. The root of this
                // layout is checked like any other.
                case LAYOUT_INCLUDE_TOOLBAR: {
                    if ("layout/include_toolbar_0".equals(tag)) {
                        return new IncludeToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
                }
                // Number 63, item_announcement, builds ItemAnnouncementBindingImpl, separate from
                // the activity_announcement screen's class.
                case LAYOUT_ITEM_ANNOUNCEMENT: {
                    if ("layout/item_announcement_0".equals(tag)) {
                        return new ItemAnnouncementBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_announcement is invalid. Received: " + tag);
                }
                // Number 64, item_banner, builds ItemBannerBindingImpl.
                case LAYOUT_ITEM_BANNER: {
                    if ("layout/item_banner_0".equals(tag)) {
                        return new ItemBannerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
                }
                // Number 65, item_log, builds ItemLogBindingImpl, separate from activity_log's
                // ActivityLogBindingImpl.
                case LAYOUT_ITEM_LOG: {
                    if ("layout/item_log_0".equals(tag)) {
                        return new ItemLogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_log is invalid. Received: " + tag);
                }
                // Number 66, item_rebate, builds ItemRebateBindingImpl.
                case LAYOUT_ITEM_REBATE: {
                    if ("layout/item_rebate_0".equals(tag)) {
                        return new ItemRebateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_rebate is invalid. Received: " + tag);
                }
                // Number 67, layout_pop, builds LayoutPopBindingImpl. This is the last case; every
                // number from 1 to 71 has exactly one case.
                case LAYOUT_LAYOUT_POP: {
                    if ("layout/layout_pop_0".equals(tag)) {
                        return new LayoutPopBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_pop is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids missing from LAYOUT_IDS, because every mapped number has a case
        // that either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup is done.
        if (views == null || views.length == 0) {
            return null;
        }
        // For a mapped id, the first root must still carry a tag, so a missing tag throws the same
        // error as the single-view method.
        if (LAYOUT_IDS.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No case here builds a binding from several roots, so every call that gets past the check
        // returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // The first call loads LayoutIdLookup, which fills ID_BY_TAG once. For example,
        // layout/item_log_0 then returns R.layout.item_log.
        Integer tmpVal = LayoutIdLookup.ID_BY_TAG.get(tag);
        if (tmpVal == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int layoutId) {
        // Only id 0 has a name, _all; SparseArray.get returns null for every other id.
        return LayoutNameLookup.NAMES_BY_ID.get(layoutId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call returns a new list holding one new base adapters mapper; the capacity of 1
        // matches that single entry.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * A holder class, so the tag table is built the first time getLayoutId reads it rather than
     * when the mapper class loads.
     */
    private static class LayoutIdLookup {

        /**
         * The keys are the same tags getDataBinder checks. 67 is the starting capacity; 71 entries
         * go in.
         */
        static final HashMap<String, Integer> ID_BY_TAG = new HashMap<String, Integer>(67);

        static {
            // Each tag must map to the layout whose case checks that tag, so that getLayoutId and
            // getDataBinder stay in agreement.
            ID_BY_TAG.put("layout/activity_add_btb_0", R.layout.activity_add_btb);
            ID_BY_TAG.put("layout/activity_add_debite_0", R.layout.activity_add_debite);
            ID_BY_TAG.put("layout/activity_announcement_0", R.layout.activity_announcement);
            ID_BY_TAG.put("layout/activity_bank_card_0", R.layout.activity_bank_card);
            ID_BY_TAG.put("layout/activity_balance_0", R.layout.activity_balance);
            ID_BY_TAG.put("layout/activity_change_limit_0", R.layout.activity_change_limit);
            ID_BY_TAG.put("layout/activity_check_phone_0", R.layout.activity_check_phone);
            ID_BY_TAG.put("layout/activity_completer_0", R.layout.activity_completer);
            ID_BY_TAG.put("layout/activity_forgot_pass_0", R.layout.activity_forgot_pass);
            ID_BY_TAG.put("layout/activity_game_webview_0", R.layout.activity_game_webview);
            ID_BY_TAG.put("layout/activity_get_money_0", R.layout.activity_get_money);
            ID_BY_TAG.put("layout/activity_login_0", R.layout.activity_login);
            ID_BY_TAG.put("layout/activity_log_0", R.layout.activity_log);
            ID_BY_TAG.put("layout/activity_main_0", R.layout.activity_main);
            ID_BY_TAG.put("layout/activity_modify_expire_password_0", R.layout.activity_modify_expire_password);
            ID_BY_TAG.put("layout/activity_modify_password_0", R.layout.activity_modify_password);
            ID_BY_TAG.put("layout/activity_modify_phone_0", R.layout.activity_modify_phone);
            ID_BY_TAG.put("layout/activity_person_0", R.layout.activity_person);
            ID_BY_TAG.put("layout/activity_phone_manager_0", R.layout.activity_phone_manager);
            ID_BY_TAG.put("layout/activity_process_0", R.layout.activity_process);
            ID_BY_TAG.put("layout/activity_promotion_0", R.layout.activity_promotion);
            ID_BY_TAG.put("layout/activity_qrcode_0", R.layout.activity_qrcode);
            ID_BY_TAG.put("layout/activity_rebate_0", R.layout.activity_rebate);
            ID_BY_TAG.put("layout/activity_rebate_rule_0", R.layout.activity_rebate_rule);
            ID_BY_TAG.put("layout/activity_recharge_0", R.layout.activity_recharge);
            ID_BY_TAG.put("layout/activity_recharge_bankcard_succeed_0", R.layout.activity_recharge_bankcard_succeed);
            ID_BY_TAG.put("layout/activity_recharge_hand_info_0", R.layout.activity_recharge_hand_info);
            ID_BY_TAG.put("layout/activity_recharge_hand_succeed_0", R.layout.activity_recharge_hand_succeed);
            ID_BY_TAG.put("layout/activity_recharge_webview_0", R.layout.activity_recharge_webview);
            ID_BY_TAG.put("layout/activity_reg_success_0", R.layout.activity_reg_success);
            ID_BY_TAG.put("layout/activity_reg_success_new_0", R.layout.activity_reg_success_new);
            ID_BY_TAG.put("layout/activity_register_0", R.layout.activity_register);
            ID_BY_TAG.put("layout/activity_register_phone_0", R.layout.activity_register_phone);
            ID_BY_TAG.put("layout/activity_register_regular_0", R.layout.activity_register_regular);
            ID_BY_TAG.put("layout/activity_select_login_0", R.layout.activity_select_login);
            ID_BY_TAG.put("layout/activity_select_picture_0", R.layout.activity_select_picture);
            ID_BY_TAG.put("layout/activity_select_unbind_0", R.layout.activity_select_unbind);
            ID_BY_TAG.put("layout/activity_splash_0", R.layout.activity_splash);
            ID_BY_TAG.put("layout/activity_subscription_0", R.layout.activity_subscription);
            ID_BY_TAG.put("layout/activity_suggest_0", R.layout.activity_suggest);
            ID_BY_TAG.put("layout/activity_video_game_search_0", R.layout.activity_video_game_search);
            ID_BY_TAG.put("layout/dialog_allnotify_0", R.layout.dialog_allnotify);
            ID_BY_TAG.put("layout/dialog_bottom_select_0", R.layout.dialog_bottom_select);
            ID_BY_TAG.put("layout/dialog_deposit_failed_0", R.layout.dialog_deposit_failed);
            ID_BY_TAG.put("layout/dialog_event_eleven_0", R.layout.dialog_event_eleven);
            ID_BY_TAG.put("layout/dialog_level_progress_0", R.layout.dialog_level_progress);
            ID_BY_TAG.put("layout/dialog_log_filter_0", R.layout.dialog_log_filter);
            ID_BY_TAG.put("layout/dialog_prompt_0", R.layout.dialog_prompt);
            ID_BY_TAG.put("layout/dialog_rebate_success_0", R.layout.dialog_rebate_success);
            ID_BY_TAG.put("layout/dialog_service_0", R.layout.dialog_service);
            ID_BY_TAG.put("layout/dialog_tab_game_0", R.layout.dialog_tab_game);
            ID_BY_TAG.put("layout/dialog_vip_0", R.layout.dialog_vip);
            ID_BY_TAG.put("layout/fragment_forgot_four_0", R.layout.fragment_forgot_four);
            ID_BY_TAG.put("layout/fragment_forgot_one_0", R.layout.fragment_forgot_one);
            ID_BY_TAG.put("layout/fragment_forgot_three_0", R.layout.fragment_forgot_three);
            ID_BY_TAG.put("layout/fragment_forgot_two_0", R.layout.fragment_forgot_two);
            ID_BY_TAG.put("layout/fragment_home_0", R.layout.fragment_home);
            ID_BY_TAG.put("layout/fragment_mine_0", R.layout.fragment_mine);
            ID_BY_TAG.put("layout/fragment_recharge_bankcard_0", R.layout.fragment_recharge_bankcard);
            ID_BY_TAG.put("layout/fragment_recharge_common_0", R.layout.fragment_recharge_common);
            ID_BY_TAG.put("layout/fragment_recharge_server_0", R.layout.fragment_recharge_server);
            ID_BY_TAG.put("layout/fragment_recharge_server_new_0", R.layout.fragment_recharge_server_new);
            ID_BY_TAG.put("layout/fragment_video_games_0", R.layout.fragment_video_games);
            ID_BY_TAG.put("layout/fragment_video_games_main_0", R.layout.fragment_video_games_main);
            ID_BY_TAG.put("layout/fragment_video_games_right_0", R.layout.fragment_video_games_right);
            ID_BY_TAG.put("layout/include_toolbar_0", R.layout.include_toolbar);
            ID_BY_TAG.put("layout/item_announcement_0", R.layout.item_announcement);
            ID_BY_TAG.put("layout/item_banner_0", R.layout.item_banner);
            ID_BY_TAG.put("layout/item_log_0", R.layout.item_log);
            ID_BY_TAG.put("layout/item_rebate_0", R.layout.item_rebate);
            // The last entry. A layout added to LAYOUT_IDS needs its tag here as well, or
            // getLayoutId returns 0 for it.
            ID_BY_TAG.put("layout/layout_pop_0", R.layout.layout_pop);
        }
    }

    /**
     * A holder for the id-to-name table that convertBrIdToString reads, built on first use.
     */
    private static class LayoutNameLookup {

        static final SparseArray<String> NAMES_BY_ID = new SparseArray<String>(2);

        static {
            // 0 is the only id with a name.
            NAMES_BY_ID.put(0, "_all");
        }
    }
}
