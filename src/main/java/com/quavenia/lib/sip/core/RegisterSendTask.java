/*
 * A Runnable that asks the register session for a REGISTER with the given expiry and sends it
 * outside any dialog. When no request is built, it runs the fallback instead.
 */
package com.quavenia.lib.sip.core;

import android.javax.sip.message.Request;

/**
 * Builds and sends a REGISTER; fallback runs only when the request cannot be built, not when
 * sending fails.
 */
final class RegisterSendTask implements Runnable {
    private RegisterSession registerSession;
    private int expires;
    private Runnable fallback;

    RegisterSendTask(RegisterSession registerSession, int expires, Runnable fallback) {
        this.registerSession = registerSession;
        this.expires = expires;
        this.fallback = fallback;
    }

    @Override
    public final void run() {
        Request registerRequest = registerSession.buildRegister(expires);
        // A null request means building failed. In that case the fallback, if one was given, runs
        // once on the same thread.
        if (registerRequest != null) {
            registerSession.sendRequest(registerRequest, false);
            return;
        }
        if (fallback != null) {
            fallback.run();
        }
    }
}
