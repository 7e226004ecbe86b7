/*
 * Holds the SDK's process-wide chat state and entry points behind a lazily created singleton. init
 * stores the context, prepares the HTTP queue and binds the receiver service, whose binder later
 * becomes serviceListener. connect posts a guarded attempt that resolves the visitor account,
 * saves it, fetches the user configuration over HTTP and, by the returned service status, reports
 * an error, starts a robot chat, or checks pending server messages before reusing the chat or
 * sending a fresh begin. A human-chat begin finishes later, when MainThreadHandler sees a begin
 * message or its 15-second timeout, and each exit clears isConnect. Sending, evaluating, closing
 * and deleting go through LIVSender and LIVDataManager and keep the cached beans in LIVDataForDB
 * current.
 */
package com.lornetec.live800lib.live800sdk.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lornetec.live800lib.live800sdk.config.LIVConstant;
import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVConnectionBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVConversationBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVDataBaseBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.bean.LIVTargetConnectionBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVUserInfoBean;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataDaoUtil;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataForDB;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVCloseChattingListener;
import com.lornetec.live800lib.live800sdk.listener.LIVConnecttListener;
import com.lornetec.live800lib.live800sdk.listener.LIVDelateListener;
import com.lornetec.live800lib.live800sdk.listener.LIVEvaluateListener;
import com.lornetec.live800lib.live800sdk.listener.LIVGetUserConfigtListener;
import com.lornetec.live800lib.live800sdk.listener.LIVReceiverListener;
import com.lornetec.live800lib.live800sdk.listener.LIVReceiverServiceListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMediaMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVToChatServiceListener;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatBeginMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEndMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVchatFileMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotBeginMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotSwitchToOperatorMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;
import com.lornetec.live800lib.live800sdk.network.LIVHttpDeal;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiverService;
import com.lornetec.live800lib.live800sdk.request.LIVChatBeginRequest;
import com.lornetec.live800lib.live800sdk.request.LIVConnectRequest;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;
import com.lornetec.live800lib.live800sdk.sender.LIVSender;
import com.lornetec.live800lib.ui.activity.LIVChatActivity;
import com.lornetec.live800lib.ui.service.ChatService;
import com.google.gson.Gson;
import com.valvonex.utils.Md5Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class LIVManager {
    public static final boolean isDebugLog=false;
    /**
     * Set only in onServiceConnected, from the bound service's binder when it implements
     * LIVReceiverServiceListener; it stays null until the asynchronous bind started in init
     * completes, and the callers that check for null then skip starting or stopping the polling
     * timer.
     */
    private LIVReceiverServiceListener serviceListener = null;
    /**
     * Replaced on every connect_main with a handler bound to that call's listener, so timeout and
     * begin results go to the latest connect; setMessage and MessageReceiver dispatch through it
     * and so need connect to have run once.
     */
    private MainThreadHandler mainThreadHandler = null;
    /**
     * Guard against overlapping connect attempts: set to true when connect_main starts and cleared
     * on each path that ends the attempt, either through a posted runnable or directly in
     * MainThreadHandler on the same looper.
     */
    private boolean isConnect = false;
    private String TAG="TAG";

    /**
     * Two plain flags with getters and setters, both false until set; nothing in this class reads
     * them besides their own accessors.
     */
    private boolean isShowChatActivity=false;
    private boolean isWebEvaluate=false;
    public boolean isWebEvaluate() {
        return isWebEvaluate;
    }

    public void setWebEvaluate(boolean webEvaluate) {
        isWebEvaluate = webEvaluate;
    }

    public boolean isShowChatActivity() {
        return isShowChatActivity;
    }

    public void setShowChatActivity(boolean showChatActivity) {
        isShowChatActivity = showChatActivity;
    }

    /**
     * Private so the holder class below makes the one instance.
     */
    private LIVManager() {
    }

    /**
     * Returns the holder's instance; the JVM initialises live800Instance on first access, so the
     * manager is built once, lazily, and without explicit locking.
     */
    public static LIVManager getInstance() {
        return live800Instance.INSTANCE;
    }

    private static class live800Instance {
        private static final LIVManager INSTANCE = new LIVManager();
    }

    /**
     * Call before connect: the context must be stored first because the bind intent reads it back
     * from LIVChaterData, and getLIVUserConfig needs the request queue set here. Binding is
     * asynchronous, so serviceListener may still be null right after init returns.
     */
    public void init(Context context) {
        LIVChaterData.getInstance().setContext(context);
        LIVHttpDeal.getInstance().setRequestQueue(context);
        // Each call binds with a new MyServiceConnection; BIND_AUTO_CREATE creates
        // LIVReceiverService if it is not running, and a second init binds a second time.
        context.bindService(new Intent(LIVChaterData.getInstance().getContext(), LIVReceiverService.class), new MyServiceConnection(), Context.BIND_AUTO_CREATE);
        context.startService(new Intent(context, ChatService.class));
    }

    /**
     * new Handler() uses the calling thread's looper, so connect must be called from a thread that
     * has one (the main thread, for example). Reading isConnect inside the posted runnable orders
     * the check after any reset already posted on that looper.
     */
    public void connect(final LIVUserInfo LIVUserInfo, final LIVConnecttListener listenter, final String operatorId, final String skillId, final String prplType) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // A connect made while another is in progress returns here without calling its
                // listener.
                if (isConnect) {
                    return;
                }
                connect_main(LIVUserInfo,listenter,operatorId,skillId,prplType);
            }
        });
    }

    /**
     * isConnect is set directly, on the looper that ran the check in connect(), so a check posted
     * after it already sees the flag. Every later reset to false is posted, so reads and writes of
     * the flag all happen on the looper in the order they were posted.
     */
    private void connect_main(final LIVUserInfo LIVUserInfo, final LIVConnecttListener listenter, final String operatorId, final String skillId, String prplType){
        isConnect=true;
        //存储相关数据
        LIVChaterData.getInstance().setPrplType(prplType);
        LIVChaterData.getInstance().setRoutingOperatorId(operatorId);
        LIVChaterData.getInstance().setRutingSkillId(skillId);
        // A new handler per attempt gives it a fresh isRun flag, so the first begin or timeout of
        // this attempt is the one reported.
        mainThreadHandler = new MainThreadHandler(listenter);

        //判断一下是匿名用户还是非匿名用户
        boolean isAnonymous;
        // A null or empty user id marks the visitor as anonymous; for example a LIVUserInfo with
        // userId "" takes the anonymous path.
        if (TextUtils.isEmpty(LIVUserInfo.getUserId())) {
            isAnonymous=true;
        } else {
            isAnonymous = false;
        }

        //匿名访客沿用已保存的账号，没有时生成一个新账号
        final Context context = LIVChaterData.getInstance().getContext();
        String userInfoId;
        if (isAnonymous) {
            Log.d(TAG, "connect_main: 该名访客是匿名访客");
            LIVUserInfoBean anonymousVisitor = LIVDataManager.getSettingForAnonymousVisitorId(context);
            if(anonymousVisitor==null){
                userInfoId=Md5Utils.md5(UUID.randomUUID().toString());
                Log.d(TAG, "connect_main: anonymousVisitor为null");
            }else{
                userInfoId=anonymousVisitor.getUserAccount();
                Log.d(TAG, "connect_main: 获取到了msgid："+userInfoId);
            }
            // Writes the id into the caller's own LIVUserInfo object, which getLIVUserConfig then
            // reads through getUserId.
            LIVUserInfo.setUserId(userInfoId);
        }
        // The stored bean must be cached before getLIVUserConfig, because that method reads its
        // token from LIVDataForDB's user info bean.
        LIVUserInfoBean upData = LIVDataManager.upDataUserInfo(context, LIVUserInfo);
        LIVDataForDB.getInstance().setUserInfoBean(upData);
        LIVDataManager.switchUser(context, upData);
        if (isAnonymous) {
            // Saved only after upDataUserInfo has stored the user row, so the saved anonymous id
            // points at a stored user.
            LIVDataManager.upDateSettingForAnonymousVisitorId(context, LIVUserInfo.getUserId());
        }

        // The callback branches on serviceStatus: "0" reports SERVICE_NULL, "2", "3" and "4" take
        // the human-chat path through triedRequest, and "1" starts a robot chat. The key passed
        // last comes from LIVChaterData, where the seven-argument startService puts it.
        getLIVUserConfig(LIVUserInfo, new LIVGetUserConfigtListener() {
            @Override
            public void onGetUserConfigSuccess(LIVConnectResponse response) {
                Log.d(TAG, "onGetUserConfigSuccess: 获取用户配置成功！");
                String serviceStatus = response.getContent().getServiceStatus();
                if(serviceStatus.equals("0")){
                    //状态是无服务状态
                    Log.d("TAG","当前状态为无服务。不可以调用该方法");
                    // The error goes to the listener first; the flag reset is then posted so it
                    // runs after anything already queued on the looper.
                    LIVError e=new LIVError(LIVConstant.SERVICE_NULL,LIVConstant.SERVICE_NULL_INFO);
                    listenter.onConnectError(e);

                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            isConnect=false;
                        }
                    });
                }else if(serviceStatus.equals("2")||serviceStatus.equals("4")||serviceStatus.equals("3")){
                    //在这里才update链接对象
                    LIVConnectionBean connectionBean = LIVDataManager.updateConnect(getContext(), LIVDataForDB.getInstance().getUserInfoBean(), response.getContent().getToken());
                    LIVDataForDB.getInstance().setConnectionBean(connectionBean);
                    LIVTargetConnectionBean targetConnectionBean = LIVDataManager.upDateTargetConnection(getContext(), connectionBean, response.getContent());
                    LIVDataForDB.getInstance().setTargetConnectionBean(targetConnectionBean);
                    // Looks for a stored conversation for this target; a null result leaves the
                    // cached one alone and triedRequest creates a new one.
                    LIVConversationBean conversationBean = LIVDataManager.getLIVConversationBeanForLIVTargetConnectionBean(context, targetConnectionBean);
                    if (conversationBean != null) {
                        LIVDataForDB.getInstance().setConversationBean(conversationBean);
                    }
                    // triedRequest reads the target connection bean cached just above, so it must
                    // run after those updates.
                    triedRequest(listenter, operatorId, skillId);
                }else if(serviceStatus.equals("1")){
                    //机器人服务
                    // The robot chat gets its own conversation row, which the cs mode below and
                    // every later send update.
                    LIVDataForDB.getInstance().setConversationBean(LIVDataManager.newConversationBeanForBegin(context, LIVDataForDB.getInstance().getTargetConnectionBean()));
                    // The connect succeeds only when the robot begin message is sent; either
                    // outcome clears isConnect through clearConnecting.
                    LIVRobotBeginMessage messageContent = new LIVRobotBeginMessage();
                    LIVSender.getInstance().sendMessage(new LIVMessage(LIVChaterData.getInstance().getTime(), true, messageContent, "LIVRobotBeginMessage"), new LIVSendMessageListener() {
                        @Override
                        public void onSendMessageSuccess(LIVMessage LIVMessage) {
                            listenter.onConnectSuccess();
                            // csMode 1 marks the conversation as a robot chat; sendMessage
                            // reroutes text and closeChatting sends a robot begin while it holds.
                            LIVDataForDB.getInstance().getConversationBean().setCsMode(1);
                            clearConnecting();
                        }

                        @Override
                        public void onSendMessageError(LIVMessage LIVMessage, LIVError e) {
                            listenter.onConnectError(e);
                            clearConnecting();
                        }
                    });
                }
            }

            // Returns the context captured in connect_main for the status branches above.
            public Context getContext() {
                return context;
            }

            @Override
            public void onGetUserConfigError(LIVError e) {
                Log.e("TAG","当前获取用户信息失败！错误原因:"+e.getContent());
                // A failed config request (server code, JSON build error or Volley error, all
                // mapped in getLIVUserConfig and LIVResponse) ends the attempt here and posts the
                // flag reset.
                listenter.onConnectError(e);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        isConnect=false;
                    }
                });

            }
        }, isAnonymous, LIVChaterData.getInstance().getKey());
    }

    /**
     * Clears the in-progress flag on the looper, as the other paths do, so the next connect() runs.
     */
    private void clearConnecting() {
        // new Handler() binds to the looper of the thread that calls clearConnecting, so it must
        // be called from a thread that has one.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                isConnect = false;
            }
        });
    }

    /**
     * 机器人服务转人工方法
     */
    private void robotServiceToChatService(final LIVToChatServiceListener listener) {
        // Switches a robot chat to an operator only when the stored service status is "3" and the
        // conversation's csMode is 1; every other combination reports SELECT_ERRO_METHOD without
        // sending anything.
        LIVConnectResponse liveniuConnectResponse = LIVChaterData.getInstance().getLIVConnectResponse();
        String status = liveniuConnectResponse.getContent().getServiceStatus();
        if (status.equals("3")) {
            if (LIVDataForDB.getInstance().getConversationBean().getCsMode() == 1) {
                LIVRobotSwitchToOperatorMessage messageContent = new LIVRobotSwitchToOperatorMessage();
                // The listener hears success only after the switch message has been sent.
                LIVSender.getInstance().sendMessage(new LIVMessage(LIVChaterData.getInstance().getTime(), true, messageContent, "LIVRobotSwitchToOperatorMessage"), new LIVSendMessageListener() {
                    @Override
                    public void onSendMessageSuccess(LIVMessage LIVMessage) {
                        listener.onToChatServiceSuccess();
                    }

                    @Override
                    public void onSendMessageError(LIVMessage LIVMessage, LIVError e) {
                        listener.onToChatServiceErorr(e);
                    }
                });
            } else {
                LIVError e = new LIVError(LIVConstant.SELECT_ERRO_METHOD, LIVConstant.SELECT_ERRO_METHOD_INFO);
                listener.onToChatServiceErorr(e);
            }
        } else {
            LIVError e = new LIVError(LIVConstant.SELECT_ERRO_METHOD, LIVConstant.SELECT_ERRO_METHOD_INFO);
            listener.onToChatServiceErorr(e);
        }
    }

    /**
     * Picks the close action by the current conversation's csMode: a null conversation or csMode
     * -1 reports SELECT_ERRO_METHOD, 0 sends a chat end, 1 sends a robot begin; any other value
     * matches no branch and calls neither listener method.
     */
    public void closeChatting(final LIVCloseChattingListener listener) {
        LIVConversationBean conversationBean = LIVDataForDB.getInstance().getConversationBean();
        if (conversationBean == null) {
            LIVError e=new LIVError(LIVConstant.SELECT_ERRO_METHOD,LIVConstant.SELECT_ERRO_METHOD_INFO);
            listener.onCloseChattingError(e);
        } else {
            int status = conversationBean.getCsMode();
            if (status == -1) {
                LIVError e = new LIVError(LIVConstant.SELECT_ERRO_METHOD, LIVConstant.SELECT_ERRO_METHOD_INFO);
                listener.onCloseChattingError(e);
            } else if (status == 0) {
                //人工方法
                LIVChatEndMessage messageContent = new LIVChatEndMessage();
                LIVSender.getInstance().sendMessage(new LIVMessage(LIVChaterData.getInstance().getTime(), true, messageContent, "LIVChatEndMessage"), new LIVSendMessageListener() {
                    @Override
                    public void onSendMessageSuccess(LIVMessage LIVMessage) {
                        if (serviceListener != null) {
                            // Stops the polling timer that triedRequest or sendChatBegin started,
                            // then marks the stored conversation as ended before reporting
                            // success.
                            serviceListener.stopTimerTask();
                        }
                        LIVDataManager.updataConversationBeanForEnd(LIVChaterData.getInstance().getContext());
                        listener.onCloseChattingSuccess();
                    }

                    @Override
                    public void onSendMessageError(LIVMessage LIVMessage, LIVError e) {
                        listener.onCloseChattingError(e);
                    }
                });
            } else if (status == 1) {
                //机器人
                LIVRobotBeginMessage messageContent = new LIVRobotBeginMessage();
                // For a robot chat, closing sends a new robot begin message and reports success
                // once that send succeeds.
                LIVSender.getInstance().sendMessage(new LIVMessage(LIVChaterData.getInstance().getTime(), true, messageContent, "LIVRobotBeginMessage"), new LIVSendMessageListener() {
                    @Override
                    public void onSendMessageSuccess(LIVMessage LIVMessage) {
                        listener.onCloseChattingSuccess();
                    }

                    @Override
                    public void onSendMessageError(LIVMessage LIVMessage, LIVError e) {
                        listener.onCloseChattingError(e);
                    }
                });
            }
        }
    }

    /**
     * 评价方法，需要添加一个消息流水iD
     *
     * @param optionLabel 选中标签
     * @param outOption   备注
     */
    public void evaluate(String optionLabel, String outOption, final LIVEvaluateListener listener) {
        // Needs a current conversation bean, since its msgId is read here; the id is attached
        // before the check, but a message with an empty or null id is never sent and
        // GET_MSG_ID_NULL is reported instead.
        LIVChatEvaluateMessage messageContent = new LIVChatEvaluateMessage(optionLabel, outOption);
        String msgId = LIVDataForDB.getInstance().getConversationBean().getMsgId();
        messageContent.setMsgId(msgId);
        if (TextUtils.isEmpty(msgId)) {
            LIVError e = new LIVError(LIVConstant.GET_MSG_ID_NULL, LIVConstant.GET_MSG_ID_NULL_INFO);
            listener.onEvaluateError(e);
        } else {
            // The message is sent as its own timed LIVMessage; only the send result decides which
            // listener method runs.
            LIVSender.getInstance().sendMessage(new LIVMessage(LIVChaterData.getInstance().getTime(), true, messageContent, "LIVChatEvaluateMessage"), new LIVSendMessageListener() {
                @Override
                public void onSendMessageSuccess(LIVMessage LIVMessage) {
                    listener.onEvaluateSuccess();
                }

                // A failed send is reported to the listener.
                @Override
                public void onSendMessageError(LIVMessage LIVMessage, LIVError e) {
                    listener.onEvaluateError(e);
                }
            });
        }

    }

    /**
     * 评价方法，需要添加一个消息流水iD
     *
     * @param chatEvaluateMessage
     */
    public void evaluate(LIVChatEvaluateMessage chatEvaluateMessage, final LIVEvaluateListener listener) {
        // Unlike the overload above, the caller supplies the msgId inside the message; an empty or
        // null id fails with GET_MSG_ID_NULL before anything is sent.
        String msgId = chatEvaluateMessage.getMsgId();
        if (TextUtils.isEmpty(msgId)) {
            LIVError e = new LIVError(LIVConstant.GET_MSG_ID_NULL, LIVConstant.GET_MSG_ID_NULL_INFO);
            listener.onEvaluateError(e);
        } else {
            String content = chatEvaluateMessage.getContent();
            // Remarks over 1000 characters are cut to their first 1000 in the caller's own message
            // object; for example 1200 characters become 1000, while exactly 1000 stays as is. The
            // content must not be null.
            if (content.length() > 1000) {
                chatEvaluateMessage.setContent(content.substring(0, 1000));
            }
            LIVSender.getInstance().sendMessage(new LIVMessage(LIVChaterData.getInstance().getTime(), true, chatEvaluateMessage, "LIVChatEvaluateMessage"), new LIVSendMessageListener() {
                @Override
                public void onSendMessageSuccess(LIVMessage LIVMessage) {
                    listener.onEvaluateSuccess();
                }

                @Override
                public void onSendMessageError(LIVMessage LIVMessage, LIVError e) {
                    listener.onEvaluateError(e);
                }
            });
        }
    }

    /**
     * Listeners are kept by LIVReceiver, which setMessage feeds through MainThreadHandler.
     */
    public void setReceiverListener(LIVReceiverListener listener) {
        LIVReceiver.getInstance().addReceiverListener(listener);
    }

    public void removeReceiverListener(LIVReceiverListener listener) {
        LIVReceiver.getInstance().removeReceiverListener(listener);
    }

    public void cleanReceiverListener() {
        LIVReceiver.getInstance().cleanReceiverListener();
    }
    /**
     * Reads the evaluate options from the last config response; it returns null when the response,
     * its content or its list is missing and also when the list is empty, so callers never get an
     * empty list.
     */
    public List<LIVConnectResponse.Evaluate> getEvaluateList() {
        LIVConnectResponse connectResponse = LIVChaterData.getInstance().getLIVConnectResponse();
        if (connectResponse != null && connectResponse.getContent() != null && connectResponse.getContent().getEvaluateList() != null) {
            List<LIVConnectResponse.Evaluate> evaluate = connectResponse.getContent().getEvaluateList();
            if (evaluate.size() != 0) {
                return evaluate;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public void sendMessage(final LIVMessage LIVMessage, final LIVSendMessageListener listener) {
        LIVConversationBean conversation = LIVDataForDB.getInstance().getConversationBean();
        // The robot reroute applies only when all three hold: the content is a LIVChatTextMessage,
        // a conversation is cached, and its csMode is 1; any other message goes through the stored
        // path below.
        if (LIVMessage.getMessageContent() instanceof LIVChatTextMessage && conversation != null && conversation.getCsMode() == 1) {
            // In robot mode a text (a send or a resend) goes to the robot as a robot message, which
            // is not stored; the receiver listener gets the answer, and the text takes the copy's status.
            sendMessage(new LIVMessage(LIVMessage.getTime(), true, new LIVRobotTextMessage(
                    ((LIVChatTextMessage) LIVMessage.getMessageContent()).getContent()), "LIVRobotTextMessage"), new LIVSendMessageListener() {
                @Override
                public void onSendMessageSuccess(LIVMessage sent) {
                    // The caller's message takes the send status of the robot copy, so its own
                    // status matches the outcome of the send that actually happened.
                    LIVMessage.setSendOrReceivedStatus(sent.getSendOrReceivedStatus());
                    listener.onSendMessageSuccess(LIVMessage);
                }

                @Override
                public void onSendMessageError(LIVMessage sent, LIVError e) {
                    LIVMessage.setSendOrReceivedStatus(sent.getSendOrReceivedStatus());
                    listener.onSendMessageError(LIVMessage, e);
                }
            });
            return;
        }
        // Only user messages are stored before sending (with an empty third argument), and after
        // the send the same row is updated, so the stored status follows the result on both
        // outcomes.
        boolean isOut=LIVDataManager.isUserMessage(LIVMessage);
        if (isOut) {
            LIVDataManager.addMessageForCreat(LIVChaterData.getInstance().getContext(),LIVMessage,"");
        }
        LIVSender.getInstance().sendMessage(LIVMessage, new LIVSendMessageListener() {
            @Override
            public void onSendMessageSuccess(LIVMessage LIVMessage) {
                //发送成功了之后修改会话
                LIVDataManager.updataConversationBeanForSentMsg(LIVChaterData.getInstance().getContext());
                if(LIVDataManager.isUserMessage(LIVMessage)){
                    LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(),LIVMessage);
                }
                listener.onSendMessageSuccess(LIVMessage);
            }

            @Override
            public void onSendMessageError(LIVMessage LIVMessage, LIVError e) {
                if(LIVDataManager.isUserMessage(LIVMessage)){
                    LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(),LIVMessage);
                }
                listener.onSendMessageError(LIVMessage, e);
            }
        });
    }

    /**
     * Follows the same store, send and update pattern as sendMessage and passes progress through;
     * there is no robot branch, so media goes to LIVSender whatever the csMode.
     */
    public void sendMediaMessage(LIVMessage LIVMessage, final LIVSendMediaMessageListener listener) {
        boolean isOut=LIVDataManager.isUserMessage(LIVMessage);
        if (isOut) {
            LIVDataManager.addMessageForCreat(LIVChaterData.getInstance().getContext(),LIVMessage,"");
        }
        LIVSender.getInstance().sendMediaMessage(LIVMessage, new LIVSendMediaMessageListener() {
            @Override
            public void onSendMessageProgress(LIVMessage LIVMessage, int progress) {
                listener.onSendMessageProgress(LIVMessage, progress);
            }

            @Override
            public void onSendMessageSuccess(LIVMessage LIVMessage) {
                //发送成功了之后修改会话
                LIVDataManager.updataConversationBeanForSentMsg(LIVChaterData.getInstance().getContext());
                if(LIVDataManager.isUserMessage(LIVMessage)){
                    LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(),LIVMessage);
                }
                listener.onSendMessageSuccess(LIVMessage);
            }

            @Override
            public void onSendMessageError(LIVMessage LIVMessage, LIVError e) {
                if(LIVDataManager.isUserMessage(LIVMessage)){
                    LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(),LIVMessage);
                }
                listener.onSendMessageError(LIVMessage, e);
            }
        });
    }
    /**
     * Both branches build the same request from "sdkchat", the app key and the user id; they
     * differ only in the info sent, an empty LIVUserInfo for anonymous visitors and the caller's
     * object otherwise. That object is also what LIVResponse later stores in LIVChaterData.
     */
    private void getLIVUserConfig(final LIVUserInfo userInfo, final LIVGetUserConfigtListener listener,final boolean isAnonymous, final String key) {
        final String userId=userInfo.getUserId();
        LIVConnectRequest connectRequest;
        LIVUserInfo LIVUserInfo;
        if(isAnonymous){
            connectRequest= new LIVConnectRequest("sdkchat", LIVConstant.APPKEY, userId);
            LIVUserInfo=new LIVUserInfo();
            connectRequest.setInfo(LIVUserInfo);
        }else{
            connectRequest = new LIVConnectRequest("sdkchat", LIVConstant.APPKEY, userId);
            connectRequest.setInfo(userInfo);
            LIVUserInfo=userInfo;
        }
        LIVUserInfoBean userInfoBean=LIVDataForDB.getInstance().getUserInfoBean();
        // The token comes from the user info bean connect_main cached, so this must run after
        // LIVDataForDB.setUserInfoBean.
        String token=LIVDataManager.getToken(LIVChaterData.getInstance().getContext(),userInfoBean);
        connectRequest.setToken(token);
        // 有key时附加签名信息
        if (!TextUtils.isEmpty(key)) {
            //获取当前时间
            long currentTime = System.currentTimeMillis();
            String noncestr = EncodeUtil.getNonce(LIVConstant.APPKEY, userId, currentTime);
            connectRequest.setNonce(noncestr);
            // 签名
            String signature = EncodeUtil.getSignature(noncestr, LIVConstant.APPKEY, userId, key, currentTime);
            connectRequest.setSignature(signature);
            //version1 加密
            String v1 = EncodeUtil.getV1(LIVConstant.APPKEY, userId, currentTime);
            connectRequest.setV1(v1);
            connectRequest.setTimestamp(currentTime + "");
        }
        connectRequest.setVersion(LIVConstant.LIV_VERSION);
        // The request is turned into JSON text with Gson and parsed back into a JSONObject because
        // httpPost takes a JSONObject body; a parse failure is reported as error "1003".
        Gson gson = new Gson();
        String String_connectRequest = gson.toJson(connectRequest);
        //发送返回消息
        LIVResponse mLIVResponse=new LIVResponse(listener,LIVUserInfo);
        try {
            final JSONObject jsonObject = new JSONObject(String_connectRequest);
            LIVHttpDeal.getInstance().httpPost(LIVConstant.getLivConnectRequestUrl(), jsonObject, mLIVResponse, mLIVResponse);
        } catch (JSONException e) {
            LIVError e1=new LIVError("1003","字符串拼接出错");
            listener.onGetUserConfigError(e1);
            e.printStackTrace();
        }
    }

    @NBSInstrumented
    class LIVResponse implements Response.ErrorListener, Response.Listener<JSONObject> {
        private LIVGetUserConfigtListener listener=null;
        private LIVUserInfo LIVuserInfo =null;
        public LIVResponse(LIVGetUserConfigtListener listener,LIVUserInfo LIVuserInfo){
            this.listener=listener;
            this.LIVuserInfo =LIVuserInfo;
        }
        @Override
        public void onResponse(JSONObject response) {
            // A missing code or msg reads as "", which never equals the success code unless
            // ON_REQUEST_SUCCESS is itself empty, so a body without a code is reported as an error
            // carrying "".
            String status1 = response.optString("code", "");
            String msg1 = response.optString("msg", "");
            if (status1.equals(LIVConstant.ON_REQUEST_SUCCESS)) {
                //联网成功，解析用户配置
                Gson gsonSsoUrl = new Gson();
                Log.d("TAG", "response返回值："+response.toString());
                // The whole body is parsed into LIVConnectResponse and stored before the listener
                // runs, because the connect callback, triedRequest and getEvaluateList read it
                // back from LIVChaterData.
                LIVConnectResponse connectResponse = gsonSsoUrl.fromJson(response.toString(), LIVConnectResponse.class);
                LIVChaterData.getInstance().setLIVConnectResponse(connectResponse);
                LIVChaterData.getInstance().setInfo(LIVuserInfo);
                listener.onGetUserConfigSuccess(connectResponse);
            } else {
                LIVError e=new LIVError(status1,msg1);
                listener.onGetUserConfigError(e);
                Log.d("TAG", "连接失败：错误码__" + status1 + "错误描述__" + msg1);
            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Any Volley failure, whatever its cause, is reported as NO_NETWORK; the details go
            // only to the log.
            LIVError e1=new LIVError(LIVConstant.NO_NETWORK,LIVConstant.NO_NETWORK_INFO);
            listener.onGetUserConfigError(e1);
            Log.e("TAG","可能由于网络导致的失败"+volleyError.toString());
        }
    }

    /**
     * 当存在targetConnectionBean的时候才可以调用这个方法
     */
    private void triedRequest(final LIVConnecttListener listenter, final String operatorId, final String skillId) {
        LIVTargetConnectionBean targetConnectionBean = LIVDataForDB.getInstance().getTargetConnectionBean();
        // Looks the conversation up again from the cached target connection instead of trusting
        // the one cached by the caller.
        LIVConversationBean conversationBean = LIVDataManager.getLIVConversationBeanForLIVTargetConnectionBean(LIVChaterData.getInstance().getContext(), targetConnectionBean);
        if (conversationBean == null) {
            //为空的时候，新建会话
            LIVDataForDB.getInstance().setConversationBean(conversationBean);
            // A new conversation starts its history from time 0, both in the stored setting and in
            // the cached connection bean, so the check below asks for messages from the beginning.
            LIVDataManager.SetLastMessageTime(LIVChaterData.getInstance().getContext(), 0L);
            LIVDataForDB.getInstance().getConnectionBean().setLastAccessTime(0L);
            LIVTargetConnectionBean BeanTarget = LIVDataForDB.getInstance().getTargetConnectionBean();
            //新建并保存会话对象
            LIVConversationBean bean = LIVDataManager.newConversationBeanForBegin(LIVChaterData.getInstance().getContext(), BeanTarget);
            LIVDataForDB.getInstance().setConversationBean(bean);
        }
        //联网获取
        String token = LIVChaterData.getInstance().getLIVConnectResponse().getContent().getToken();
        LIVConnectionBean connectionBean = LIVDataForDB.getInstance().getConnectionBean();
        String lastMsgTime;
        // lastMsgTime is the connection's last access time, or "0" with no connection bean; after
        // the reset above a new conversation sends "lastMsgTime=0".
        if (connectionBean != null) {
            lastMsgTime = connectionBean.getLastAccessTime().toString();
        } else {
            lastMsgTime = "0";
        }
        // One GET with the token, lastMsgTime and checkChaterFlag=1 decides whether the earlier
        // chat is still running or a new begin must be sent.
        String livGetmsgToChatUrl = LIVConstant.getLivGetmsgToChatUrl() + "?token=" + token + "&lastMsgTime=" + lastMsgTime + "&checkChaterFlag=1";
        LIVHttpDeal.getInstance().httpGet(livGetmsgToChatUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // An empty body ends the attempt with NETWORK_NULL and posts the flag reset.
                    if(TextUtils.isEmpty(s)){
                        LIVError e=new LIVError(LIVConstant.NETWORK_NULL,LIVConstant.NETWORK_NULL_INFO);
                        listenter.onConnectError(e);

                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                isConnect=false;
                            }
                        });
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(s);
                    Log.d("TAG", "单次轮训的内容" + jsonObject.toString());
                    String code = jsonObject.optString("code", "");
                    String msg = jsonObject.optString("msg", "");
                    if (code.equals(LIVConstant.ON_REQUEST_SUCCESS)) {
                        //code等于0触发事件，把轮训启动
                        //走到这里表示有命令，但是这个命令可能不是begin命令，因为可能有end命令或者begin命令
                        int count = 0;
                        // Counts end commands in the returned messages; an event message is judged
                        // by its eventType, so {"msgType":"event","eventType":"end"} counts, and
                        // so does a plain msgType "end". One such entry is enough to start a fresh
                        // chat.
                        JSONArray content = jsonObject.getJSONArray("content");
                        for (int i = 0; i < content.length(); i++) {
                            JSONObject LIVMessageBean = (JSONObject) content.get(i);
                            String msgType = LIVMessageBean.optString("msgType", "");
                            if (msgType.equals("event")) {
                                msgType = LIVMessageBean.optString("eventType", "");
                            }
                            if (msgType.equals("end")) {
                                count++;
                            }
                        }
                        if (count != 0) {
                            Log.d("TAG", "单次轮训中有end消息，走begin消息流程");
                            //这里表示一定有end消息
                            LIVDataManager.updataConversationBeanForEnd(LIVChaterData.getInstance().getContext());
                            sendChatBegin(listenter, operatorId, skillId);
                        } else {
                            //没有end消息，正常流程
                            if (serviceListener != null) {
                                // With no end command the earlier chat is taken as still running:
                                // polling restarts with 2000L, the conversation is marked chatting
                                // in human mode (csMode 0) and the connect succeeds at once.
                                serviceListener.statrtTimerTask(2000L);
                            }
                            Log.d("TAG", "正常流程直接开启轮训");
                            LIVConversationBean conversationBean=LIVDataForDB.getInstance().getConversationBean();
                            conversationBean.setChatting(true);
                            conversationBean.setCsMode(0);
                            listenter.onConnectSuccess();
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    isConnect=false;
                                }
                            });
                        }
                    } else if (code.equals("20043") || code.equals("20036")) {
                        LIVDataManager.updataConversationBeanForEnd(LIVChaterData.getInstance().getContext());
                        sendChatBegin(listenter, operatorId, skillId);
                    } else {
                        // Any other code is passed to the listener with the server's message, and
                        // the flag reset is posted.
                        LIVError e = new LIVError(code, msg);
                        listenter.onConnectError(e);
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                isConnect=false;
                            }
                        });
                    }

                } catch (JSONException e) {
                    Log.e("Tag", "轮训线程解析json出错！");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Like the other failure paths, a network error here clears isConnect.
                LIVError e = new LIVError(LIVConstant.NO_NETWORK, LIVConstant.NO_NETWORK_INFO);
                listenter.onConnectError(e);
                clearConnecting();
            }
        });
    }

    /**
     * Bridges connect results onto the looper: its Handler is created with the MainThreadHandler,
     * on the thread that runs connect_main, and a one-shot Timer posts TIME_OUT to it. isRun lets
     * only the first of TIME_OUT and LIV_CHAT_BEGIN report to the listener, so each instance
     * reports one result for its attempt.
     */
    class MainThreadHandler {
        /**
         * Message codes for handleMessage: timeout, chat begun, chat ended, and any other incoming
         * message.
         */
        private static final int TIME_OUT = 1;
        private static final int LIV_CHAT_BEGIN = 2;
        private static final int LIV_CHAT_END = 3;
        private static final int LIV_CHAT_OTHER = 4;
        private boolean isRun = false;
        private LIVConnecttListener listener = null;

        public MainThreadHandler(LIVConnecttListener listener) {
            this.listener = listener;
        }

        private Timer mTimer = null;
        private TimerTask mTimerTask = null;

        /**
         * The timer thread only posts TIME_OUT, so the handling runs on the handler's looper. A
         * TimerTask can be scheduled once, so calling startTimer twice without stopTimer in
         * between makes Timer.schedule throw IllegalStateException.
         */
        public void startTimer(Long time) {
            if (mTimer == null) {
                mTimer = new Timer();
            }
            if (mTimerTask == null) {
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        sendMessage(TIME_OUT);
                    }
                };
            }
            if (mTimer != null && mTimerTask != null)
                mTimer.schedule(mTimerTask, time);
        }

        /**
         * Cancels and drops both objects so the next startTimer builds a fresh Timer and task.
         */
        public void stopTimer() {

            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
        }

        public void sendMessage(int msgCode) {
            // The message goes to this instance's handler, whose listener is the one from the
            // connect that created it.
            handler.sendMessage(handler.obtainMessage(msgCode));
        }

        public void sendMessageToMsg(int msgCode, Object obj) {
            handler.sendMessage(handler.obtainMessage(msgCode, obj));
        }

        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //执行相关操作
                LIVMessage message = (LIVMessage) msg.obj;
                switch (msg.what) {
                    case TIME_OUT:
                        // A timeout that comes first stops polling, reports TIME_OUT and clears
                        // isConnect directly, since this already runs on the looper that owns the
                        // flag; later begins are then ignored.
                        if (!isRun) {
                            isRun = true;
                            Log.d("TAG", "超时异常");
                            LIVError e = new LIVError(LIVConstant.TIME_OUT, LIVConstant.TIME_OUT_INFO);
                            //停止轮训
                            serviceListener.stopTimerTask();
                            listener.onConnectError(e);
                            isConnect = false;
                        }
                        // Runs whether or not the timeout won, so the Timer's thread always ends
                        // after it fires.
                        stopTimer();
                        break;
                    case LIV_CHAT_BEGIN:
                        // The first begin marks the stored conversation as begun and reports
                        // success; the timer is left running, and when TIME_OUT later arrives
                        // isRun is already true, so it only stops the timer.
                        if (!isRun) {
                            isRun = true;
                            LIVDataManager.updataConversationForIsBegin(LIVChaterData.getInstance().getContext(), LIVDataForDB.getInstance().getConversationBean());
                            listener.onConnectSuccess();
                            isConnect = false;
                        }
                        break;
                    case LIV_CHAT_END:
                        // An end stops polling and is passed on to the receiver listeners; it is
                        // not guarded by isRun, so every end is forwarded.
                        serviceListener.stopTimerTask();
                        LIVReceiver.getInstance().setMessage(message);
                        break;
                    case LIV_CHAT_OTHER:
                        LIVReceiver.getInstance().setMessage(message);
                        break;
                }
            }
        };
    }

    /**
     * Starts a new human chat: history time is reset to 0 in storage and in the cached connection
     * bean, a new conversation is created and cached, and the begin message carries any non-empty
     * operatorId, skillId and prplType plus the region from the stored request info.
     */
    private void sendChatBegin(final LIVConnecttListener listenter, final String operatorId, final String skillId) {
        LIVDataManager.SetLastMessageTime(LIVChaterData.getInstance().getContext(), 0L);
        LIVDataForDB.getInstance().getConnectionBean().setLastAccessTime(0L);
        LIVTargetConnectionBean BeanTarget = LIVDataForDB.getInstance().getTargetConnectionBean();
        //新建并保存会话对象
        LIVConversationBean bean = LIVDataManager.newConversationBeanForBegin(LIVChaterData.getInstance().getContext(), BeanTarget);
        LIVDataForDB.getInstance().setConversationBean(bean);
        LIVChatBeginMessage messageContent = new LIVChatBeginMessage();
        if (!TextUtils.isEmpty(operatorId)) {
            messageContent.setOperatorId(operatorId);
        }
        if (!TextUtils.isEmpty(skillId)) {
            messageContent.setSkillId(skillId);
        }
        String prplType = LIVChaterData.getInstance().getPrplType();
        if (!TextUtils.isEmpty(prplType)) {
            messageContent.setPrplType(prplType);
        }
        // Request info is present only when the seven-argument startService set it; without it the
        // begin is sent with no region.
        LIVChatBeginRequest.RequestInfo requestInfo = LIVChaterData.getInstance().getRequestInfo();
        if (requestInfo != null) {
            messageContent.setProvince(requestInfo.getProvince());
            messageContent.setArea(requestInfo.getArea());
            messageContent.setCity(requestInfo.getCity());
        }
        LIVSender.getInstance().sendMessage(new LIVMessage(LIVChaterData.getInstance().getTime(), true, messageContent, "LIVChatBeginMessage"), new LIVSendMessageListener() {
            @Override
            public void onSendMessageSuccess(LIVMessage LIVMessage) {
                // The connect is not finished by this send: polling starts with 2000L and a 15000
                // ms timeout is armed, and the result then comes from MainThreadHandler. With no
                // serviceListener neither polling nor the timeout is started.
                if (serviceListener != null) {
                    //轮训的初始化
                    serviceListener.statrtTimerTask(2000L);
                    mainThreadHandler.startTimer(15000L);
                }
            }

            @Override
            public void onSendMessageError(LIVMessage LIVMessage, LIVError e) {
                listenter.onConnectError(e);
                clearConnecting();
            }
        });
    }

    /**
     * Overloads pass "" for the routing values they omit.
     */
    public void startService(Activity activity, LIVUserInfo LIVUserInfo, String operatorId, String skillId) {
        startService(activity, LIVUserInfo, operatorId, skillId, "");
    }

    public void startService(Activity activity, LIVUserInfo LIVUserInfo) {
        startService(activity, LIVUserInfo, "", "", "");
    }

    /**
     * Opens LIVChatActivity with the user info as Gson JSON and the routing values as string
     * extras.
     */
    public void startService(Activity activity, LIVUserInfo LIVUserInfo, String operatorId, String skillId, String prplType) {
        Intent ChatActivityIntent = new Intent(activity, LIVChatActivity.class);
        Gson gson = new Gson();
        String userInfoStr = gson.toJson(LIVUserInfo);
        ChatActivityIntent.putExtra("userInfo", userInfoStr);
        ChatActivityIntent.putExtra("operatorId", operatorId);
        ChatActivityIntent.putExtra("skillId", skillId);
        ChatActivityIntent.putExtra("prplType", prplType);
        activity.startActivity(ChatActivityIntent);
    }

    /**
     * startActivity only queues the launch, so the request info, user info and key stored after it
     * are set when this method returns; sendChatBegin and connect_main read them from
     * LIVChaterData.
     */
    public void startService(Activity activity, LIVUserInfo LIVUserInfo, LIVChatBeginRequest.RequestInfo livRequestInfo, String operatorId, String skillId, String prplType, String key) {
        startService(activity, LIVUserInfo, operatorId, skillId, prplType);
        LIVChaterData.getInstance().setRequestInfo(livRequestInfo);
        LIVChaterData.getInstance().setInfo(LIVUserInfo);
        LIVChaterData.getInstance().setKey(key);
    }

    /**
     * Runs on a new thread, and onSuccess is called on that thread. getDeleteMessageForUser has
     * already removed the database rows, so this thread only deletes the media files it names; an
     * unknown user or no messages reports success straight away.
     */
    public void deleteMessageForUser(final Context context, final String userAccount, final LIVDelateListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<LIVMessage> messageList = getDeleteMessageForUser(context, userAccount);

                if (messageList == null || messageList.size() == 0) {
                    listener.onSuccess();
                } else {
                    for (int i = 0; i < messageList.size(); i++) {
                        LIVMessage message = messageList.get(i);
                        String url = getUrlForMediaMessage(message);
                        if (!TextUtils.isEmpty(url)) {
                            File file = new File(url);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                    listener.onSuccess();
                }
            }
        });
        thread.start();
    }

    /**
     * Under the message lock, each stored message row is deleted along with its media file, if
     * that file exists.
     */
    private void deleteAllMessage(final LIVDelateListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (LIVDataManager.MESSAGE_TAG) {
                    List<LIVDataBaseBean> LIVMessageList = LIVDataDaoUtil.allQuery(LIVChaterData.getInstance().getContext(), LIVMessage.class);
                    if (LIVMessageList == null || LIVMessageList.size() == 0) {
                        listener.onSuccess();
                        return;
                    }
                    for (int i = 0; i < LIVMessageList.size(); i++) {
                        LIVMessage message = (LIVMessage) LIVMessageList.get(i);
                        LIVDataDaoUtil.delete(LIVChaterData.getInstance().getContext(), LIVMessage.class, message.getId());
                        String url = getUrlForMediaMessage(message);
                        if (!TextUtils.isEmpty(url)) {
                            File file = new File(url);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }

            }
        });
        thread.start();
    }

    /**
     * Finds the saved anonymous account on a background thread and hands it to
     * deleteMessageForUser, which starts a second thread; no saved visitor or an empty account
     * counts as success.
     */
    public void deleteMessageForAnonymous(final LIVDelateListener listener){
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                LIVUserInfoBean userInfoBean=LIVDataManager.getSettingForAnonymousVisitorId(LIVChaterData.getInstance().getContext());
                if (userInfoBean == null) {
                    listener.onSuccess();
                    return;
                }
                String userAccount = userInfoBean.getUserAccount();
                if (TextUtils.isEmpty(userAccount)) {
                    listener.onSuccess();
                    return;
                }
                deleteMessageForUser(LIVChaterData.getInstance().getContext(),userAccount,listener);
            }
        });
        thread.start();
    }

    /**
     * Walks user, then connection, then target connections, each under its own lock taken one at a
     * time and never nested; any missing link returns null. Then, under the message lock, it
     * gathers each target's messages with getMessage(..., -1, -1L), deletes their rows, and
     * returns them so the caller can remove the files after the lock is released.
     */
    private List<LIVMessage> getDeleteMessageForUser(Context context, String userAccount) {
        List<LIVMessage> messageList = new ArrayList<>();
        LIVUserInfoBean userInfoBean;
        LIVConnectionBean connectionBean;
        List<LIVTargetConnectionBean> targetConnectionBeanList = null;
        synchronized (LIVDataManager.USER_INFO_TAG) {
            userInfoBean = LIVDataManager.getLivUserInfoBeanForUserAccount(context, userAccount);
            if (userInfoBean == null) {
                return null;
            }
        }
        synchronized (LIVDataManager.CONNECTION_TAG) {
            connectionBean = LIVDataManager.getLIVConnectionBeanForLIVUserInfoBean(context, userInfoBean);
            if (connectionBean == null) {
                return null;
            }
        }
        synchronized (LIVDataManager.TARGET_CONNECTION_TAG) {
            targetConnectionBeanList = LIVDataManager.getLIVTargetConnectionBeanForLIVConnectionBean(context, connectionBean);
            if (targetConnectionBeanList == null || targetConnectionBeanList.size() == 0) {
                return null;
            }
        }

        synchronized (LIVDataManager.MESSAGE_TAG) {
            for (int i = 0; i < targetConnectionBeanList.size(); i++) {
                List<LIVMessage> LIVMessageList = LIVDataDaoUtil.getMessage(LIVChaterData.getInstance().getContext(), targetConnectionBeanList.get(i), -1, -1L);
                if (LIVMessageList != null && LIVMessageList.size() != 0) {
                    messageList.addAll(LIVMessageList);
                }
            }
            if (messageList.size() != 0) {
                for (int i = 0; i < messageList.size(); i++) {
                    LIVMessage LIVMessage = messageList.get(i);
                    LIVDataDaoUtil.delete(LIVChaterData.getInstance().getContext(), LIVMessage.class, LIVMessage.getId());
                }
            }
        }
        return messageList;
    }

    /**
     * Clears the cached connection and target first, so when a lookup below fails they stay null
     * while an earlier step may already have changed the cached user. An empty or null account
     * selects the saved anonymous visitor, and the first target connection in the list is taken.
     * The cached conversation is not changed.
     */
    public void switchUser(String userAccount) {
        Context context = LIVChaterData.getInstance().getContext();
        LIVDataForDB.getInstance().setConnectionBean(null);
        LIVDataForDB.getInstance().setTargetConnectionBean(null);
        LIVUserInfoBean userInfoBean;
        LIVConnectionBean connectionBean;
        LIVTargetConnectionBean targetConnectionBean;
        synchronized (LIVDataManager.USER_INFO_TAG) {
            if (!TextUtils.isEmpty(userAccount)) {
                userInfoBean = LIVDataManager.getLivUserInfoBeanForUserAccount(context, userAccount);
            }else{
                userInfoBean = LIVDataManager.getSettingForAnonymousVisitorId(context);
            }
            if (userInfoBean == null) {
                return;
            }
            LIVDataForDB.getInstance().setUserInfoBean(userInfoBean);
        }
        synchronized (LIVDataManager.CONNECTION_TAG) {
            connectionBean = LIVDataManager.getLIVConnectionBeanForLIVUserInfoBean(context, userInfoBean);
            if (connectionBean == null) {
                return;
            }
            LIVDataForDB.getInstance().setConnectionBean(connectionBean);
        }
        synchronized (LIVDataManager.TARGET_CONNECTION_TAG) {
            List<LIVTargetConnectionBean> targetConnectionBeanList = LIVDataManager.getLIVTargetConnectionBeanForLIVConnectionBean(context, connectionBean);
            if (targetConnectionBeanList == null || targetConnectionBeanList.size() == 0) {
                return;
            }
            targetConnectionBean = targetConnectionBeanList.get(0);
            if (targetConnectionBean != null) {
                LIVDataForDB.getInstance().setTargetConnectionBean(targetConnectionBean);
            } else {
                return;
            }
        }
    }

    /**
     * Gives the local file path of a voice, image or file message and "" for any other content;
     * callers skip the empty value.
     */
    private String getUrlForMediaMessage(LIVMessage LIVMessage) {
        String url = "";
        LIVMessageContent messageContent = LIVMessage.getMessageContent();
        if (messageContent instanceof LIVChatVoiceMessage) {
            LIVChatVoiceMessage chatVoiceMessage = (LIVChatVoiceMessage) messageContent;
            url = chatVoiceMessage.getFilePath();
        } else if (messageContent instanceof LIVChatImageMessage) {
            LIVChatImageMessage imageMessage = (LIVChatImageMessage) messageContent;
            url = imageMessage.getFilePath();
        } else if (messageContent instanceof LIVchatFileMessage) {
            LIVchatFileMessage fileMessage = (LIVchatFileMessage) messageContent;
            url = fileMessage.getFilePath();
        }
        return url;
    }

    /**
     * Both control polling through the bound service and do nothing until it has connected.
     */
    public void stopReceiverService(){
        if(serviceListener!=null){
            serviceListener.stopTimerTask();
        }
    }

    public void startReceiverService(){
        if(serviceListener!=null){
            serviceListener.statrtTimerTask(2000L);
        }
    }

    /**
     * Sorts an incoming message onto the handler: an end goes to LIV_CHAT_END with the message, a
     * begin only signals LIV_CHAT_BEGIN to finish the connect, and anything else is forwarded as
     * LIV_CHAT_OTHER.
     */
    public void setMessage(LIVMessage message) {
        LIVMessageContent content = message.getMessageContent();
        if (content instanceof LIVChatEndMessage) {
            mainThreadHandler.sendMessageToMsg(MainThreadHandler.LIV_CHAT_END, message);
        } else if (content instanceof LIVChatBeginMessage) {
            mainThreadHandler.sendMessage(MainThreadHandler.LIV_CHAT_BEGIN);
        } else {
            mainThreadHandler.sendMessageToMsg(MainThreadHandler.LIV_CHAT_OTHER, message);
        }
    }

    /**
     * Values of the "type" extra that MessageReceiver switches on.
     */
    private static final String CHAT_BEGIN_BROADCASTRECEIVER = "chat_begin";
    private static final String CHAT_END_BROADCASTRECEIVER = "chat_end";
    /**
     * 其它地方的消息通过广播过来
     */
    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A switch on a null String throws NullPointerException, so the intent must carry
            // "type"; values other than the two constants are ignored.
            String type = intent.getStringExtra("type");
            switch (type) {
                case CHAT_BEGIN_BROADCASTRECEIVER:
                    mainThreadHandler.sendMessage(MainThreadHandler.LIV_CHAT_BEGIN);
                    break;
                case CHAT_END_BROADCASTRECEIVER:
                    // An end broadcast carries its text in the "msg" extra and passes it to the
                    // handler as the message object.
                    String msg = intent.getStringExtra("msg");
                    mainThreadHandler.sendMessageToMsg(MainThreadHandler.LIV_CHAT_END, msg);
                    break;
            }
        }
    }

    class MyServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is stored on the singleton only when it implements
            // LIVReceiverServiceListener; any other binder leaves serviceListener as it was.
            if (service instanceof LIVReceiverServiceListener) {
                LIVManager.getInstance().serviceListener = (LIVReceiverServiceListener) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    public void setServerUrl(String serverUrl){
        // Overwrites a static field, so the value applies to the whole process and not just this
        // manager.
        LIVConstant.HOST=serverUrl;
    }

    public void setAppKey(String appKey){
        // getLIVUserConfig puts APPKEY into the request and into the nonce, signature and v1, so
        // it must be set before connect.
        LIVConstant.APPKEY=appKey;
    }

    public void setAuthorities(String authorities){
        // Kept in LIVChaterData for the rest of the SDK to read; title and resource package name
        // below are stored the same way.
        LIVChaterData.getInstance().setAuthorities(authorities);
    }

    public void isMainThread(){
        Looper mainLooper= Looper.getMainLooper();
        if(mainLooper == Looper.myLooper()){
        }else{
            String log=Log.getStackTraceString(new Throwable());
        }
    }

    public void setTitle(String title) {
        LIVChaterData.getInstance().setTitle(title);
    }
    public void setRPackageName(String packageName) {
        LIVChaterData.getInstance().setRPackageName(packageName);
    }
}
