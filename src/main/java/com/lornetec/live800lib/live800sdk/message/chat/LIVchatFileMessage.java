/*
 * File message holding fileId and mediaId as separate fields; setFileId does not touch mediaId, so
 * code using the LIVMediaMessage view must set mediaId itself.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

import com.lornetec.live800lib.live800sdk.listener.LIVMediaMessage;

//文件聊天消息，mediaId即fileId
public class LIVchatFileMessage extends LIVChatMessage implements LIVMediaMessage {
    /**
     * Write-only here: there is no getFileId.
     */
    private String fileId = "";
    private String mediaId = "";
    private String name = "";
    //文件大小，字节数
    private String fileSize = "";
    //本地文件路径
    private String filePath = "";

    public LIVchatFileMessage() {
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileSize() {
        return fileSize;
    }

    /**
     * Byte count kept as text, so callers must parse it before doing arithmetic; empty by default.
     */
    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
