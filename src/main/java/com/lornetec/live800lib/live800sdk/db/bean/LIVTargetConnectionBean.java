/*
 * Persists one target connection row with ORMLite. It holds per-target settings (file server and
 * survey addresses, map key and extra map info, a target id and a service status) and is tied by
 * foreign key to the connection row that owns it. Conversations and messages refer to these rows
 * by their generated id.
 */
package com.lornetec.live800lib.live800sdk.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 目标连接信息
 */
@DatabaseTable(tableName = "target_connection")
public class LIVTargetConnectionBean extends LIVDataBaseBean
{
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;
    /**
     * Stores only the connection row's id. After a load, the LIVConnectionBean held here has just
     * that id filled in until it is refreshed.
     */
    @DatabaseField(columnName = "connection_id", columnDefinition = "INTEGER", foreign = true)
    private LIVConnectionBean connectionId;
	@DatabaseField(columnDefinition = "VARCHAR(1024)", columnName = "file_server_url")
	private String fileServerUrl;

	/**
	 * The survey address column allows up to 5120 characters, wider than the 1024 allowed for the
	 * file server address.
	 */
	@DatabaseField(columnDefinition = "VARCHAR(5120)", columnName = "survey_url")
	private String surveyUrl;

	@DatabaseField(columnDefinition = "VARCHAR(128)", columnName = "map_key")
	private String mapKey;
	@DatabaseField(columnDefinition = "VARCHAR(512)", columnName = "map_extra_info")
	private String mapExtraInfo;
	@DatabaseField(columnDefinition = "VARCHAR(128)", columnName = "target_id")
	private String targetId;
	/**
	 * Integer status code in a SMALLINT column; it defaults to 0 on a new bean.
	 */
	@DatabaseField(columnDefinition = "SMALLINT", columnName = "service_status")
	private int serviceStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileServerUrl() {
        return fileServerUrl;
    }

    public void setFileServerUrl(String fileServerUrl) {
        this.fileServerUrl = fileServerUrl;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public void setSurveyUrl(String surveyUrl) {
        this.surveyUrl = surveyUrl;
    }

    public String getMapKey() {
        return mapKey;
    }

    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
    }

	public String getMapExtraInfo() {
		return mapExtraInfo;
	}

	public void setMapExtraInfo(String mapExtraInfo) {
		this.mapExtraInfo = mapExtraInfo;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public int getServiceStatus() {
		return serviceStatus;
	}

	public void setServiceStatus(int serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

    public LIVConnectionBean getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(LIVConnectionBean connectionId) {
        this.connectionId = connectionId;
    }

    /**
     * Joins labels and values with no separators and ends with the nested connection's own
     * toString, which in turn prints its user-info object.
     */
    @Override
	public String toString() {
		return "id:" + id +"target_id:" + targetId + "fileServerUrl:" + fileServerUrl
				+ "service_status:" + serviceStatus + "survey_url:" + surveyUrl
				+ "map_key:" + mapKey + "map_extra_info:" + mapExtraInfo + "connecttion_id" + connectionId;
	}
}
