/*
 * Persists SDK-wide settings in ORMLite: a device token, a stored database version number, and a
 * foreign key to the user-info row used as the anonymous visitor.
 */
package com.lornetec.live800lib.live800sdk.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * SDK设置信息
 */
@DatabaseTable(tableName = "sdk_setting")
public class LIVSdkSettingBean extends LIVDataBaseBean
{
	/**
	 * No id field is declared, so this table has no key for ORMLite's id-based update, delete or
	 * lookup; rows are reached by query instead.
	 */
	@DatabaseField(columnName = "anonymous_visitor_id", foreign = true)
	private LIVUserInfoBean anonymousVisitorId;
	@DatabaseField(columnName = "device_token", columnDefinition = "VARCHAR(128)")
	private String deviceToken;
	@DatabaseField(columnDefinition = "INTEGER", columnName = "db_version")
	private int dbVersion;

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public int getDbVersion() {
		return dbVersion;
	}

	public void setDbVersion(int dbVersion) {
		this.dbVersion = dbVersion;
	}

    public LIVUserInfoBean getAnonymousVisitorId() {
        return anonymousVisitorId;
    }

    public void setAnonymousVisitorId(LIVUserInfoBean anonymousVisitorId) {
        this.anonymousVisitorId = anonymousVisitorId;
    }
}
