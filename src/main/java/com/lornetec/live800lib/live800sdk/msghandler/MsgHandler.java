/*
 * Base for message handlers; createMessage receives one parsed JSON message and returns nothing.
 */
package com.lornetec.live800lib.live800sdk.msghandler;

import org.json.JSONObject;

//消息处理的父类
public abstract class MsgHandler {
    abstract public void createMessage(JSONObject object);
}
