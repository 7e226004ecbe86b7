/*
 * Builds REGISTER requests for the account's own user. prepare sets the To address to sip:<user
 * name>@<local domain> and the request URI to the server at the current endpoint IP. buildRegister
 * assembles each request with an advancing CSeq, the local Contact and an Expires header.
 * RegisterTimeTask wraps a RegisterSendTask bound to this session, so that a register or
 * unregister can run as a Runnable.
 */
package com.quavenia.lib.sip.core;

import static com.quavenia.lib.sip.HttpRequest.logError;

import android.javax.sip.address.AddressFactory;
import android.javax.sip.header.ContactHeader;
import android.javax.sip.header.HeaderFactory;
import android.javax.sip.header.ViaHeader;
import android.javax.sip.message.MessageFactory;
import android.javax.sip.message.Request;

import java.text.ParseException;
import java.util.ArrayList;

public final class RegisterSession extends NetworkProbe {

    boolean registered;
    int authChallengeCount;

    /** One Call-ID and From for every REGISTER of this session. */
    final void start() {
        prepare();
    }

    @Override
    public final boolean prepare() {
        SipAccount account = sipManager.account;

        String clientName = account.getUserName();
        String clientDomain = account.getDomain();
        String requestUriString = "sip:" + clientName + "@" + clientDomain;
        if (super.prepare()) {
            try {
                toAddress = sipManager.addressFactory
                        .createAddress(requestUriString);
                AddressFactory addressFactory = sipManager.addressFactory;
                String serverIp = account.getRemoteIp();
                String proxyUri = "sip:" + serverIp;
                requestUri = addressFactory.createAddress(proxyUri).getURI();
            } catch (ParseException ex) {
                logError("reg session prepare fail");
                return false;
            }
        }
        return true;
    }

    final Request buildRegister(int expires) {
        Request request = null;
        try {
            HeaderFactory headerFactory = sipManager.headerFactory;
            ArrayList<ViaHeader> viaHeaderList = createViaHeaders();
            MessageFactory messageFactory = sipManager.messageFactory;
            // Each call uses up one CSeq value under the session's Call-ID; any exception while
            // building is logged and null is returned.
            request = messageFactory.createRequest(requestUri, "REGISTER", callId,
                    headerFactory.createCSeqHeader(cSeq++, "REGISTER"),
                    headerFactory.createFromHeader(fromAddress, "c3ff411e"),
                    headerFactory.createToHeader(toAddress, null), viaHeaderList,
                    headerFactory.createMaxForwardsHeader(70));
            ContactHeader contactHeader = headerFactory.createContactHeader(contactAddress);
            request.addHeader(contactHeader);
            // Expires is in seconds, as SIP defines it.
            request.addHeader(headerFactory.createExpiresHeader(expires));
        } catch (Exception e) {
            logError(e.getMessage());
        }
        return request;
    }

    /** Sends one REGISTER with the given expiry (0 unregisters). */
    final class RegisterTimeTask implements Runnable {
        private final Runnable task;

        RegisterTimeTask(int expires, Runnable fallback) {
            // Bound to the enclosing session through RegisterSession.this; the fallback is handed
            // unchanged to RegisterSendTask.
            task = new RegisterSendTask(RegisterSession.this, expires, fallback);
        }

        @Override
        public void run() {
            task.run();
        }
    }
}
