/*
 * Video message with two server ids, one for the video and one for its thumbnail, and matching
 * local paths; all strings start empty rather than null.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

import com.lornetec.live800lib.live800sdk.listener.LIVMediaMessage;

//视频聊天消息
public class LIVChatVideoMessage extends LIVChatMessage implements LIVMediaMessage {
    private String mediaId = "";
    private String thumbMediaId = "";
    //本地视频文件路径
    private String filePath = "";
    //本地缩略图路径
    private String thumbnailPath = "";
    //时长，秒
    private int duration = 0;

    public LIVChatVideoMessage() {
    }

    /**
     * Through LIVMediaMessage only the video's mediaId is visible; the thumbnail id needs
     * getThumbMediaId.
     */
    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getThumbMediaId() {
        return thumbMediaId;
    }

    public void setThumbMediaId(String thumbMediaId) {
        this.thumbMediaId = thumbMediaId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    /**
     * duration has no setter, so it stays 0 unless set by means outside this class.
     */
    public int getDuration() {
        return duration;
    }
}
