/*
 * Persists one operator row with ORMLite, pairing a server-side operator id with the remote path
 * and the cached local path of the operator's photo. Conversations and messages point at these
 * rows by their generated id.
 */
package com.lornetec.live800lib.live800sdk.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 客服详情表
 */
@DatabaseTable(tableName = "operator")
public class LIVOperatorBean extends LIVDataBaseBean {
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;
	/**
	 * Remote photo address. The column allows up to 5120 characters, the same width as the local
	 * path and the server id.
	 */
	@DatabaseField(columnName = "photo_remote_url", columnDefinition = "VARCHAR(5120)")
	private String photoRemoteUrl;
	@DatabaseField(columnName = "photo_local_url", columnDefinition = "VARCHAR(5120)")
	private String photoLocalUrl;
    @DatabaseField(columnName = "operator_server_id", columnDefinition = "VARCHAR(5120)")
    private String operatorServerId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhotoRemoteUrl() {
        return photoRemoteUrl;
    }

    public void setPhotoRemoteUrl(String photoRemoteUrl) {
        this.photoRemoteUrl = photoRemoteUrl;
    }

    public String getPhotoLocalUrl() {
        return photoLocalUrl;
    }

    public void setPhotoLocalUrl(String photoLocalUrl) {
        this.photoLocalUrl = photoLocalUrl;
    }

    public String getOperatorServerId() {
        return operatorServerId;
    }

    public void setOperatorServerId(String operatorServerId) {
        this.operatorServerId = operatorServerId;
    }

    /**
     * Leaves out operatorServerId, so two operators that differ only in that field print alike.
     */
    @Override
	public String toString() {
		return "LIVOperatorBean{" +
				"id=" + id +
				", photoRemoteUrl='" + photoRemoteUrl + '\'' +
				", photoLocalUrl='" + photoLocalUrl + '\'' +
				'}';
	}
}
