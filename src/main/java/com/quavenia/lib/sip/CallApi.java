/*
 * Static entry point for voice calls that drives the SipClient singleton. initialize sets the
 * ConfigParser context, rebuilds the AccountManager2 singleton and gives SipClient a new
 * SipAccount. It must run first, because the client checks reject an uninitialized client and
 * makeCall dereferences AccountManager2.getInstance(). makeCall logs the uid in, copies the
 * resulting credentials into client.account and passes an audio InviteSession to the client. Each
 * CallException is logged through HttpRequest.logInfo before it is thrown.
 */
package com.quavenia.lib.sip;

import android.content.Context;
import android.text.TextUtils;

import com.quavenia.lib.sip.account.AccountManager2;
import com.quavenia.lib.sip.core.NetworkProbe;
import com.quavenia.lib.sip.core.SipAccount;
import com.quavenia.lib.sip.core.SipCallManager;
import com.quavenia.lib.sip.core.SipClient;
import com.quavenia.lib.sip.core.InviteSession;
import com.quavenia.lib.sip.util.ConfigParser;

/**
 * CallApi
 * 提供voip接口
 *
 * 使用例子：
 * <pre><code>
 *    CallApi.initialize(context);
 *
 *    CallApi.addListener(new CallListener() {
 *      @Override
 *      public void onIncomingCall(String phoneNumber) {
 *         showNotification(phoneNumber)
 *         //展示来电通知
 *      }
 *
 *      @Override
 *      public void onStateChanged(int stateCode, int sipCode) {
 *          if (stateCode == CallListener.CALL_STATE_CONNECTED) {
 *            changeCallScreen()
 *            //展示接通页面
 *          }
 *      }
 *    });
 *
 * <code>CallApi.makeCall(number, uid);</code>
 * </code></pre>
 */
public class CallApi {

    public static String VERSION = "v2.0#20180223";

    /**
     * ConfigParser gets its context first because the AccountManager2 constructor reads
     * ConfigParser.getConfig(). Calling this again replaces the AccountManager2 instance and calls
     * SipClient.init again with a new account.
     */
    public static void initialize(Context context) {
        ConfigParser.setContext(context);
        AccountManager2.init(context);
        SipAccount account  = SipAccount.create(context);
        SipClient.getInstance().init(context, account);
        HttpRequest.logInfo("CallApi.initialize." + VERSION);
    }

    /**
     * Like initialize(Context), with the SIP account user name set.
     */
    public static void initialize(Context context, String username) {
        ConfigParser.setContext(context);
        AccountManager2.init(context);
        SipAccount account  = SipAccount.create(context);
        // The name is set before SipClient.init sees the account, but makeCall later overwrites it
        // with the AccountManager2 user name.
        account.setUserName(username);
        SipClient.getInstance().init(context, account);
        HttpRequest.logInfo("CallApi.initialize." + VERSION);
    }

    /**
     * 检查服务是否可用
     * 服务不可用，抛出callException
     * @throws CallException
     */
    private static void checkService(SipClient client) throws CallException {
        // Initialization is checked before the network, so an uninitialized client always fails
        // with code 0. Only an initialized one can fail with code 1, when updateLocalAddress
        // returns false.
        if (!client.isInitialized()) {
            CallException e = new CallException(0,
                    "CallApi is not initilized.");
            HttpRequest.logInfo(e.toString());
            throw e;
        }

        if (!client.updateLocalAddress()) {
            CallException e = new CallException(1,
                    "Network is not available.");
            HttpRequest.logInfo(e.toString());
            throw e;
        }
    }

    /**
     * 主动注册
     * @throws CallException
     */
    @SuppressWarnings("unused")
    private static void register() throws CallException {
        // Runs under the same class lock as the other call-control methods, so a registration
        // cannot interleave with makeCall or a hang-up.
        synchronized (CallApi.class) {
            HttpRequest.logInfo("CallApi.register");
            SipClient client = SipClient.getInstance();
            checkService(client);
            client.register();
        }
    }

    /**
     * 取消注册
     * @throws CallException
     */
    public static void unregister() throws CallException {
        synchronized (CallApi.class) {
            HttpRequest.logInfo("CallApi.register");
            SipClient client = SipClient.getInstance();
            // Both the initialization check and the local-address check must pass before the
            // client is asked to unregister.
            checkService(client);
            client.unregister();
        }
    }

