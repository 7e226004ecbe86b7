/*
 * A plain bean whose field names are its JSON keys. LIVChatActivity parses it with Gson from the
 * "userInfo" extra, and Gson writes it again inside the connect request. Every field is a String
 * and stays null until it is set or parsed. The getters and setters do nothing beyond reading and
 * writing their field, so there is no checking or trimming of values.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * The visitor's details, sent as "info" in the connect request and stored as the user_info row.
 * An empty userId marks an anonymous visitor.
 */
public class LIVUserInfo {
    private String userId;
    private String name;
    private String gender;
    private String memo;
    private String loginName;
    private String mobileNo;
    private String grade;
    private String userPhotoWebUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getUserPhotoWebUrl() {
        return userPhotoWebUrl;
    }
}
