package com.selsavan.app.activitys;

import com.valvonex.hybrid.ui.views.speed.SpeedCheckActivity;

/**
 * 本应用的线路检测页面（AppHybridConfig.getSpeedCheckActivity），沿用框架的 SpeedCheckActivity。
 */
public class ISpeedCheckActivity extends SpeedCheckActivity {
}
