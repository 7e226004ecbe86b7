package com.lornetec.live800lib.live800sdk.message.chat;

import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;

//所有聊天消息类型的基类
public abstract class LIVChatMessage extends LIVMessageContent {

}
