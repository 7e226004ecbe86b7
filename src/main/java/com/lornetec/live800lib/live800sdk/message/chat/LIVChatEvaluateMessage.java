/*
 * Models one operator-rating prompt in the chat: a chosen value, a second value and content text,
 * two levels of rating options, a selection position per level and a UI status. The option lists
 * and PositionBean are created fresh for each instance, so getters never return null unless a
 * setter stored null. Getters hand back the live list and bean objects rather than copies, so
 * edits made by callers change this message directly.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

//坐席评价消息
public class LIVChatEvaluateMessage extends LIVMessageContent {
    private String value = "";
    private String secondValue = "";
    private String content = "";
    //评价信息的位置
    private PositionBean positionBean = new PositionBean();
    private String msgId = "";

    /**
     * Separate lists per level; both start empty and are never shared between instances.
     */
    private ArrayList<EvaluationBean> evaluationByLv1List = new ArrayList<>();
    private ArrayList<EvaluationBean> evaluationByLv2List = new ArrayList<>();
    /**
     * Starts at DEFAULT_STATUS (0); the constants below are compile-time values, so declaring them
     * later is fine.
     */
    private int status = DEFAULT_STATUS;

    static final public int DEFAULT_STATUS = 0;
    static final public int CLICKABLE_STATUS = 1;
    static final public int NON_CLICKABLE_STATUS = 2;

    /**
     * Has no members and only SOURCE retention, so it marks intent only; setStatus still accepts
     * any int, e.g. 5.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EvaluateUIStatus {
    }

    public LIVChatEvaluateMessage() {

    }

    /**
     * Leaves secondValue and msgId empty; ChatEvaluateMessageHandler calls this with two empty
     * strings.
     */
    public LIVChatEvaluateMessage(String value, String content) {
        this.value = value;
        this.content = content;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Prints only value, content and msgId; secondValue, status, the lists and the positions are
     * omitted.
     */
    @Override
    public String toString() {
        return "LIVChatEvaluateMessage{" +
                "value='" + value + '\'' +
                ", content='" + content + '\'' +
                ", msgId='" + msgId + '\'' +
                '}';
    }

    public ArrayList<EvaluationBean> getEvaluationByLv1List() {
        return evaluationByLv1List;
    }

    public void setEvaluationByLv1List(ArrayList<EvaluationBean> evaluationByLv1List) {
        this.evaluationByLv1List = evaluationByLv1List;
    }

    public ArrayList<EvaluationBean> getEvaluationByLv2List() {
        return evaluationByLv2List;
    }

    public void setEvaluationByLv2List(ArrayList<EvaluationBean> evaluationByLv2List) {
        this.evaluationByLv2List = evaluationByLv2List;
    }

    @EvaluateUIStatus
    public int getStatus() {
        return status;
    }

    public void setStatus(@EvaluateUIStatus int status) {
        this.status = status;
    }

    public PositionBean getPositionBean() {
        return positionBean;
    }

    public void setPositionBean(PositionBean positionBean) {
        this.positionBean = positionBean;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    /**
     * One selectable rating option, a content text paired with a value; the no-arg constructor
     * leaves both null.
     */
    public static class EvaluationBean {
        private String content;
        private String value;

        public EvaluationBean(String content, String value) {
            this.content = content;
            this.value = value;
        }

        public EvaluationBean() {
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holds two indexes, one per rating level; both default to -1 and the setters accept any int
     * without range checks.
     */
    public static class PositionBean {

        //-1 表示未选择
        private int lv1Position = -1;
        private int lv2Position = -1;

        public int getLv1Position() {
            return lv1Position;
        }

        public void setLv1Position(int lv1Position) {
            this.lv1Position = lv1Position;
        }

        public int getLv2Position() {
            return lv2Position;
        }

        public void setLv2Position(int lv2Position) {
            this.lv2Position = lv2Position;
        }
    }

}
