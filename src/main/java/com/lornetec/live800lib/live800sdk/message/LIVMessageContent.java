package com.lornetec.live800lib.live800sdk.message;

//所有聊天消息内容的基类
public abstract class LIVMessageContent {

}
