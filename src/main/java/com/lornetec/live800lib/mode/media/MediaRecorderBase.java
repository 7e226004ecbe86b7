/*
 * Runs a camera preview on a SurfaceHolder and keeps a fixed pool of frame buffers cycling,
 * leaving startRecord and stopRecord to subclasses. The caller hands a holder to setSurfaceHolder,
 * which registers this object as its callback. When the surface is created, startPreview opens the
 * camera, binds the surface, sets 20 fps, 320x240 and a 90 degree display rotation, queues three
 * frame buffers and starts the preview. Each frame that onPreviewFrame receives is returned to the
 * camera. When the surface is destroyed, release frees the camera and clears the flag and holder,
 * so a later surfaceCreated opens the camera again.
 */
package com.lornetec.live800lib.mode.media;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public abstract class MediaRecorderBase implements Camera.PreviewCallback, SurfaceHolder.Callback, IMediaRecorder {

    /**
     * This flag is set at the start of startPreview and cleared only by release; it stops a second
     * surfaceCreated from opening the camera twice.
     */
    private boolean mStartPreview = false;  //是否在浏览中
    private SurfaceHolder mSurfaceHolder = null;    //SurfaceHolder
    /**
     * 0 opens the camera through Camera.open(); any other value is passed to Camera.open(id).
     */
    private int mCameraId = 0;  //选择使用前置摄像头 或者 后置摄像头
    private Camera camera = null;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // With setPreviewCallbackWithBuffer, the camera fills only the buffers that are queued.
        // Without this return, frames would stop arriving once all three buffers were used.
        camera.addCallbackBuffer(data);// 把缓冲区交还给摄像头，继续取data
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (!mStartPreview) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    /**
     * The preview callback is cleared before release so no frame is delivered to a released
     * camera, and the holder and flag are reset so the next surfaceCreated starts from scratch.
     */
    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }

        mSurfaceHolder = null;
        mStartPreview = false;
    }

    /**
     * 设置SurfaceHolder 对象
     */
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        if (surfaceHolder != null) {
            //为SurfaceHolder添加一个回调监听器
            surfaceHolder.addCallback(this);
            //Android版本不是API 11时执行surfaceHolder.setType
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.HONEYCOMB) {
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
        }
    }

    /**
     * 开始浏览相机预览
     */
    private void startPreview() {
        if ((mStartPreview) || (mSurfaceHolder == null)) {// 已经开启或者未设置SurfaceHolder对象
            return;
        }
        // The flag is set before the camera is opened, so any call that arrives while this one
        // runs returns at the guard above.
        mStartPreview = true;
        try {
            if (mCameraId == 0) {
                // 选择后置摄像头
                camera = Camera.open();
            } else {
                camera = Camera.open(mCameraId);
            }
            //设置显示View
            try {
                camera.setPreviewDisplay(mSurfaceHolder);
            } catch (IOException e) {
                // Only this failure is logged, and configuration and startPreview still go ahead.
                Log.d("TAG", "发生异常");
            }
            //进行配置
            Camera.Parameters parame = camera.getParameters();
            // Both helpers change the same Parameters object, and it is applied in a single
            // setParameters call. setPreviewCallback reads the preview size after
            // prepareCameraParaments has set it, so the buffers are sized for 320x240.
            prepareCameraParaments(parame);
            // 设置采集数据的分辨率
            setPreviewCallback(parame);
            // 给camera设置相关参数
            camera.setParameters(parame);
            // 开始浏览
            camera.startPreview();
        } catch (Exception e) {
            // Any failure while opening or configuring releases the camera and sets it to null, so
            // a later release skips it.
            e.printStackTrace();
            Log.d("TAG", "startPreview: 进入了异常。");
            Log.e(" ", "startPreview fail :" + e.getMessage());
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }
    }

    /**
     * The supported FPS ranges are only logged. The frame rate, preview size and orientation are
     * set to fixed values.
     */
    private void prepareCameraParaments(Camera.Parameters parame) {
        List<int[]> fpsRanges = parame.getSupportedPreviewFpsRange();
        for (int i = 0; i < fpsRanges.size(); i++) {
            int[] fps = fpsRanges.get(i);
            for (int j = 0; j < fps.length; j++) {
                Log.d("TAG", "第" + (i + 1) + "组FPS的值为" + fps[j]);
            }
        }
        // 修改预览帧率
        parame.setPreviewFrameRate(20);
        parame.getSupportedPreviewSizes();
        parame.setPreviewSize(320, 240);// 设置预览相机的分辨率
        camera.setDisplayOrientation(90);
    }

    private void setPreviewCallback(Camera.Parameters parame) {
        Camera.Size size = parame.getPreviewSize();// 获得相机预览的大小
        if (size != null) {
            PixelFormat pixelFormat = new PixelFormat();
            PixelFormat.getPixelFormatInfo(parame.getPreviewFormat(), pixelFormat);
            // For example, a 12-bit format such as NV21 at 320x240 gives 320*240*12/8 = 115200
            // bytes per buffer.
            int frameSize = size.width * size.height * pixelFormat.bitsPerPixel / 8;// Pixel的单位是bit单位，1byte=8位
            try {
                camera.addCallbackBuffer(new byte[frameSize]);// 设置缓存区给摄像头用
                camera.addCallbackBuffer(new byte[frameSize]);
                camera.addCallbackBuffer(new byte[frameSize]);
                camera.setPreviewCallbackWithBuffer(this);
            } catch (OutOfMemoryError e) {
                Log.e(" ", "startPreview...setPreviewCallback...", e);
            }
        } else {
            // When there is no size, buffers cannot be sized, so the plain callback is used and
            // the camera supplies each frame itself.
            camera.setPreviewCallback(this);
        }
    }
}
