/*
 * Drives one SIP call over JAIN SIP. A session is made either from a received INVITE (newIncoming)
 * or from a remote user name (newOutgoing). It then sends an INVITE with an SDP body, answers a
 * received INVITE with 200 OK plus SDP, rejects it with a status code, or ends the call with BYE,
 * CANCEL or 603, chosen by the dialog state. sendInvite, accept and hangup lock on the session and
 * share the finalized flag, the dialog and the transactions. accept, getSdpContent and reject all
 * read the stored request event, which only the RequestEvent constructor sets.
 */
package com.quavenia.lib.sip.core;

import static com.quavenia.lib.sip.HttpRequest.logDebug;
import static com.quavenia.lib.sip.HttpRequest.logError;
import static com.quavenia.lib.sip.HttpRequest.logWarning;

import android.javax.sip.DialogState;
import android.javax.sip.RequestEvent;
import android.javax.sip.ServerTransaction;
import android.javax.sip.SipException;
import android.javax.sip.header.ContactHeader;
import android.javax.sip.header.ContentTypeHeader;
import android.javax.sip.header.HeaderFactory;
import android.javax.sip.header.ViaHeader;
import android.javax.sip.message.MessageFactory;
import android.javax.sip.message.Request;
import android.javax.sip.message.Response;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;

public final class InviteSession extends NetworkProbe {

    /**
     * Set once a 200 OK or an INVITE has actually gone out, after which accept and sendInvite
     * return at once; hangup also sets it when there is no dialog or transaction to act on.
     */
    public boolean finalized = false;
    public String callType;
    /**
     * True for sessions made by newOutgoing, which send the INVITE; the RequestEvent constructor
     * sets it to false, and hangup and SipCallManager branch on it.
     */
    private boolean isIncoming = true;

    private RequestEvent requestEvent;
    private ServerTransaction serverTransaction;

    public String remoteName;

    /**
     * Built from a received INVITE. If a new server transaction cannot be made, the request is
     * rejected with 400 and the constructor throws, so newIncoming's caller sets up no call.
     */
    private InviteSession(final RequestEvent requestEvent) {
        prepare();

        this.requestEvent = requestEvent;
        Request request = requestEvent.getRequest();
        // When the stack delivered the INVITE without a server transaction, one is created here
        // from the request so that responses can be sent on it.
        ServerTransaction serverTransaction = requestEvent
                .getServerTransaction();

        if (serverTransaction == null) {
            try {
                serverTransaction = sipManager.sipProvider.getNewServerTransaction(request);
            } catch (Exception e) {
                reject(400);
                throw new IllegalStateException("no server transaction for the INVITE", e);
            }
        }
        this.serverTransaction = serverTransaction;

        // The dialog supplies the remote display name, Call-ID and CSeq below; if it is null,
        // those fields stay as prepare left them.
        dialog = this.serverTransaction.getDialog();

        try {
            // terminateOnBye(true) lets the stack end the dialog itself when a BYE arrives.
            if (dialog != null)
                dialog.terminateOnBye(true);
        } catch (SipException ex) {
            logWarning(ex);
        }

        if (dialog != null) {
            remoteName = dialog.getRemoteParty().getDisplayName();
            callId = dialog.getCallId();
            cSeq = dialog.getRemoteSeqNumber();
        }

        this.isIncoming = false;
    }

    private InviteSession(String remoteName) {
        this.remoteName = remoteName;
        this.isIncoming = true;
    }

    public static InviteSession newOutgoing(String remoteName) {
        return new InviteSession(remoteName);
    }

    public static InviteSession newIncoming(RequestEvent requestEvent) {
        return new InviteSession(requestEvent);
    }

    @Override
    public final boolean prepare() {
        SipAccount account = sipManager.account;

        // The request URI is sip:<remoteName>@<local domain>. For remoteName "1001" and domain
        // "localhost" this gives sip:1001@localhost, with display name 1001.
        String clientName = remoteName;
        String clientDomain = account.getDomain();
        String requestUriString = "sip:" + clientName + "@" + clientDomain;

        // If the base prepare returns false, the To address and request URI are left as they were
        // and true is still returned; only a parse failure gives false.
        if (super.prepare()) {
            try {
                toAddress = sipManager.addressFactory
                        .createAddress(requestUriString);
                toAddress.setDisplayName(clientName);
                requestUri = toAddress.getURI();
            } catch (ParseException ex) {
                logError("call session prepare fail");
                return false;
            }
        }

        return true;
    }

    public final boolean isIncomingCall() {
        return isIncoming;
    }

