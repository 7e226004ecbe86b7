package com.lornetec.live800lib.mode.media;

/**
 * Description: 一个音频录制的规范接口定义
 */
public interface IMediaRecorder {
    /**
     * 开始录制
     *
     * @return 返回语音的源文件
     */
    public MediaObject startRecord();

    /**
     * 结束录制
     */
    public void stopRecord();
}
