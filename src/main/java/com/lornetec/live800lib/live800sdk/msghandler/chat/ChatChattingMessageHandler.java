/*
 * Handles the "chatting" event: refreshes the operator record from operatorId and operatorPhoto,
 * caches it in LIVDataForDB, then updates the current conversation with it and the routing skill
 * and operator ids kept in LIVChaterData. No chat message is posted; the handler ends by setting
 * PopupWindow to false and EndPopupWindow to true.
 */
package com.lornetec.live800lib.live800sdk.msghandler.chat;

import android.content.Context;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVOperatorBean;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataForDB;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;

import org.json.JSONObject;

public class ChatChattingMessageHandler extends ChatMsgHandler{
    @Override
    public void createMessage(JSONObject object) {
        LIVChaterData intance = LIVChaterData.getInstance();
        Context context = intance.getContext();

        String msgId = object.optString("msgId");
        String operatorPhoto = object.optString("operatorPhoto");
        String operatorId = object.optString("operatorId");
        //分配坐席成功后会收到这个消息，其中包含客服的id，据此更新坐席信息
        LIVOperatorBean operatorBean = LIVDataManager.updataOperatorForChatting(context, operatorId, operatorPhoto);
        LIVDataForDB.getInstance().setOperatorBean(operatorBean);

        String skillId = intance.getRutingSkillId();
        String routOperatorId = intance.getRoutingOperatorId();
        //分配坐席成功后，更新conversation信息
        LIVDataManager.updataConversationBeanForChattingMessage(context,LIVDataForDB.getInstance().getConversationBean(),0,msgId,operatorBean,skillId,routOperatorId);

        LIVChaterData.getInstance().setPopupWindow(false);
        LIVChaterData.getInstance().setEndPopupWindow(true);
    }
}
