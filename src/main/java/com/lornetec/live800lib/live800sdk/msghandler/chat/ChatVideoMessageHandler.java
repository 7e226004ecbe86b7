/*
 * Builds a LIVChatVideoMessage holding only the event's mediaId, saves it with addMessageForCreat
 * under operatorId and posts it to LIVManager.
 */
package com.lornetec.live800lib.live800sdk.msghandler.chat;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;

import org.json.JSONObject;

//视频消息
public class ChatVideoMessageHandler extends ChatMsgHandler {

    @Override
    public void createMessage(JSONObject jsonObject) {
        String msgTime = jsonObject.optString("msgTime", "");
        String mediaId = jsonObject.optString("mediaId", "");
        // Only mediaId is copied from the JSON; any other video attributes in the event are
        // ignored here.
        LIVChatVideoMessage chatVideoMessage = new LIVChatVideoMessage();
        chatVideoMessage.setMediaId(mediaId);
        String operatorId = jsonObject.optString("operatorId", "");
        LIVMessage message = new LIVMessage(msgTime, false, chatVideoMessage, "LIVChatVideoMessage");
        // The same LIVMessage goes first to the store and then to setMessage; absent keys give
        // empty strings.
        LIVDataManager.addMessageForCreat(LIVChaterData.getInstance().getContext(), message, operatorId);
        LIVManager.getInstance().setMessage(message);
    }
}
