package com.lornetec.live800lib.live800sdk.msghandler.chat;

import com.lornetec.live800lib.live800sdk.msghandler.MsgHandler;

//用于处理所有在聊天状态下的消息
public abstract class ChatMsgHandler extends MsgHandler {
}
