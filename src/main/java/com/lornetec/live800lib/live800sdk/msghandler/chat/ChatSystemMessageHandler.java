/*
 * Wraps a system event's content in a LIVChatSystemMessage, saves it through LIVDataManager under
 * the event's operatorId and then posts it to LIVManager.
 */
package com.lornetec.live800lib.live800sdk.msghandler.chat;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSystemMessage;

import org.json.JSONObject;

//系统提示消息
public class ChatSystemMessageHandler extends ChatMsgHandler {

    @Override
    public void createMessage(JSONObject jsonObject) {
        String msgTime = jsonObject.optString("msgTime", "");
        String content = jsonObject.optString("content", "");
        String operatorId = jsonObject.optString("operatorId", "");
        LIVChatSystemMessage chatSystemMessage = new LIVChatSystemMessage(content);
        // messageList is a single LIVMessage, passed unchanged to addMessageForCreat and then
        // setMessage; missing content, time or operatorId become empty strings.
        LIVMessage messageList = new LIVMessage(msgTime, false, chatSystemMessage, "LIVChatSystemMessage");
        LIVDataManager.addMessageForCreat(LIVChaterData.getInstance().getContext(), messageList, operatorId);
        LIVManager.getInstance().setMessage(messageList);
    }
}
