/*
 * Android service that, when created, registers a receiver listener with the manager singleton and
 * turns incoming messages into broadcasts limited to the app's package. Text, system, file, image,
 * voice and video contents are broadcast as type "show_message" with the message serialized to
 * JSON. End and evaluate contents are broadcast with only their type. Any other content type
 * produces no broadcast. Binding is refused, so the service can only be started.
 */
package com.lornetec.live800lib.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.listener.LIVReceiverListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEndMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSystemMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVchatFileMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ChatService extends Service {

    /**
     * Built on the first broadcast that carries a message, then reused for the life of the
     * service.
     */
    private Gson gson;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("TAG", "用户服务启动成功！！！！！！");
        // The listener is registered in onCreate, so no broadcasts are sent until the service has
        // been created.
        LIVManager.getInstance().setReceiverListener(new LIVReceiverListener() {
            @Override
            public void onReceiver(LIVMessage livMessage) {
                LIVManager.getInstance().isMainThread();
                LIVMessageContent messageContent = livMessage.getMessageContent();
                // This branch and the next one send the same broadcast, so all six of these
                // content types reach the receiver as show_message with the full message attached.
                if (messageContent instanceof LIVChatTextMessage ||
                        messageContent instanceof LIVChatSystemMessage ||
                        messageContent instanceof LIVchatFileMessage) {
                    //当当前消息未文本消息时更新覆盖消息
                    sendBroadcastMessage("show_message", livMessage);
                } else if (messageContent instanceof LIVChatImageMessage ||
                        messageContent instanceof LIVChatVoiceMessage ||
                        messageContent instanceof LIVChatVideoMessage) {
                    sendBroadcastMessage("show_message", livMessage);
                } else if (messageContent instanceof LIVChatEndMessage) {
                    //当当前消息为会话结束消息时，更新界面
                    sendBroadcastMessage("close_chat");
                } else if (messageContent instanceof LIVChatEvaluateMessage) {
                    //评价信息，设置
                    sendBroadcastMessage("evaluate_chat");
                }
            }
        });
    }

    /**
     * Sends a broadcast with only the type extra; the null message skips the message and
     * messageType extras.
     */
    private void sendBroadcastMessage(String type) {
        sendBroadcastMessage(type, null);
    }

    private void sendBroadcastMessage(String type, LIVMessage message) {
        Intent intent = new Intent();
        if (message != null) {
            if (gson == null) {
                // Both strategies skip any field named messageContent, so the JSON holds the
                // message without its content object. The receiver learns the kind of content from
                // the messageType extra instead.
                gson = new GsonBuilder().addSerializationExclusionStrategy(new JsonKit(new String[]{"messageContent"}))
                        .addDeserializationExclusionStrategy(new JsonKit(new String[]{"messageContent"})).create();
            }
            // Once gson is set, the instanceof test holds, so serialization goes through the
            // instrumentation wrapper's toJson.
            String liv_message = !(gson instanceof Gson) ? gson.toJson(message) : NBSGsonInstrumentation.toJson(gson, message);
            intent.putExtra("message", liv_message);
            intent.putExtra("messageType", message.getContentType());
        }
        intent.setAction(" com.live800.demo.avtivity.LIVChatActivity");
        intent.putExtra("type", type);
        // setPackage restricts delivery to receivers in this app's package. The context comes from
        // the chat data singleton, not from this service.
        intent.setPackage(LIVChaterData.getInstance().getContext().getPackageName());
        LIVChaterData.getInstance().getContext().sendBroadcast(intent);
    }


    /**
     * Returning null refuses binding.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
