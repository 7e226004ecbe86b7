/*
 * Single enum constant holding one app-wide PushInterceptor that PushReceiver reads on each
 * broadcast. Setting a new one replaces the old.
 */
package com.valvonex.hybrid.core.receivers;

public enum PushInterceptManager {

    INSTANT;

    private PushInterceptor interceptor;

    public void setInterceptor(PushInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public PushInterceptor getInterceptor() {
        return interceptor;
    }
}
