/*
 * Changes an expired password for the account named by the LOGIN_NAME extra. initPage shows that
 * name and wires the two show/hide eyes and the ok button. The ok button hands the request to
 * ModifyPasswordActivity.submit with the expired-password endpoint, the name as login_name, and
 * the old and new password fields.
 */
package com.selsavan.app.loginregiste.activity;

import android.view.View;

import com.selsavan.app.R;
import com.selsavan.app.activitys.CommonActivity;
import com.selsavan.app.activitys.ModifyPasswordActivity;
import com.selsavan.app.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiPaths;
import app.databinding2.ModifyExpirePasswordBinding;

/**
 * Opened by LoginActivity when the password has expired: the old and a new password for the
 * account named by the extra LOGIN_NAME.
 */
public class ModifyExpirePasswordActivity extends CommonActivity<ModifyExpirePasswordBinding> implements View.OnClickListener {

    /**
     * Extra key that LoginActivity also uses when it opens this screen, so both sides must use
     * this constant.
     */
    public static final String LOGIN_NAME = "login_name";

    /**
     * Read from the intent in initPage. It is both shown and sent as login_name.
     */
    private String loginName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_expire_password;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.title_expire_password);
    }

    @Override
    protected void initPage() {
        loginName = getIntent().getStringExtra(LOGIN_NAME);
        binding.tvLoginName.setText(loginName);
        ViewUtils.setClickListeners(this, binding.imgEye1, binding.imgEye2, binding.okButton);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_eye1:
                // Each eye toggles only its own field through the shared
                // LoginActivity.togglePassword.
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
        Map<String, String> params = new HashMap<>();
        params.put("login_name", loginName);
        // Only login_name is put here; the endpoint, the params and both password fields are
        // passed to ModifyPasswordActivity.submit, which builds the request from them.
        ModifyPasswordActivity.submit(this, ApiPaths.updateExpirePassword, params, binding.originPasswordEdit, binding.lastPasswordEdit);
    }
}
