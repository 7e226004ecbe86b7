/*
 * Turns a "begin" event into an empty LIVChatBeginMessage and posts it to LIVManager with the
 * event's msgTime, or "" when that key is absent, together with false and the type name. No other
 * JSON field is read.
 */
package com.lornetec.live800lib.live800sdk.msghandler.chat;

import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatBeginMessage;

import org.json.JSONObject;

//分配坐席后提示消息
public class ChatBeginMessageHandler extends ChatMsgHandler{
    @Override
    public void createMessage(JSONObject object) {
        String msgTime = object.optString("msgTime", "");
        LIVChatBeginMessage chatBeginMessage = new LIVChatBeginMessage();
        LIVManager.getInstance().setMessage(new LIVMessage(msgTime, false, chatBeginMessage, "LIVChatBeginMessage"));
    }
}
