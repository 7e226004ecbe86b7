/*
 * Image chat message that satisfies LIVMediaMessage through its mediaId, and also carries a local
 * file path and thumbnail dimensions. ChatImagetMessageHandler fills mediaId and the thumbnail
 * size for received images, while the one-argument constructor sets only filePath and leaves
 * mediaId empty.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

import com.lornetec.live800lib.live800sdk.listener.LIVMediaMessage;

//图片聊天消息
public class LIVChatImageMessage extends LIVChatMessage implements LIVMediaMessage{
    /**
     * Empty until set; getMediaId and setMediaId make up the LIVMediaMessage contract.
     */
    private String mediaId="";
    //本地图片文件路径
    private String filePath="";
    //缩略图的宽度
    private int thumbnailWith = 0;
    //缩略图的高度
    private int thumbnailHight= 0;

    public LIVChatImageMessage(){}

    public LIVChatImageMessage(String filePath){
        this.filePath=filePath;
    }


    /**
     * Stays 0 until set; the handler stores the downscaled width it computes from the server's
     * width.
     */
    public int getThumbnailWith() {
        return thumbnailWith;
    }

    public void setThumbnailWith(int thumbnailWith) {
        this.thumbnailWith = thumbnailWith;
    }

    public int getThumbnailHight() {
        return thumbnailHight;
    }

    public void setThumbnailHight(int thumbnailHight) {
        this.thumbnailHight = thumbnailHight;
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        return "LIVChatImageMessage{" +
                "mediaId='" + mediaId + '\'' +
                ", filePath='" + filePath + '\'' +
                ", thumbnailWith=" + thumbnailWith +
                ", thumbnailHight=" + thumbnailHight +
                '}';
    }
}
