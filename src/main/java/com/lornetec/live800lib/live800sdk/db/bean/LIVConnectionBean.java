/*
 * Maps one row of the connection table through ORMLite annotations, holding a token and a
 * last-access timestamp for a user-info row that it references by foreign key.
 */
package com.lornetec.live800lib.live800sdk.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 会话连接信息
 */
@DatabaseTable(tableName = "connection")
public class LIVConnectionBean extends LIVDataBaseBean
{
	/**
	 * Assigned by the database when the row is created, and ORMLite writes the generated value
	 * back into this field.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;
	/**
	 * Foreign reference: only the referenced user-info row's id is stored in the user_info_id
	 * column.
	 */
	@DatabaseField(columnName = "user_info_id", columnDefinition = "INTEGER", foreign = true)
	private LIVUserInfoBean userInfoId;
	@DatabaseField(columnName = "token", columnDefinition = "VARCHAR(128)")
	private String token;
	@DatabaseField(columnName = "last_access_time", columnDefinition = "DECIMAL")
	private long lastAccessTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public LIVUserInfoBean getUserInfoId() {
		return userInfoId;
	}

	public void setUserInfoId(LIVUserInfoBean userInfoId) {
		this.userInfoId = userInfoId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Returns the primitive field boxed into a Long, so the result is never null.
	 */
	public Long getLastAccessTime() {
		return lastAccessTime;
	}

	public void setLastAccessTime(long currentTimeStamp) {
		this.lastAccessTime = currentTimeStamp;
	}

	@Override
	public String toString() {
		return "id:" + id + "userId:" + userInfoId +  "token:" + token + "lastAccessTime:" + lastAccessTime;
	}
}
