/*
 * Converts an image event into a LIVChatImageMessage with a downscaled thumbnail size, saves it
 * under the operatorId and posts it to LIVManager.
 */
package com.lornetec.live800lib.live800sdk.msghandler.chat;

import com.lornetec.live800lib.live800sdk.config.LIVConstant;
import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;

import org.json.JSONObject;

//图片消息
public class ChatImagetMessageHandler extends ChatMsgHandler {

    @Override
    public void createMessage(JSONObject jsonObject) {
        String msgTime = jsonObject.optString("msgTime", "");
        String mediaId = jsonObject.optString("mediaId", "");
        String operatorId = jsonObject.optString("operatorId", "");
        // Unlike the string fields, width and height have no fallback: a missing or non-numeric
        // value makes parseInt throw NumberFormatException.
        int width=Integer.parseInt(jsonObject.optString("width"));
        int height=Integer.parseInt(jsonObject.optString("height"));
        int thumbnailWith;
        int thumbnailHight;
        //按2的倍数缩小，直到不超过540x960
        for(int i=1;;i*=2){
            if(height/i<=LIVConstant.IMAGE_MAX_HIGHT&&width/i<=LIVConstant.IMAGE_MAX_WITH){
                thumbnailWith=width/i;
                thumbnailHight=height/i;
                break;
            }
        }
        LIVChatImageMessage chatImageMessage = new LIVChatImageMessage();
        chatImageMessage.setMediaId(mediaId);
        chatImageMessage.setThumbnailWith(thumbnailWith);
        chatImageMessage.setThumbnailHight(thumbnailHight);
        LIVMessage livMessage = new LIVMessage(msgTime, false, chatImageMessage, "LIVChatImageMessage");
        LIVDataManager.addMessageForCreat(LIVChaterData.getInstance().getContext(), livMessage, operatorId);
        LIVManager.getInstance().setMessage(livMessage);
    }
}
