/*
 * Shows the central wallet balance from public/credits/local and adds one TextView row for each
 * PLATFORMS entry, filled by its own public/credits/game request. Each row starts as "--" and
 * keeps that text if its request fails or returns null. The answers may arrive in any order,
 * because each callback holds its own row.
 */
package com.selsavan.app.activitys;

import android.view.ViewGroup;
import android.widget.TextView;

import com.in.net.HttpClient;
import com.selsavan.app.R;
import com.valvonex.hybrid.ui.models.CommonValModel;

import app.callback.NetCallback;
import app.databinding2.ActivityBalanceBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * The wallet balance and the balance kept on each game platform. There is no transfer path, so
 * the screen only shows them.
 */
public class BalanceActivity extends CommonActivity<ActivityBalanceBinding> {

    /** Platform codes as the game login sends them, with their names. */
    static final String[][] PLATFORMS = {
            {"AGQJ", "AG真人"}, {"AGIN", "AG国际厅"}, {"KENO", "AG彩票"}, {"SHABA", "沙巴体育"}, {"AS", "AS真人棋牌"}, {"QG", "QG刮刮彩"}};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected String getPageTitle() {
        return "账户余额";
    }

    @Override
    protected void initPage() {
        HttpClient.with(this).post("public/credits/local", null, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel m) {
                if (m != null) {
                    binding.tvLocalBalance.setText("中心钱包：¥ " + m.getValue());
                }
            }
        });
        for (String[] platform : PLATFORMS) {
            TextView row = new TextView(this);
            // These padding values are raw pixels, not dp.
            row.setPadding(40, 30, 40, 30);
            row.setText(platform[1] + "：--");
            binding.lltPlatforms.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadPlatform(platform, row);
        }
    }

    private void loadPlatform(String[] platform, TextView row) {
        Map<String, String> params = new HashMap<>();
        // Only the code, the first element, goes to the server; the name, the second element, just
        // labels the row.
        params.put("platform", platform[0]);
        HttpClient.with(this).post("public/credits/game", params, new NetCallback<CommonValModel>() {
            @Override
            public void handleData(CommonValModel m) {
                if (m != null) {
                    row.setText(platform[1] + "：¥ " + m.getValue());
                }
            }
        });
    }
}