    /**
     * 呼出
     */
    public static void makeCall(String phoneNumber, String uid) throws CallException {
        synchronized (CallApi.class) {
            HttpRequest.logInfo("CallApi.makeCall");
            // Input is validated before any account or network work: an empty or null number or
            // uid gives code 0.
            if (TextUtils.isEmpty(phoneNumber)) {
                CallException e = new CallException(0,
                        "Call number is empty.");
                HttpRequest.logInfo(e.toString());
                throw e;
            }
            if (TextUtils.isEmpty(uid)) {
                CallException e = new CallException(0,
                        "uid is empty.");
                HttpRequest.logInfo(e.toString());
                throw e;
            }
            // Login runs before checkService and may reach the account server over HTTP; a false
            // result is reported as code 3. Because uid is non-empty here, login never takes its
            // stored-account-for-empty-uid path.
            if (!AccountManager2.getInstance().login(uid)) {
                CallException e = new CallException(3,
                        "jx account init failed");
                HttpRequest.logInfo(e.toString());
                throw e;
            }

            SipClient client = SipClient.getInstance();
            checkService(client);

            // 更新账号
            client.account.setUserName(AccountManager2.getInstance().getUsername());
            // Credentials come from the login just done, so the SIP account uses the registered
            // name and password, overriding any name given to initialize.
            client.account.setPassword(AccountManager2.getInstance().getPassword());

            // 拨号
            if (SipClient.getInstance().currentCall != null) {
                // Any call held in currentCall blocks a new one with code 2. This check runs after
                // the credential update, so that update still happens when the client is busy.
                CallException e = new CallException(2,
                        "Client busy.");
                HttpRequest.logInfo(e.toString());
                throw e;
            }
            InviteSession outgoingSession = InviteSession.newOutgoing(phoneNumber);
            // A session the factory reports as unavailable is refused with code 0 before the
            // client sees it.
            if (!outgoingSession.isAvailable()) {
                CallException e = new CallException(0,
                        "Session is not available");
                HttpRequest.logInfo(e.toString());
                throw e;
            }
            outgoingSession.callType = "audio";
            client.makeCall(outgoingSession);

        }
    }

    /**
     * 结束电话，挂断
     */
    public static void terminateCall() throws CallException {
        synchronized (CallApi.class) {
            HttpRequest.logInfo("CallApi.terminateCall");
            SipClient client = SipClient.getInstance();
            // Only initialization is checked here, not the network, so a hang-up is attempted even
            // when updateLocalAddress would fail.
            if (!client.isInitialized()) {
                CallException e = new CallException(0,
                        "CallApi is not initilized.");
                HttpRequest.logInfo(e.toString());
                throw e;
            }
            client.hangUp();
        }
    }

    /**
     * 电话状态
     *
     * @return 通话状态，{@code true}：正在通话，
     *         {@code false}：电话空闲，无拨入或者拨出电话
     */
    public static boolean isCalling() {
        synchronized (CallApi.class) {
            // Reads currentCall under the same lock that makeCall uses for its busy check.
            return SipClient.getInstance().currentCall != null;
        }
    }

    /**
     * 接起电话
     */
    public static void acceptCall() {
        synchronized (CallApi.class) {
            // Unlike terminateCall, there is no initialization check before the client is asked to
            // accept.
            SipClient client = SipClient.getInstance();
            client.acceptCall();
        }
    }

    /**
     * 网络质量检测
     * @return 网络质量 {@link com.quavenia.lib.sip.CallListener#NETWORK_TEST_BAD}
     */
    public static int detectNetwork() {
        // Zero is taken to mean the probe failed. Above 20 ms maps to BAD and below 10 ms to GOOD,
        // so a shorter connect counts as better; 10 to 20 inclusive gives NORMAL, e.g. 15 returns NORMAL.
        long avgConnByMs = NetworkProbe.measureLatency();
        if (avgConnByMs == 0) {
            return CallListener.NETWORK_TEST_FAIL;
        } else if (avgConnByMs > 20) {
            return CallListener.NETWORK_TEST_BAD;
        } else if (avgConnByMs < 10) {
            return CallListener.NETWORK_TEST_GOOD;
        }
        return CallListener.NETWORK_TEST_NORMAL;
    }

    /**
     * 发送双音多频码
     * @param dtmf
     */
    public static void sendDtmf(String dtmf) {
        // The string goes to the client unchanged and without the class lock.
        SipClient.getInstance().sendDtmf(dtmf);
    }

    /**
     * 打开/关闭扬声器
     */
    public static void enableSpeaker(Boolean enabled) {
        SipClient.getInstance().setMuted(enabled);
    }

    /**
     * 添加通话回调
     */
    public static void addListener(CallListener listener) {
        // getSipListener returns the adapter created once in the CallListener constructor, so
        // passing the same CallListener to removeListener removes that same adapter. A null
        // listener throws NullPointerException.
        SipClient.getInstance().addListener(listener.getSipListener());
    }

    /**
     * 移除通话回调
     */
    public static void removeListener(CallListener listener) {
        SipClient.getInstance().removeListener(listener.getSipListener());
    }

    /**
     * 设置音频编码
     * @param audioCodec 音频编码
     */
    public static void setAudioCodec(String audioCodec) {
        SipCallManager.getInstance().setUserAgent(audioCodec);
    }
}
