/*
 * Runs the recharge flow as one shared instance: it builds an ordered list of payment channel
 * codes, sends it to the server, and keeps the returned statuses in the same order, so each status
 * lines up with a channel by position. The tab list the screen shows is built from those statuses.
 * The manager also checks an entered amount, filters preset prices, submits an online payment, and
 * opens the payment page with a query string built from the reply. That page uses the fastest
 * payment domain when a speed check has cached one. Channels must be built, through
 * joinChannelCodes or loadShutDownStatus, before the status lookups are called, because they read
 * the channel list directly.
 */
package com.selsavan.app.recharge.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import cache.CacheManager;
import app.api.AppConstants;
import app.callback.NetCallback;
import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.in.net.speedcheck.SpeedCheckListener;
import com.in.net.speedcheck.SpeedCheckManager;
import com.in.net.speedcheck.SpeedCheckResultModel;
import com.valvonex.hybrid.core.call.BridgeCalls;
import com.valvonex.utils.AppLogger;
import com.selsavan.app.R;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.recharge.activity.RechargeWebviewActivity;
import com.selsavan.app.recharge.fragment.RechargeSuccessDialogFragment;
import com.selsavan.app.recharge.model.OnlinePayModel;
import com.selsavan.app.recharge.model.PaymentDomainListModel;
import com.selsavan.app.recharge.model.PaymentShutDownModel;
import com.selsavan.app.recharge.model.RechargeTab;
import com.selsavan.app.recharge.model.RechargeTabItem;
import com.selsavan.app.recharge.model.RechargeTabType;
import com.selsavan.app.widget.PromptDialog;
import dialog.ProgressDialogUtils;
import toast.ToastUtil;
import lifecycle.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds mutable state that every caller shares through getInstance: the channel list, the server
 * statuses, the tab list and a one-shot extra field for the next online payment.
 */
public class RechargePaymentManager {
    /**
     * Cache key under which the URL of the fastest payment domain is stored; getFastPaymentDomain
     * and startPayment read it, and the speed-check callback writes it.
     */
    private static final String FAST_PAYMENT_DOMAIN_KEY = "FAST_PAYMENT_DOMAIN";
    /**
     * Check path handed to the speed check; it is also removed from each domain URL before the
     * check starts.
     */
    private static final String PAYMENT_DOMAIN_CHECK_PATH = "PaymentDomainCheck.do";
    private static RechargePaymentManager instance;
    private static Object lock = new Object();

    /**
     * Built once, on the first joinChannelCodes call, and kept for the life of the instance, so
     * the user level read at that moment fixes the order of the channels.
     */
    private List<RechargeTabItem> channels;
    /**
     * Server statuses, one per channel in the same order as channels; null until the first
     * successful isShutdown reply.
     */
    private List<PaymentShutDownModel> shutDowns;
    /**
     * Reused list that loadTabItems clears and refills, and that getTabItems returns by reference.
     */
    private List<RechargeTab> tabItems = new ArrayList<>();

    /**
     * Set by payWithExtendField and cleared right after the next request is posted, so it applies
     * to one request only.
     */
    private String extendField;

