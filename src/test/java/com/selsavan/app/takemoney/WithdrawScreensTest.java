/*
 * Robolectric tests for the withdrawal, bank card and profile screens run against a shared test
 * backend whose BackendState they seed and read back. Each test logs in a freshly added user,
 * opens screens with open, and drives them through small text, type and click helpers.
 * TestServers.await polls wherever the screen updates only after a backend call. Cards and wallets
 * are added through addThroughForm, which plays out the list screen starting a form for a result,
 * the form finishing with RESULT_OK and the list receiving that result. pickCity and indexOf work
 * the province dialog's two wheels by turning each until its middle row shows the wanted text.
 */
package com.selsavan.app.takemoney;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.takemoney.activity.BankManagerActivity;
import com.selsavan.app.takemoney.activity.CompleterUserInforActivity;
import com.selsavan.app.takemoney.activity.GetMoneyActivity;
import com.selsavan.app.takemoney.activity.PersonActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import backend.BackendState;
import cache.CacheManager;
import kankan.wheel.widget.WheelView;
import testsupport.TestServers;

@RunWith(RobolectricTestRunner.class)
public class WithdrawScreensTest {

    @BeforeClass
    public static void servers() {
        // @BeforeClass needs a static method; the servers are started once for the whole class.
        TestServers.start();
    }

    @Before
    public void useFastGateway() {
        // Each test stores the backend's base URL under the gateway cache key, so the screens call
        // the test backend.
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
    }

    private static BackendState state() {
        return TestServers.backend.getState();
    }

    /**
     * Every user gets the same password. An empty phone creates a user with no verified phone,
     * which two tests rely on.
     */
    private static void login(String name, String phone) {
        state().addUser(name, "pw123456", phone);
        TestServers.login(name, "pw123456");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Polls until the latest toast matches. Plain assertions are used where the toast appears
     * directly on the click.
     */
    private static void awaitToast(String text) {
        TestServers.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Starts the screen with a bare intent and no extras, then runs it through setup.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(LikeApp.get(), screen)).setup().get();
    }

    /** Opens the form the list screen asked for, fills it through fill, saves and hands the result back. */
    private static void addThroughForm(BankManagerActivity list, int button, Consumer<BankManagerActivity> fill) {
        // The click makes the list start the form for a result. The form is a second
        // BankManagerActivity built from that intent.
        click(list, button);
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        BankManagerActivity form = Robolectric.buildActivity(BankManagerActivity.class, intent).setup().get();
        fill.accept(form);
        click(form, R.id.tv_next);
        // Saving finishes the form, which must report RESULT_OK.
        TestServers.await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The result is fed back to the list by hand, because Robolectric does not deliver it. The
        // item-count waits after each add depend on this.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
    }

    /** A card added through the bank card screens, in Beijing. */
    private static void addBankCard(String name, String number, String bank) {
        // A new list screen is opened just to reach the add form.
        addThroughForm(open(BankManagerActivity.class), R.id.tv_add_card, form -> {
            type(form, R.id.edit_name, name);
            type(form, R.id.edit_card_number, number);
            // The bank name is filled in from the card number, so the test waits for it before
            // choosing a city.
            TestServers.await(() -> text(form, R.id.edit_bank_types).equals(bank));
            click(form, R.id.edit_province);
            pickCity(form, "北京市", "北京市");
        });
    }

    private static RecyclerView cardList(BankManagerActivity list) {
        return list.findViewById(R.id.recycler_bank_cards);
    }

    @Test
    public void withdrawToACardTakesTheAmountOffTheBalance() {
        login("payee", "13800000001");
        // A balance of 500 shows as 500.00. The card is masked to its last four digits, 0123.
        state().setBalance("payee", "500");
        addBankCard("张三", "6222021234567890123", "中国工商银行");

        GetMoneyActivity screen = open(GetMoneyActivity.class);
        TestServers.await(() -> text(screen, R.id.tv_money).equals("可提余额：500.00")
                && text(screen, R.id.tv_bank_name).equals("中国工商银行 **** 0123"));
        // The wallet row stays hidden for a bank card.
        assertEquals(View.GONE, screen.findViewById(R.id.linear_btb).getVisibility());

        click(screen, R.id.tv_next);
        // An empty amount is refused at once, so no wait is needed.
        assertEquals("请输入提款金额", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.edit_money, "800");
        click(screen, R.id.tv_next);
        // 800 exceeds the 500 balance. This refusal arrives later, so the test waits for it.
        awaitToast("提款金额超过可提余额");

        type(screen, R.id.edit_money, "200");
        click(screen, R.id.tv_next);
        awaitToast("取款申请已提交：200.00 元");
        // 500 minus the 200 withdrawn leaves 300.00 on screen.
        TestServers.await(() -> text(screen, R.id.tv_money).equals("可提余额：300.00"));
    }

