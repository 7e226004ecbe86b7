/*
 * Records microphone audio into a new AMR narrowband file in the SDK cache directory.
 * startRecording creates the directory if it is missing, names the file "liv_" plus the time from
 * LIVChaterData, creates the file, and replaces any earlier recorder. It then configures and
 * starts recording, and sets isSuccess only once start returns. stopRecord stops and releases the
 * recorder and returns that flag. getAmplitude polls the recorder while it runs.
 */
package com.lornetec.live800lib.mode.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;

import com.lornetec.live800lib.live800sdk.config.LIVConstant;
import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.util.FileUtils;

public class MediaRecord {
    /**
     * 8000 Hz is the sampling rate of AMR narrowband.
     */
    private static final int SAMPLE_RATE_IN_HZ = 8000;
    private MediaRecorder recorder = null;
    private Uri mUri = null;
    private String filePath = "";
    private boolean isSuccess = false;


    public void startRecording(Context context)
            throws Exception {

        // This is cleared first so that, if any later step throws to the caller, the flag stays
        // false.
        isSuccess = false;

        //创建 存放目录
        if (!FileUtils.isFileExist(LIVConstant.getCachePath(context))) {
            FileUtils.creatSDDir(LIVConstant.getCachePath(context));
        }

        filePath = LIVConstant.getCachePath(context)
                + "liv_" + LIVChaterData.getInstance().getTime() + ".amr";


        //创建文件
        filePath = FileUtils.creatSDFile(filePath).getAbsolutePath();


        //开启录音器
        //判断recorder对象是否被创建
        if (recorder == null) {
            recorder = new MediaRecorder();
        } else {
            //存在，先进行销毁
            try {
                // stop throws when the old recorder is not recording; that exception is swallowed
                // so the reset and replacement still happen.
                recorder.stop();
            } catch (Exception e) {
            }
            recorder.reset();       //回归没有配置的状态
            recorder = null;
            recorder = new MediaRecorder();
        }


        // MediaRecorder requires this order: source, then output format, then encoder, with
        // everything before prepare. A different order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

          recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);

          recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioSamplingRate(SAMPLE_RATE_IN_HZ);
        recorder.setOutputFile(filePath);

        recorder.prepare();

        recorder.start();
        isSuccess = true;
    }


    public boolean stopRecord() {

        if (recorder != null) {
            recorder.setOnErrorListener(null);
            recorder.setPreviewDisplay(null);
            try {
                // stop can throw, for example when no audio was captured. The exception is
                // swallowed so release still runs, and isSuccess keeps the value that
                // startRecording set.
                recorder.stop();
            } catch (Exception e) {
            }

            recorder.release();
            recorder = null;
        }

        return isSuccess;
    }

    public double getAmplitude() {

        if (recorder != null) {
            // This gives the peak amplitude since the previous call, so each poll reports only the
            // interval since the last one. Without a recorder the result is 0.
            return (recorder.getMaxAmplitude());
        }
        return 0;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
