/*
 * Runs a route check as a full screen. onCreate reads the check type and current route, falling
 * back to DOMAIN and to the route that this checker currently uses, and shows that route. It then
 * gives the list and result views to a SpeedCheckRunner, registering its receiver before starting
 * it so that no broadcast from the run is missed. Retry restarts the same runner, and onDestroy
 * unregisters it.
 */
package com.valvonex.hybrid.ui.views.speed;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import app.databinding.HybridActivitySpeedCheckBindingImpl;

import com.in.net.domain.DomainUtils;
import com.in.net.gateway.GatewayCheckManager;
import com.lansabex.R;

import torvaro.TorvaRoManager;

/**
 * 线路检测页面（HybridConfig.getSpeedCheckActivity 的默认值）。Intent 参数：EXTRA_CHECK_TYPE（CheckType，
 * 默认 DOMAIN）和 EXTRA_CURRENT_URL（当前线路，默认取该类检测当前使用的线路）。打开即开始检测。
 */
public class SpeedCheckActivity extends AppCompatActivity {

    /**
     * SpeedCheckFragment uses these same keys for its arguments.
     */
    public static final String EXTRA_CHECK_TYPE = "check_type";
    public static final String EXTRA_CURRENT_URL = "current_url";

    protected HybridActivitySpeedCheckBindingImpl binding;
    private SpeedCheckRunner runner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.hybrid_activity_speed_check);
        // The back arrow comes from the appcompat resources; tapping it only finishes the
        // activity.
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CheckType checkType = (CheckType) getIntent().getSerializableExtra(EXTRA_CHECK_TYPE);
        if (checkType == null) {
            checkType = CheckType.DOMAIN;
        }
        String currentUrl = getIntent().getStringExtra(EXTRA_CURRENT_URL);
        if (TextUtils.isEmpty(currentUrl)) {
            // Example: GATEWAY with no URL extra shows and tags
            // GatewayCheckManager.INSTANT.getGateway().
            currentUrl = getCurrentUrl(checkType);
        }
        // A null route shows as an empty string in the formatted line.
        binding.tvCurrent.setText(getString(R.string.hybrid_speed_current, currentUrl == null ? "" : currentUrl));

        runner = new SpeedCheckRunner(this, checkType, currentUrl, binding.llItems, binding.tvResult);
        binding.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runner.start();
            }
        });
        // Registered before start so that broadcasts from this run reach the rows.
        runner.register();
        runner.start();
    }

    private static String getCurrentUrl(CheckType checkType) {
        switch (checkType) {
            case DOMAIN:
                return DomainUtils.getDomain();
            case GATEWAY:
                return GatewayCheckManager.INSTANT.getGateway();
            // GATEWAY_TORVARO, and any type added to the enum later, is handled here.
            default:
                return TorvaRoManager.getTorvaRo();
        }
    }

    @Override
    protected void onDestroy() {
        // The runner always exists here because onCreate creates it before anything else can fail.
        runner.unregister();
        super.onDestroy();
    }
}
