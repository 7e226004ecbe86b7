/*
 * Drives the login, quick-login, registration, forgotten-password, phone-binding and
 * password-change screens under Robolectric by typing into their fields and clicking their
 * buttons. It then checks toasts, dialogs, started activities and the user held in
 * UserHelper.INSTANT against the backend's BackendState. Servers start once for the class. Before
 * each test, the cached gateway is pointed at the backend so the screens' requests reach it. Each
 * test adds its own users and phone numbers to the shared backend state. Asynchronous answers are
 * waited for with TestServers.await on a condition.
 */
package com.selsavan.app.loginregiste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.activitys.BindPhoneAndSetPasswordActivity;
import com.selsavan.app.activitys.MainActivity;
import com.selsavan.app.activitys.ModifyPasswordActivity;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.loginregiste.activity.ForgotPassActivity;
import com.selsavan.app.loginregiste.activity.LoginActivity;
import com.selsavan.app.loginregiste.activity.ModifyExpirePasswordActivity;
import com.selsavan.app.loginregiste.activity.RegisterActivity;
import com.selsavan.app.loginregiste.fragment.ForgetOneFragment;
import com.selsavan.app.models.UserModel;
import com.selsavan.app.models.VipDialogModel;
import com.selsavan.app.takemoney.activity.GetMoneyActivity;
import com.selsavan.app.utils.LoginRequests;
import com.selsavan.app.activitys.MainActivityTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import attribution.AttributionStub;
import backend.BackendState;
import cache.CacheManager;
import testsupport.TestServers;

