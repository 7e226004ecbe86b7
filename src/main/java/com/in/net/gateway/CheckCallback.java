package com.in.net.gateway;

import com.in.net.speedcheck.SpeedCheckResultModel;

import java.util.List;

/**
 * 网关测试回调接口
 */

public interface CheckCallback {

    /**
     * 测试开始
     *
     * @param gateways gateway列表
     */
    void onCheckStart(List<String> gateways);

    /**
     * 测试中间返回的结果
     *
     * @param gateways gateway列表
     * @param success  单项测试是否成功
     * @param result   单项测试结果
     * @param gateway  测速回调传来的字符串
     */
    void onCheckProgress(List<String> gateways, boolean success, SpeedCheckResultModel result, String gateway);

    /**
     * 测试结束后返回
     *
     * @param resultModels list
     */
    void onCheckFinished(List<SpeedCheckResultModel> resultModels);

}
