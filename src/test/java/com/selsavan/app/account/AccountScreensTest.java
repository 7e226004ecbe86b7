/*
 * Opens each account screen with an explicit intent and drives it through its views. Each test
 * checks both what the screen shows and the account data held in TestServers.backend's state
 * through AccountRoutes. Every test logs in a new user with AccountDialogsTest.loginNewUser, so
 * records and settings do not carry over between tests. open, binding and row are shared with
 * PromotionScreensTest, while filter and rowText drive the transaction log. Results arrive
 * asynchronously, so checks that depend on them go through TestServers.await, and dialogs need the
 * main looper idled before they can be found.
 */
package com.selsavan.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.activitys.AnnouncementActivity;
import com.selsavan.app.activitys.BalanceActivity;
import com.selsavan.app.activitys.ChangeLimitActivity;
import com.selsavan.app.activitys.LogActivity;
import com.selsavan.app.activitys.SubscriptionActivity;
import com.selsavan.app.activitys.SuggestActivity;
import com.selsavan.app.rebate.activity.RebateActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

import android.databinding.DataBindingUtil;
import app.databinding2.ActivityAnnouncementBinding;
import app.databinding2.ActivityBalanceBinding;
import app.databinding2.ActivityLogBinding;
import app.databinding2.ActivitySuggestBinding;
import app.databinding2.ChangeLimitBinding;
import app.databinding2.DialogLogFilterBinding;
import app.databinding2.ItemLogBinding;
import app.databinding2.RebateBinding;
import app.databinding2.SubscriptionBinding;
import backend.AccountRoutes;
import cache.CacheManager;
import testsupport.TestServers;

