/*
 * Handles the login screen. Name/password login goes through submitLogin and login. Device login
 * goes through fastLogin. Both end in onLoggedIn, then finishLogin. Any failed name/password login
 * shows the captcha row and loads a new image. While that row is visible, submitLogin must
 * validate the captcha with the stored captchaUuid before it retries. loadCaptcha sets that uuid,
 * so the image and the code the user types always belong to the same uuid.
 */
package com.selsavan.app.loginregiste.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.selsavan.app.R;
import com.selsavan.app.activitys.CommonActivity;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.models.BitmapVerifyModels;
import com.selsavan.app.models.UUIDRegisterModel;
import com.selsavan.app.models.UserModel;
import com.selsavan.app.models.VipDialogModel;
import com.selsavan.app.utils.LoginRequests;
import com.selsavan.app.utils.ViewUtils;
import com.valvonex.hybrid.ui.models.CommonValModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.api.ApiPaths;
import app.api2.NewBindApi;
import app.callback.NetCallback;
import app.databinding2.ActivityLoginBinding;
import app.databinding2.SelectLoginBinding;
import app.ui.login.LoginUserAdapter;
import dialog.ProgressDialogUtils;
import toast.ToastUtil;

/**
 * Login by name and password, or quick login by this device. A failed login shows the captcha
 * row, which must be passed before the next try. An answer listing several accounts (a shared
 * phone) lets the user pick one. After login the phone-bind flag is fetched, an expired password
 * opens its screen, and the result carries "vipDialogModel" (the user's points).
 */
public class LoginActivity extends CommonActivity<ActivityLoginBinding> implements View.OnClickListener {

