/*
 * Robolectric tests drive the deposit screen against a shared test backend. The class hook starts
 * the servers once, and the per-test hook opens every channel code with a 10 to 50000 range,
 * cancels old bills and logs in. Each test then adjusts channel state through the RechargeRoutes
 * handle and opens RechargeActivity through open, which waits until either the empty view or the
 * tab form fragment is up. It drives that fragment with type, click and pickFirst. Results are
 * read from toasts, the next started activity, the backend's bills and request counts, and the
 * screens built from the started intents. Channel changes are always made before open.
 */
package com.selsavan.app.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.activitys.QrCodeActivity;
import com.selsavan.app.recharge.activity.RechargeActivity;
import com.selsavan.app.recharge.activity.RechargeBankcardActivity;
import com.selsavan.app.recharge.activity.RechargeWebviewActivity;
import com.selsavan.app.recharge.fragment.AliPayFragment;
import com.selsavan.app.recharge.fragment.ServerPayFragment;
import com.selsavan.app.recharge.fragment.RechargeSuccessDialogFragment;
import com.selsavan.app.recharge.fragment.UnionPayFragment;
import com.selsavan.app.recharge.fragment.WechatFragment;
import com.selsavan.app.recharge.model.RechargeTab;
import com.selsavan.app.recharge.model.RechargeTabType;
import com.selsavan.app.views.BottomSheetSelectDialog;
import com.selsavan.app.widget.PromptDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ui.recharge.RechargeTabAdapter;
import backend.RechargeRoutes;
import cache.CacheManager;
import testsupport.TestServers;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    private RechargeRoutes payments;

    @BeforeClass
    public static void servers() {
        // @BeforeClass needs a static method, so the servers are shared by every test in the
        // class.
        TestServers.start();
    }

    /** A logged-in user, every channel open with the range 10-50000, no pending bill. */
    @Before
    public void loggedInWithOpenChannels() {
        // Stores the test backend's base URL under the gateway cache key before login, so the
        // app's requests go to that backend.
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
        payments = RechargeRoutes.of(TestServers.backend);
        // The same list of channel codes appears in withEveryChannelClosedTheEmptyViewShows. Keep
        // the two lists in step, or that test will leave a channel open.
        for (String code : new String[]{"bimerchant", "online-27", "online-22", "online-9-1", "online-19", "online-1",
                "online-8", "online-6", "online-9", "online-5", "online-11", "online-7", "online-15", "online-17",
                "online-16", "quickBank", "online-20"}) {
            payments.channel(code).open = true;
            payments.channel(code).min = "10";
            payments.channel(code).max = "50000";
        }
        // Cancelling every bill matters because a pending bill changes what submit does.
        // aPendingBillPromptsAndCancelCancelsIt shows that a second submit then brings up a
        // PromptDialog instead of a new bill.
        for (RechargeRoutes.Bill bill : payments.getBills()) {
            bill.cancelled = true;
        }
        // Login comes last, after the channel state it will see is in place.
        TestServers.login("demo", "demo123");
    }

    /** RechargeActivity as the deposit routes start it, once its tab form is shown. */
    private static RechargeActivity open(RechargeTabType type) {
        Intent intent = new Intent(LikeApp.get(), RechargeActivity.class);
        // With a null type no extra is put. tabsFollowTheStatusesAndRechargeTypePicksItsTab shows
        // the first tab, ServerPay, being picked then.
        if (type != null) {
            intent.putExtra("RechargeType", type);
        }
        // setup() runs create, start, resume and visible before the wait.
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        // Both conditions are needed: the spinner must be gone, and then either the empty view
        // shows (all channels closed, so no fragment ever appears) or the container fragment
        // exists with its view inflated.
        TestServers.await(() -> activity.findViewById(R.id.pb_loading).getVisibility() == View.GONE
                && (activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE
                || (tabForm(activity) != null && tabForm(activity).getView() != null)));
        return activity;
    }

    /**
     * The tab form is whatever fragment currently sits in the container, or null before one is
     * added.
     */
    private static Fragment tabForm(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Tab types are read from the adapter's list rather than from laid-out rows, so the order and
     * count include tabs that were never drawn.
     */
    private static List<RechargeTabType> tabTypes(RechargeActivity activity) {
        RecyclerView strip = activity.findViewById(R.id.recycleView);
        List<RechargeTabType> types = new ArrayList<>();
        for (RechargeTab tab : ((RechargeTabAdapter) strip.getAdapter()).getTabs()) {
            types.add(tab.getType());
        }
        return types;
    }

    private static void type(Fragment form, int id, String text) {
        ((EditText) form.getView().findViewById(id)).setText(text);
    }

    /**
     * The main looper is idled after the click so posted work, such as shown dialogs or toasts,
     * runs before the caller asserts. type does not idle.
     */
    private static void click(Fragment form, int id) {
        form.getView().findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Confirms the first entry of the bottom sheet the form opened. */
    private static void pickFirst(FragmentActivity activity) {
        // Waits until the sheet is both added and inflated. Its OK button then confirms the
        // current selection, which is the first entry because nothing was scrolled.
        TestServers.await(() -> bottomSheet(activity) != null && bottomSheet(activity).getView() != null);
        bottomSheet(activity).getView().findViewById(R.id.tv_ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first added BottomSheetSelectDialog, or null if there is none. The isAdded check
     * skips a sheet that was dismissed but is still listed by the manager.
     */
    private static BottomSheetSelectDialog bottomSheet(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetSelectDialog && f.isAdded()) {
                return (BottomSheetSelectDialog) f;
            }
        }
        return null;
    }

    private static Intent nextStarted(android.app.Activity activity) {
        // A one-element array lets the lambda store the intent it finds.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so once one is found the
        // short-circuit on next[0] keeps it rather than polling again and getting null.
        TestServers.await(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void tabsFollowTheStatusesAndRechargeTypePicksItsTab() {
        // With online-20 closed, BitCoin is missing from the expected tab list below. Reopening it
        // later makes the BitCoin tab appear.
        payments.channel("online-20").open = false;

        RechargeActivity wechat = open(RechargeTabType.Wechat);
        // Exact order of the ten tabs, ServerPay first. The Wechat type picks the Wechat tab, not
        // the first one.
        assertEquals(java.util.Arrays.asList(RechargeTabType.ServerPay, RechargeTabType.QuikPay, RechargeTabType.Online, RechargeTabType.UnionPay,
                RechargeTabType.UnionQuickPass, RechargeTabType.JingDong, RechargeTabType.QqPay, RechargeTabType.Wechat,
                RechargeTabType.AliPay, RechargeTabType.BankCard), tabTypes(wechat));
        assertTrue(tabForm(wechat) instanceof WechatFragment);

        RechargeActivity plain = open(null);
        assertTrue(tabForm(plain) instanceof ServerPayFragment);

        payments.channel("online-20").open = true;
        RechargeActivity bitcoin = open(RechargeTabType.BitCoin);
        assertTrue(tabTypes(bitcoin).contains(RechargeTabType.BitCoin));
        // the Bitcoin form offers its method whatever the UnionPay channel says
        payments.channel("online-15").open = false;
        RechargeActivity bitcoinWithoutUnionPay = open(RechargeTabType.BitCoin);
        assertEquals("比特币支付", ((TextView) tabForm(bitcoinWithoutUnionPay).getView().findViewById(R.id.tv_paymethod)).getText().toString());
    }

    @Test
    public void withEveryChannelClosedTheEmptyViewShows() {
        // Every code from the @Before list is closed, so no tab remains.
        for (String code : new String[]{"bimerchant", "online-27", "online-22", "online-9-1", "online-19", "online-1", "online-8",
                "online-6", "online-9", "online-5", "online-11", "online-7", "online-15", "online-17", "online-16",
                "quickBank", "online-20"}) {
            payments.channel(code).open = false;
        }
        RechargeActivity activity = open(null);
        // With no tabs, the empty view shows, the pay area is hidden and the strip is empty.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_pay).getVisibility());
        assertTrue(tabTypes(activity).isEmpty());
    }

    @Test
    public void anEmptyOrOutOfRangeAmountIsRefusedWithNoRequest() {
        // online-15 backs the UnionPay tab; its paycode shows as 15 in the pay URL of
        // anOnlinePaymentOpensThePayPageAndDoneClosesBoth.
        payments.channel("online-15").min = "100";
        payments.channel("online-15").max = "1000";
        RechargeActivity activity = open(RechargeTabType.UnionPay);
        Fragment form = tabForm(activity);
        assertTrue(form instanceof UnionPayFragment);

        // Submitting with an empty amount gives the no-input toast.
        click(form, R.id.tv_submit);
        assertEquals(activity.getString(R.string.paychecked_no_input_monry), ShadowToast.getTextOfLatestToast());

        type(form, R.id.ed_price, "50");
        click(form, R.id.tv_submit);
        // 50 is below the min of 100, so the limit toast is formatted with 100L and 1000L as
        // longs.
        assertEquals(String.format(activity.getString(R.string.recharge_price_limit_tips), 100L, 1000L),
                ShadowToast.getTextOfLatestToast());

        // Neither refusal reached the onlinePay route.
        assertEquals(0, payments.requestCount("public/payment/onlinePay"));
    }

    @Test
    public void anAmountTooLongForANumberIsRefusedWithNoRequest() {
        // With max 0, the 20-digit amount below is not shown capped. Submitting it gives the
        // amount error toast, and no onlinePay request is made.
        payments.channel("online-15").max = "0";
        RechargeActivity activity = open(RechargeTabType.UnionPay);
        Fragment form = tabForm(activity);

        type(form, R.id.ed_price, "99999999999999999999");
        click(form, R.id.tv_submit);
        assertEquals(activity.getString(R.string.dialog_deposit_failed_error_tv_amount), ShadowToast.getTextOfLatestToast());
        assertEquals(0, payments.requestCount("public/payment/onlinePay"));
    }

    @Test
    public void anAmountTooLongForANumberIsCappedAtTheMax() {
        payments.channel("online-15").min = "100";
        payments.channel("online-15").max = "1000";
        Fragment form = tabForm(open(RechargeTabType.UnionPay));
        // 99999999999999999999 has 20 digits, more than Long.MAX_VALUE (9223372036854775807). With
        // max 1000, the field text becomes "1000".
        type(form, R.id.ed_price, "99999999999999999999");
        assertEquals("1000", ((EditText) form.getView().findViewById(R.id.ed_price)).getText().toString());
    }

    @Test
    public void anOnlinePaymentOpensThePayPageAndDoneClosesBoth() {
        RechargeActivity activity = open(RechargeTabType.UnionPay);
        // the speed-tested pay domain is kept for the pay URLs
        TestServers.await(() -> (TestServers.backend.getBaseUrl() + "/").equals(
                CacheManager.getInstance().getString("FAST_PAYMENT_DOMAIN")));
        Fragment form = tabForm(activity);
        type(form, R.id.ed_price, "100");
        click(form, R.id.tv_submit);

        // Submit creates a bill and starts the pay page. The newest bill is the last one in
        // getBills.
        Intent page = nextStarted(activity);
        assertEquals(RechargeWebviewActivity.class.getName(), page.getComponent().getClassName());
        RechargeRoutes.Bill bill = payments.getBills().get(payments.getBills().size() - 1);
        String url = TestServers.backend.getBaseUrl() + "/files/pay.htm";
        // Query order is fixed: paycode 15, amount 100, billdate and billno from the new bill, the
        // same pay URL as url and des_url, status 0, and empty message and keycode.
        String expected = url + "?loginname=demo&paycode=15&amount=100&billdate=" + bill.date + "&message=&billno="
                + bill.billNo + "&url=" + url + "&status=0&des_url=" + url + "&keycode=&product=deposit&currency=CNY";
        // The pay page is built from the started intent, so the test can check the URL its WebView
        // loaded and the title it shows.
        RechargeWebviewActivity pay = Robolectric.buildActivity(RechargeWebviewActivity.class, page).setup().get();
        assertEquals(expected, shadowOf(findWebView(pay.getWindow().getDecorView())).getLastLoadedUrl());
        assertEquals("银联扫码", ((TextView) pay.findViewById(R.id.tv_title)).getText().toString());

        // The success dialog is added to the deposit activity. Tapping complete finishes both the
        // deposit activity and the pay page.
        TestServers.await(() -> activity.getSupportFragmentManager().findFragmentByTag("RechargeSuccessDialogFragment") != null);
        RechargeSuccessDialogFragment result = (RechargeSuccessDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("RechargeSuccessDialogFragment");
        TestServers.await(() -> result.getView() != null);
        result.getView().findViewById(R.id.tv_complete).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aPendingBillPromptsAndCancelCancelsIt() {
        RechargeActivity activity = open(RechargeTabType.UnionPay);
        Fragment form = tabForm(activity);
        type(form, R.id.ed_price, "100");
        click(form, R.id.tv_submit);
        // The first submission creates a bill. nextStarted consumes the pay page intent so it
        // cannot be mistaken for a later start.
        nextStarted(activity);
        RechargeRoutes.Bill pending = payments.getBills().get(payments.getBills().size() - 1);

        // A second submit while that bill is pending shows the PromptDialog. The next assertion
        // shows that no new bill was made.
        click(form, R.id.tv_submit);
        TestServers.await(() -> activity.getSupportFragmentManager().findFragmentByTag("PromptDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("PromptDialog").getView() != null);
        PromptDialog prompt = (PromptDialog) activity.getSupportFragmentManager().findFragmentByTag("PromptDialog");
        assertEquals(pending, payments.getBills().get(payments.getBills().size() - 1));
        prompt.getView().findViewById(R.id.tv_cancel).performClick();
        // Cancel marks the backend bill cancelled, dismisses the prompt and then toasts.
        TestServers.await(() -> pending.cancelled && !prompt.isAdded());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBankTransferShowsTheAccountThenTheSubmittedScreen() {
        payments.channel("online-22").open = false;
        RechargeActivity activity = open(RechargeTabType.BankCard);
        Fragment form = tabForm(activity);
        type(form, R.id.ed_name, "张三");
        type(form, R.id.ed_price, "500");
        // The method sheet and then the card sheet each confirm their first entry. That order
        // leaves the method label asserted just below.
        click(form, R.id.tv_paymethod);
        pickFirst(activity);
        assertEquals("网银转账", ((TextView) form.getView().findViewById(R.id.tv_paymethod)).getText().toString());
        click(form, R.id.tv_bankcard);
        pickFirst(activity);
        click(form, R.id.tv_submit);

        Intent next = nextStarted(activity);
        assertEquals(RechargeBankcardActivity.class.getName(), next.getComponent().getClassName());
        RechargeRoutes.Bill bill = payments.getBills().get(payments.getBills().size() - 1);
        // The bill records the pay code of the chosen transfer.
        assertEquals("quickBank-0", bill.payCode);
        RechargeBankcardActivity account = Robolectric.buildActivity(RechargeBankcardActivity.class, next).setup().get();
        assertEquals("工商银行", ((TextView) account.findViewById(R.id.tv_bankname)).getText().toString());
        assertTrue(((TextView) account.findViewById(R.id.tv_bankcard_num)).getText().toString().endsWith("6222020200001234567"));
        assertTrue(((TextView) account.findViewById(R.id.tv_price)).getText().toString().endsWith("500"));
        // Copy puts the bare account number on the clipboard, while the label shows it with a
        // prefix, hence endsWith above.
        account.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) LikeApp.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222020200001234567", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Submit is pressed twice. The first press only shows the name tips containing the bill's
        // depositor; the second finishes the account screen.
        account.findViewById(R.id.tv_submit).performClick();
        TextView tips = account.findViewById(R.id.tv_name_tips);
        assertNotNull(tips);
        assertTrue(tips.getText().toString().contains(bill.depositor));
        account.findViewById(R.id.tv_submit).performClick();
        assertTrue(account.isFinishing());
    }

    @Test
    public void anAlipayQuickCodeOpensTheQrScreen() {
        // Three Alipay channel codes are closed before the tab opens. The form is still an
        // AliPayFragment, and the chosen entry records pay code quickBank-2.
        payments.channel("online-9-1").open = false;
        payments.channel("online-9").open = false;
        payments.channel("online-5").open = false;
        RechargeActivity activity = open(RechargeTabType.AliPay);
        Fragment form = tabForm(activity);
        assertTrue(form instanceof AliPayFragment);
        type(form, R.id.ed_name, "张三");
        type(form, R.id.ed_price, "300");
        click(form, R.id.tv_bankcard);
        pickFirst(activity);
        click(form, R.id.tv_submit);

        Intent next = nextStarted(activity);
        assertEquals(QrCodeActivity.class.getName(), next.getComponent().getClassName());
        // The deposit activity finishes as soon as the QR screen starts.
        assertTrue(activity.isFinishing());
        assertEquals("quickBank-2", payments.getBills().get(payments.getBills().size() - 1).payCode);
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class, next).setup().get();
        assertTrue(((TextView) qr.findViewById(R.id.tv_text2)).getText().toString().endsWith("300"));
        assertTrue(((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
        assertEquals("00", ((TextView) qr.findViewById(R.id.tv_count_down_h)).getText().toString());
        // ten minutes to pay, counting down
        assertTrue(((TextView) qr.findViewById(R.id.tv_count_down_m)).getText().toString().matches("10|09"));
        assertFalse(qr.isFinishing());
    }

    /**
     * Depth-first search over the view tree. Returns the first WebView found, or null if there is
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
