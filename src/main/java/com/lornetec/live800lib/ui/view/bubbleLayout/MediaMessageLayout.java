/*
 * Renders a chat bubble for a video. The frame is sized in dp, converted to pixels, and a
 * thumbnail is loaded from a local file, with a toast when loading fails. After a successful load,
 * a click opens ShowVideoActivity with a separate video path. The thumbnail and the playback
 * target come from two different paths. A percent label reports transfer progress until
 * stopProgress hides it.
 */
package com.lornetec.live800lib.ui.view.bubbleLayout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import display.DisplayUtil;
import com.lornetec.live800lib.ui.activity.ShowVideoActivity;
import com.selsavan.app.widget.RoundImageView;
import com.lornetec.live800lib.util.MResource;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 视频的布局
 */
public class MediaMessageLayout extends MessageLayout {

    public RoundImageView imageView = null;
    private TextView progressTv = null;
    public FrameLayout fl = null;
    public ImageView liv_type_iv;

    public MediaMessageLayout(Context context) {
        super(context);
        initView();
    }

    @Override
    public void initView() {
        // context is the MessageLayout field set before initView runs, and ids are resolved by
        // name through MResource.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "layout", "liv_media_message_item"), this, true);
        imageView = (RoundImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_chat_show_say"));
        progressTv = (TextView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_progress_tv"));
        fl = (FrameLayout) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_fl"));
        liv_type_iv = (ImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_type_iv"));
    }

    /**
     * 调整布局宽高
     * @param w
     * @param h
     */
    public void setThumbnSize(int w, int h) {
        // 设置视频大小
        int widthPx = DisplayUtil.dp2px(context, w);
        // w and h are treated as dp and converted with DisplayUtil.dp2px, unlike the image and
        // location layouts, which take pixels directly.
        int heightPx = DisplayUtil.dp2px(context, h);
        // The cast requires fl's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fl.getLayoutParams();
        params.width = widthPx;
        params.height = heightPx;
        fl.setLayoutParams(params);
    }

    /**
     * 设置缩略图的显示与跳转播放视频的位置
     * @param filePath
     * @param video_path
     */
    public void setBitmap(final String filePath, final String video_path) {

        ImageLoader.getInstance().displayImage("file://" + filePath, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                String message = null;
                // Each failure type selects a fixed Chinese toast text; a type not listed leaves
                // message null.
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
                // The click is attached only after the thumbnail loads, so if the thumbnail fails
                // the video cannot be opened through this call, even when video_path is valid.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // This checks video_path, not filePath, because the video path is what
                        // gets passed on. An empty video path makes the click do nothing.
                        if (!TextUtils.isEmpty(video_path)) {
                            Intent intent = new Intent(context, ShowVideoActivity.class);
                            intent.putExtra("path", video_path);
                            context.startActivity(intent);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

        });
    }

    /**
     * 传输的进度显示
     * @param s
     */
    public void showProgress(int s) {
        // The value is shown as given with "%" appended, with no range check.
        progressTv.setVisibility(VISIBLE);
        progressTv.setText(s + "%");
    }

    /**
     * 停止上传或下载
     */
    public void stopProgress() {
        // The text is cleared and the label hidden with GONE, so it frees its space in the bubble.
        progressTv.setText("");
        progressTv.setVisibility(GONE);
    }

}
