/*
 * Posts a LIVChatEndMessage carrying the server's reason, or "" if absent, then calls
 * updataConversationBeanForEnd with the app context.
 */
package com.lornetec.live800lib.live800sdk.msghandler.chat;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEndMessage;

import org.json.JSONObject;

//结束聊天后提示消息
public class ChatEndMessageHandler extends ChatMsgHandler {

    @Override
    public void createMessage(JSONObject object) {
        String reason = object.optString("reason","");
        String msgTime = object.optString("msgTime", "");
        LIVChatEndMessage endMessage=new LIVChatEndMessage(reason);
        // Posting comes first, so the end message is already delivered even if the conversation
        // update that follows throws.
        LIVManager.getInstance().setMessage(new LIVMessage(msgTime, false, endMessage,"LIVChatEndMessage"));
        LIVDataManager.updataConversationBeanForEnd(LIVChaterData.getInstance().getContext());
    }

}