    private RechargePaymentManager() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once an instance exists, and the
     * inner test stops two threads that both passed the outer test from creating two instances.
     */
    public static RechargePaymentManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RechargePaymentManager();
                }
            }
        }
        return instance;
    }

    /**
     * Joins the channel labels with ";" in list order, for example
     * "bimerchant;online-27;online-22;…;online-20". The server reply is matched back to this order
     * by index.
     */
    public String joinChannelCodes() {
        if (channels == null) {
            channels = buildChannels();
        }
        StringBuilder builder = new StringBuilder();
        for (RechargeTabItem item : channels) {
            builder.append(item.label).append(";");
        }
        // Removes the trailing separator. The list always holds at least the bimerchant entry, so
        // a separator is always there to remove.
        builder.deleteCharAt(builder.lastIndexOf(";"));
        return builder.toString();
    }

    /**
     * 获得最快的充值域名，在有充值进入的地方通过测速的方式来完成
     */
    public String getFastPaymentDomain() {
        // A non-empty result means a speed check has already found a reachable domain;
        // startPayment matches it against the reply's URLs by substring.
        return CacheManager.getInstance().getString(FAST_PAYMENT_DOMAIN_KEY);
    }

    /**
     * 保存最快域名
     */
    public void cacheFastPaymentDomain(String domain) {
        // The value 3600 is passed to CacheManager along with the domain; until the entry is gone,
        // refreshFastPaymentDomain returns at once.
        CacheManager.getInstance().put(FAST_PAYMENT_DOMAIN_KEY, domain, 3600);
    }

    /**
     * 测速更新最新的FAST_PAYMENT_DOMAIN
     */
    public void refreshFastPaymentDomain(Activity activity) {
        // A domain that is already cached skips both the network call and the speed check.
        String fastDomain = getFastPaymentDomain();
        if (!TextUtils.isEmpty(fastDomain)) {
            return;
        }
        HttpClient.with(activity).post("A05/payment/paymentDomainList", null, new NetCallback<PaymentDomainListModel>(false) {
            @Override
            public void handleData(PaymentDomainListModel data) {
                // The check path is removed from every listed URL and passed on separately, so the
                // URL the speed check reports can later be matched by substring against the
                // payment URLs.
                new SpeedCheckManager().startCheck(data.replaceInUrls(PAYMENT_DOMAIN_CHECK_PATH, ""), PAYMENT_DOMAIN_CHECK_PATH,
                        new SpeedCheckListener() {
                            @Override
                            public void onFinished(boolean isComplete, SpeedCheckResultModel currentCheckModel,
                                                        List<SpeedCheckResultModel> sortedData, String updateChecksum) {
                                // Only the first entry of the sorted results is looked at. It is
                                // cached only when that check succeeded; otherwise nothing is
                                // stored, and the next call runs the whole check again.
                                if (sortedData.get(0).isSuccess()) {
                                    cacheFastPaymentDomain(sortedData.get(0).getCheckUrl());
                                }
                            }

                            @Override
                            public void onProgress(boolean isComplete, SpeedCheckResultModel currentCheckModel,
                                                      String updateChecksum) {
                            }
                        });
            }

            @Override
            public void handleError(NetException e) {
                super.handleError(e);
            }
        });
    }

    private List<RechargeTabItem> buildChannels() {
        channels = new ArrayList<>();
        // The level arrives as a string; a value that is not a number makes parseInt throw
        // NumberFormatException here.
        int level = Integer.parseInt(UserHelper.INSTANT.getUserLevel());
        // The server-pay channel always comes first, so it is always in the joined code list.
        channels.add(new RechargeTabItem(RechargeTabType.ServerPay, "bimerchant"));
        // Both branches add the same sixteen channels after the server-pay one. The only
        // difference is where the bank-card channel goes: near the end for level 4 and below, and
        // right after server pay for higher levels.
        if (level <= 4) {
            channels.add(new RechargeTabItem(RechargeTabType.UnionQuickPass, "online-27"));
            channels.add(new RechargeTabItem(RechargeTabType.AliPay_Quick_Code, "online-22"));
            channels.add(new RechargeTabItem(RechargeTabType.AliPay_Code_W, "online-9-1"));
            channels.add(new RechargeTabItem(RechargeTabType.QuikPay, "online-19"));
            channels.add(new RechargeTabItem(RechargeTabType.Online, "online-1"));
            channels.add(new RechargeTabItem(RechargeTabType.Wechat, "online-8"));
            channels.add(new RechargeTabItem(RechargeTabType.Wechat_Code, "online-6"));
            channels.add(new RechargeTabItem(RechargeTabType.AliPay, "online-9"));
            channels.add(new RechargeTabItem(RechargeTabType.AliPay_Code, "online-5"));
            channels.add(new RechargeTabItem(RechargeTabType.QqPay, "online-11"));
            channels.add(new RechargeTabItem(RechargeTabType.QqPay_Code, "online-7"));
            channels.add(new RechargeTabItem(RechargeTabType.UnionPay, "online-15"));
            channels.add(new RechargeTabItem(RechargeTabType.JingDong, "online-17"));
            channels.add(new RechargeTabItem(RechargeTabType.JingDong_Code, "online-16"));
            channels.add(new RechargeTabItem(RechargeTabType.BankCard, "quickBank"));
            channels.add(new RechargeTabItem(RechargeTabType.BitCoin, "online-20"));
        } else {
            channels.add(new RechargeTabItem(RechargeTabType.UnionQuickPass, "online-27"));
            channels.add(new RechargeTabItem(RechargeTabType.AliPay_Quick_Code, "online-22"));
            channels.add(new RechargeTabItem(RechargeTabType.AliPay_Code_W, "online-9-1"));
            channels.add(new RechargeTabItem(RechargeTabType.BankCard, "quickBank"));
            channels.add(new RechargeTabItem(RechargeTabType.QuikPay, "online-19"));
            channels.add(new RechargeTabItem(RechargeTabType.Online, "online-1"));
            channels.add(new RechargeTabItem(RechargeTabType.Wechat, "online-8"));
            channels.add(new RechargeTabItem(RechargeTabType.Wechat_Code, "online-6"));
            channels.add(new RechargeTabItem(RechargeTabType.AliPay, "online-9"));
            channels.add(new RechargeTabItem(RechargeTabType.AliPay_Code, "online-5"));
            channels.add(new RechargeTabItem(RechargeTabType.QqPay, "online-11"));
            channels.add(new RechargeTabItem(RechargeTabType.QqPay_Code, "online-7"));
            channels.add(new RechargeTabItem(RechargeTabType.UnionPay, "online-15"));
            channels.add(new RechargeTabItem(RechargeTabType.JingDong, "online-17"));
            channels.add(new RechargeTabItem(RechargeTabType.JingDong_Code, "online-16"));
            channels.add(new RechargeTabItem(RechargeTabType.BitCoin, "online-20"));
        }
        return channels;
    }

    /**
     * 判断channel是否打开
     */
    public boolean isChannelEnabled(RechargeTabType type) {
        // A missing reply, or a reply whose length differs from the channel list, means the
        // statuses cannot be paired by index, so every channel is reported closed. For example, 17
        // channels and 16 statuses gives false for every type.
        if (shutDowns == null || shutDowns.size() != channels.size()) {
            return false;
        }
        for (int i = 0; i < channels.size(); i++) {
            // Each type appears once in both branches of buildChannels, so at most one index
            // matches, and its status decides the result.
            if (type == channels.get(i).tabType && shutDowns.get(i).status) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查找到一条可用的支付通道
     */
    public PaymentShutDownModel findActiveShutDown(RechargeTabType type) {
        // Same pairing rule as isChannelEnabled: a missing or mismatched status list gives null.
        if (shutDowns == null || shutDowns.size() != channels.size()) {
            return null;
        }
        for (int i = 0; i < channels.size(); i++) {
            if (type == channels.get(i).tabType) {
                // Returns the status entry only when it is open; a closed channel gives null here,
                // while findShutDown would still return it.
                if (shutDowns.get(i).status) {
                    return shutDowns.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 查找支付通道对应的状态信息
     */
    public PaymentShutDownModel findShutDown(RechargeTabType type) {
        // Returns the status entry for the type whether it is open or closed; null only when the
        // lists cannot be paired or the type is not a channel.
        if (shutDowns == null || shutDowns.size() != channels.size()) {
            return null;
        }
        for (int i = 0; i < channels.size(); i++) {
            if (type == channels.get(i).tabType) {
                return shutDowns.get(i);
            }
        }
        return null;
    }


    public void setShutDowns(List<PaymentShutDownModel> shutDowns) {
        // The list is stored as given. Its order must match the codes sent by joinChannelCodes,
        // because every lookup pairs the two lists by index.
        this.shutDowns = shutDowns;
    }

    public List<RechargeTabItem> getChannels() {
        return channels;
    }

    public List<RechargeTab> getTabItems() {
        return tabItems;
    }

    /**
     * Rebuilds the tab list from the current statuses and passes it to the listener on the same
     * thread. With no usable statuses every check is false, and only an empty list is delivered.
     */
    public void loadTabItems(OnLoadFinishListener listener) {
        if (tabItems != null && tabItems.size() > 0) {
            tabItems.clear();
        }
        // The server-pay tab always comes first when it is open, at any user level.
        if (isChannelEnabled(RechargeTabType.ServerPay)) {
            tabItems.add(new RechargeTab(RechargeTabType.ServerPay, "客服直充", R.drawable.recharge_server_normal, R.drawable.recharge_server_selected));
        }
        // The level is read again here, separately from the channel list, so it orders the tabs
        // the same way buildChannels ordered the channels.
        int level = Integer.parseInt(UserHelper.INSTANT.getUserLevel());
        if (level <= 4) {
            if (isChannelEnabled(RechargeTabType.QuikPay)) {
                tabItems.add(new RechargeTab(RechargeTabType.QuikPay, "快捷支付", R.drawable.recharge_quikpay_normal, R.drawable.recharge_quikqay_selected));
            }

            if (isChannelEnabled(RechargeTabType.Online)) {
                tabItems.add(new RechargeTab(RechargeTabType.Online, "在线支付", R.drawable.recharge_online_normal, R.drawable.recharge_online_selected));
            }
            if (isChannelEnabled(RechargeTabType.UnionPay)) {
                tabItems.add(new RechargeTab(RechargeTabType.UnionPay, "银联扫码", R.drawable.recharge_unionpay_normal, R.drawable.recharge_unionpay_selected));
            }
            if (isChannelEnabled(RechargeTabType.UnionQuickPass)) {
                tabItems.add(new RechargeTab(RechargeTabType.UnionQuickPass, "云闪付", R.drawable.recharge_unionpay_quick_pass_normal, R.drawable.recharge_unionpay_quick_pass_selected));
            }
            // Several channel types map to one tab: the tab appears when any of the types is open,
            // and it carries the first type of the group. Later lookups for that tab's other types
            // have to go through the status methods.
            if (isChannelEnabled(RechargeTabType.JingDong) || isChannelEnabled(RechargeTabType.JingDong_Code)) {
                tabItems.add(new RechargeTab(RechargeTabType.JingDong, "京东支付", R.drawable.recharge_jingdong_normal, R.drawable.recharge_jingdong_selected));
            }
            if (isChannelEnabled(RechargeTabType.QqPay) || isChannelEnabled(RechargeTabType.QqPay_Code)) {
                tabItems.add(new RechargeTab(RechargeTabType.QqPay, "QQ支付", R.drawable.recharge_qqpay_normal, R.drawable.recharge_qqpay_selected));
            }
            if (isChannelEnabled(RechargeTabType.Wechat) || isChannelEnabled(RechargeTabType.Wechat_Code)) {
                tabItems.add(new RechargeTab(RechargeTabType.Wechat, "微信支付", R.drawable.recharge_wechat_normal, R.drawable.recharge_wechat_selected));
            }
            // Four channel types share this one tab; any of the four being open is enough to show
            // it.
            if (isChannelEnabled(RechargeTabType.AliPay) || isChannelEnabled(RechargeTabType.AliPay_Code) || isChannelEnabled(RechargeTabType.AliPay_Code_W) || isChannelEnabled(RechargeTabType.AliPay_Quick_Code)) {
                tabItems.add(new RechargeTab(RechargeTabType.AliPay, "支付宝支付", R.drawable.recharge_alipay_normal, R.drawable.recharge_alipay_selected));
            }
            if (isChannelEnabled(RechargeTabType.BankCard)) {
                tabItems.add(new RechargeTab(RechargeTabType.BankCard, "银行卡充值", R.drawable.recharge_bankcard_normal, R.drawable.recharge_bankcard_selected));
            }
            if (isChannelEnabled(RechargeTabType.BitCoin)) {
                tabItems.add(new RechargeTab(RechargeTabType.BitCoin, "比特币支付", R.drawable.recharge_bitcoin_normal, R.drawable.recharge_bitcoin_selected));
            }
        } else {
            // For levels above 4 the bank-card tab moves to the front, right after server pay; the
            // remaining tabs keep the same order as the lower-level branch.
            if (isChannelEnabled(RechargeTabType.BankCard)) {
                tabItems.add(new RechargeTab(RechargeTabType.BankCard, "银行卡充值", R.drawable.recharge_bankcard_normal, R.drawable.recharge_bankcard_selected));
            }
            if (isChannelEnabled(RechargeTabType.QuikPay)) {
                tabItems.add(new RechargeTab(RechargeTabType.QuikPay, "快捷支付", R.drawable.recharge_quikpay_normal, R.drawable.recharge_quikqay_selected));
            }

            if (isChannelEnabled(RechargeTabType.Online)) {
                tabItems.add(new RechargeTab(RechargeTabType.Online, "在线支付", R.drawable.recharge_online_normal, R.drawable.recharge_online_selected));
            }
            if (isChannelEnabled(RechargeTabType.UnionPay)) {
                tabItems.add(new RechargeTab(RechargeTabType.UnionPay, "银联扫码", R.drawable.recharge_unionpay_normal, R.drawable.recharge_unionpay_selected));
            }
            if (isChannelEnabled(RechargeTabType.UnionQuickPass)) {
                tabItems.add(new RechargeTab(RechargeTabType.UnionQuickPass, "云闪付", R.drawable.recharge_unionpay_quick_pass_normal, R.drawable.recharge_unionpay_quick_pass_selected));
            }
            if (isChannelEnabled(RechargeTabType.JingDong) || isChannelEnabled(RechargeTabType.JingDong_Code)) {
                tabItems.add(new RechargeTab(RechargeTabType.JingDong, "京东支付", R.drawable.recharge_jingdong_normal, R.drawable.recharge_jingdong_selected));
            }
            if (isChannelEnabled(RechargeTabType.QqPay) || isChannelEnabled(RechargeTabType.QqPay_Code)) {
                tabItems.add(new RechargeTab(RechargeTabType.QqPay, "QQ支付", R.drawable.recharge_qqpay_normal, R.drawable.recharge_qqpay_selected));
            }
            if (isChannelEnabled(RechargeTabType.Wechat) || isChannelEnabled(RechargeTabType.Wechat_Code)) {
                tabItems.add(new RechargeTab(RechargeTabType.Wechat, "微信支付", R.drawable.recharge_wechat_normal, R.drawable.recharge_wechat_selected));
            }
            if (isChannelEnabled(RechargeTabType.AliPay) || isChannelEnabled(RechargeTabType.AliPay_Code) || isChannelEnabled(RechargeTabType.AliPay_Code_W) || isChannelEnabled(RechargeTabType.AliPay_Quick_Code)) {
                tabItems.add(new RechargeTab(RechargeTabType.AliPay, "支付宝支付", R.drawable.recharge_alipay_normal, R.drawable.recharge_alipay_selected));
            }

            if (isChannelEnabled(RechargeTabType.BitCoin)) {
                tabItems.add(new RechargeTab(RechargeTabType.BitCoin, "比特币支付", R.drawable.recharge_bitcoin_normal, R.drawable.recharge_bitcoin_selected));
            }
        }
        // The listener gets the same list object that getTabItems returns, so later reloads change
        // what it holds.
        listener.onLoadFinish(tabItems);
    }

    /**
     * 验证输入金额
     */
    public boolean validateAmount(Context context, PaymentShutDownModel item, String amount) {
        // A null status entry means the channel has no limits to check against, and the amount is
        // rejected without a message.
        if (item == null) {
            return false;
        }

        // An empty amount is rejected with a toast before any parsing.
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.show(context.getString(R.string.paychecked_no_input_monry));
            return false;
        }

        // If parsing fails, the amount is rejected with a toast. For example, a non-numeric
        // amount or one too long for a long returns false.
        long inputAmount = 0;
        long minAmount = 0;
        long maxAmount = 0;
        try {
            inputAmount = Long.parseLong(amount);
            // The limits are cast to long, so any fraction is dropped before the comparison.
            minAmount = (long) item.getMinAmount();
            maxAmount = (long) item.getMaxAmount();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(context.getString(R.string.dialog_deposit_failed_error_tv_amount));
            return false;
        }
        // An upper limit counts only when it is greater than the lower limit. For example, limits
        // 100 and 5000 reject "50" and "6000" with the range message; limits 100 and 0 reject "50"
        // with the minimum message but accept "99999".
        if (maxAmount > minAmount) {
            if ((inputAmount < minAmount) || (inputAmount > maxAmount)) {
                ToastUtil.show(
                        String.format(context.getString(R.string.recharge_price_limit_tips), minAmount, maxAmount));
                return false;
            }
        } else if (inputAmount < minAmount) {
            ToastUtil.show(String.format(context.getString(R.string.recharge_price_limit_min_tips), minAmount));
            return false;
        }

        return true;
    }

    /**
     * Stores the extra field on the shared instance, where requestOnlinePay reads it and then
     * clears it.
     */
    public void payWithExtendField(Fragment fragment, String amount, String billNo, String payCode, String extendField, RechargeTabType type) {
        this.extendField = extendField;
        requestOnlinePay(fragment, amount, billNo, payCode, type);
    }


    /**
     * Posts the payment request, then shows a progress dialog that both callbacks dismiss. On
     * success, startPayment opens the payment page; on error, the user sees a message or is
     * offered a way to cancel an earlier order.
     */
    public void requestOnlinePay(Fragment fragment, String amount, String billNo, String payCode, RechargeTabType type) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("type", payCode);
        params.put("payId", billNo);
        // A missing extra field is sent as an empty string, so the parameter is always present.
        params.put("extend_field", extendField == null ? "" : extendField);
        params.put("terminal", "MOBILE");
        HttpClient.with(fragment).post("public/payment/onlinePay", params, new NetCallback<OnlinePayModel>() {
                    @Override
                    public void handleData(OnlinePayModel onlinePayModel) {
                        // The progress dialog is dismissed before the null check, so an empty
                        // reply still closes it.
                        ProgressDialogUtils.dismiss();
                        if (onlinePayModel == null) {
                            return;
                        }
                        // The activity is read from the fragment when the reply arrives, not when
                        // the request was made.
                        startPayment(fragment.getActivity(), onlinePayModel, type);

                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);
                        // The sentinel code marks an earlier order that is still open. Its message
                        // starts with the order number followed by "||", and the dialog offers to
                        // cancel that order.
                        if (AppConstants.sentinelCode.equals(e.systemCode)) {
                            // Only the part before the first "||" is kept; for example,
                            // "B123||text" gives the order number "B123".
                            final String orderNo = e.message.split("\\|\\|")[0];
                            final PromptDialog dialog = new PromptDialog();
                            dialog.setContentText("您上笔充值尚未添加，需要取消上笔充值才可进行下笔充值")
                                    .setCancelClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cancelOrder(orderNo, fragment, dialog, v);
                                        }
                                    })
                                    .showIfNotAdded(fragment.getFragmentManager());
                        } else {
                            ToastUtil.show(e.message);
                        }
                        ProgressDialogUtils.dismiss();
                    }

                    // Cancels the order without the loading indicator. The prompt dialog is
                    // dismissed on success and on error alike, so it never stays open after the
                    // reply.
                    private void cancelOrder(String orderNo, Fragment fragment, PromptDialog dialog, View v) {
                        Map<String, String> params = new HashMap<>();
                        params.put("billno", orderNo);
                        params.put("remark", "");

                        HttpClient.with(fragment).setLoading(false).post("A05/payment/cancelOrder", params, new NetCallback<Object>() {
                            @Override
                            public void handleData(Object data) {
                                ToastUtil.showSuccess("取消成功");
                                dialog.dismissAllowingStateLoss();
                            }

                            @Override
                            public void handleError(NetException e) {
                                super.handleError(e);
                                ToastUtil.show(e.message);
                                dialog.dismissAllowingStateLoss();
                            }
                        });

                    }
                }
        );
        // Cleared right after posting. The params map already holds the value, so the request is
        // unchanged, and the next plain requestOnlinePay call sends an empty field.
        extendField = null;
        // Shown after the post call, and dismissed by whichever callback runs.
        ProgressDialogUtils.show(fragment.getActivity());
    }

    /**
     * 打开客服聊天
     */
    public void openCustomerService(Context context) {
        // The chat query carries the chat info from ActivityUtils, appended as is.
        String url = "https://chat.example/chat/chatClient/chatbox.jsp?companyID=COMPANY_ID&&configID=CONFIG_ID&&pagereferrer=app&&enterurl=pay&info="
                + ActivityUtils.getChatInfo();
        BridgeCalls.openOutsideWithTitle(url, "在线客服");
        // The chat page opens even with a null context; only the follow-up dialog needs the
        // context.
        if (context == null) {
            return;
        }
        // Stays null when the context is not a FragmentActivity, and is passed to show as it is.
        FragmentManager fragmentManager = null;
        if (context instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }
        RechargeSuccessDialogFragment rechargeSuccessDialogFragment = new RechargeSuccessDialogFragment();
        Bundle bundle = new Bundle();
        // The dialog is always opened with the server-pay type, because this path starts from the
        // customer-service channel.
        bundle.putSerializable("RechargeType", RechargeTabType.ServerPay);
        rechargeSuccessDialogFragment.setArguments(bundle);
        rechargeSuccessDialogFragment.show(fragmentManager, rechargeSuccessDialogFragment.getClass().getSimpleName());
    }

    public void startPayment(Context context, OnlinePayModel data, RechargeTabType type) {
        /**
         * 如果存在FAST_PAYMENT_DOMAIN，采用快速的url
         * 快速url的获取方式是由paymentDomainList获取到所有的可用的url列表，
         * 通过指定checkPath为PaymentDomainCheck.do测速，获取到响应速度最快的url
         */
        String fastPaymentDomain = getFastPaymentDomain();
        // When a fast domain is cached, the first payment URL that contains it replaces both url
        // and desUrl. With no match, or no URL list, the URLs from the server are kept.
        if (!TextUtils.isEmpty(fastPaymentDomain) && data.urlList != null) {
            for (String url : data.urlList) {
                if (url.contains(fastPaymentDomain)) {
                    data.url = url;
                    data.desUrl = url;
                    break;
                }
            }
        }
        // Each parameter is appended as plain text; a null field shows up as the text "null".
        String loginname = "?loginname=" + UserHelper.INSTANT.getUserName();
        String paycode = "&paycode=" + data.payCode;
        String amount = "&amount=" + data.amount;
        String billdate = "&billdate=" + data.billDate;
        String message = "&message=" + data.message;
        String billNo = "&billno=" + data.billNo;
        String url = "&url=" + data.url;
        String status = "&status=" + data.status;
        String desUrl = "&des_url=" + data.desUrl;
        String keycode = "&keycode=" + data.keyCode;
        String product = "&product=" + data.product;
        String currency = "&currency=" + data.currency;

        // The query is added to the chosen payment URL; for example, url "P" gives
        // "P?loginname=u&paycode=…&url=P&…&currency=…", so the URL also appears as its own
        // parameter.
        String startPaymentUrl = data.url + (loginname + paycode + amount + billdate + message + billNo + url
                + status + desUrl + keycode + product + currency);
        FragmentManager fragmentManager = null;
        if (context instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }

        // The page title comes from getChannelTitle, which is empty for the types it does not
        // list.
        RechargeWebviewActivity.startPay(context, getChannelTitle(type), true,
                startPaymentUrl);

        // Every type except bank card also gets the success dialog, shown over the activity while
        // the payment page is opened.
        if (type != RechargeTabType.BankCard) {
            RechargeSuccessDialogFragment rechargeSuccessDialogFragment = new RechargeSuccessDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("RechargeType", type);
            rechargeSuccessDialogFragment.setArguments(bundle);
            rechargeSuccessDialogFragment.show(fragmentManager, rechargeSuccessDialogFragment.getClass().getSimpleName());
        }
    }

    /**
     * Stores the reply's statuses, then hands the tabs they open to the listener (after an error,
     * the tabs of the statuses held before).
     */
    public void loadShutDownStatus(Context context, OnLoadFinishListener listener) {
        // With no logged-in user, nothing is requested and the listener is never called.
        if (!UserHelper.INSTANT.isLoggedIn()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Building the code list here also builds channels, which the status lookups in
        // loadTabItems need.
        map.put("list", joinChannelCodes());
        HttpClient.with(context).post("A05/payment/isShutdown", map, new NetCallback<List<PaymentShutDownModel>>(false) {
            @Override
            public void handleData(List<PaymentShutDownModel> paymentShutDownModels) {
                // The reply is stored before the tabs are built, so loadTabItems pairs it with the
                // same channel order that was sent.
                setShutDowns(paymentShutDownModels);
                loadTabItems(listener);
            }

            @Override
            public void handleError(NetException e) {
                super.handleError(e);
                loadTabItems(listener);
            }
        });
    }

    /**
     * 筛选预设价格列表数组，移除超出当前价格范围的数
     *
     * @param priceArrays 原预设列表
     * @param min         当前的最低价格
     * @param max         当前的最高价格，不大于0时代表没有上限
     */
    public List<String> filterPrices(List<String> priceArrays, float min, float max) {
        // A null or empty input gives null rather than an empty list, so callers have to check for
        // null.
        if (priceArrays == null || priceArrays.size() == 0) {
            return null;
        }
        List<String> valuableArrays = new ArrayList<>();
        try {
            for (String priceString : priceArrays) {
                // Both bounds are inclusive. For example, ["50","100","500"] with min 100 and max
                // 0 gives ["100","500"], and with max 300 it gives ["100"].
                if (Long.parseLong(priceString) < min) {
                    continue;
                }
                if (max > 0 && Long.parseLong(priceString) > max) {
                    continue;
                }
                valuableArrays.add(priceString);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.error("---------------------exception:::" + e.toString());
        }
        return valuableArrays;
    }

    /**
     * Called on the same thread from loadTabItems, with the shared tab list.
     */
    public interface OnLoadFinishListener {
        void onLoadFinish(List<RechargeTab> tabs);
    }

    /**
     * Each type is checked in turn, and the last matching block sets the title. Server pay, and
     * two of the four types that share one tab in loadTabItems, match no block and get the empty
     * string.
     */
    public String getChannelTitle(RechargeTabType tabType) {
        String title = "";

        if (tabType == RechargeTabType.Online) {
            title = "在线支付";
        }

        if (tabType == RechargeTabType.BankCard) {
            title = "银行卡充值";
        }
        if (tabType == RechargeTabType.QuikPay) {
            title = "快捷支付";
        }
        if (tabType == RechargeTabType.Wechat
                || tabType == RechargeTabType.Wechat_Code) {
            title = "微信支付";
        }
        if (tabType == RechargeTabType.AliPay || tabType == RechargeTabType.AliPay_Code) {
            title = "支付宝支付";
        }
        if (tabType == RechargeTabType.QqPay
                || tabType == RechargeTabType.QqPay_Code) {
            title = "QQ支付";
        }
        if (tabType == RechargeTabType.JingDong
                || tabType == RechargeTabType.JingDong_Code) {
            title = "京东支付";
        }
        if (tabType == RechargeTabType.UnionPay) {
            title = "银联扫码";
        }
        if (tabType == RechargeTabType.UnionQuickPass) {
            title = "云闪付";
        }
        if (tabType == RechargeTabType.BitCoin) {
            title = "比特币支付";
        }
        return title;
    }
}
