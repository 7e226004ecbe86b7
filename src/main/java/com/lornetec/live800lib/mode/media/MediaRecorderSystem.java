package com.lornetec.live800lib.mode.media;

import android.graphics.Camera;
import android.media.MediaRecorder;
import android.text.TextUtils;

import java.io.File;

/**
 * Description: 使用系统API的进行音频的录制
 */
public class MediaRecorderSystem extends MediaRecorderBase implements MediaRecorder.OnErrorListener {

    private MediaRecorder mMediaRecorder;
    private Camera camera;
    private MediaObject mMediaObject;

    public MediaRecorderSystem() {
        super();
    }

    /**
     * 开始录制音频
     */
    @Override
    public MediaObject startRecord() {
        // The output object is created only once; later calls keep the existing one and always
        // return null.
        if (mMediaObject == null) {
            setOutputDirectory("缓存文件夹路径", "文件路径", 6000, 10);
        }
        return null;
    }


    /**
     * 设置输出目录
     */
    public MediaObject setOutputDirectory(String cacheDirPath, String outputDirectory, int maxDuration, int minDuration) {
        // Any existing file or empty folder at the path is removed first, so mkdirs can create a fresh
        // directory. The MediaObject is set only when the directory exists afterwards; otherwise the earlier
        // value, possibly null, is returned.
        if (!TextUtils.isEmpty(outputDirectory)) {
            File outputFile = new File(outputDirectory);
            if (outputFile.exists()) {
                outputFile.delete();
            }

            boolean mkdirs = outputFile.mkdirs();
            if (mkdirs || outputFile.isDirectory()) {
                mMediaObject = new MediaObject(cacheDirPath, outputDirectory, maxDuration, minDuration);
            }
        }
        return mMediaObject;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
    }

    @Override
    public void stopRecord() {
    }
}