    /**
     * Decodes the received INVITE's body as UTF-8, giving null when there is no body. The encoding
     * exception branch only logs, so it also yields null.
     */
    public final String getSdpContent() {
        String sdpString = null;
        Request request = requestEvent.getRequest();
        try {
            // A request without a body yields null.
            byte[] rawContent = request.getRawContent();
            if (rawContent != null)
                sdpString = new String(rawContent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logWarning(e);
        }
        return sdpString;
    }

    public final void accept(String sdpString) {
        synchronized (this) {
            // Stops a second 200 OK, and stops any answer for a session that has no received
            // INVITE.
            if (finalized || requestEvent == null) {
                return;
            }
            try {
                Request request = requestEvent.getRequest();
                Response response = buildResponse(request, sdpString);
                // finalized becomes true only after sendResponse returns; if building fails or
                // sending throws, the flag stays false and a later accept can try again.
                if (response != null && serverTransaction != null) {
                    serverTransaction.sendResponse(response);
                    finalized = true;
                    logDebug(response.toString());
                }
            } catch (Exception ex) {
                logWarning(ex);
            }
        }
    }

    public final void sendInvite(String sdpString) {
        synchronized (this) {
            if (finalized) {
                return;
            }

            try {
                // buildInvite returns null when any header cannot be made; nothing is sent then,
                // and the session stays open for another attempt.
                Request request = buildInvite(sdpString);
                if (request != null) {
                    // The client transaction and its dialog are kept because hangup needs them to
                    // send CANCEL or BYE.
                    clientTransaction = sipManager.sipProvider.getNewClientTransaction(request);
                    clientTransaction.sendRequest();
                    dialog = clientTransaction.getDialog();
                    finalized = true;
                    logDebug(request.toString());
                }
            } catch (Exception ex) {
                logWarning(ex);
            }
        }
    }

    public final void hangup() {
        logDebug("session hangup......");
        synchronized (this) {
            // Since && binds tighter than ||, this returns when there is no dialog, or when there
            // is neither a client transaction nor a received request.
            if (dialog == null || clientTransaction == null && requestEvent == null) {
                logDebug("session dialog or trans is null......");
                finalized = true;
                return;
            }
            // Only the dialog state picks the action: TERMINATED does nothing, CONFIRMED sends BYE
            // inside the dialog, and any other state, including null, cancels or rejects.
            if (DialogState.TERMINATED.equals(dialog.getState())) {
                logDebug("session is terminated......");
                return;
            }
            else if (DialogState.CONFIRMED.equals(dialog.getState())) { // Dialog Confirmed and started. Send BYE:
                logDebug("sending bye......");
                if (dialog == null) {
                    logError("session dialog is null");
                } else {
                    try {
                        Request request = dialog.createRequest("BYE");
                        super.sendRequest(request, true);
                    } catch (SipException e) {
                        logWarning(e);
                    }
                }
            } else { // Dialog not confirmed yet. Send CANCEL or reject:
                logDebug("session is not connected......");
                // Here isIncoming marks the side that sent the INVITE, so its pending client
                // transaction is cancelled; the side that received the INVITE answers it with 603
                // instead.
                if (isIncoming) {
                    try {
                        Request cancel = clientTransaction.createCancel();
                        super.sendRequest(cancel, false);
                    } catch (SipException e) {
                        logWarning(e);
                    }
                } else {
                    reject(603);
                }
            }
        }
    }

    /**
     * Builds a 200 OK for the request with the local Contact and the given SDP as an
     * application/sdp body. Any exception is logged and null is returned, which accept treats as
     * nothing to send.
     */
    private Response buildResponse(Request request, String content) {
        Response response = null;
        try {
            MessageFactory messageFactory = sipManager.messageFactory;
            HeaderFactory headerFactory = sipManager.headerFactory;
            response = messageFactory.createResponse(Response.OK, request);
            ContactHeader contactHeader = headerFactory.createContactHeader(contactAddress);
            response.addHeader(contactHeader);
            ContentTypeHeader ctypeHeader = headerFactory
                    .createContentTypeHeader("application", "sdp");
            response.setContent(content, ctypeHeader);
        } catch (Exception e) {
            logError(e.getMessage());
        }
        return response;
    }

    private Request buildInvite(String content) {
        Request request = null;
        try {
            HeaderFactory headerFactory = sipManager.headerFactory;
            ArrayList<ViaHeader> viaHeaderList = createViaHeaders();
            MessageFactory messageFactory = sipManager.messageFactory;
            // cSeq++ puts the current value in the CSeq header and then advances the field, so
            // with cSeq 1 this INVITE carries 1 and the next request built carries 2.
            request = messageFactory.createRequest(requestUri, "INVITE", callId,
                    headerFactory.createCSeqHeader(cSeq++, "INVITE"),
                    headerFactory.createFromHeader(fromAddress, "Tzt0ZEP92"),
                    headerFactory.createToHeader(toAddress, null), viaHeaderList,
                    headerFactory.createMaxForwardsHeader(70));
            ContactHeader contactHeader = headerFactory.createContactHeader(contactAddress);
            request.addHeader(contactHeader);
            ContentTypeHeader ctypeHeader = headerFactory
                    .createContentTypeHeader("application", "sdp");
            request.setContent(content, ctypeHeader);
        } catch (Exception e) {
            logError(e.getMessage());
        }
        return request;
    }

    /**
     * Answers the stored INVITE with the given status code, sending through the provider directly
     * when there is no server transaction. Any failure, including a missing request event, is only
     * logged.
     */
    public final void reject(int errorCode) {
        try {
            Request request = requestEvent.getRequest();
            MessageFactory messageFactory = sipManager.messageFactory;
            Response response = messageFactory.createResponse(errorCode, request);
            logDebug(response.toString());
            if (serverTransaction != null)
                serverTransaction.sendResponse(response);
            else
                sipManager.sipProvider.sendResponse(response);
        } catch (Exception e) {
            logWarning(e);
        }
    }
}
