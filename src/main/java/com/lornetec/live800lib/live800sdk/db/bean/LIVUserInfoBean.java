/*
 * ORMLite maps each annotated field to the named column of user_info; only id and userAccount have
 * getters here, the other columns can be set but not read back through this class.
 */
package com.lornetec.live800lib.live800sdk.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 访客信息表，user_account 即 LIVUserInfo 的 userId
 */
@DatabaseTable(tableName = "user_info")
public class LIVUserInfoBean extends LIVDataBaseBean {
    /**
     * Autoincrement primary key assigned by the database on create; ORMLite writes it back into
     * this field, so it is 0 before the insert.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    /**
     * Not unique or indexed, so several rows may hold the same account.
     */
    @DatabaseField(columnName = "user_account", columnDefinition = "VARCHAR(128)")
    private String userAccount;
    /**
     * VARCHAR sizes are column definitions only; SQLite does not enforce them, so longer strings
     * are stored whole.
     */
    @DatabaseField(columnName = "name", columnDefinition = "VARCHAR(128)")
    private String name;
    @DatabaseField(columnName = "gender", columnDefinition = "VARCHAR(16)")
    private String gender;
    @DatabaseField(columnName = "memo", columnDefinition = "VARCHAR(1024)")
    private String memo;
    @DatabaseField(columnName = "login_name", columnDefinition = "VARCHAR(128)")
    private String loginName;
    @DatabaseField(columnName = "mobile_no", columnDefinition = "VARCHAR(32)")
    private String mobileNo;
    @DatabaseField(columnName = "grade", columnDefinition = "VARCHAR(32)")
    private String grade;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
