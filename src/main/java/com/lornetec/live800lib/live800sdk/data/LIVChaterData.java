/*
 * Process-wide singleton holding the chat session's shared state: application context, user info,
 * connect response, device and unique keys, last message time and id, routing fields, popup flags
 * and display settings. Instances come only from getInstance, whose holder class builds the single
 * object on first access. Fields are plain unsynchronised reads and writes, so a value set by one
 * part of the SDK is seen by every part that calls getInstance. The context should be set early:
 * getDeviceToken and getRPackageName dereference it, and LIVConstant's resource lookups read it as
 * well.
 */
package com.lornetec.live800lib.live800sdk.data;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.request.LIVChatBeginRequest;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

public class LIVChaterData {
    /**
     * Service-type codes, where -1 stands for no service.
     */
    public static final int SERVICE_CHAT = 0;
    public static final int SERVICE_ROBOT = 1;
    public static final int SERVICE_NULL = -1;
    /**
     * 全局唯一的Context
     */
    private Context context = null;
    private String photoUrl = "";

    /**
     * 用户信息
     */
    private LIVUserInfo info = null;

    /**
     * 连接请求的回复
     */
    private LIVConnectResponse LIVConnectResponse = null;

    /**
     * 设备id，没有的时候由系统生成一个唯一的；
     */
    private String deviceToken = null;

    private String uniqueKey = null;

    /**
     * 最后聊天时间
     */
    private String lastMsgTime = "";

    /**
     * 保存上次聊天id
     */
    private String msgId = "";

    /**
     * 是否允许发送消息
     */
    private Boolean isSendMessage = false;

    private boolean isEvaluate = false;

    private String prplType = "";

    private String rutingSkillId = "";

    private String routingOperatorId = "";

    /**
     * 记录是否显示过气泡弹窗
     */
    private boolean isPopupWindow = false;

    /**
     * 记录聊天结束是否显示气泡弹窗
     */
    private boolean isEndPopupWindow = true;

    /**
     * 配置聊天参数
     */
    private String authorities;
    private String key;
    private String title;

    private String rPackageName = "";

    private LIVChatBeginRequest.RequestInfo requestInfo;

    public LIVChatBeginRequest.RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(LIVChatBeginRequest.RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public String getRutingSkillId() {
        return rutingSkillId;
    }

    public void setRutingSkillId(String rutingSkillId) {
        this.rutingSkillId = rutingSkillId;
    }

    public String getRoutingOperatorId() {
        return routingOperatorId;
    }

    public void setRoutingOperatorId(String routingOperatorId) {
        this.routingOperatorId = routingOperatorId;
    }

    public String getPrplType() {
        return prplType;
    }

    public void setPrplType(String prplType) {
        this.prplType = prplType;
    }

    /**
     * This pair and getSendMessage/setSendMessage read and write the same boxed isSendMessage
     * field, which starts false but can be set to null.
     */
    public Boolean getIsSendMessage() {
        return isSendMessage;
    }

    public void setIsSendMessage(Boolean isSendMessage) {
        this.isSendMessage = isSendMessage;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isEvaluate() {
        return isEvaluate;
    }

    public void setEvaluate(boolean evaluate) {
        isEvaluate = evaluate;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setLastMsgTime(String s) {
        this.lastMsgTime = s;
    }

    public String getLastMsgTime() {
        return this.lastMsgTime;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public LIVUserInfo getInfo() {
        return info;
    }

    public void setInfo(LIVUserInfo info) {
        this.info = info;
    }

    /**
     * The first call that finds the token null or empty creates a random UUID string and keeps it
     * for later calls. Nothing here persists it, so a new process gets a new token unless
     * setDeviceToken supplies one. The context must already be set, because it is dereferenced on
     * that path.
     */
    public String getDeviceToken() {
        if (TextUtils.isEmpty(deviceToken)) {
            //获取deviceToken
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The token becomes a 36-character string of five hyphen-separated hex groups
            // (8-4-4-4-12) and is returned unchanged from then on.
            deviceToken = UUID.randomUUID().toString();
        }
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public Context getContext() {
        return context;
    }
    public void setContext(Context context){
        this.context = context;
    }

    public LIVConnectResponse getLIVConnectResponse() {
        return LIVConnectResponse;
    }

    public void setLIVConnectResponse(LIVConnectResponse LIVConnectResponse) {
        this.LIVConnectResponse = LIVConnectResponse;
    }

    /**
     * Current epoch milliseconds as decimal text: 1500000000000 ms becomes "1500000000000".
     */
    public String getTime() {
        long time = System.currentTimeMillis();
        return Long.toString(time);
    }

    /**
     * Prints the full stack trace of e through a PrintWriter into a StringWriter and returns that
     * text; e must not be null.
     */
    public String getErrorInfo(Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        e.printStackTrace(pw);
        // Closing flushes the PrintWriter, so the StringWriter holds the whole trace before
        // toString reads it.
        pw.close();
        String error = writer.toString();
        return error;
    }

    /**
     * 使用单例模式内部类，不用考虑并发问题
     */
    private static class live800Instance{
        /**
         * Created when live800Instance is first loaded, which happens on the first getInstance
         * call, so nothing is built before it is needed.
         */
        private static final LIVChaterData INSTANCE = new LIVChaterData();
    }

    /**
     * 单例模式，全局唯一对象
     */
    private LIVChaterData(){

    }

    public static LIVChaterData getInstance(){
        return live800Instance.INSTANCE;
    }

    public Boolean getSendMessage() {
        return isSendMessage;
    }

    public void setSendMessage(Boolean sendMessage) {
        isSendMessage = sendMessage;
    }

    public boolean isPopupWindow() {
        return isPopupWindow;
    }

    public void setPopupWindow(boolean popupWindow) {
        isPopupWindow = popupWindow;
    }

    /**
     * Defaults to true, unlike isPopupWindow, which starts false.
     */
    public boolean isEndPopupWindow() {
        return isEndPopupWindow;
    }

    public void setEndPopupWindow(boolean endPopupWindow) {
        isEndPopupWindow = endPopupWindow;
    }

    /**
     * authorities, key and title have no initialiser, so these getters return null until set,
     * unlike photoUrl or msgId, which start as empty strings.
     */
    public String getAuthorities() {
        return authorities;
    }

    public void setAuthorities(String authorities) {
        this.authorities = authorities;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRPackageName(String rPackageName) {
        this.rPackageName = rPackageName;
    }

    /**
     * Falls back to the context's own package name when no override is set or the override is null
     * or empty. For example, after setRPackageName("") it returns the app's package name, which
     * needs the context set.
     */
    public String getRPackageName() {
        if (TextUtils.isEmpty(rPackageName)) {
            return getContext().getPackageName();
        }
        return rPackageName;
    }
}
