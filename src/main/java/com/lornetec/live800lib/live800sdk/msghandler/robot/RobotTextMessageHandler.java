/*
 * Parses a robot reply packet and delivers it as one typed message: the common fields are read
 * from body, msg.type picks a text, voice or system message, and the built message goes to the
 * LIVReceiver singleton stamped with the time from LIVChaterData.
 */
package com.lornetec.live800lib.live800sdk.msghandler.robot;

import android.util.Log;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotSystemMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotVoiceMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class RobotTextMessageHandler extends RobotMsgHandler {


    @Override
    public void createMessage(JSONObject jsonObj) {
        try {
            JSONObject body = jsonObj.getJSONObject("body");

            // All four fields are required for every type, including system: getString throws
            // JSONException when one is missing, which skips delivery and ends in the catch below.
            String question = body.getString("question");
            String id = body.getString("id");
            String chatDetailId = body.getString("chatDetailId");
            // needEva arrives as a string and is converted with Integer.parseInt in each branch; a
            // non-numeric value such as "yes" throws NumberFormatException, which the
            // JSONException catch does not handle, so it leaves this method.
            String needEva = body.getString("needEva");
            JSONObject msg = body.getJSONObject("msg");
            String type = msg.getString("type");
            LIVMessage livMessage = null;
            if (type.equals("text")) {
                JSONObject text = msg.getJSONObject("text");
                String content = text.getString("content");
                LIVRobotTextMessage livRobotTextMessage = new LIVRobotTextMessage(content);
                livRobotTextMessage.setQuestion(question);
                livRobotTextMessage.setId(id);
                livRobotTextMessage.setChatDetailId(chatDetailId);
                livRobotTextMessage.setNeedEva(Integer.parseInt(needEva));
                livMessage = new LIVMessage(LIVChaterData.getInstance().getTime(), false, livRobotTextMessage, "LIVRobotTextMessage");
            } else if (type.equals("voice")) {
                //处理类型：语音
                LIVRobotVoiceMessage livRobotVoiceMessage = new LIVRobotVoiceMessage();
                livRobotVoiceMessage.setQuestion(question);
                livRobotVoiceMessage.setId(id);
                livRobotVoiceMessage.setChatDetailId(chatDetailId);
                livRobotVoiceMessage.setNeedEva(Integer.parseInt(needEva));
                // Link, time and title all come from msg.voice; time is kept as a string, unlike
                // needEva.
                livRobotVoiceMessage.setLink(msg.getJSONObject("voice").getString("link"));
                livRobotVoiceMessage.setTime(msg.getJSONObject("voice").getString("time"));
                livRobotVoiceMessage.setTitle(msg.getJSONObject("voice").getString("title"));
                livMessage = new LIVMessage(LIVChaterData.getInstance().getTime(), false, livRobotVoiceMessage, "LIVRobotVoiceMessage");
            } else if (type.equals("system")) {
                //处理类型：system
                String code = msg.getJSONObject("system").getString("code");
                String tip = msg.getJSONObject("system").getString("tip");
                // The system message carries only needEva, the numeric code and the tip; question,
                // id and chatDetailId are read but not attached.
                LIVRobotSystemMessage livRobotSystemMessage = new LIVRobotSystemMessage(Integer.parseInt(needEva), Integer.parseInt(code), tip);
                livMessage = new LIVMessage(LIVChaterData.getInstance().getTime(), false, livRobotSystemMessage, "LIVRobotSystemMessage");
            }
            // livMessage stays null only for a type other than text, voice or system; such packets
            // are logged and dropped.
            if (livMessage != null) {
                LIVReceiver.getInstance().setMessage(livMessage);
            } else {
                Log.d("TAG", "该消息类型的尚未实现");
            }
        } catch (JSONException e) {
            Log.e("TAG", "机器人消息json解析出错!" + e.getMessage());
            e.printStackTrace();
        }

    }
}
