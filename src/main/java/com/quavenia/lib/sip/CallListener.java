/*
 * Abstract callback base that turns raw SIP events from SipClient into call, registration and
 * error callbacks. Each instance builds one SipClient.CallListener adapter in its constructor, and
 * CallApi.addListener and removeListener register and remove that same object. Incoming requests
 * become onIncomingCall. Responses are routed by the method of the request they answer: INVITE to
 * call states and REGISTER to registration states. INVITE or REGISTER timeouts become
 * onError(REASON_TIMEOUT). Call states (-1 and 1 to 7) and registration states (10 to 12) share
 * onStateChanged's stateCode, with no value used by both.
 */
package com.quavenia.lib.sip;

import android.javax.sip.DialogTerminatedEvent;
import android.javax.sip.IOExceptionEvent;
import android.javax.sip.RequestEvent;
import android.javax.sip.ResponseEvent;
import android.javax.sip.TimeoutEvent;
import android.javax.sip.TransactionTerminatedEvent;
import android.javax.sip.header.ContactHeader;
import android.javax.sip.header.FromHeader;
import android.javax.sip.message.Response;

import com.quavenia.lib.sip.core.SipClient;

/**
 * 通话相关状态回调
 *
 */
public abstract class CallListener {

    /**
     * 连接成功
     */
    public final static int CALL_STATE_CONNECTED = 4;

    /**
     * 振铃中
     */
    public final static int CALL_STATE_RINGING = 2;

    /**
     * 建立连接中
     */
    public final static int CALL_STATE_PENDING = 1;

    /**
     * 对方忙线 sip error code 486
     */
    public final static int CALL_STATE_BUSY = 3;

    /**
     * 连接已断开
     */
    public final static int CALL_STATE_TERMINATED = 5;

    /**
     * Reported for an INVITE answered with 403.
     */
    public final static int CALL_STATE_FORBIDDEN = 6;

    /**
     * Reported for an INVITE answered with 404.
     */
    public final static int CALL_STATE_NOTFOUND = 7;

    /**
     * 未知状态
     */
    public final static int CALL_STATE_UNKNOWN = -1;


    /**
     * Results of CallApi.detectNetwork, from best to a failed probe.
     */
    public final static int NETWORK_TEST_GOOD = 1;
    public final static int NETWORK_TEST_NORMAL = 2;
    public final static int NETWORK_TEST_BAD = 3;
    public final static int NETWORK_TEST_FAIL = 4;

    /**
     * The only value passed to onError here, for INVITE and REGISTER timeouts.
     */
    public final static int REASON_TIMEOUT = 0;

    /**
     * Registration outcomes from REGISTER responses: CONNECTED for a 200 with a positive expiry,
     * TERMINATED for a 200 without one, and FORBIDDEN for other statuses except 401 and 407.
     */
    public final static int REG_STATE_CONNECTED = 10;
    public final static int REG_STATE_FORBIDDEN = 11;
    public final static int REG_STATE_TERMINATED = 12;

    /**
     * Built once per instance and returned by getSipListener, so add and remove calls always refer
     * to the same adapter object.
     */
    private SipClient.CallListener mSipListener;

    public CallListener() {
        mSipListener = new SipClient.CallListener(){
            @Override
            public void onIncomingRequest(RequestEvent requestEvent) {
                // The caller is the From header's full address URI as a string, scheme included,
                // not only its user part.
                FromHeader fromHeader = (FromHeader) requestEvent.getRequest().getHeader("From");
                onIncomingCall(fromHeader.getAddress().getURI().toString());
            }

            @Override
            public void onRegisterFailed() {
                onStateChanged(CALL_STATE_CONNECTED, -1);
            }

            @Override
            public void processResponse(ResponseEvent responseReceivedEvent) {
                // Routing uses the method of the client transaction's request, so responses to
                // methods other than INVITE and REGISTER produce no callback.
                String method = responseReceivedEvent.getClientTransaction()
                        .getRequest().getMethod();
                if ("INVITE".equals(method)) {
                    processInviteResponse(responseReceivedEvent);
                } else if ("REGISTER".equals(method)) {
                    processRegisterResponse(responseReceivedEvent);
                }
            }

            @Override
            public void processTimeout(TimeoutEvent timeoutEvent) {
                String method = timeoutEvent.getClientTransaction()
                        .getRequest().getMethod();
                // REGISTER timeouts share the INVITE path and so also reach
                // onError(REASON_TIMEOUT).
                if ("INVITE".equals(method) || "REGISTER".equals(method)) {
                    processInviteTimeout(timeoutEvent);
                }
            }

            @Override
            public void processRequest(RequestEvent requestEvent) {

            }

            @Override
            public void processDialogTerminated(DialogTerminatedEvent dialogTerminatedEvent) {

            }

            @Override
            public void processIOException(IOExceptionEvent ioExceptionEvent) {

            }

            @Override
            public void processTransactionTerminated(TransactionTerminatedEvent transactionTerminatedEvent) {

            }

            @Override
            public void onInfo(String userMessage) {
                // The message text is not forwarded; the call is reported as TERMINATED with
                // sipCode -1.
                onStateChanged(CALL_STATE_TERMINATED, -1);
            }
        };
    }

