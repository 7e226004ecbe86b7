package com.lornetec.live800lib.live800sdk.msghandler.chat;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;

import org.json.JSONObject;

public class ChatVoiceMessageHandler extends ChatMsgHandler {


    /**
     * Takes the message body directly, not the envelope that the robot handlers unwrap. A missing
     * msgTime, mediaId or operatorId becomes an empty string.
     */
    @Override
    public void createMessage(JSONObject body) {
        //获取消息创建时间
        String msgTime = body.optString("msgTime", "");
        String mediaId = body.optString("mediaId", "");
        String duration = body.optString("duration", "");

        LIVChatVoiceMessage livChatVoiceMessage = new LIVChatVoiceMessage();

        String operateId = body.optString("operatorId", "");
        livChatVoiceMessage.setMediaId(mediaId);
        // duration must be a decimal integer string, e.g. "5" gives 5. Any other value leaves
        // the duration unset and the message is still stored and delivered.
        try {
            livChatVoiceMessage.setDuration(Integer.parseInt(duration));
        } catch (NumberFormatException e) {
            // keep the message's default duration
        }
        LIVMessage livMessage = new LIVMessage(msgTime, false, livChatVoiceMessage, "LIVChatVoiceMessage");
        //T 数据库存储
        LIVDataManager.addMessageForCreat(LIVChaterData.getInstance().getContext(), livMessage, operateId);
        LIVManager.getInstance().setMessage(livMessage);
    }
}
