/*
 * Polls the chat server for new messages from an Android bound service. A client binds, gets a
 * ServiceBinder and starts polling; startTimer schedules a one-shot TimerTask that posts to the
 * Handler, which sends an HTTP GET with the token and last message time. Each reply or network
 * error calls startTimer again, so polling runs as a chain until isOpenRun is cleared by
 * stopTimerTask or onDestroy. Each message in a successful reply goes to the MsgHandler registered
 * for its type.
 */
package com.lornetec.live800lib.live800sdk.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lornetec.live800lib.live800sdk.config.LIVConstant;
import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVConnectionBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataForDB;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;
import com.lornetec.live800lib.live800sdk.listener.LIVReceiverServiceListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEndMessage;
import com.lornetec.live800lib.live800sdk.msghandler.MessageQueue;
import com.lornetec.live800lib.live800sdk.msghandler.MsgHandler;
import com.lornetec.live800lib.live800sdk.network.LIVHttpDeal;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class LIVReceiverService extends Service implements Response.ErrorListener, Response.Listener<String> {

    /**
     * Wait in milliseconds between a reply and the next poll, 2000 by default; startTimer
     * overwrites it with the delay it is given.
     */
    private Long DELAY = 2000l;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Gate for the polling chain: startTimer schedules nothing while it is false, so clearing it
     * ends the chain even if a reply is still on its way.
     */
    private Boolean isOpenRun = false;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before stopTimer so a reply arriving after destruction cannot schedule another
        // poll.
        isOpenRun = false;
        stopTimer();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }

    public class ServiceBinder extends Binder implements LIVReceiverServiceListener {
        @Override
        public void stopTimerTask() {
            synchronized (isOpenRun) {
                isOpenRun = false;
                stopTimer();
            }
        }

        @Override
        public void statrtTimerTask(Long delay) {
            synchronized (isOpenRun) {
                // A second start while polling is already on does nothing, so no second chain is
                // created; the first poll waits the stored DELAY.
                if (!isOpenRun) {
                    isOpenRun = true;
                    startTimer(DELAY);
                }
            }
        }

    }

    private void startTimer(Long delay) {
        DELAY = delay;
        if (!isOpenRun) {
            return;
        }
        // One Timer is reused across polls until stopTimer discards it.
        if (mTimer == null)
            mTimer = new Timer();
        // Cancelling the pending task means only the newest schedule can fire.
        if (mTimerTask != null)
            mTimerTask.cancel();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread; posting to Handler moves the
                // request building onto the thread whose looper the Handler was created with.
                Handler.sendMessage(Handler.obtainMessage());
            }
        };
        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, delay);
    }

    private void stopTimer() {
        if (mTimer != null) {
            // A cancelled Timer cannot schedule again, so it is nulled and the next startTimer
            // makes a new one.
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    // polls the server for new chat messages
    private Handler Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            String token = "";
            // With no connect response the token stays empty and the request is still sent.
            if (LIVChaterData.getInstance().getLIVConnectResponse() != null
                    && LIVChaterData.getInstance().getLIVConnectResponse().getContent()
                    != null) {
                token = LIVChaterData.getInstance().getLIVConnectResponse().getContent().getToken();
            }
            // With no stored connection bean the poll asks from time 0, giving a URL ending in
            // ?token=T&lastMsgTime=0.
            String lastMsgTime = "0";
            LIVConnectionBean bean = LIVDataForDB.getInstance().getConnectionBean();
            if (bean != null) {
                lastMsgTime = bean.getLastAccessTime().toString();
            }
            String url = LIVConstant.getLivGetmsgToChatUrl() + "?token=" + token + "&lastMsgTime=" + lastMsgTime;
            Log.d("TAG", "==========" + url);
            LIVHttpDeal.getInstance().httpGet(url, LIVReceiverService.this, LIVReceiverService.this);
        }
    };


    @Override
    public void onErrorResponse(VolleyError error) {
        // A network failure retries after the same delay, with no backoff or retry limit.
        startTimer(DELAY);
    }

    @Override
    public void onResponse(String response) {
        Log.d("TAG", "response:" + response);
        try {
            if (TextUtils.isEmpty(response)) {
                startTimer(DELAY);
                return;
            }
            JSONObject json = NBSJSONObjectInstrumentation.init(response);
            // A missing code becomes an empty string, which matches neither branch, so only the
            // next poll follows.
            String code = json.optString("code", "");
            json.optString("msg", "");
            if (code.equals(LIVConstant.ON_REQUEST_SUCCESS)) {
                // A missing or non-array content field throws JSONException, which the catch below
                // handles.
                JSONArray array = json.getJSONArray("content");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = (JSONObject) array.get(i);
                    Log.d("收到的消息", !(jsonObject instanceof JSONObject) ? jsonObject.toString()
                            : NBSJSONObjectInstrumentation.toString(jsonObject));
                    String msgType = jsonObject.optString("msgType", "");
                    // Events are routed by their eventType, so msgType event with eventType X goes
                    // to the handler registered for X.
                    if (msgType.equals("event")) {
                        msgType = jsonObject.optString("eventType", "");
                    }

                    // If parsing fails partway, messages earlier in the array have already been
                    // dispatched and the remaining entries are not handled in this pass.
                    String msgTime = jsonObject.optString("msgTime", "");
                    // The last-message time is saved before dispatch so the next poll asks only
                    // for newer messages; a missing msgTime throws NumberFormatException, caught below.
                    LIVDataManager.SetLastMessageTime(LIVChaterData.getInstance().getContext(), Long.parseLong(msgTime));
                    // A type with no registered handler is logged and skipped, but its time has
                    // already been saved.
                    MsgHandler handler = MessageQueue.getMsgChatHandler(msgType);
                    if (handler != null) {
                        handler.createMessage(jsonObject);
                    } else {
                        Log.d("Tag", "未获取到相关实现类！");
                    }
                }
            } else if (code.equals("20043")) {
                // Code 20043 ends the chat locally by delivering a chat-end message through
                // LIVManager, stamped with LIVChaterData's time; polling continues below.
                LIVChatEndMessage livChatEndMessage = new LIVChatEndMessage();
                LIVManager.getInstance().setMessage(new LIVMessage(LIVChaterData.getInstance().getTime(), false,
                        livChatEndMessage, "LIVChatEndMessage"));
            }
            // Every parsed reply, whatever its code, schedules the next poll.
            startTimer(DELAY);

        } catch (JSONException | NumberFormatException e) {
            // A reply that can't be parsed is dropped from there on; the next poll still follows.
            Log.e("Tag", "解析json出错！");
            startTimer(DELAY);
        }

    }


}
