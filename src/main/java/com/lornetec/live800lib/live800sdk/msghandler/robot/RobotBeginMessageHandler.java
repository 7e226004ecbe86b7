/*
 * Turns a robot session's opening packet into state and an optional greeting: it stores
 * body.uniqueKey in the LIVChaterData singleton, then, when msg.begin.welcome is non-empty, wraps
 * that text as a robot text message stamped with the LIVChaterData time and hands it to the
 * LIVReceiver singleton.
 */
package com.lornetec.live800lib.live800sdk.msghandler.robot;

import android.text.TextUtils;
import android.util.Log;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class RobotBeginMessageHandler extends RobotMsgHandler {
    @Override
    public void createMessage(JSONObject jsonObj) {
        try {
            JSONObject body = jsonObj.getJSONObject("body");

            // A missing key stores an empty string, and because this is stored before msg is
            // parsed, it stays set even when msg, begin or welcome is missing and parsing fails
            // below.
            String uniqueKey = body.optString("uniqueKey", "");
            LIVChaterData.getInstance().setUniqueKey(uniqueKey);

            JSONObject msg = body.getJSONObject("msg");
            JSONObject begin = msg.getJSONObject("begin");

            String welcome = begin.getString("welcome");
            if (!TextUtils.isEmpty(welcome)) {
                LIVMessage livMessage = new LIVMessage(LIVChaterData.getInstance().getTime(), false, new LIVRobotTextMessage(welcome), "LIVRobotTextMessage");
                //T 消息设置

                LIVReceiver.getInstance().setMessage(livMessage);
            }

        } catch (JSONException e) {
            Log.e("TAG", "机器人begin消息返回值:解析异常！");
            e.printStackTrace();
        }
    }
}