    private void processInviteTimeout(TimeoutEvent timeoutEvent) {
        onError(REASON_TIMEOUT);
    }

    private void processRegisterResponse(ResponseEvent responseReceivedEvent) {
        Response response = responseReceivedEvent.getResponse();
        int statusCode = response.getStatusCode();
        // A 401/407 challenge is answered with the credentials by SipClient; any other status
        // than 200 counts as a rejected registration, including provisional ones such as 100.
        if (statusCode == Response.UNAUTHORIZED || statusCode == Response.PROXY_AUTHENTICATION_REQUIRED) {
            return;
        } else if (statusCode != 200) {
            onStateChanged(REG_STATE_FORBIDDEN, statusCode);
        } else {
            int expires = 0;
            // A 200 takes its expiry from the Expires header, else from the Contact header, else
            // it stays 0. For example, Expires 3600 gives REG_STATE_CONNECTED, while Expires 0 or
            // any value not above zero gives REG_STATE_TERMINATED.
            if(response.getExpires() != null){
                expires = response.getExpires().getExpires();
            }else{
                ContactHeader contactHeader= (ContactHeader)response.getHeader(ContactHeader.NAME);
                if (contactHeader != null) {
                    expires=contactHeader.getExpires();
                }
            }
            if (expires > 0) {
                onStateChanged(REG_STATE_CONNECTED, statusCode);
            } else {
                onStateChanged(REG_STATE_TERMINATED, statusCode);
            }
        }
    }

    private void processInviteResponse(ResponseEvent responseReceivedEvent) {
        int statusCode = responseReceivedEvent.getResponse().getStatusCode();
        // 180 and 183 both mean ringing. Anything unmatched, such as 100 or 503, is UNKNOWN with
        // the raw status passed on as sipCode, e.g. onStateChanged(-1, 503).
        if (statusCode == 180 || statusCode == 183) {
            onStateChanged(CALL_STATE_RINGING, statusCode);
        } else if (statusCode == 200 || statusCode == 202) {
            onStateChanged(CALL_STATE_CONNECTED, statusCode);
        } else if (statusCode == 486) {
            onStateChanged(CALL_STATE_BUSY, statusCode);
        } else if (statusCode == 403) {
            onStateChanged(CALL_STATE_FORBIDDEN, statusCode);
        } else if (statusCode == 404) {
            onStateChanged(CALL_STATE_NOTFOUND, statusCode);
        } else {
            onStateChanged(CALL_STATE_UNKNOWN, statusCode);
        }
    }

    /**
     * Returns the same adapter on every call.
     */
    public SipClient.CallListener getSipListener() {
        return mSipListener;
    }

    /**
     * 有电话拨入
     * @param phoneNumber 拨入电话号码
     */
    public abstract void onIncomingCall(String phoneNumber);

    /**
     * 通话状态改变，状态码{@link com.quavenia.lib.sip.CallListener#CALL_STATE_CONNECTED,
     *   {@link com.quavenia.lib.sip.CallListener#CALL_STATE_RINGING,
     *   {@link com.quavenia.lib.sip.CallListener#CALL_STATE_PENDING,
     *   {@link com.quavenia.lib.sip.CallListener#CALL_STATE_BUSY}
     *   {@link com.quavenia.lib.sip.CallListener#CALL_STATE_TERMINATED}
     *   {@link com.quavenia.lib.sip.CallListener#CALL_STATE_UNKNOWN}
     *   {@link com.quavenia.lib.sip.CallListener#REG_STATE_CONNECTED}
     *   {@link com.quavenia.lib.sip.CallListener#REG_STATE_FORBIDDEN}
     *   {@link com.quavenia.lib.sip.CallListener#REG_STATE_TERMINATED}
     * @param stateCode 通话状态码
     * @param sipCode Sip状态码
     */
    public abstract void onStateChanged(int stateCode, int sipCode);

    /**
     * 出现异常
     * @param reason 发生错误的原因
     *               {@link com.quavenia.lib.sip.CallListener#REASON_TIMEOUT} 连接超时
     */
    public abstract void onError(int reason);

}
