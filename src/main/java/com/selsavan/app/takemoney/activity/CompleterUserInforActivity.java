/*
 * Collects a real name and, when the cached user has no phone, a phone proven by an SMS code, then
 * posts them and reloads the user before closing. initPage decides needsPhone once from the cached
 * UserModel and shows or hides the phone rows to match. submit branches on that flag: it either
 * posts completeInfo at once, or first runs checkVerifyCode and posts completeInfoPhone only from
 * its success callback. post is the shared last step: on success it shows a toast, fetches
 * userInfo and finishes whether that fetch succeeds or fails.
 */
package com.selsavan.app.takemoney.activity;

import android.text.TextUtils;
import android.view.View;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.selsavan.app.R;
import com.selsavan.app.activitys.CommonActivity;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.models.UserModel;
import com.selsavan.app.utils.AppUtils;
import com.valvonex.hybrid.ui.models.CommonValModel;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiPaths;
import app.api2.UserApi;
import app.api2.VerifyCodeApi;
import app.callback.NetCallback;
import app.databinding2.CompleterBinding;
import toast.ToastUtil;

/**
 * Completing the profile: the real name (completeInfo) and, for a user with no phone yet, a phone
 * verified with an SMS code (verify/send, verify/check, then completeInfoPhone). The user is
 * loaded again afterwards; tvNotDo leaves the profile as it is.
 */
public class CompleterUserInforActivity extends CommonActivity<CompleterBinding> {

    /**
     * Set once in initPage and never updated. It is true when there is no cached user or the
     * user's phone is empty, and it decides both which rows are visible and which submit path
     * runs.
     */
    private boolean needsPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_completer;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.completer_title);
    }

    @Override
    protected void initPage() {
        UserModel user = UserHelper.INSTANT.getUserModel();
        // A null user counts as needing a phone, so the phone rows show even when nothing is
        // cached.
        needsPhone = user == null || TextUtils.isEmpty(user.getPhone());
        int phoneRows = needsPhone ? View.VISIBLE : View.GONE;
        binding.editPhoneNum.setVisibility(phoneRows);
        binding.viewVerify.setVisibility(phoneRows);
        binding.linearVerify.setVisibility(phoneRows);
        if (user != null && !TextUtils.isEmpty(user.getRealName())) {
            binding.editRealName.setText(user.getRealName());
        }
        binding.tvSendVerify.setOnClickListener(v -> sendVerify());
        binding.tvNext.setOnClickListener(v -> submit());
        binding.tvNotDo.setOnClickListener(v -> finish());
    }

    /**
     * Read from the field on every call, so the phone used for the code, the check and the final
     * post is whatever the field holds at that moment.
     */
    private String phone() {
        return binding.editPhoneNum.getText().toString().trim();
    }

    private boolean checkPhone() {
        if (!AppUtils.isPhoneNumber(phone())) {
            ToastUtil.showWarning(getString(R.string.login_phone_no_true));
            return false;
        }
        return true;
    }

    private void sendVerify() {
        if (!checkPhone()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone());
        // Only the success path is handled here, with a toast; failures go to NetCallback's
        // default handling. No countdown or button lock is applied.
        HttpClient.with(this).post(ApiPaths.sendVerify, params, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                ToastUtil.showSuccess(getString(R.string.binding_phone_code_sent));
            }
        });
    }

    private void submit() {
        String realName = binding.editRealName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showWarning(getString(R.string.hint_activity_person_realname_edit));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("real_name", realName);
        // With a phone already on file only real_name is sent, and the hidden phone and code
        // fields are ignored.
        if (!needsPhone) {
            post(ApiPaths.completeInfo, params);
            return;
        }
        // The phone format is checked before the code, so an invalid number gives the phone
        // warning even when the code is also empty.
        if (!checkPhone()) {
            return;
        }
        String code = binding.editPhoneVerify.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showWarning(getString(R.string.hint_verify_code));
            return;
        }
        Map<String, String> verify = new HashMap<>();
        verify.put("phone", phone());
        verify.put("code", code);
        // The completion post happens only in onSuccess, so a wrong code sends nothing. onError
        // does nothing here, and the screen stays open for another try.
        VerifyCodeApi.checkVerifyCode(this, verify, new VerifyCodeApi.VerifyCodeCallback() {
            @Override
            public void onSuccess(String ret) {
                // This is the same params map built above, already holding real_name, so the post
                // carries both fields. phone() is read again at this point.
                params.put("phone", phone());
                post(ApiPaths.completeInfoPhone, params);
            }

            @Override
            public void onError(NetException error) {
            }
        });
    }

    private void post(String path, Map<String, String> params) {
        HttpClient.with(this).post(path, params, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                ToastUtil.showSuccess(getString(R.string.completer_done));
                // finish runs in both branches, so a successful save always closes the screen even
                // when reloading the user fails.
                UserApi.fetchUser(ApiPaths.userInfo, CompleterUserInforActivity.this, new HashMap<>(), new UserApi.UserCallback() {
                    @Override
                    public void onSuccess(UserModel user) {
                        finish();
                    }

                    @Override
                    public void onError(NetException error) {
                        finish();
                    }
                });
            }
        });
    }
}
