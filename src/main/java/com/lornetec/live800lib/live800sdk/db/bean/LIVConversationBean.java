/*
 * Persists one conversation row with ORMLite. It links the row by foreign key to a target
 * connection and to an operator. It also records the routing ids, the cs_mode code, a message id
 * and three flags: chatting, evaluated and message sent. ORMLite reads and writes the annotated
 * fields directly, so the accessor names, which differ from the column names, play no part in the
 * mapping.
 */
package com.lornetec.live800lib.live800sdk.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 会话表
 */
@DatabaseTable(tableName = "conversation")
public class LIVConversationBean extends LIVDataBaseBean {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    /**
     * Stored as the id of the referenced target-connection row. A row loaded from the database
     * carries only that id unless the object is refreshed.
     */
    @DatabaseField(columnName = "target_connection_id", foreign = true)
    private LIVTargetConnectionBean targetConnectionId;
    /**
     * Holds an integer code that defaults to 0 on a new bean until setCsMode is called.
     */
    @DatabaseField(columnName = "cs_mode", columnDefinition = "INTEGER")
    private int csMode;
    @DatabaseField(columnName = "routing_operator_id", columnDefinition = "VARCHAR(64)")
    private String routingOperatorId;
    /**
     * Both setRoutingSkillId and setRouting_skill_id write this field, so either setter yields the
     * same column value.
     */
    @DatabaseField(columnName = "routing_skill_id", columnDefinition = "VARCHAR(64)")
    private String routing_skill_id;
    /**
     * Foreign key to the operator table; only the operator row's id is saved here.
     */
    @DatabaseField(columnName = "operator_id", foreign = true)
    private LIVOperatorBean operatorId;
    @DatabaseField(columnName = "msg_id", columnDefinition = "VARCHAR(64)")
    private String msgId;
    @DatabaseField(columnName = "is_chatting", columnDefinition = "BOOLEAN")
    private boolean isChatting;
    @DatabaseField(columnName = "has_evaluated", columnDefinition = "BOOLEAN")
    private boolean hasEvaluated;

    /**
     * Reads the has_sent_msg column declared just below. The field's position after its accessors
     * does not affect the mapping.
     */
    public boolean isHasSentMsg() {
        return has_sent_msg;
    }

    public void setHasSentMsg(boolean has_sent_msg) {
        this.has_sent_msg = has_sent_msg;
    }

    @DatabaseField(columnName = "has_sent_msg", columnDefinition = "BOOLEAN")
    private boolean has_sent_msg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public LIVTargetConnectionBean getTargetConnectionId() {
        return targetConnectionId;
    }

    public void setTargetConnectionId(LIVTargetConnectionBean targetConnectionId) {
        this.targetConnectionId = targetConnectionId;
    }

    public int getCsMode() {
        return csMode;
    }

    public void setCsMode(int csMode) {
        this.csMode = csMode;
    }

    public String getRoutingOperatorId() {
        return routingOperatorId;
    }

    public void setRoutingOperatorId(String routingOperatorId) {
        this.routingOperatorId = routingOperatorId;
    }

    public String getRouting_skill_id() {
        return routing_skill_id;
    }

    public void setRoutingSkillId(String routing_skill_id) {
        this.routing_skill_id = routing_skill_id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public boolean isChatting() {
        return isChatting;
    }

    public void setChatting(boolean chatting) {
        isChatting = chatting;
    }

    public boolean isHasEvaluated() {
        return hasEvaluated;
    }

    public void setHasEvaluated(boolean hasEvaluated) {
        this.hasEvaluated = hasEvaluated;
    }

    public void setRouting_skill_id(String routing_skill_id) {
        this.routing_skill_id = routing_skill_id;
    }

    public LIVOperatorBean getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(LIVOperatorBean operatorId) {
        this.operatorId = operatorId;
    }

    /**
     * Prints the nested target connection and operator through their own toString methods, so a
     * foreign object loaded with only its id shows nulls for its other fields.
     */
    @Override
    public String toString() {
        return "LIVConversationBean{" +
                "id=" + id +
                ", targetConnectionId=" + targetConnectionId +
                ", csMode=" + csMode +
                ", routingOperatorId='" + routingOperatorId + '\'' +
                ", routing_skill_id='" + routing_skill_id + '\'' +
                ", operatorId=" + operatorId +
                ", msgId='" + msgId + '\'' +
                ", isChatting=" + isChatting +
                ", hasEvaluated=" + hasEvaluated +
                ", has_sent_msg=" + has_sent_msg +
                '}';
    }
}
