package com.in.net;

/**
 * 接口获取网络请求数据libs监听
 */

public interface ResultListener {

    /**
     * 网络请求的数据回调结果，在主线程回调
     */
    public void onResult(String res);

}
