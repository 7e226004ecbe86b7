/*
 * Posts a blank LIVChatEvaluateMessage, stamped with the event's msgTime, to LIVManager.
 */
package com.lornetec.live800lib.live800sdk.msghandler.chat;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEvaluateMessage;

import org.json.JSONObject;

//坐席评价消息
public class ChatEvaluateMessageHandler extends ChatMsgHandler {

    @Override
    public void createMessage(JSONObject object) {
        String msgTime = object.optString("msgTime", "");
        LIVChaterData.getInstance().getLIVConnectResponse().getContent().getEvaluateList();
        // Value and content are empty and status stays DEFAULT_STATUS; unlike the text or file
        // handlers, nothing is written through LIVDataManager.
        LIVMessage message = new LIVMessage(msgTime, false, new LIVChatEvaluateMessage("", ""), "LIVChatEvaluateMessage");
        LIVManager.getInstance().setMessage(message);
    }
}
