/*
 * Holds what one SIP request flow needs: From, Contact and request addresses, the Call-ID, the
 * CSeq, a dialog and a client transaction. The SIP stack objects come from the SipClient instance.
 * Subclasses call prepare first to fill From, Contact and a fresh Call-ID, build their request
 * with createViaHeaders, and send it with sendRequest. measureLatency is a separate static check
 * of how fast the configured SIP server accepts TCP connections.
 */
package com.quavenia.lib.sip.core;

import static com.quavenia.lib.sip.HttpRequest.logDebug;
import static com.quavenia.lib.sip.HttpRequest.logError;
import static com.quavenia.lib.sip.HttpRequest.logWarning;

import android.javax.sip.ClientTransaction;
import android.javax.sip.Dialog;
import android.javax.sip.InvalidArgumentException;
import android.javax.sip.SipException;
import android.javax.sip.SipProvider;
import android.javax.sip.address.Address;
import android.javax.sip.address.URI;
import android.javax.sip.header.CallIdHeader;
import android.javax.sip.header.ViaHeader;
import android.javax.sip.message.Request;

import com.quavenia.lib.sip.util.ConfigParser;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Base of the SIP sessions (INVITE, REGISTER): the addresses and Call-ID of one session, its Via
 * headers and sending; measureLatency times TCP connects to the configured SIP server.
 */
public abstract class NetworkProbe {

    SipClient sipManager = SipClient.getInstance();
    Address fromAddress;
    Address toAddress;
    Address contactAddress;
    URI requestUri;
    CallIdHeader callId;
    /**
     * Starts at 1, and every prepare resets it to 1.
     */
    long cSeq = 1;
    Dialog dialog;
    ClientTransaction clientTransaction;

    /**
     * From, Call-ID and Contact of the session; false without a SIP provider.
     */
    public boolean prepare() {
        SipProvider provider = sipManager.sipProvider;
        // Without a provider nothing can be sent, so it reports failure before building any
        // address.
        if (provider == null) {
            return false;
        }
        SipAccount account = sipManager.account;
        try {
            fromAddress = sipManager.addressFactory
                    .createAddress("sip:" + account.getUserName() + "@" + account.getDomain());
            // Contact uses the client's contact address and adds the account's transport as a
            // parameter. For example, user u, contact address h and transport tcp give
            // sip:u@h;transport=tcp.
            contactAddress = sipManager.addressFactory.createAddress("sip:" + account.getUserName()
                    + "@" + sipManager.contactAddress + ";transport=" + account.getTransport());
        } catch (ParseException e) {
            logError("session prepare fail");
            return false;
        }
        // Each prepare takes a new Call-ID from the provider, so a freshly prepared session never
        // reuses an earlier one.
        callId = provider.getNewCallId();
        cSeq = 1;
        return true;
    }

    public boolean isAvailable() {
        // Runs the full prepare, so besides checking, it replaces the Call-ID and resets cSeq to
        // 1.
        return prepare();
    }

    ArrayList<ViaHeader> createViaHeaders() throws ParseException, InvalidArgumentException {
        ArrayList<ViaHeader> viaHeaders = new ArrayList<ViaHeader>();
        viaHeaders.add(sipManager.headerFactory.createViaHeader(sipManager.localHost,
                sipManager.localPort, sipManager.account.getTransport(), null));
        return viaHeaders;
    }

    /**
     * Sends in a new client transaction, inside the dialog when inDialog is set; failures are
     * logged.
     */
    void sendRequest(Request request, boolean inDialog) {
        try {
            // Each request gets a new client transaction. Only SipException is caught; it is
            // logged as a warning and does not reach the caller.
            ClientTransaction transaction = sipManager.sipProvider.getNewClientTransaction(request);
            if (inDialog) {
                // Sending through the dialog requires dialog to be set beforehand.
                dialog.sendRequest(transaction);
            } else {
                transaction.sendRequest();
            }
            logDebug(request.toString());
        } catch (SipException e) {
            logWarning(e);
        }
    }

    /**
     * Average TCP connect time in ms to the configured SIP server (at least 1), 0 when it fails.
     */
    public static long measureLatency() {
        ConfigParser.InnerConfig config = ConfigParser.getConfig();
        int tries = 3;
        long total = 0;
        for (int i = 0; i < tries; i++) {
            long begin = System.nanoTime();
            // The elapsed time is taken after try-with-resources ends, so it includes creating and
            // closing the socket.
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(config.sipAddress, config.sipPort), 3000);
            } catch (IOException e) {
                logError("probe connect failed");
                // One failed connect abandons the whole measurement, so 0 always means failure.
                return 0;
            }
            // Each attempt is truncated to whole milliseconds, so 12.7 ms counts as 12.
            total += (System.nanoTime() - begin) / 1000000;
        }
        // Attempts of 12, 15 and 18 ms give 45 / 3 = 15. Three sub-millisecond attempts total 0,
        // and max turns that into 1, so a success never reads as 0.
        return Math.max(1, total / tries);
    }
}