/**
 * The account screens driven as a user does, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * Receives the reports the app sends for install attribution; the quick-register test counts
     * its register reports before and after registering.
     */
    private static AttributionStub attribution;

    @BeforeClass
    public static void servers() throws IOException {
        // The backend must be running before any test, and app.attribution.url must point at the
        // attribution stub's base URL before any screen sends a report.
        TestServers.start();
        attribution = new AttributionStub(0).start();
        System.setProperty("app.attribution.url", attribution.getBaseUrl());
    }

    @Before
    public void useFastGateway() {
        // The cached gateway entry is overwritten before every test, so whatever an earlier test
        // left cached, each screen's requests go to the backend's base URL.
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
    }

    private static BackendState state() {
        return TestServers.backend.getState();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        // performClick returns false when no click listener ran, so a button that is not wired up
        // fails the test here instead of leaving a later wait hanging.
        assertTrue(screen.findViewById(id).performClick());
    }

    private static void awaitToast(String text) {
        // Only the latest toast is compared, so a toast with the same text left from an earlier
        // step would satisfy the wait at once.
        TestServers.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The captcha the first step has received (set when its answer is handled). */
    private static Object captchaUuidOf(ForgotPassActivity screen) {
        // The first-step fragment is looked up by its simple class name as tag; until it is added
        // the lookup gives null, and returning null keeps the caller's await waiting.
        Fragment one = screen.getSupportFragmentManager().findFragmentByTag(ForgetOneFragment.class.getSimpleName());
        if (one == null) {
            return null;
        }
        try {
            // captchaUuid is private, so it is read by reflection; a renamed field surfaces as an
            // AssertionError instead of a silent null.
            Field uuid = ForgetOneFragment.class.getDeclaredField("captchaUuid");
            uuid.setAccessible(true);
            return uuid.get(one);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in through LoginRequests without the login screen, for tests that need a session before
     * opening another screen.
     */
    private static void loginAs(String name, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", name);
        params.put("password", password);
        LoginRequests.login(LikeApp.get(), params, new LoginRequests.LoginCallback<UserModel>() {
        });
        // The callback overrides nothing, so success is detected only by waiting until UserHelper
        // reports this exact user as logged in.
        TestServers.await(() -> UserHelper.INSTANT.isLoggedIn() && name.equals(UserHelper.INSTANT.getUserName()));
    }

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordAndWrongCaptchaThenReturnsTheUser() throws Exception {
        state().addUser("alice", "alice1", "13800000011");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // With both fields empty the username toast shows first; with a name but no password the
        // password toast shows, and the captcha row stays hidden.
        click(screen, R.id.btnLogin);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.userEdit, "alice");
        click(screen, R.id.btnLogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.linear_verify).getVisibility());

        // a wrong password brings up the captcha row
        ImageView captcha = screen.findViewById(R.id.img_verify);
        // Keeps the current drawable so the wait below can see a new captcha image replace it
        // after the failed login.
        Object before = captcha.getDrawable();
        type(screen, R.id.pwdEdit, "nope");
        click(screen, R.id.btnLogin);
        awaitToast("账号或密码错误");
        TestServers.await(() -> captcha.getDrawable() != before);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_verify).getVisibility());
        assertFalse(UserHelper.INSTANT.isLoggedIn());

        // the right password with a wrong captcha is refused and a new captcha shows
        String code = state().loginRoutes.getCaptchaCode();
        Object first = captcha.getDrawable();
        type(screen, R.id.pwdEdit, "alice1");
        type(screen, R.id.editVerify, code.equals("0000") ? "1111" : "0000");
        click(screen, R.id.btnLogin);
        awaitToast("图形验证码不正确");
        TestServers.await(() -> captcha.getDrawable() != first);
        assertFalse(UserHelper.INSTANT.isLoggedIn());

        // The code is read again because the refused attempt loaded a new captcha with a new code.
        type(screen, R.id.editVerify, state().loginRoutes.getCaptchaCode());
        click(screen, R.id.btnLogin);
        // On success the login screen finishes itself with RESULT_OK and a VipDialogModel extra in
        // its result intent.
        TestServers.await(screen::isFinishing);
        assertEquals("alice", UserHelper.INSTANT.getUserName());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNotNull((VipDialogModel) shadowOf(screen).getResultIntent().getSerializableExtra("vipDialogModel"));
        // the phone-bind flag Mine reads was fetched
        assertEquals("true", UserHelper.INSTANT.getBoundPhone());
        // the login carried the device data, with each of this machine's network addresses
        Set<String> addresses = new HashSet<>();
        // Collects every non-loopback address of each network interface on this machine, to
        // compare with the comma-separated localIP the backend stored for the new session's token.
        for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(nic.getInetAddresses())) {
                if (!address.isLoopbackAddress()) {
                    addresses.add(address.getHostAddress());
                }
            }
        }
        JSONObject device = new JSONObject(state().getDeviceData(UserHelper.INSTANT.getUserToken()));
        // Comparing sets ignores order and repeats in localIP, but a missing or extra address
        // fails the test.
        assertEquals(addresses, new HashSet<>(Arrays.asList(device.optString("localIP").split(","))));
    }

    @Test
    public void aPhoneSharedByTwoAccountsLetsTheUserPickOne() {
        // Two accounts share password and phone, so logging in by that phone number opens a dialog
        // to pick one instead of finishing.
        state().addUser("shareda", "same1", "13800000022");
        state().addUser("sharedb", "same1", "13800000022");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.userEdit, "13800000022");
        type(screen, R.id.pwdEdit, "same1");
        click(screen, R.id.btnLogin);
        TestServers.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycle_select_user) != null);

        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_select_user);
        // The dialog's list has not been laid out, so it is measured and laid out at a fixed
        // 480x800 before view holders can be looked up by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row must show sharedb, and its login button logs that account in.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("sharedb", ((TextView) second.findViewById(R.id.tv_user_name)).getText().toString());
        second.findViewById(R.id.tv_login).performClick();
        TestServers.await(screen::isFinishing);
        assertEquals("sharedb", UserHelper.INSTANT.getUserName());
    }

    @Test
    public void anExpiredPasswordOpensItsScreenAfterLogin() {
        state().addUser("olduser", "old111", "13800000033");
        // With the password marked expired, a correct login finishes the login screen and starts
        // ModifyExpirePasswordActivity.
        state().loginRoutes.expirePassword("olduser");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userEdit, "olduser");
        type(login, R.id.pwdEdit, "old111");
        click(login, R.id.btnLogin);
        TestServers.await(login::isFinishing);

        // The started intent is only recorded, so the next screen is built from it by hand and
        // shows the login name it carries.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ModifyExpirePasswordActivity.class.getName(), next.getComponent().getClassName());
        ModifyExpirePasswordActivity screen = Robolectric.buildActivity(ModifyExpirePasswordActivity.class, next).setup().get();
        assertEquals("olduser", ((TextView) screen.findViewById(R.id.tv_login_name)).getText().toString());
        type(screen, R.id.origin_password_edit, "old111");
        type(screen, R.id.last_password_edit, "new222");
        click(screen, R.id.ok);
        TestServers.await(screen::isFinishing);
        // The change is checked in the backend's user record, not in the UI.
        assertEquals("new222", state().getUser("olduser").password);
    }

    @Test
    public void quickLoginLogsThisDeviceIn() {
        // ANDROID_ID is set so the account made by the quick login can be matched to this device
        // through the user model's device id.
        Settings.Secure.putString(LikeApp.get().getContentResolver(), Settings.Secure.ANDROID_ID, "device-q1");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(screen, R.id.btnFastLogin);
        TestServers.await(screen::isFinishing);

        assertTrue(UserHelper.INSTANT.isLoggedIn());
        assertEquals("device-q1", UserHelper.INSTANT.getUserModel().getDeviceId());
        // The user named in UserHelper must exist in the backend, showing the account was created
        // there.
        assertNotNull(state().getUser(UserHelper.INSTANT.getUserName()));
        // a device account has no phone yet
        assertEquals("false", UserHelper.INSTANT.getBoundPhone());
    }

    @Test
    public void registerByPhoneRefusesAWrongCodeThenShowsTheNewAccountLoggedIn() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.phoneEdit, "13900000044");
        click(screen, R.id.tv_send_verify);
        // Sending the code stores it in the backend under the phone; the test waits for it there
        // instead of an SMS.
        TestServers.await(() -> state().getVerifyCode("13900000044") != null);
        String code = state().getVerifyCode("13900000044");

        // Same trick as the captcha: typing 111111 when the real code is 000000, otherwise 000000,
        // guarantees a wrong code.
        type(screen, R.id.editVerify, code.equals("000000") ? "111111" : "000000");
        type(screen, R.id.pwdEdit, "reg123");
        click(screen, R.id.tv_next);
        awaitToast("验证码不正确");
        assertFalse(UserHelper.INSTANT.isLoggedIn());

        type(screen, R.id.editVerify, code);
        click(screen, R.id.tv_next);
        // Success replaces the form with a view holding tv_user_name, which shows the new account
        // name and the typed password.
        TestServers.await(() -> screen.findViewById(R.id.tv_user_name) != null);
        String name = UserHelper.INSTANT.getUserName();
        assertEquals("13900000044", state().getUser(name).phone);
        assertEquals("账号：" + name + "\n密码：reg123",
                ((TextView) screen.findViewById(R.id.tv_user_name)).getText().toString());

        // the phone-bound flag was fetched after the login: 提款 on Mine opens the withdraw screen straight
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = launcher.get();
        // Opening GetMoneyActivity straight from the take_money button of tab 3 shows the
        // bound-phone flag was already fetched after the login.
        main.selectTab(3);
        TestServers.tap(MainActivityTest.tabFragment(main, 3).getView().findViewById(R.id.take_money));
        assertEquals(GetMoneyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The main activity is taken through pause, stop and destroy so it is torn down before the
        // test ends.
        launcher.pause().stop().destroy();
    }

    @Test
    public void quickRegisterShowsTheMadeUpPasswordOfTheLoggedInAccount() {
        // Counting first makes the later wait expect exactly one more register report, whatever
        // earlier tests reported.
        int reported = attribution.getReports("register").size();
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // This click switches the form to the fast-register panel, which must then be visible
        // before its submit button is used.
        click(screen, R.id.tv_phone_register);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llt_fast_register).getVisibility());
        click(screen, R.id.tv_fast_register_submit);
        TestServers.await(() -> screen.findViewById(R.id.tv_user_name) != null && UserHelper.INSTANT.isLoggedIn());

        BackendState.User user = state().getUser(UserHelper.INSTANT.getUserName());
        // The screen must show the login name and password that the backend holds for the new
        // account.
        assertEquals("账号：" + user.loginName + "\n密码：" + user.password,
                ((TextView) screen.findViewById(R.id.tv_user_name)).getText().toString());
        // the registration is reported to install attribution
        TestServers.await(() -> attribution.getReports("register").size() == reported + 1);
    }

    @Test
    public void theFourForgotStepsRefuseAWrongCodeAndEndLoggedInWithTheNewPassword() {
        state().addUser("forgetful", "lost11", "13800000055");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget);
        // The forget link starts ForgotPassActivity, and its intent is built into the next screen
        // by hand.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPassActivity.class.getName(), next.getComponent().getClassName());
        ForgotPassActivity screen = Robolectric.buildActivity(ForgotPassActivity.class, next).setup().get();

        // 1: account and captcha
        TestServers.await(() -> captchaUuidOf(screen) != null);
        // The mixed-case name still finds the account, because BackendState lower-cases login
        // names when storing and looking them up.
        type(screen, R.id.userEdit, "Forgetful");
        type(screen, R.id.editVerify, state().loginRoutes.getCaptchaCode());
        click(screen, R.id.tvNext);
        TestServers.await(() -> screen.findViewById(R.id.tv_send_verify) != null);
        // The second step shows the account's phone masked, keeping the first three and last four
        // digits: 13800000055 becomes 138****0055.
        assertEquals("138****0055", ((TextView) screen.findViewById(R.id.phoneEdit)).getText().toString());

        // 2: SMS code, a wrong one refused
        click(screen, R.id.tv_send_verify);
        TestServers.await(() -> state().getVerifyCode("13800000055") != null);
        String code = state().getVerifyCode("13800000055");
        type(screen, R.id.editVerify, code.equals("000000") ? "111111" : "000000");
        assertTrue(TestServers.tap(screen.findViewById(R.id.tvNext)));
        awaitToast("验证码不正确");
        type(screen, R.id.editVerify, code);
        assertTrue(TestServers.tap(screen.findViewById(R.id.tvNext)));
        TestServers.await(() -> screen.findViewById(R.id.newpassword) != null);

        // 3: new password
        type(screen, R.id.newpassword, "found22");
        assertTrue(TestServers.tap(screen.findViewById(R.id.tvNext)));
        // Step 3 is done once the new-password field has left the screen, and the backend record
        // then holds found22.
        TestServers.await(() -> screen.findViewById(R.id.newpassword) == null);
        assertEquals("found22", state().getUser("forgetful").password);

        // 4: login with it
        assertTrue(TestServers.tap(screen.findViewById(R.id.tvNext)));
        TestServers.await(screen::isFinishing);
        assertTrue(UserHelper.INSTANT.isLoggedIn());
        assertEquals("forgetful", UserHelper.INSTANT.getUserName());
        assertEquals("true", UserHelper.INSTANT.getBoundPhone());
    }

    @Test
    public void bindingAPhoneHeldByAnotherAccountTakesItFromThePickedOneThenSetsThePassword() {
        // holder owns the phone and binder has none; binder is logged in before the bind screen
        // opens.
        state().addUser("holder", "hold11", "13700000066");
        state().addUser("binder", "bind11", "");
        loginAs("binder", "bind11");
        BindPhoneAndSetPasswordActivity screen = Robolectric.buildActivity(BindPhoneAndSetPasswordActivity.class,
                new Intent(LikeApp.get(), BindPhoneAndSetPasswordActivity.class)).setup().get();

        type(screen, R.id.edit_phone_num, "13700000066");
        click(screen, R.id.tv_send_verify);
        TestServers.await(() -> state().getVerifyCode("13700000066") != null);
        type(screen, R.id.edit_print_verify, state().getVerifyCode("13700000066"));
        click(screen, R.id.tv_next);
        TestServers.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycle_select_user) != null);

        Dialog select = ShadowDialog.getLatestDialog();
        RecyclerView list = select.findViewById(R.id.recycle_select_user);
        // The dialog lists the one account that already holds the phone, and its next button takes
        // the phone from that account.
        assertEquals(1, list.getAdapter().getItemCount());
        select.findViewById(R.id.tv_next).performClick();
        // A new dialog replacing this one marks the move as done: holder's phone is emptied and
        // binder's is set.
        TestServers.await(() -> ShadowDialog.getLatestDialog() != select);
        assertEquals("", state().getUser("holder").phone);
        assertEquals("13700000066", state().getUser("binder").phone);

        // The newest dialog is now the one for setting the password.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.newpassword)).setText("bind22");
        password.findViewById(R.id.tvNext).performClick();
        TestServers.await(screen::isFinishing);
        assertEquals("bind22", state().getUser("binder").password);
        // the bound-phone flag comes back on its own request, beside the password's
        TestServers.await(() -> "true".equals(UserHelper.INSTANT.getBoundPhone()));
    }

    @Test
    public void changingThePasswordRefusesAWrongOldOne() {
        state().addUser("changer", "chg111", "13800000077");
        loginAs("changer", "chg111");
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class,
                new Intent(LikeApp.get(), ModifyPasswordActivity.class)).setup().get();

        // A wrong old password is refused and leaves the stored password unchanged; the second
        // attempt keeps chg222 as the new password and corrects only the old one.
        type(screen, R.id.origin_password_edit, "wrong1");
        type(screen, R.id.last_password_edit, "chg222");
        click(screen, R.id.ok);
        awaitToast("原密码不正确");
        assertEquals("chg111", state().getUser("changer").password);

        type(screen, R.id.origin_password_edit, "chg111");
        click(screen, R.id.ok);
        TestServers.await(screen::isFinishing);
        assertEquals("chg222", state().getUser("changer").password);
    }
}
