/*
 * Persists one chat message with ORMLite, tied by foreign keys to its conversation, operator and
 * target connection. The message body is kept as JSON text beside a content_type name.
 * getMessageContent turns that JSON into a typed message object on first use and caches it.
 * progress and the typed object have no column and live only in memory. The four-argument
 * constructor fills the typed object but not the JSON text, so content must be set separately
 * before the row is saved if the body is to be stored.
 */
package com.lornetec.live800lib.live800sdk.db.bean;

import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatLocationMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSystemMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVchatFileMessage;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 消息表
 */
@NBSInstrumented
@DatabaseTable(tableName = "message")
public class LIVMessage extends LIVDataBaseBean {
	/**
	 * Values for sendOrReceivedStatus, stored in the send_or_receive_status column; a new message
	 * starts at STATUS_NULL.
	 */
	public static final int STATUS_NULL = 0;
	public static final int STATUS_SUCCESS = 1;
	public static final int STATUS_ERROR = 2;
	public static final int STATUS_DOWNLOAD = 4;
	
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "conversation_id", columnDefinition = "INTEGER", foreign = true)
    private LIVConversationBean conversationId;
	/**
	 * Sent time is kept as a string, not a numeric timestamp, so any ordering by this column is
	 * textual.
	 */
	@DatabaseField(columnDefinition = "VARCHAR(64)", columnName = "sent_time")
    private String time = null;
	/**
	 * Stored in the direction column; false unless set.
	 */
	@DatabaseField(columnDefinition = "BOOLEAN", columnName = "direction")
    private boolean isMeSend = false;
	/**
	 * Not annotated, so it is never saved; a freshly loaded message reads -1 here.
	 */
	private int progress = -1;
	@DatabaseField(columnDefinition = "SMALLINT", columnName = "send_or_receive_status")
    private int sendOrReceivedStatus = STATUS_NULL;
    @DatabaseField(columnDefinition = "TEXT", columnName = "content")
    private String content;
	/**
	 * In-memory cache for the decoded content. It is not a column, so it is null after every load
	 * until getMessageContent fills it.
	 */
	private LIVMessageContent messageContent = null;
    @DatabaseField(columnDefinition = "VARCHAR(64)", columnName = "content_type")
    private String contentType;
    @DatabaseField(columnName = "operator_id", foreign = true)
    private LIVOperatorBean operatorId;
    @DatabaseField(columnName = "is_read", columnDefinition = "BOOLEAN")
    private boolean isRead = false;
    @DatabaseField(columnName = "target_connection", columnDefinition = "INTEGER", foreign = true)
    private LIVTargetConnectionBean targetConnectionBean;
    @DatabaseField(columnName = "operator_server_id", columnDefinition = "VARCHAR(64)")
    private String operatorServerId;
    
    /**
     * No-argument constructor that ORMLite uses to build instances when it reads rows.
     */
    public LIVMessage() { }
    
    public LIVMessage(String time, boolean isMeSend, LIVMessageContent messageContent, String contentType) {
    	this.time = time;
    	this.isMeSend = isMeSend;
    	this.messageContent = messageContent;
    	this.contentType = contentType;
    }
    

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isMeSend() {
        return isMeSend;
    }

    public void setMeSend(boolean isSend) {
        this.isMeSend = isSend;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSendOrReceivedStatus() {
        return sendOrReceivedStatus;
    }

    public void setSendOrReceivedStatus(int status) {
        this.sendOrReceivedStatus = status;
    }

    public LIVOperatorBean getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(LIVOperatorBean operatorId) {
        this.operatorId = operatorId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

	/**
	 * Decodes lazily. Only when no typed object is cached does it pick a class, by comparing
	 * contentType with each known class name, and then parse content with Gson. For example,
	 * contentType "LIVChatImageMessage" yields a LIVChatImageMessage built from the JSON in
	 * content. An unrecognised type leaves the cache null and returns null, so later calls try
	 * again. A null contentType at that point throws NullPointerException, a null content gives
	 * null, and malformed JSON makes Gson throw.
	 */
	public LIVMessageContent getMessageContent() {
		// A new Gson instance is made on every call, even when the cached object is returned.
		Gson gson = new Gson();
		if (messageContent == null) {
			if (contentType.equals("LIVChatTextMessage")) {
				messageContent = NBSGsonInstrumentation.fromJson(gson, content, LIVChatTextMessage.class);
			} else if (contentType.equals("LIVChatSystemMessage")) {
				messageContent = NBSGsonInstrumentation.fromJson(gson, content, LIVChatSystemMessage.class);
			} else if (contentType.equals("LIVChatImageMessage")) {
				messageContent = NBSGsonInstrumentation.fromJson(gson, content, LIVChatImageMessage.class);
			} else if (contentType.equals("LIVChatVoiceMessage")) {
				messageContent = NBSGsonInstrumentation.fromJson(gson, content, LIVChatVoiceMessage.class);
			} else if (contentType.equals("LIVChatLocationMessage")) {
				messageContent = NBSGsonInstrumentation.fromJson(gson, content, LIVChatLocationMessage.class);
			} else if (contentType.equals("LIVchatFileMessage")) {
				messageContent = NBSGsonInstrumentation.fromJson(gson, content, LIVchatFileMessage.class);
			} else if (contentType.equals("LIVChatVideoMessage")) {
				messageContent = NBSGsonInstrumentation.fromJson(gson, content, LIVChatVideoMessage.class);
			} else if (contentType.equals("LIVChatEvaluateMessage")) {
				messageContent = NBSGsonInstrumentation.fromJson(gson, content, LIVChatEvaluateMessage.class);
			}
		}
		return messageContent;
	}

	/**
	 * Replaces only the cached object. content is not re-serialised, so the stored JSON and this
	 * object can differ until setContent is also called.
	 */
	public void setMessageContent(LIVMessageContent messageContent) {
		this.messageContent = messageContent;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public LIVConversationBean getConversationId() {
		return conversationId;
	}

	public void setConversationId(LIVConversationBean conversationId) {
		this.conversationId = conversationId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

    public LIVTargetConnectionBean getTargetConnectionBean() {
        return targetConnectionBean;
    }

    public void setTargetConnectionBean(LIVTargetConnectionBean targetConnectionBean) {
        this.targetConnectionBean = targetConnectionBean;
    }

    public String getOperatorServerId() {
        return operatorServerId;
    }

    public void setOperatorServerId(String operatorServerId) {
        this.operatorServerId = operatorServerId;
    }
}
