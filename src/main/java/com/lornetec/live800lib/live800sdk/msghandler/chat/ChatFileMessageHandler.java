/*
 * Builds a LIVchatFileMessage from a file event's name, fileId and size, saves it through
 * LIVDataManager under the sending operatorId, then posts the same LIVMessage to LIVManager. Every
 * field defaults to an empty string when absent.
 */
package com.lornetec.live800lib.live800sdk.msghandler.chat;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVchatFileMessage;

import org.json.JSONObject;

//文件消息
public class ChatFileMessageHandler extends ChatMsgHandler {

    @Override
    public void createMessage(JSONObject jsonObject) {
        //消息发送的时间
        String msgTime = jsonObject.optString("msgTime", "");
        String name = jsonObject.optString("name", "");
        String fileId = jsonObject.optString("fileId", "");
        // fileSize is kept as the raw string from the JSON, so no numeric parsing can fail here.
        String fileSize = jsonObject.optString("fileSize", "");
        String operatorId = jsonObject.optString("operatorId", "");

        LIVchatFileMessage chatFileMessage = new LIVchatFileMessage();
        chatFileMessage.setFileId(fileId);
        //文件消息的mediaId就是fileId
        chatFileMessage.setMediaId(fileId);
        chatFileMessage.setName(name);
        chatFileMessage.setFileSize(fileSize);
        LIVMessage livMessage = new LIVMessage(msgTime, false, chatFileMessage,"LIVchatFileMessage");
        // Saving comes before posting, and both calls receive the same LIVMessage instance.
        LIVDataManager.addMessageForCreat(LIVChaterData.getInstance().getContext(), livMessage, operatorId);
        LIVManager.getInstance().setMessage(livMessage);
    }
}
