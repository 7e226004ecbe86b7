package com.lornetec.live800lib.live800sdk.message.chat;

import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;

//用户聊天状态消息
public class LIVChatStatusMessage extends LIVMessageContent {

    //消息类型 status
    private String msgType = "status";

    //当前聊天状态
    private String runStatus = "0";

}
