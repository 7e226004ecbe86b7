/*
 * Picks a handler object for an incoming message: robot messages by their runtime class, chat
 * messages by a type string. Each call builds a new handler, so no handler state carries over
 * between messages. Callers get null when nothing matches and must check for it before calling
 * createMessage.
 */
package com.lornetec.live800lib.live800sdk.msghandler;

import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotBeginMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;
import com.lornetec.live800lib.live800sdk.msghandler.chat.ChatBeginMessageHandler;
import com.lornetec.live800lib.live800sdk.msghandler.chat.ChatChattingMessageHandler;
import com.lornetec.live800lib.live800sdk.msghandler.chat.ChatEndMessageHandler;
import com.lornetec.live800lib.live800sdk.msghandler.chat.ChatEvaluateMessageHandler;
import com.lornetec.live800lib.live800sdk.msghandler.chat.ChatFileMessageHandler;
import com.lornetec.live800lib.live800sdk.msghandler.chat.ChatImagetMessageHandler;
import com.lornetec.live800lib.live800sdk.msghandler.chat.ChatOperatorMessageHandler;
import com.lornetec.live800lib.live800sdk.msghandler.chat.ChatSystemMessageHandler;
import com.lornetec.live800lib.live800sdk.msghandler.chat.ChatTextMessageHandler;
import com.lornetec.live800lib.live800sdk.msghandler.chat.ChatVideoMessageHandler;
import com.lornetec.live800lib.live800sdk.msghandler.chat.ChatVoiceMessageHandler;
import com.lornetec.live800lib.live800sdk.msghandler.robot.RobotBeginMessageHandler;
import com.lornetec.live800lib.live800sdk.msghandler.robot.RobotMsgHandler;
import com.lornetec.live800lib.live800sdk.msghandler.robot.RobotTextMessageHandler;

public class MessageQueue {
    //用于返回不同消息的处理方式
    static public MsgHandler getMsgRobotHandler(LIVMessageContent messageContent) {
        if (messageContent instanceof LIVRobotMessage) {

            RobotMsgHandler robotMsgHandler = null;

            // These are two separate ifs rather than else-if, so if both matched, the text handler
            // would replace the begin handler.
            if (messageContent instanceof LIVRobotBeginMessage) {
                robotMsgHandler = new RobotBeginMessageHandler();
            }

            if (messageContent instanceof LIVRobotTextMessage) {
                robotMsgHandler = new RobotTextMessageHandler();
            }

            return robotMsgHandler;
        } else {
            return null;
        }
    }

    /**
     * Matches exact, case-sensitive strings: "image" gives ChatImagetMessageHandler, while "Image"
     * or an unlisted type gives null. A null type throws NullPointerException at the first equals
     * call.
     */
    static public MsgHandler getMsgChatHandler(String type) {
        if (type.equals("text")) {
            return new ChatTextMessageHandler();//文本消息
        } else if (type.equals("image")) {
            return new ChatImagetMessageHandler();//图片消息
        } else if (type.equals("begin")) {
            return new ChatBeginMessageHandler();//分配坐席消息
        } else if (type.equals("chatting")) {
            // The "chatting" and "operator" handlers update operator data and post no chat
            // message.
            return new ChatChattingMessageHandler();//开始聊天消息
        } else if (type.equals("end")) {
            return new ChatEndMessageHandler();//结束聊天消息
        } else if (type.equals("evaluate")) {
            return new ChatEvaluateMessageHandler();//评价消息
        }else if (type.equals("voice")) {
            return new ChatVoiceMessageHandler();//语音消息
        }else if (type.equals("system")) {
            return new ChatSystemMessageHandler();//系统消息
        }else if (type.equals("file")) {
            return new ChatFileMessageHandler();//文件消息
        }else if (type.equals("video")) {
            return new ChatVideoMessageHandler();//视频消息
        }else if (type.equals("operator")) {
            return new ChatOperatorMessageHandler();//坐席状态消息
        } else {
            return null;
        }
    }
}
