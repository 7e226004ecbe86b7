/*
 * Renders a chat bubble for an image. It sizes the frame in pixels, loads a local file with
 * Universal Image Loader and shows a toast when loading fails. Only after a successful load does
 * it attach a click that opens ImageViewActivity with the same file URI. showProgress and
 * stopProgress show and hide a percent label during a transfer.
 */
package com.lornetec.live800lib.ui.view.bubbleLayout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.ui.activity.ImageViewActivity;
import com.selsavan.app.widget.RoundImageView;
import com.lornetec.live800lib.util.MResource;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片消息的页面布局
 */

public class ImageMessageLayout extends MessageLayout {

    public RoundImageView imageView = null; // 图片显示
    private TextView progressTv = null; // 图片上传或下载进度显示
    public FrameLayout fl = null; // 调整布局

    public ImageMessageLayout(Context context) {
        super(context);
        initView();
    }

    @Override
    public void initView() {
        // context is the public field set by the MessageLayout constructor, which has already run
        // by the time this subclass constructor calls initView.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "layout", "liv_image_message_item"), this, true);
        imageView = (RoundImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_chat_show_say"));
        progressTv = (TextView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_progress_tv"));
        fl = (FrameLayout) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_fl"));
    }

    /**
     * 缩略图
     * @param w
     * @param h
     */
    public void setThumbnSize(int w, int h) {
        // The cast requires fl's parent to be a RelativeLayout. w and h are used as raw pixels,
        // unlike MediaMessageLayout, which converts from dp.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fl.getLayoutParams();
        params.width = w;
        params.height = h;
        fl.setLayoutParams(params);
    }

    /**
     * 展示图片
     * @param filePath
     */
    public void setBitmap(final String filePath) {
        ImageLoader.getInstance().displayImage("file://" + filePath, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                String message = null;
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "下载错误";
                        break;
                    case DECODING_ERROR:
                        message = "图片无法显示";
                        break;
                    case NETWORK_DENIED:
                        message = "网络有问题，无法下载";
                        break;
                    case OUT_OF_MEMORY:
                        message = "图片太大无法显示";
                        break;
                    case UNKNOWN:
                        message = "未知的错误";
                        break;
                }
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The click is attached only when loading completes, so a bubble whose image
                // failed to load gets no new viewer action from this call.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // This re-checks the captured path, so an empty path leaves the click with
                        // no effect.
                        if (!TextUtils.isEmpty(filePath)) {
                            Intent intent = new Intent(context, ImageViewActivity.class);
                            intent.putExtra("imageUrl", "file://" + filePath);
                            context.startActivity(intent);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        });
    }

    /**
     * 信息传送的进度
     * @param s
     */
    public void showProgress(int s) {
        // The number is shown as given with a percent sign, with no clamping; for example 45
        // becomes "45%".
        progressTv.setVisibility(VISIBLE);
        progressTv.setText(s + "%");
    }

    /**
     * 信息传送的结束
     */
    public void stopProgress() {
        // Clearing the text before hiding the label means the next showProgress starts with no
        // stale value.
        progressTv.setText("");
        progressTv.setVisibility(GONE);
    }

}
