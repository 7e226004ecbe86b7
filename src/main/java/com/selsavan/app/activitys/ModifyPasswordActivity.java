/*
 * Collects the old and new password and posts them. The click handler either toggles a field's
 * visibility through LoginActivity.togglePassword or calls submit. That submit passes
 * ApiPaths.updatePassword, an empty map and both fields to the static submit. The static method
 * can be used from other screens: it checks both fields, adds old_pwd and pwd to the caller's map,
 * and finishes the given screen once the server answers.
 */
package com.selsavan.app.activitys;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.in.net.HttpClient;
import com.selsavan.app.R;
import com.selsavan.app.loginregiste.activity.LoginActivity;
import com.selsavan.app.utils.ViewUtils;
import com.valvonex.hybrid.ui.models.CommonValModel;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiPaths;
import app.callback.NetCallback;
import app.databinding2.ModifyPasswordBinding;
import toast.ToastUtil;

/**
 * The logged-in user's password change (Mine): the old and a new password.
 */
public class ModifyPasswordActivity extends CommonActivity<ModifyPasswordBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.title_modify_password);
    }

    @Override
    protected void initPage() {
        // All three views share this activity as their listener, so onClick dispatches on the view
        // id.
        ViewUtils.setClickListeners(this, binding.imgEye1, binding.imgEye2, binding.okButton);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_eye1:
                LoginActivity.togglePassword(binding.originPasswordEdit, binding.imgEye1);
                break;
            case R.id.img_eye2:
                LoginActivity.togglePassword(binding.lastPasswordEdit, binding.imgEye2);
                break;
            case R.id.ok:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        submit(this, ApiPaths.updatePassword, new HashMap<String, String>(), binding.originPasswordEdit, binding.lastPasswordEdit);
    }

    /**
     * Posts the old (old_pwd) and new (pwd) password with params to path once both are filled in;
     * the screen closes when the server accepts them.
     */
    public static void submit(final Activity screen, String path, Map<String, String> params, EditText oldEdit, EditText newEdit) {
        String oldPassword = oldEdit.getText().toString().trim();
        String password = newEdit.getText().toString().trim();
        // The old password is checked first, so with both fields empty only its hint shows.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showWarning(screen.getString(R.string.hint_activity_modify_expire_password_origin_password_edit));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showWarning(screen.getString(R.string.hint_fragment_forgot_three_newpassword));
            return;
        }
        // The keys go into the caller's map, so that map must be mutable, and any keys it already
        // holds are sent in the same post.
        params.put("old_pwd", oldPassword);
        params.put("pwd", password);
        HttpClient.with(screen).post(path, params, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                ToastUtil.showSuccess(screen.getString(R.string.password_changed));
                // The screen finishes only in handleData; when no data is handled, the screen
                // stays open with its fields filled.
                screen.finish();
            }
        });
    }
}
