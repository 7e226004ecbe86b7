package com.valvonex.hybrid.ui.views.speed;

/**
 * 线路检测的类型，对应 com.in.net 的三种检测。
 */
public enum CheckType {
    /** 手机站域名：DomainChecker */
    DOMAIN,
    /** 接口网关：GatewayCheckManager */
    GATEWAY,
    /** 游戏线路（GC_Host）：TorvaRoManager */
    GATEWAY_TORVARO
}
