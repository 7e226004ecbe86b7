/*
 * Shows the user's real name, phone and email fetched from userInfo, and saves edits to the name
 * and email through completeInfo. loadUser runs at start and again after every successful save, so
 * the fields end up showing what the server returned. The phone is only displayed and is never
 * sent.
 */
package com.selsavan.app.takemoney.activity;

import android.text.TextUtils;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.selsavan.app.R;
import com.selsavan.app.activitys.CommonActivity;
import com.selsavan.app.models.UserModel;
import com.valvonex.hybrid.ui.models.CommonValModel;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiPaths;
import app.api2.UserApi;
import app.callback.NetCallback;
import app.databinding2.PersonBinding;
import toast.ToastUtil;

/**
 * Personal information from userInfo: real name, phone and email; the real name and email are
 * saved with completeInfo.
 */
public class PersonActivity extends CommonActivity<PersonBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.person_title);
    }

    @Override
    protected void initPage() {
        binding.back.setOnClickListener(v -> finish());
        binding.ok.setOnClickListener(v -> save());
        loadUser();
    }

    private void loadUser() {
        UserApi.fetchUser(ApiPaths.userInfo, this, new HashMap<>(), new UserApi.UserCallback() {
            @Override
            public void onSuccess(UserModel user) {
                // A null user leaves all fields unchanged.
                if (user == null) {
                    return;
                }
                binding.realnameEdit.setText(user.getRealName());
                // An empty phone keeps whatever phoneText already shows instead of blanking it.
                // Name and email are set directly, even when empty.
                if (!TextUtils.isEmpty(user.getPhone())) {
                    binding.phoneText.setText(user.getPhone());
                }
                binding.emailEdit.setText(user.getEmail());
            }

            @Override
            public void onError(NetException error) {
            }
        });
    }

    private void save() {
        String realName = binding.realnameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showWarning(getString(R.string.hint_activity_person_realname_edit));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("real_name", realName);
        // Email is always sent, even when empty, so clearing the field posts an empty email along
        // with the name; only the name is required.
        params.put("email", binding.emailEdit.getText().toString().trim());
        HttpClient.with(this).post(ApiPaths.completeInfo, params, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                ToastUtil.showSuccess(getString(R.string.person_saved));
                // Reloading after the save replaces the typed values with the ones userInfo
                // returns.
                loadUser();
            }
        });
    }
}