    @Test
    public void withNoCardTheWithdrawScreenSendsTheUserToAddOne() {
        login("nocard", "13800000002");
        GetMoneyActivity screen = open(GetMoneyActivity.class);
        TestServers.await(() -> text(screen, R.id.tv_bank_name).equals("请先添加银行卡"));
        // With no card, the screen also starts BankManagerActivity.
        assertEquals(BankManagerActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWithoutAVerifiedPhoneIsStoppedBeforeTheWithdrawal() {
        login("unbound", "");
        state().setBalance("unbound", "100");
        addBankCard("孙七", "6225881234567890", "招商银行");
        GetMoneyActivity screen = open(GetMoneyActivity.class);
        TestServers.await(() -> text(screen, R.id.tv_bank_name).startsWith("招商银行"));
        type(screen, R.id.edit_money, "50");
        click(screen, R.id.tv_next);
        awaitToast("手机号码不能为空");
        // The balance is left at 100. setScale(2) gives the same two-decimal text whatever scale
        // the backend keeps.
        assertEquals("100.00", state().getUser("unbound").balance.setScale(2).toPlainString());
    }

    /** Turns the wheels of the province dialog the form shows and confirms. */
    private static void pickCity(BankManagerActivity form, String province, String city) {
        // Idling first lets the clicked field show the dialog fragment tagged "province".
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("province");
        WheelView provinces = dialog.getDialog().findViewById(R.id.wv_province);
        WheelView cities = dialog.getDialog().findViewById(R.id.wv_city);
        // The province wheel is set before the city index is looked up, so indexOf reads the rows
        // the city wheel shows at that point.
        provinces.setCurrentItem(indexOf(provinces, province));
        cities.setCurrentItem(indexOf(cities, city));
        dialog.getDialog().findViewById(R.id.iv_wheel_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Index of the item showing text: the wheel is turned until its middle row shows it. */
    private static int indexOf(WheelView wheel, String text) {
        // At most 100 positions are tried. When setCurrentItem does not move to i, the wheel has
        // run out of items and the search stops.
        for (int i = 0; i < 100; i++) {
            wheel.setCurrentItem(i);
            if (wheel.getCurrentItem() != i) {
                break;
            }
            // Child 2 is taken as the middle row, whose label shows the current item.
            View middle = wheel.getChildAt(2);
            TextView label = middle.findViewById(R.id.tempValue);
            if (label != null && text.equals(label.getText().toString())) {
                return i;
            }
        }
        // Reaching here means no row showed the text within the positions tried.
        throw new AssertionError("no item " + text);
    }

    @Test
    public void aCardAddedWithMatchedBankProvinceAndCityIsListedAndCanBeDeleted() {
        login("holder", "13800000003");
        BankManagerActivity list = open(BankManagerActivity.class);
        addThroughForm(list, R.id.tv_add_card, form -> {
            type(form, R.id.edit_name, "李四");
            click(form, R.id.tv_next);
            // Saving with no card number is refused before anything else is checked.
            assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
            type(form, R.id.edit_card_number, "6228481234567890");
            TestServers.await(() -> text(form, R.id.edit_bank_types).equals("中国农业银行"));
            click(form, R.id.tv_next);
            // With a valid number but no province, saving is refused again. The city field opens
            // the same province dialog.
            assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
            click(form, R.id.edit_city);
            pickCity(form, "广东省", "深圳市");
            assertEquals("广东省", text(form, R.id.edit_province));
            assertEquals("深圳市", text(form, R.id.edit_city));
        });
        TestServers.await(() -> cardList(list).getAdapter().getItemCount() == 1);
        // A row is created and bound straight from the adapter to read its texts without a layout
        // pass. The number is masked to 7890.
        RecyclerView.ViewHolder row = cardList(list).getAdapter().createViewHolder(cardList(list), 0);
        cardList(list).getAdapter().bindViewHolder(row, 0);
        assertEquals("中国农业银行", ((TextView) row.itemView.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("储蓄卡 **** 7890", ((TextView) row.itemView.findViewById(R.id.tv_bank_number)).getText().toString());

        click(list, R.id.tv_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Delete asks for confirmation; the positive button removes the card and the list empties.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.await(() -> cardList(list).getAdapter().getItemCount() == 0);
    }

    @Test
    public void aBtcWalletIsAddedAndWithdrawnToAtTheQuotedRate() {
        login("miner", "13800000004");
        state().setBalance("miner", "900");
        BankManagerActivity list = open(BankManagerActivity.class);
        String address = "1BoatSLRHtKNngkdXEeobR76b53LETtpyT";
        addThroughForm(list, R.id.tv_add_btb, form -> {
            type(form, R.id.edit_money_address, address);
            // A second address differing by one extra character is refused with the mismatch
            // toast; retyping it equal lets the form save.
            type(form, R.id.edit_money_address2, address + "x");
            click(form, R.id.tv_next);
            assertEquals("两次输入的钱包地址不一致", ShadowToast.getTextOfLatestToast());
            type(form, R.id.edit_money_address2, address);
        });
        TestServers.await(() -> cardList(list).getAdapter().getItemCount() == 1);

        GetMoneyActivity screen = open(GetMoneyActivity.class);
        // The quoted rate appears only for a wallet, together with the visible wallet row. The
        // address is masked to its last four characters.
        TestServers.await(() -> text(screen, R.id.edit_btb).equals("1 BTC = 300000.00 元"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_btb).getVisibility());
        assertEquals("BTC钱包 **** tpyT", text(screen, R.id.tv_bank_name));
        type(screen, R.id.edit_money, "600");
        click(screen, R.id.tv_next);
        awaitToast("取款申请已提交：600.00 元");
        // 900 minus the 600 withdrawn leaves 300.00.
        TestServers.await(() -> text(screen, R.id.tv_money).equals("可提余额：300.00"));
    }

    @Test
    public void theProfileIsCompletedWithTheSmsCodeAndAWrongCodeIsRefused() {
        login("newbie", "");
        CompleterUserInforActivity screen = open(CompleterUserInforActivity.class);
        // A user with no phone sees the verification section.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_verify).getVisibility());
        type(screen, R.id.editReallyName, "王五");
        type(screen, R.id.edit_phone_num, "13900000005");
        click(screen, R.id.tv_send_verify);
        // The backend records the code it sent. The wrong code is whichever of the two constants
        // differs from it.
        TestServers.await(() -> state().getVerifyCode("13900000005") != null);
        String code = state().getVerifyCode("13900000005");

        type(screen, R.id.edit_phone_verify, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.tv_next);
        awaitToast("验证码不正确");
        // A wrong code leaves the backend's real name empty.
        assertEquals("", state().getUser("newbie").realName);

        type(screen, R.id.edit_phone_verify, code);
        click(screen, R.id.tv_next);
        TestServers.await(screen::isFinishing);
        assertEquals("王五", state().getUser("newbie").realName);
        assertEquals("13900000005", state().getUser("newbie").phone);
        // A correct code finishes the screen, updates the backend user, and updates the local user
        // model too.
        assertEquals("王五", UserHelper.INSTANT.getUserModel().getRealName());
    }

    @Test
    public void personalInformationShowsUserInfoAndSavesTheEmail() {
        login("reader", "13800000006");
        state().getUser("reader").realName = "赵六";
        state().getUser("reader").email = "zl@example.com";
        PersonActivity screen = open(PersonActivity.class);
        TestServers.await(() -> text(screen, R.id.realname_edit).equals("赵六"));
        // The phone shows with its middle four digits masked.
        assertEquals("138****0006", text(screen, R.id.phone_text));
        assertEquals("zl@example.com", text(screen, R.id.email_edit));

        type(screen, R.id.email_edit, "zhao@example.com");
        click(screen, R.id.ok);
        // Saving sends the edited email to the backend, which the last assertion reads back.
        awaitToast("已保存");
        assertEquals("zhao@example.com", state().getUser("reader").email);
    }
}
