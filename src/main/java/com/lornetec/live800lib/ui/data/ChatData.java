/*
 * Holds chat-session state shared across the UI through one instance created on first use: user
 * info, operator and skill ids, the request info, the in-memory message list, flags for shown
 * screens, recording and push delay, and a list of open activities. Activities register through
 * addActivity and removeActivity, so cleanActivityList can finish them all and
 * cleanchatTopActivity can finish only the rating screens. The screen width is read from the
 * display once and then cached. None of the methods synchronize, and the lists are plain
 * ArrayLists.
 */
package com.lornetec.live800lib.ui.data;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.request.LIVChatBeginRequest;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.ui.activity.EvaluateActivity;
import com.lornetec.live800lib.ui.activity.EvaluateWebActivity;

import java.util.ArrayList;

public class ChatData
{
    /**
     * The value begins with a space, so senders and receivers must both use this constant rather
     * than retyping the string.
     */
    public static final String LIVCHATACTIVITY_BROADCASTRECEIVER_NAME = " com.live800.demo.avtivity.LIVChatActivity";  // 广播action名字
    public static final String CLOSE_CHAT = "close_chat";  // 关闭窗口
    public static final String EVALUATE_CHAT = "evaluate_chat";  // 去评分
    public static final String SHOW_MESSAGE = "show_message";  // 显示消息

    private LIVUserInfo LIVuserInfo = null;  // 业务系统传过来的对象进行初始化
    private String operatorId = "";  // 操作者Id
    private String skillId = "";  // 技能组Id
    /**
     * Each registered activity stays referenced here until removeActivity or one of the clean
     * methods drops it.
     */
    private ArrayList<Activity> activityList = new ArrayList<>();  // 管理该程序的所有Activity
    private int widthPixels = 0;  // 手机屏幕的宽度（只获取一次，节省消耗）
    private ArrayList<LIVMessage> chatDataList = new ArrayList<LIVMessage>();  // 聊天信息的集合
    private boolean isShowEvaluateActivity = false;  // 当前是否显示评分界面
    private boolean isRecordingAudio = false;  // 当前是否正在录音
    private boolean isRecordingVideo = false;  // 当前是否正在录制视频
    private boolean shouldDelayPush = false;  // 是否需要暂缓推送
    private boolean isShowWebEvaluateActivity = false;  // 当前是否显示web评分界面
    private String prplType = "";  // 按钮对应的类型
    private LIVChatBeginRequest.RequestInfo requestInfo;

    public boolean isShouldDelayPush() {
		return shouldDelayPush;
	}

	public LIVChatBeginRequest.RequestInfo getRequestInfo() {
		return requestInfo;
	}

	public void setRequestInfo(LIVChatBeginRequest.RequestInfo requestInfo) {
		this.requestInfo = requestInfo;
	}

	public void setShouldDelayPush(boolean shouldDelayPush) {
		this.shouldDelayPush = shouldDelayPush;
	}

	public boolean isRecordingVideo() {
        return isRecordingVideo;
    }

    public void setRecordingVideo(boolean recordingVideo) {
        isRecordingVideo = recordingVideo;
    }

    public boolean isRecordingAudio() {
        return isRecordingAudio;
    }

    public void setRecordingAudio(boolean recordingAudio) {
        isRecordingAudio = recordingAudio;
    }

    public boolean isShowWebEvaluateActivity() {
        return isShowWebEvaluateActivity;
    }

    public void setShowWebEvaluateActivity(boolean isShowWebEvaluateActivity) {
        this.isShowWebEvaluateActivity = isShowWebEvaluateActivity;
    }

    public String getPrplType() {
        return prplType;
    }

    public void setPrplType(String prplType) {
        this.prplType = prplType;
    }

	public boolean isShowEvaluateActivity() {
        return isShowEvaluateActivity;
    }

    public void setShowEvaluateActivity(boolean isShowEvaluateActivity) {
        this.isShowEvaluateActivity = isShowEvaluateActivity;
    }

    public LIVUserInfo getLIVuserInfo() {
        return LIVuserInfo;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setLIVuserInfo(LIVUserInfo LIVuserinfo) {
        this.LIVuserInfo = LIVuserinfo;
    }

    /**
     * INSTANCE is created only when getInstance first loads this nested class, and class
     * initialization makes that creation happen once even across threads.
     */
    private static class live800Instance
    {
        private static final ChatData INSTANCE = new ChatData();
    }

    private ChatData()
    {
    }

    /**
     * 对外提供获取实例的接口
     */
    public static ChatData getInstance()
    {
        return live800Instance.INSTANCE;
    }

    /**
     * 添加新消息
     */
    public void addLIVMessage(LIVMessage msg)
    {
        this.chatDataList.add(msg);
    }

    /**
     * 清空所有消息记录
     */
    public void cleanChatDataList()
    {
        LIVManager.getInstance().isMainThread();
        this.chatDataList.clear();
    }

    /**
     * 得到消息集合
     */
    public ArrayList<LIVMessage> getChatDataList()
    {
        // Returns the live list rather than a copy, so any change a caller makes is seen by
        // everyone using the singleton.
        return chatDataList;
    }

    /**
     * 得到当前时间
     */
    public String getTime()
    {
        // Milliseconds since the Unix epoch as decimal text, with no formatting or padding.
        return Long.toString(System.currentTimeMillis());
    }

    /**
     * 获取手机屏幕宽度
     */
    public int getWidthPixels()
    {
        // Zero or less means not read yet, and LIVChaterData must already hold a context by then;
        // after the first read, later rotations or display changes are not picked up.
        if (widthPixels <= 0)
        {
            WindowManager wm = (WindowManager) LIVChaterData.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            widthPixels = dm.widthPixels;
        }
        return widthPixels;
    }

    /**
     * 添加activity到集合
     */
    public void addActivity(Activity activity)
    {
        activityList.add(activity);
    }

    /**
     * 从集合中删除指定的activity
     */
    public void removeActivity(Activity activity)
    {
        activityList.remove(activity);
    }

    /**
     * 清空activity集合
     */
    public void cleanActivityList()
    {
        for (int i = 0; i < activityList.size(); i++)
        {
            // finish only asks each activity to close, so the list is cleared right after the loop
            // whether or not they have finished.
            activityList.get(i).finish();
        }
        activityList.clear();
    }

    /**
     * 从集合中清除EvaluateActivity和EvaluateWebActivity(评分界面)
     */
    public void cleanchatTopActivity()
    {
        // Matches are collected first and removed after the loop, because removing inside the
        // index loop would shift later entries and skip one.
        ArrayList<Activity> removeList = new ArrayList<>();
        for (int i = 0; i < activityList.size(); i++)
        {
            Activity activity = activityList.get(i);
            if (activity instanceof EvaluateActivity || activity instanceof EvaluateWebActivity)
            {
                removeList.add(activity);
            }
        }
        for (int i = 0; i < removeList.size(); i++)
        {
            removeList.get(i).finish();
        }
        // For example [chat, EvaluateActivity, EvaluateWebActivity] ends as [chat]; activities of
        // any other type stay registered.
        activityList.removeAll(removeList);
    }
}
