/*
 * Voice message with a local file, its server mediaId and two playback flags; the two-argument
 * constructor fills path and duration and leaves mediaId empty until setMediaId.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

import com.lornetec.live800lib.live800sdk.listener.LIVMediaMessage;

//语音聊天消息
public class LIVChatVoiceMessage extends LIVChatMessage implements LIVMediaMessage {
    private String mediaId = "";
    //本地语音文件路径
    private String filePath = "";
    //时长，秒
    private int duration = 0;
    /**
     * isPlay and isRead are plain flags the class never changes by itself; both start false.
     */
    private boolean isPlay = false;
    private boolean isRead = false;

    public LIVChatVoiceMessage() {
    }

    public LIVChatVoiceMessage(String filePath, int duration) {
        this.filePath = filePath;
        this.duration = duration;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isPlay() {
        return isPlay;
    }

    /**
     * Setter names drop the is prefix: setPlay and setRead.
     */
    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