    /**
     * Uuid of the captcha image now shown. It is replaced on each loadCaptcha and sent with the
     * typed code.
     */
    private String captchaUuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.login);
    }

    @Override
    protected void initPage() {
        ViewUtils.setClickListeners(this, binding.btnLogin, binding.btnFastLogin, binding.imgEye,
                binding.imgVerify, binding.forget, binding.register);
    }

    @Override
    public void onClick(View v) {
        // Routes the six views registered in initPage. Any other id does nothing.
        switch (v.getId()) {
            case R.id.btnLogin:
                submitLogin();
                break;
            case R.id.btnFastLogin:
                fastLogin();
                break;
            case R.id.img_eye:
                togglePassword(binding.pwdEdit, binding.imgEye);
                break;
            case R.id.img_verify:
                loadCaptcha();
                break;
            case R.id.forget:
                startActivity(new Intent(this, ForgotPassActivity.class));
                break;
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Shows or hides the typed password; the eye is selected while it shows.
     */
    public static void togglePassword(EditText edit, View eye) {
        // The state is flipped first, so the new selected state decides the transformation:
        // selected shows the text, unselected masks it.
        eye.setSelected(!eye.isSelected());
        edit.setTransformationMethod(eye.isSelected() ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Changing the transformation moves the cursor, so it is put back at the end of the text.
        edit.setSelection(edit.getText().length());
    }

    private void submitLogin() {
        final String name = binding.userEdit.getText().toString().trim();
        final String password = binding.pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showWarning(getString(R.string.hint_fragment_forgot_one_useredit));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showWarning(getString(R.string.hint_password));
            return;
        }
        // Without the captcha row, the login goes straight through; with it, the code must first
        // pass validateCaptcha.
        if (binding.linearVerify.getVisibility() != View.VISIBLE) {
            login(name, password);
            return;
        }
        String verify = binding.editVerify.getText().toString().trim();
        if (TextUtils.isEmpty(verify)) {
            ToastUtil.showWarning(getString(R.string.hint_verify_code));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", verify);
        params.put("uuid", captchaUuid);
        HttpClient.with(this).post(ApiPaths.validateCaptcha, params, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                login(name, password);
            }

            @Override
            public void handleError(NetException e) {
                super.handleError(e);
                loadCaptcha();
            }
        });
    }

    private void login(String name, final String password) {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", name);
        params.put("password", password);
        // The current time in milliseconds goes with each attempt.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        ProgressDialogUtils.show(this);
        LoginRequests.login(this, params, new LoginRequests.LoginCallback<UserModel>() {
            @Override
            public void handleData(UserModel data) {
                // A phone shared by several accounts answers their list instead of a user.
                if (data != null && data.getUserList() != null && !data.getUserList().isEmpty()) {
                    // The chosen account is logged in again with the same password. In this branch
                    // super.handleData and onLoggedIn are not called for the list answer.
                    selectAccount(data.getUserList(), password);
                    return;
                }
                super.handleData(data);
                onLoggedIn(data);
            }

            @Override
            public void handleError(NetException e) {
                super.handleError(e);
                // Every failed attempt clears the old code, shows the captcha row and loads a
                // fresh image, so the next submit goes through captcha validation.
                binding.editVerify.setText("");
                binding.linearVerify.setVisibility(View.VISIBLE);
                loadCaptcha();
            }
        });
    }

    /**
     * Shows the accounts in a dialog. A tap dismisses the dialog first, then calls login again
     * with that account's login name.
     */
    private void selectAccount(final List<UserModel> users, final String password) {
        SelectLoginBinding select = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_select_login, null, false);
        final Dialog dialog = new Dialog(this);
        select.recycleSelectUser.setLayoutManager(new LinearLayoutManager(this));
        select.recycleSelectUser.setAdapter(new LoginUserAdapter(this, position -> {
            dialog.dismiss();
            login(users.get(position).getLoginName(), password);
        }, users));
        dialog.setTitle(R.string.title_select_account);
        dialog.setContentView(select.getRoot());
        dialog.show();
    }

    private void fastLogin() {
        Map<String, String> params = new HashMap<>();
        // The device is identified by its Settings.Secure.ANDROID_ID.
        params.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        ProgressDialogUtils.show(this);
        LoginRequests.uuidLogin(this, params, new LoginRequests.UuidLoginCallback<UUIDRegisterModel>() {
            @Override
            public void handleData(UUIDRegisterModel data) {
                super.handleData(data);
                // A null answer or one without a customer stops here, and the screen stays open.
                if (data == null || data.getWsCustomers() == null) {
                    return;
                }
                // The device-login answer is saved through UserHelper here, before the shared
                // finish path.
                UserHelper.INSTANT.saveUser(data.getWsCustomers());
                onLoggedIn(data.getWsCustomers());
            }

            @Override
            public void handleError(NetException e) {
                super.handleError(e);
                ToastUtil.showError(e.message);
            }
        });
    }

    private void loadCaptcha() {
        HttpClient.with(this).post(ApiPaths.captcha, null, new NetCallback<BitmapVerifyModels>(false, true) {
            @Override
            public void handleData(BitmapVerifyModels data) {
                if (data == null) {
                    return;
                }
                captchaUuid = data.getUuid();
                // The image comes as Base64 bytes. If they do not decode into a bitmap, the old
                // image stays, while captchaUuid has already moved to the new one.
                byte[] bytes = Base64.decode(data.getSrc(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    binding.imgVerify.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Fetches the phone-bind flag (UserHelper's "user_phone_bind") before the screen closes.
     */
    private void onLoggedIn(final UserModel user) {
        // Both outcomes of the bind check go on to finishLogin, so a failed check does not block
        // the login.
        ToastUtil.showSuccess(getString(R.string.login_success));
        NewBindApi.checkNewBind(getApplicationContext(), new NewBindApi.NewBindCallback() {
            @Override
            public void onResult(boolean isBind) {
                finishLogin(user);
            }

            @Override
            public void onError() {
                finishLogin(user);
            }
        }, false);
    }

    private void finishLogin(UserModel user) {
        // An expired password opens the change screen with the login name. This screen still
        // finishes below, with its result.
        if (isPast(user.getPwdExpiryDate())) {
            startActivity(new Intent(this, ModifyExpirePasswordActivity.class)
                    .putExtra(ModifyExpirePasswordActivity.LOGIN_NAME, user.getLoginName()));
        }
        int points = 0;
        try {
            // Points are the integral string, truncated after parsing. "12.8" gives 12, and null
            // or non-numeric text leaves 0.
            points = (int) Double.parseDouble(user.getIntegral());
        } catch (NullPointerException | NumberFormatException e) {
            // no points
        }
        VipDialogModel vip = new VipDialogModel();
        // The dialog is asked for only when points is above 0, and the point count is passed as
        // dialogTimes.
        vip.setShowDialog(points > 0);
        vip.setDialogTimes(points);
        setResult(RESULT_OK, new Intent().putExtra("vipDialogModel", vip));
        finish();
    }

    /**
     * True only for a non-empty "yyyy-MM-dd HH:mm:ss" string earlier than now. Empty or unparsable
     * text counts as not expired, so no change screen opens.
     */
    private static boolean isPast(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