/**
 * The account screens the Mine and Home tabs open, each started with the intent its tab uses,
 * driven as a user would against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void useFastGateway() {
        // Points the app's gateway cache entry at TestServers.backend before every test.
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views exist when it returns.
        return Robolectric.buildActivity(screen, new Intent(LikeApp.get(), screen)).setup().get();
    }

    static <B extends android.databinding.ViewDataBinding> B binding(Activity screen) {
        // The content frame's first child is the root the screen inflated; findBinding returns its
        // binding, or null if that root was not bound through data binding.
        return DataBindingUtil.findBinding(((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static AccountRoutes.Account account(String name) {
        // Returns the backend's per-user account record, read live. Tests therefore see changes
        // made by the screens' requests and can set values that the next request returns.
        return AccountRoutes.of(TestServers.backend.getState()).account(name);
    }

    /** The row view at position, laid out. */
    static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 4000 pixels makes the RecyclerView create holders
        // for the rows that fit. A position with no holder makes itemView throw a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Callers call this again after each change, so the row reflects the adapter's current
        // data.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String toast() {
        // Runs posted main-thread work first, so a toast queued by a click is shown before
        // reading; the result is the latest toast of the test, which may be an earlier one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void openedMessageTurnsReadAndALongPressDeletesIt() {
        AccountDialogsTest.loginNewUser("letters1");
        // Kept as a live map, so the type change caused by the screen's request can be seen.
        Map<String, String> letter = account("letters1").letters.get(0);
        AnnouncementActivity screen = open(AnnouncementActivity.class);
        ActivityAnnouncementBinding b = binding(screen);
        // The new user starts with two letters.
        TestServers.await(() -> b.recyclerView.getAdapter().getItemCount() == 2);

        row(b.recyclerView, 0).performClick();
        assertEquals(View.VISIBLE, b.rltLetterDetail.getVisibility());
        assertEquals(letter.get("message_title"), b.titleText.getText().toString());
        // Opening the letter hides its unread marker once the read request returns.
        TestServers.await(() -> row(b.recyclerView, 0).findViewById(R.id.view_del_flag).getVisibility() == View.INVISIBLE);
        // On the backend, the letter's type becomes 1 once it is read.
        assertEquals("1", letter.get("type"));
        // Back closes the detail view rather than the screen.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, b.rltLetterList.getVisibility());

        // A long press deletes the letter with no confirming step, both on screen and in the
        // backend's list.
        row(b.recyclerView, 0).performLongClick();
        TestServers.await(() -> b.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(1, account("letters1").letters.size());
    }

    @Test
    public void walletAndPlatformBalancesOfTheStandInShow() {
        AccountDialogsTest.loginNewUser("balance1");
        // The wallet balance of 88.5 must appear with two decimals as 88.50, and the AGIN balance
        // of 12.3 as 12.30.
        TestServers.backend.getState().setBalance("balance1", "88.5");
        account("balance1").platformBalances.put("AGIN", new BigDecimal("12.3"));
        BalanceActivity screen = open(BalanceActivity.class);
        ActivityBalanceBinding b = binding(screen);

        TestServers.await(() -> b.tvLocalBalance.getText().toString().equals("中心钱包：¥ 88.50"));
        // The platform rows keep the screen's order: AGIN is the second child, while the first
        // platform has no balance set and shows 0.00.
        TestServers.await(() -> ((TextView) b.lltPlatforms.getChildAt(1)).getText().toString().equals("AG国际厅：¥ 12.30"));
        TestServers.await(() -> ((TextView) b.lltPlatforms.getChildAt(0)).getText().toString().equals("AG真人：¥ 0.00"));
    }

    private static void filter(LogActivity screen, ActivityLogBinding b, int typeButton, int daysButton) {
        // The dialog fragment is committed asynchronously, so the looper is idled before the
        // fragment is looked up by its tag.
        b.tvFilter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("LogFilterDialog");
        DialogLogFilterBinding f = DataBindingUtil.findBinding(dialog.getView());
        // Type and period buttons are found by id on the dialog root, so callers can pass any of
        // them.
        f.getRoot().findViewById(typeButton).performClick();
        f.getRoot().findViewById(daysButton).performClick();
        f.tvSubmit.performClick();
    }

    private static String rowText(ActivityLogBinding b, int position) {
        ItemLogBinding item = DataBindingUtil.findBinding(row(b.recycleList, position));
        // Joins title, amount and status with single spaces; a pending deposit of 100 reads as its
        // title, then ¥ 100.00, then the pending status.
        return item.tvTitle.getText() + " " + item.tvAmount.getText() + " " + item.tvStatus.getText();
    }

    @Test
    public void filterListsOnlyThatTypeAndPeriod() {
        // the stand-in's records: deposit pending today, withdrawal 2 days ago, failed deposit 10 days ago
        AccountDialogsTest.loginNewUser("log1");
        LogActivity screen = open(LogActivity.class);
        ActivityLogBinding b = binding(screen);
        // By default the list holds only today's pending deposit.
        TestServers.await(() -> b.recycleList.getAdapter().getItemCount() == 1);
        assertEquals("存款 ¥ 100.00 处理中", rowText(b, 0));

        // Withdrawals within 3 days include the one from 2 days ago.
        filter(screen, b, R.id.btn_withdraw, R.id.btn_day_3);
        TestServers.await(() -> rowText(b, 0).startsWith("取款"));
        assertEquals(1, b.recycleList.getAdapter().getItemCount());

        // No promotion records exist, so the list is empty and the no-data notice shows.
        filter(screen, b, R.id.btn_promotion, R.id.btn_day_30);
        TestServers.await(() -> b.recycleList.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, b.tvNoData.getVisibility());

        // Deposits within 30 days are today's pending one at position 0 and the failed 300.00 one
        // from 10 days ago at position 1.
        filter(screen, b, R.id.btn_payment, R.id.btn_day_30);
        TestServers.await(() -> b.recycleList.getAdapter().getItemCount() == 2);
        assertEquals("存款 ¥ 300.00 失败", rowText(b, 1));
    }

    @Test
    public void openFilterKeepsItsChoiceWhenTheScreenIsRecreated() {
        AccountDialogsTest.loginNewUser("log3");
        ActivityController<LogActivity> controller = Robolectric.buildActivity(LogActivity.class,
                new Intent(LikeApp.get(), LogActivity.class)).setup();
        ActivityLogBinding b = binding(controller.get());
        TestServers.await(() -> b.recycleList.getAdapter().getItemCount() == 1);
        filter(controller.get(), b, R.id.btn_withdraw, R.id.btn_day_3);
        TestServers.await(() -> rowText(b, 0).startsWith("取款"));
        // Reopens the filter, so it is showing when the screen is recreated.
        b.tvFilter.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment manager restores the dialog after recreate. The check is that its buttons
        // keep the last applied choice, withdrawal and 3 days, rather than the defaults.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("LogFilterDialog");
        DialogLogFilterBinding f = DataBindingUtil.findBinding(dialog.getView());
        assertTrue(f.btnWithdraw.isSelected() && f.btnDay3.isSelected());
        assertFalse(f.btnPayment.isSelected() || f.btnDay7.isSelected());
        controller.pause().stop().destroy();
    }

    @Test
    public void pendingDepositIsCancelledAndAFailedOneIsMadeAgain() {
        AccountDialogsTest.loginNewUser("log2");
        // Records 0 and 2 are the pending deposit and the failed one; their status fields are read
        // live below.
        AccountRoutes.Record pending = account("log2").records.get(0);
        AccountRoutes.Record failed = account("log2").records.get(2);
        LogActivity screen = open(LogActivity.class);
        ActivityLogBinding b = binding(screen);
        TestServers.await(() -> b.recycleList.getAdapter().getItemCount() == 1);

        // Cancelling sets the pending record's backend status to CANCELLED, and the row then hides
        // its cancel button.
        row(b.recycleList, 0).findViewById(R.id.tv_cancel).performClick();
        TestServers.await(() -> AccountRoutes.CANCELLED.equals(pending.status));
        TestServers.await(() -> rowText(b, 0).endsWith("已取消"));
        assertEquals(View.GONE, row(b.recycleList, 0).findViewById(R.id.tv_cancel).getVisibility());

        filter(screen, b, R.id.btn_payment, R.id.btn_day_30);
        TestServers.await(() -> b.recycleList.getAdapter().getItemCount() == 2 && rowText(b, 1).endsWith("失败"));
        // Clicking a failed deposit opens DepositFailedDialog, which makes the deposit again under
        // a depositor name.
        row(b.recycleList, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DepositFailedDialog");
        ((TextView) dialog.getView().findViewById(R.id.et_name)).setText("李四");
        dialog.getView().findViewById(R.id.tv_submit).performClick();
        // Submitting marks the failed record CANCELLED and appends a new pending record at index
        // 3, which copies the amount 300.00 and takes the name entered.
        TestServers.await(() -> AccountRoutes.CANCELLED.equals(failed.status));
        AccountRoutes.Record again = account("log2").records.get(3);
        assertEquals(AccountRoutes.PENDING, again.status);
        assertEquals("李四", again.depositor);
        assertEquals("300.00", again.amount);
    }

    @Test
    public void savedSmsChoicesComeBack() {
        AccountDialogsTest.loginNewUser("sms1");
        SubscriptionBinding b = binding(open(SubscriptionActivity.class));
        // Wait until the account holds four SMS choices, then let the screen bind them before
        // clicking.
        TestServers.await(() -> account("sms1").sms.size() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        // On the backend, balance changes map to key 1 and login changes to key 4, while keys 2
        // and 3 stay false.
        b.chSmsBalanceChanges.performClick();
        b.chSmsLoginChanges.performClick();
        b.submit.performClick();
        TestServers.await(() -> account("sms1").sms.get("1") && account("sms1").sms.get("4"));
        assertFalse(account("sms1").sms.get("2") || account("sms1").sms.get("3"));

        // A second screen loads the saved choices, so only those two boxes are checked and
        // select-all is off.
        SubscriptionBinding again = binding(open(SubscriptionActivity.class));
        TestServers.await(() -> again.chSmsBalanceChanges.isChecked() && again.chSmsLoginChanges.isChecked());
        assertFalse(again.chSmsDataChanges.isChecked() || again.chSmsPromotionsChanges.isChecked() || again.chSmsSelectAll.isChecked());
        // Select-all checks every remaining box.
        again.chSmsSelectAll.performClick();
        assertTrue(again.chSmsDataChanges.isChecked() && again.chSmsPromotionsChanges.isChecked());
    }

    @Test
    public void suggestionIsSentAndListedAndAnEmptyOneRefused() {
        AccountDialogsTest.loginNewUser("suggest1");
        ActivitySuggestBinding b = binding(open(SuggestActivity.class));
        // An empty text is refused locally with a toast, and nothing reaches the backend.
        b.btnSubmit.performClick();
        assertEquals("请输入反馈内容", toast());
        assertTrue(account("suggest1").suggestions.isEmpty());

        b.rbReceiver1.performClick();
        b.rbType7.performClick();
        b.etText.setText("取款太慢");
        // The counter shows the text length, 4 characters, over the limit of 500.
        assertEquals("4/500", b.tvMax.getText().toString());
        b.btnSubmit.performClick();
        TestServers.await(() -> b.recycleList.getAdapter().getItemCount() == 1);
        assertEquals("取款太慢", ((TextView) row(b.recycleList, 0).findViewById(android.R.id.text1)).getText().toString());
        Map<String, String> sent = account("suggest1").suggestions.get(0);
        // The chosen radio buttons are sent as receiver 1 and type 7.
        assertEquals("1", sent.get("receiver"));
        assertEquals("7", sent.get("type"));
    }

    @Test
    public void newLimitIsAppliedUnlessEmptyOrAnotherIsPending() {
        AccountDialogsTest.loginNewUser("limit1");
        ChangeLimitBinding b = binding(open(ChangeLimitActivity.class));
        // The new user's current limit is 5000, and submitting with an empty field is refused with
        // a toast.
        TestServers.await(() -> b.tvAgin.getText().toString().equals("当前限额：5000"));
        b.tvSubmit.performClick();
        assertEquals("请输入新的限额", toast());

        b.tvAginEd.setText("8000");
        b.tvSubmit.performClick();
        TestServers.await(() -> b.tvAgin.getText().toString().equals("当前限额：8000"));
        assertEquals("8000", account("limit1").betLimit);

        // With another application pending, the backend refuses, the toast reports it, and the
        // limit stays at 8000.
        account("limit1").otherApplied = true;
        b.tvAginEd.setText("9000");
        b.tvSubmit.performClick();
        TestServers.await(() -> "已有申请在处理中".equals(toast()));
        assertEquals("8000", account("limit1").betLimit);
    }

    @Test
    public void rebateSettlesIntoTheWalletAndNothingToSettleIsRefused() {
        AccountDialogsTest.loginNewUser("rebate1");
        RebateActivity screen = open(RebateActivity.class);
        RebateBinding b = binding(screen);
        // 2000 x 0.8% + 1000 x 1.0%
        TestServers.await(() -> b.tvRebateAmount.getText().toString().equals("可领取返水：26.00"));
        b.tvRebateSubmit.performClick();
        // The success dialog is added asynchronously, so wait for its tag before reading it, then
        // idle so its views are bound.
        TestServers.await(() -> screen.getSupportFragmentManager().findFragmentByTag("RebateSuccessDialog") != null);
        DialogFragment done = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("RebateSuccessDialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("本次洗码：¥26.00", ((TextView) done.getView().findViewById(R.id.tv_amount)).getText().toString());
        // compareTo ignores scale, so a stored 26.00 still equals 26; the whole rebate went into
        // the wallet.
        assertEquals(0, new BigDecimal("26").compareTo(TestServers.backend.getState().getUser("rebate1").balance));

        done.getView().findViewById(R.id.tv_done).performClick();
        // After settling, the available rebate reads 0.00, and a second submit is refused with a
        // toast and shows no new dialog.
        TestServers.await(() -> b.tvRebateAmount.getText().toString().equals("可领取返水：0.00"));
        shadowOf(Looper.getMainLooper()).idle();
        b.tvRebateSubmit.performClick();
        TestServers.await(() -> "暂无可结算的洗码".equals(toast()));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("RebateSuccessDialog"));
    }
}
