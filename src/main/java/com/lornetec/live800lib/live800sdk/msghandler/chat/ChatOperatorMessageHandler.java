/*
 * Handles an operator event by refreshing the operator from operatorId and operatorPhoto and
 * caching it in LIVDataForDB. Unlike the chatting handler, it touches no conversation, popup flag
 * or chat message. Absent keys become empty strings.
 */
package com.lornetec.live800lib.live800sdk.msghandler.chat;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVOperatorBean;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataForDB;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;

import org.json.JSONObject;

//坐席状态消息
public class ChatOperatorMessageHandler extends ChatMsgHandler {

    @Override
    public void createMessage(JSONObject jsonObject) {
        String operatorPhoto = jsonObject.optString("operatorPhoto","");
        String operatorId = jsonObject.optString("operatorId","");
        LIVOperatorBean operatorBean = LIVDataManager.updataOperatorForChatting(LIVChaterData.getInstance().getContext(), operatorId, operatorPhoto);
        LIVDataForDB.getInstance().setOperatorBean(operatorBean);
    }
}
