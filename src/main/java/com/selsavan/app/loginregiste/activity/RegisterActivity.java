/*
 * Runs account registration on one screen with two forms, and phoneMode picks which form is shown.
 * Both paths end in login with a name and password. login reports the registration, signs in
 * through LoginRequests and waits for the bind check, then showAccount replaces the layout with a
 * success page. The order is registerByPhone or fastRegister, then login, then checkNewBind, then
 * showAccount. phoneOf and sendCode are static and take the screen and field as arguments, so they
 * use no state of this activity.
 */
package com.selsavan.app.loginregiste.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.activitys.CommonActivity;
import com.selsavan.app.models.AccountRegistModel;
import com.selsavan.app.models.UserModel;
import com.selsavan.app.utils.LoginRequests;
import com.selsavan.app.utils.ViewUtils;
import com.in.net.HttpClient;
import com.valvonex.hybrid.ui.models.CommonValModel;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiPaths;
import app.api2.NewBindApi;
import app.callback.NetCallback;
import app.databinding2.ActivityRegSuccessNewBinding;
import app.databinding2.RegisterBinding;
import dialog.ProgressDialogUtils;
import toast.ToastUtil;

/**
 * Registration by phone (SMS code, password, optional recommend code) or quick registration (the
 * server makes the account and its password). The registration is reported to install attribution;
 * the new account is logged in, its phone-bind flag fetched (as LoginActivity does), and shown.
 */
public class RegisterActivity extends CommonActivity<RegisterBinding> implements View.OnClickListener {

    /**
     * True means the phone form is shown. initPage and every tab click call showMode so the
     * layouts match this flag.
     */
    private boolean phoneMode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.register);
    }

    @Override
    protected void initPage() {
        // This activity is the one listener for all six views, and onClick tells them apart by
        // view id.
        ViewUtils.setClickListeners(this, binding.phoneRegisterText, binding.sendVerifyText, binding.imgEye,
                binding.nextButton, binding.fastRegisterSubmit, binding.loginAtOnceButton);
        showMode();
    }

    /**
     * The tab text offers the other way of registering.
     */
    private void showMode() {
        binding.phoneRegisterLayout.setVisibility(phoneMode ? View.VISIBLE : View.GONE);
        binding.fastRegisterLayout.setVisibility(phoneMode ? View.GONE : View.VISIBLE);
        // In phone mode the tab shows the quick-register label, so tapping it sets phoneMode to
        // false and shows the quick form.
        binding.phoneRegisterText.setText(phoneMode ? R.string.activity_register_tv_fast_register_submit
                : R.string.activity_register_tv_phone_register);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone_register:
                phoneMode = !phoneMode;
                showMode();
                break;
            case R.id.tv_send_verify:
                // Here sendCode gets ApiPaths.sendOtherVerify as its path; other callers can pass
                // a different path.
                sendCode(this, binding.phoneEdit, ApiPaths.sendOtherVerify);
                break;
            case R.id.img_eye:
                // Uses LoginActivity's helper with this screen's password field and eye icon.
                LoginActivity.togglePassword(binding.pwdEdit, binding.imgEye);
                break;
            case R.id.tv_next:
                registerByPhone();
                break;
            case R.id.tv_fast_register_submit:
                fastRegister();
                break;
            case R.id.loginAtOnce:
                startActivity(new Intent(this, LoginActivity.class));
                // Finishing takes the register screen off the stack, so going back from login does
                // not return here.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The typed phone, or null after a warning when it is empty.
     */
    public static String phoneOf(EditText edit) {
        // The text is trimmed, so a phone of only spaces counts as empty.
        String phone = edit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showWarning(edit.getContext().getString(R.string.hint_phone));
            return null;
        }
        return phone;
    }

    /**
     * Asks path to send an SMS code to the typed phone.
     */
    public static void sendCode(final Activity screen, EditText phoneEdit, String path) {
        String phone = phoneOf(phoneEdit);
        // A null phone means the warning has already been shown, so no request is sent.
        if (phone == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Nothing from the reply is kept; success only shows a toast.
        HttpClient.with(screen).post(path, params, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                ToastUtil.showSuccess(screen.getString(R.string.verify_code_sent));
            }
        });
    }

    private void registerByPhone() {
        String phone = phoneOf(binding.phoneEdit);
        if (phone == null) {
            return;
        }
        // The checks run in the order phone, code, password, so only the first missing field gets
        // a warning.
        String code = binding.editVerify.getText().toString().trim();
        // Final because the callback below logs in with this typed password, not with one from the
        // reply.
        final String password = binding.pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showWarning(getString(R.string.hint_verify_code));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showWarning(getString(R.string.hint_password));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        String recommend = binding.recommendCode.getText().toString().trim();
        // parent_code is sent only when a recommend code was typed; an empty field leaves the key
        // out.
        if (!TextUtils.isEmpty(recommend)) {
            params.put("parent_code", recommend);
        }
        ProgressDialogUtils.show(this);
        HttpClient.with(this).post(ApiPaths.createUser, params, new NetCallback<AccountRegistModel>(false, true) {
            @Override
            public void handleData(AccountRegistModel data) {
                // A null reply starts no login, and the user stays on the form.
                if (data != null) {
                    login(data.getLoginName(), password);
                }
            }
        });
    }

    private void fastRegister() {
        ProgressDialogUtils.show(this);
        // Sends no parameters. The server makes the account, and the reply carries both the login
        // name and the password.
        HttpClient.with(this).post(ApiPaths.fastRegister, null, new NetCallback<AccountRegistModel>(false, true) {
            @Override
            public void handleData(AccountRegistModel data) {
                if (data != null) {
                    // Unlike the phone path, the password comes from the reply, through getPwd.
                    login(data.getLoginName(), data.getPwd());
                }
            }
        });
    }

    private void login(final String name, final String password) {
        // The registration is reported before login is tried, so it is counted even if login then
        // fails.
        LikeApp.reportRegister();
        Map<String, String> params = new HashMap<>();
        params.put("login_name", name);
        params.put("password", password);
        // The timestamp is the current time in milliseconds, written as a decimal string.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        LoginRequests.login(this, params, new LoginRequests.LoginCallback<UserModel>() {
            @Override
            public void handleData(UserModel data) {
                // super.handleData runs the shared login handling before the bind check starts.
                super.handleData(data);
                // Both outcomes of the check lead to the same success page and isBind is not read,
                // so the check only has to finish before the page is shown.
                NewBindApi.checkNewBind(getApplicationContext(), new NewBindApi.NewBindCallback() {
                    @Override
                    public void onResult(boolean isBind) {
                        showAccount(name, password);
                    }

                    @Override
                    public void onError() {
                        showAccount(name, password);
                    }
                }, false);
            }
        });
    }

    /**
     * Swaps in the success page (with its own toolbar) showing the account and its password.
     */
    private void showAccount(String name, String password) {
        // setContentView replaces the whole register layout, so the first binding's views leave
        // the screen.
        ActivityRegSuccessNewBinding success = DataBindingUtil.setContentView(this, R.layout.activity_reg_success_new);
        // Called again after the swap so the base sets up the success layout's own toolbar.
        initExtras();
        // The text is formatted with both name and password, so after quick registration the user
        // sees the password the server made.
        success.tvUserName.setText(getString(R.string.reg_success_account, name, password));
        success.tvNext.setOnClickListener(v -> {
            // RESULT_OK tells the caller that registration finished.
            setResult(RESULT_OK);
            finish();
        });
    }
}
