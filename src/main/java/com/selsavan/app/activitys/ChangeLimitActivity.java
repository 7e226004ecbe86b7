/*
 * Shows the current bet limit and lets the user ask for a new one. On open, applyLimit(null) posts
 * betLimit with no params, so the reply only fills the current-limit line. On submit,
 * isOtherApplied is asked first. Only when its answer is not true does applyLimit post the typed
 * limit to the same endpoint; that reply updates the line and clears the input.
 */
package com.selsavan.app.activitys;

import android.text.TextUtils;

import com.in.net.HttpClient;
import com.selsavan.app.R;
import com.selsavan.app.models.BetLimitModel;
import com.valvonex.hybrid.ui.models.CommonValModel;

import app.callback.NetCallback;
import app.databinding2.ChangeLimitBinding;

import toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the current bet limit and applies a new one, unless another application is pending.
 */
public class ChangeLimitActivity extends CommonActivity<ChangeLimitBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_limit;
    }

    @Override
    protected String getPageTitle() {
        return "修改限额";
    }

    @Override
    protected void initPage() {
        binding.tvSubmit.setOnClickListener(v -> submit());
        applyLimit(null);
    }

    private void submit() {
        String limit = binding.tvAginEd.getText().toString().trim();
        // An empty or all-blank entry stops here, before any request is sent.
        if (TextUtils.isEmpty(limit)) {
            ToastUtil.showWarning("请输入新的限额");
            return;
        }
        HttpClient.with(this).post("public/apply/isOtherApplied", null, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                // A null answer, or any value Boolean.parseBoolean does not read as "true" (case
                // ignored), lets the change go ahead.
                if (data != null && Boolean.parseBoolean(data.getValue())) {
                    ToastUtil.showWarning("已有申请在处理中");
                    return;
                }
                applyLimit(limit);
            }
        });
    }

    /**
     * Without a limit, only asks for the current one.
     */
    private void applyLimit(String limit) {
        Map<String, String> params = new HashMap<>();
        // The null passed from initPage leaves params empty, so the same call only reads the
        // current limit.
        if (limit != null) {
            params.put("limit", limit);
        }
        HttpClient.with(this).post("public/apply/betLimit", params, new NetCallback<BetLimitModel>(false, true) {
            @Override
            public void handleData(BetLimitModel data) {
                if (data == null) {
                    return;
                }
                binding.tvAgin.setText("当前限额：" + data.getValue());
                // Only a real change clears the field and reports success; the first load stays
                // silent.
                if (limit != null) {
                    binding.tvAginEd.setText("");
                    ToastUtil.showSuccess("修改成功");
                }
            }
        });
    }
}
