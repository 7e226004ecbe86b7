/*
 * Returning true makes PushReceiver skip opening a tapped push itself.
 */
package com.valvonex.hybrid.core.receivers;

public interface PushInterceptor {
    boolean interceptByAction(String action,PushData data,boolean inBackGround);
}
