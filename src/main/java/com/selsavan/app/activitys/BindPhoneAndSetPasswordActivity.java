/*
 * Runs a three-step flow. checkPhone validates the phone and SMS code and asks ApiPaths.bondCount
 * which accounts hold the phone. bindPhone then posts either a plain bind or, after selectUnbind,
 * an unbind-and-bind that carries the chosen login name. On success, askPassword opens a dialog
 * that cannot be dismissed, and the activity finishes once the password is set. The bind map built
 * in checkPhone is passed through these steps.
 */
package com.selsavan.app.activitys;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.in.net.HttpClient;
import com.selsavan.app.R;
import com.selsavan.app.loginregiste.activity.RegisterActivity;
import com.selsavan.app.models.UserModel;
import com.selsavan.app.utils.ViewUtils;
import com.valvonex.hybrid.ui.models.CommonValModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.UserListAdapter;
import app.api.ApiPaths;
import app.api2.NewBindApi;
import app.callback.NetCallback;
import app.databinding2.CheckPhoneBinding;
import app.databinding2.ForgotThreeFragmentBinding;
import app.databinding2.SelectUnbindBinding;
import android.support.v7.widget.LinearLayoutManager;
import toast.ToastUtil;

/**
 * Binds a phone to the logged-in account with an SMS code, then sets the account's password. A
 * phone already bound to other accounts is taken from the one the user picks (SelectUnbind).
 */
public class BindPhoneAndSetPasswordActivity extends CommonActivity<CheckPhoneBinding> implements View.OnClickListener {

    /**
     * Index into the users shown in the unbind dialog. It is reset to 0 each time the dialog
     * opens, so confirming without tapping an account unbinds the first one.
     */
    private int unbindPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_phone;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.title_bind_phone);
    }

    @Override
    protected void initPage() {
        ViewUtils.setClickListeners(this, binding.tvSendVerify, binding.tvNext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_verify:
                RegisterActivity.sendCode(this, binding.editPhoneNum, ApiPaths.sendVerify);
                break;
            case R.id.tv_next:
                checkPhone();
                break;
            default:
                break;
        }
    }

    /**
     * Asks which accounts hold the phone: none binds it, else the user picks one to take it from.
     */
    private void checkPhone() {
        final String phone = RegisterActivity.phoneOf(binding.editPhoneNum);
        final String code = binding.editPrintVerify.getText().toString().trim();
        // A null phone stops the check without any message from this method.
        if (phone == null) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showWarning(getString(R.string.hint_verify_code));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Only the phone goes in this query. The code travels in the later bind request, so a
        // wrong code is caught only there.
        HttpClient.with(this).post(ApiPaths.bondCount, params, new NetCallback<List<UserModel>>(false, true) {
            @Override
            public void handleData(List<UserModel> users) {
                Map<String, String> bind = new HashMap<>();
                bind.put("phone", phone);
                bind.put("code", code);
                if (users == null || users.isEmpty()) {
                    // Passing null for the dialog tells bindPhone there is nothing to dismiss.
                    bindPhone(ApiPaths.bindPhone, bind, null);
                } else {
                    selectUnbind(users, bind);
                }
            }
        });
    }

    private void selectUnbind(final List<UserModel> users, final Map<String, String> bind) {
        final SelectUnbindBinding select = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_select_unbind, null, false);
        final Dialog dialog = new Dialog(this);
        UserListAdapter adapter = new UserListAdapter();
        unbindPosition = 0;
        adapter.setData(select.recycleSelectUser, pos -> unbindPosition = pos, users);
        select.recycleSelectUser.setLayoutManager(new LinearLayoutManager(this));
        select.recycleSelectUser.setAdapter(adapter);
        select.tvCancel.setOnClickListener(v -> dialog.dismiss());
        select.tvNext.setOnClickListener(v -> {
            // Each press rewrites the same key, so pressing again after changing the selection
            // sends the newly picked login name.
            bind.put("unbind_login_name", users.get(unbindPosition).getLoginName());
            bindPhone(ApiPaths.unBindAndBindPhone, bind, dialog);
        });
        dialog.setContentView(select.getRoot());
        dialog.show();
    }

    private void bindPhone(String path, Map<String, String> params, final Dialog dialog) {
        HttpClient.with(this).post(path, params, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                // Only the unbind path passes a dialog. It stays open if the request fails, so the
                // user can retry or cancel.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showSuccess(getString(R.string.phone_bound));
                // Refreshes UserHelper's bound-phone flag, which Mine reads.
                NewBindApi.checkNewBind(getApplicationContext(), new NewBindApi.NewBindCallback() {
                    @Override
                    public void onResult(boolean isBind) {
                    }

                    @Override
                    public void onError() {
                    }
                }, false);
                askPassword();
            }
        });
    }

    private void askPassword() {
        final ForgotThreeFragmentBinding pwd = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_forgot_three, null, false);
        final Dialog dialog = new Dialog(this);
        pwd.tvNext.setOnClickListener(v -> {
            String password = pwd.newPassword.getText().toString().trim();
            // The only check made here is that the password is not empty.
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showWarning(getString(R.string.hint_fragment_forgot_three_newpassword));
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("pwd", password);
            HttpClient.with(BindPhoneAndSetPasswordActivity.this).post(ApiPaths.setPassword, params, new NetCallback<CommonValModel>(false, true) {
                @Override
                public void handleData(CommonValModel data) {
                    ToastUtil.showSuccess(getString(R.string.password_changed));
                    dialog.dismiss();
                    finish();
                }
            });
        });
        // With cancelling turned off, a successful password set, which also finishes the activity,
        // is the only way out of the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(pwd.getRoot());
        dialog.show();
    }
}
