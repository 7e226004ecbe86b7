/*
 * Carries one promotional image entry: image URLs, title, intro, background colour, begin and end
 * times, and a nested ActionBean read from the JSON object under action. Gson fills the outer
 * fields and, recursively, the type and detail of ActionBean. An absent action key leaves
 * getAction() null, so callers must check it before reading its type.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 活动需要的图片实体类
 */

public class BannBaseModel implements Serializable {

    /**
     * Fixed version id so serialized entries, including their nested action, stay readable.
     */
    private static final long serialVersionUID = 5012084003900889761L;

    @SerializedName("imgurl")
    private String imgUrl;

    /**
     * Read from t_imgurl; its accessors are spelled getTImgUrl and setTImgUrl.
     */
    @SerializedName("t_imgurl")
    private String tImgUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("intro")
    private String intro;

    @SerializedName("action")
    private ActionBean action;

    /**
     * Colour text as sent; not parsed into a colour value here.
     */
    @SerializedName("bgcolor")
    private String bgcolor;

    /**
     * Begin and end are unparsed text; nothing here checks that the current time falls between
     * them.
     */
    @SerializedName("begin_time")
    private String beginTime;

    @SerializedName("end_time")
    private String endTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTImgUrl() {
        return tImgUrl;
    }

    public void setTImgUrl(String tImgUrl) {
        this.tImgUrl = tImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public ActionBean getAction() {
        return action;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Implements Serializable because it is a field of the Serializable outer class; without that,
     * serializing a BannBaseModel with an action would throw NotSerializableException.
     */
    public static class ActionBean implements Serializable {

        private static final long serialVersionUID = 2704332843395282122L;

        @SerializedName("type")
        private String type;

        @SerializedName("detail")
        private String detail;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
