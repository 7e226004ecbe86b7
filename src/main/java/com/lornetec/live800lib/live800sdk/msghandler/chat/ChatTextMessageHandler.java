/*
 * Turns a text event into a LIVChatTextMessage, saves it with addMessageForCreat under the
 * sender's operatorId and posts the same LIVMessage to LIVManager.
 */
package com.lornetec.live800lib.live800sdk.msghandler.chat;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;

import org.json.JSONObject;

//文本消息
public class ChatTextMessageHandler extends ChatMsgHandler {

    @Override
    public void createMessage(JSONObject jsonObject) {
        String content = jsonObject.optString("content", "");
        String msgTime = jsonObject.optString("msgTime", "");
        // Missing content yields an empty-text message rather than an error, since optString falls
        // back to "".
        LIVChatTextMessage chatTextMessage = new LIVChatTextMessage(content);
        String operatorId = jsonObject.optString("operatorId", "");
        LIVMessage message = new LIVMessage(msgTime, false, chatTextMessage,"LIVChatTextMessage");
        // The message is stored before it is posted, the same order the file, image, system and
        // video handlers use.
        LIVDataManager.addMessageForCreat(LIVChaterData.getInstance().getContext(), message, operatorId);
        LIVManager.getInstance().setMessage(message);
    }
}
