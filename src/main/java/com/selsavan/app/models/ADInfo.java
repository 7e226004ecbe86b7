/*
 * Holds one announcement record as Gson maps it from JSON: each field takes the value of the JSON
 * key named in its @SerializedName, and the getters and setters read and replace that field with
 * no checks or conversion. Every field is a String, so ids and dates stay exactly as the text in
 * the JSON, and a key that is missing leaves its field null. The class is Serializable with a
 * fixed version id, so instances can also pass through Java serialization.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ADInfo implements Serializable {
    /**
     * Fixed so that adding or removing fields keeps older serialized ADInfo objects readable;
     * changing this number makes reading them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1122718061645645320L;

    // 公告ID
    @SerializedName("announcement_id")
    private String announcementId;
    // 经销商ID
    @SerializedName("product_id")
    private String productId;
    // 生效日期
    @SerializedName("effectivity_date")
    private String effectivityDate;
    // 过期日期
    @SerializedName("expiry_date")
    private String expiryDate;
    // 内容
    @SerializedName("content")
    private String content;
    // 创建人
    @SerializedName("created_by")
    private String createdBy;
    // 创建日期
    @SerializedName("created_date")
    private String createdDate;
    // 备注
    @SerializedName("remarks")
    private String remarks;
    /**
     * Stored as raw text under the JSON key type; nothing in this class limits it to a set of
     * values.
     */
    @SerializedName("type")
    private String type;
    /**
     * Kept exactly as the JSON key lang gives it, with no validation.
     */
    @SerializedName("lang")
    private String lang;
    /**
     * Separate from type; the two are read from different keys and never compared here.
     */
    @SerializedName("comment_type")
    private String commentType;
    // 标题
    @SerializedName("message_title")
    private String messageTitle;

    public String getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(final String announcementId) {
        this.announcementId = announcementId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(final String productId) {
        this.productId = productId;
    }

    /**
     * Returns the date text unparsed; this class never compares it with expiryDate, so whether the
     * announcement is current has to be worked out elsewhere.
     */
    public String getEffectivityDate() {
        return effectivityDate;
    }

    public void setEffectivityDate(final String effectivityDate) {
        this.effectivityDate = effectivityDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(final String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(final String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(final String createdDate) {
        this.createdDate = createdDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(final String remarks) {
        this.remarks = remarks;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(final String lang) {
        this.lang = lang;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(final String commentType) {
        this.commentType = commentType;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(final String messageTitle) {
        this.messageTitle = messageTitle;
    }
}
