/*
 * Holds one constant for the WebView module, DEFAULT_INT, with the value zero.
 */
package com.valvonex.webview;

/**
 * WebView模块常量
 */
public class WebConstants {
    public static final int DEFAULT_INT = 0;
}
