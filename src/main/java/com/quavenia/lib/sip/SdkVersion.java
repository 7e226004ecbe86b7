/*
 * Holds the SDK version string sent in HttpHelper's User-Agent header.
 */
package com.quavenia.lib.sip;

/**
 * SipCall 版本
 */
public final class SdkVersion {

    public static String version = "0.1";

}
