/*
 * Holds one shared instance that carries the current connection, user info, target connection, SDK
 * settings, operator, message and conversation beans, so other code can set and read them in one
 * place. Each getter returns null until its matching setter has been called. A later set replaces
 * the earlier value. Access goes only through getInstance, and the fields have no synchronization
 * of their own.
 */
package com.lornetec.live800lib.live800sdk.db.dao;

import com.lornetec.live800lib.live800sdk.db.bean.LIVConnectionBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVConversationBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.bean.LIVOperatorBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVSdkSettingBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVTargetConnectionBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVUserInfoBean;

public class LIVDataForDB {
    /**
     * Every bean slot starts out null, and nothing in this class fills it except the matching
     * setter.
     */
    private LIVConnectionBean connectionBean;
    private LIVUserInfoBean userInfoBean;
    private LIVTargetConnectionBean targetConnectionBean;
    private LIVSdkSettingBean sdkSettingBean;
    private LIVOperatorBean operatorBean;
    private LIVMessage messageBean;
    private LIVConversationBean conversationBean;


    /**
     * Private, so the holder class below is the only place an instance is made.
     */
    private LIVDataForDB() {

    }

    public LIVConnectionBean getConnectionBean() {
        return connectionBean;
    }

    public void setConnectionBean(LIVConnectionBean connectionBean) {
        this.connectionBean = connectionBean;
    }

    public LIVUserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(LIVUserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public LIVTargetConnectionBean getTargetConnectionBean() {
        return targetConnectionBean;
    }

    public void setTargetConnectionBean(LIVTargetConnectionBean targetConnectionBean) {
        this.targetConnectionBean = targetConnectionBean;
    }

    public LIVSdkSettingBean getSdkSettingBean() {
        return sdkSettingBean;
    }

    public void setSdkSettingBean(LIVSdkSettingBean sdkSettingBean) {
        this.sdkSettingBean = sdkSettingBean;
    }

    public LIVOperatorBean getOperatorBean() {
        return operatorBean;
    }

    public void setOperatorBean(LIVOperatorBean operatorBean) {
        this.operatorBean = operatorBean;
    }

    public LIVMessage getMessageBean() {
        return messageBean;
    }

    public void setMessageBean(LIVMessage messageBean) {
        this.messageBean = messageBean;
    }

    public LIVConversationBean getConversationBean() {
        return conversationBean;
    }

    public void setConversationBean(LIVConversationBean conversationBean) {
        this.conversationBean = conversationBean;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when this nested class is first initialized, which
     * happens on the first getInstance call. Class initialization makes that creation happen once,
     * even across threads.
     */
    private static class live800Instance {
        private static final LIVDataForDB INSTANCE = new LIVDataForDB();
    }

    /**
     * Every call returns the same object, so setters called on it are visible to every later
     * caller.
     */
    public static LIVDataForDB getInstance() {
        return live800Instance.INSTANCE;
    }
}
