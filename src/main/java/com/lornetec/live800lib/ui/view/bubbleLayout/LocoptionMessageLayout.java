/*
 * Renders a chat bubble for a location. It shows a map thumbnail loaded from a local file and
 * toasts a message when loading fails. After a successful load it attaches a click that opens
 * LocationActivity with the thumbnail URI and the place details from the location message. A
 * percent label, shown by showProgress and hidden by stopProgress, reports transfer progress.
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
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatLocationMessage;
import com.lornetec.live800lib.ui.activity.LocationActivity;
import com.selsavan.app.widget.RoundImageView;
import com.lornetec.live800lib.util.MResource;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 位置内容的消息布局
 */
public class LocoptionMessageLayout extends MessageLayout {

    private RoundImageView imageView = null;
    private TextView progressTv = null;
    private FrameLayout fl = null;

    public LocoptionMessageLayout(Context context) {
        super(context);
        initView();
    }

    @Override
    public void initView() {
        // context is the public MessageLayout field, which is already set when the constructor
        // calls initView.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "layout", "liv_locoption_message_item"), this, true);
        imageView = (RoundImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_chat_show_say"));
        progressTv = (TextView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_progress_tv"));
        fl = (FrameLayout) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_fl"));
    }


    /**
     * 调整缩略图的显示
     *
     * @param w
     * @param h
     */
    public void setThumbnSize(int w, int h) {
        // The cast requires fl's parent to be a RelativeLayout. w and h are applied as pixels
        // without any dp conversion.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fl.getLayoutParams();
        params.width = w;
        params.height = h;
        fl.setLayoutParams(params);
    }

    /**
     * 显示缩略图并设置其点击事件
     *
     * @param filePath
     * @param messageContent
     */
    public void setBitmap(final String filePath, final LIVChatLocationMessage messageContent) {
        ImageLoader.getInstance().displayImage("file://" + filePath, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                String message = null;
                // Each failure type maps to a fixed Chinese toast text; a type not listed leaves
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
                // The qualified name picks this layout's imageView field rather than anything in
                // the anonymous listener's scope. The click exists only after a successful load.
                LocoptionMessageLayout.this.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Only filePath is checked. messageContent is dereferenced without a
                        // check, so a null location message throws on click.
                        if (!TextUtils.isEmpty(filePath)) {
                            Intent intent = new Intent(context, LocationActivity.class);
                            intent.putExtra("imageUrl", "file://" + filePath);
                            // Country, province and city pass through under their own names, while
                            // the message's label goes under the key "poi".
                            intent.putExtra("country", messageContent.getCountry());
                            intent.putExtra("province", messageContent.getProvince());
                            intent.putExtra("city", messageContent.getCity());
                            intent.putExtra("poi", messageContent.getLabel());

                            context.startActivity(intent);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        });
    }

    /**
     * 进度的显示
     * @param s
     */
    public void showProgress(int s) {
        // The value is shown as given plus "%"; for example 80 becomes "80%".
        progressTv.setVisibility(VISIBLE);
        progressTv.setText(s + "%");
    }

    /**
     * 停止进度
     */
    public void stopProgress() {
        // The text is emptied and then the label is removed from layout with GONE, so it takes no
        // space until showProgress runs again.
        progressTv.setText("");
        progressTv.setVisibility(GONE);
    }

}
