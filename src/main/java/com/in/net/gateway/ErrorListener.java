/*
 * Receives the triggering error along with the old and new gateway values.
 */
package com.in.net.gateway;

/**
 * 网关请求错误监听
 */
public interface ErrorListener {

    void onRequestError(Throwable e, String API_Gateway, String RAW_Gateway);

}
