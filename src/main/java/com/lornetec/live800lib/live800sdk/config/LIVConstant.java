/*
 * Holds the SDK's shared configuration: static version, app key and host fields that can be
 * reassigned, fixed result codes each paired with a Chinese message string, and fixed values for
 * robot messages, a broadcast name and image size limits. The four URL getters build endpoint
 * addresses by appending a fixed path to HOST at call time. The three resource getters find a
 * named string resource id through MResource, using the context stored in the LIVChaterData
 * singleton, and then read that id from the context passed in. That singleton's context therefore
 * has to be set before any of them is called.
 */
package com.lornetec.live800lib.live800sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.util.MResource;

public class LIVConstant {
    public static String LIV_VERSION = "2.3.0";
    public static String APPKEY = "";
    /**
     * Starts empty and is read on every URL build, so a new value takes effect on the next getter
     * call.
     */
    public static String HOST = "";
    public static final String LIV_MOBILEOS_NAME = "android";
    public static final String LIV_CHANNEL_TYPE = "sdkchat";
    //请求成功标志
    public static final String ON_REQUEST_SUCCESS = "0";
    //请求失败标志，处理过程中出现异常
    public static final String TIME_OUT = "19993";
    public static final String TIME_OUT_INFO = "超时异常";
    /**
     * The error codes run from 19992 to 19999, each with an _INFO text next to it, while "0" alone
     * marks success.
     */
    public static final String SERVICE_NULL = "19994";
    public static final String SERVICE_NULL_INFO = "客服不在线，请稍后再试";
    public static final String SELECT_ERRO_METHOD = "19995";
    public static final String SELECT_ERRO_METHOD_INFO = "调用了不正确的方法";
    public static final String NETWORK_NULL = "19996";
    public static final String NETWORK_NULL_INFO = "服务器未返回值,引起的错误！";
    public static final String IO_ERROR = "19997";
    public static final String IO_ERROR_INFO = "文件io异常";
    public static final String JSON_ERROR = "19998";
    public static final String JSON_ERROR_INFO = "json解析出错";
    //网络请求失败
    public static final String NO_NETWORK = "19999";
    public static final String NO_NETWORK_INFO = "网络请求失败";
    //用来描述该消息是哪种类型的消息事件 ，一般是 begin ，给机器人发送信息时给的固定值
    public static final String LIV_ROBOT_EVENTTYPE = "begin";
    //用来描述消息类型 ，一般是 event,机器人需要的
    public static final String LIV_ROBOT_MSGTYPE = "event";
    //接广播name
    public static final String MANAGER_BROADCASTRECEIVER_NAME = "com.live800sdk.manager";
    //取消息id为空
    public static final String GET_MSG_ID_NULL = "19992";
    //取消息id为空信息
    public static final String GET_MSG_ID_NULL_INFO = "未获取到消息记录id";
    //图片宽度
    public static final int IMAGE_MAX_WITH = 540;
    //图片高度
    public static final int IMAGE_MAX_HIGHT = 960;

    /**
     * Concatenates at call time: HOST "h" gives "h/init/getInfo", and while HOST is still empty
     * the result is only the path.
     */
    public static String getLivConnectRequestUrl() {
        return HOST + "/init/getInfo";
    }

    public static String getLivSendmsgToChatUrl() {
        return HOST + "/operator/sendMsg";
    }

    public static String getLivGetmsgToChatUrl() {
        return HOST + "/operator/getMsg";
    }

    public static String getLivSendmsgToRobotUrl() {
        return HOST + "/sendMsgToRobot";
    }

    //获取到String.xml中配置的ServiceAcount
    public static String getServiceAccount(Context mContext) {


        // The resource id is resolved against LIVChaterData's stored context, but the value is
        // read from mContext's resources.
        String contextConfig = mContext.getResources().getString(
                MResource.getIdByName(LIVChaterData.getInstance().getContext(),
                        "string", "liv_app_key"));
        // Turns a null or empty resource value into "", so callers can test the result with
        // isEmpty without a null check.
        if(TextUtils.isEmpty(contextConfig)){
            return "";
        }else {
            return contextConfig;
        }
    }

    //获取到String.xml中配置的缓存路径
    public static String getCachePath(Context mContext) {

        // Same lookup as getServiceAccount, reading the resource named liv_media_directory.
        String contextConfig = mContext.getResources().getString(
                MResource.getIdByName(
                        LIVChaterData.getInstance().getContext(),
                        "string", "liv_media_directory"));
        if(TextUtils.isEmpty(contextConfig)){
            return "";
        }else {
            return contextConfig;
        }
    }
    //获取到String.xml中配置的服务器url
    public static String getWeburl(Context mContext) {

        // Same lookup again, reading the resource named liv_server_url.
        String contextConfig = mContext.getResources().getString(
                MResource.getIdByName(
                        LIVChaterData.getInstance().getContext(),
                        "string", "liv_server_url"));
        if(TextUtils.isEmpty(contextConfig)){
            return "";
        }else {
            return contextConfig;
        }
    }
}
