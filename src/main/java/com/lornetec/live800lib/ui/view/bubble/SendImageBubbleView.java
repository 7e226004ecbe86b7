/*
 * Shows an outgoing image or location chat bubble with the sender avatar, and lets the user resend
 * its message by tapping the status icon. The supplied MessageLayout is placed in the image area.
 * A tap moves the message to the end of the shared chat list and resends it: location content goes
 * through sendMessage, and image content goes through sendMediaMessage while the icon spins.
 * Callbacks reach this view's Handler, whose codes drive the icon: 1 starts the spin, 2 stops it
 * and hides the icon, 3 stops it and shows the icon again, and every code refreshes the adapter.
 * setMessage must be called before any tap.
 */
package com.lornetec.live800lib.ui.view.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMediaMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMessageListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatLocationMessage;
import display.DisplayUtil;
import com.lornetec.live800lib.ui.adapter.ChatAdapter;
import com.lornetec.live800lib.ui.data.ChatData;
import com.lornetec.live800lib.ui.view.bubbleLayout.MessageLayout;
import com.lornetec.live800lib.ui.view.color.LIVColor;
import com.selsavan.app.widget.RoundImageView;
import com.lornetec.live800lib.util.MResource;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SendImageBubbleView extends BubbleView {

    /**
     * Guard against overlapping resends. It is set one loop turn after a resend begins. Handler
     * codes 2 and 3 clear it for images; posted tasks clear it after a location send completes.
     */
    private boolean isSendType = false;
    private RelativeLayout reLativelayout = null;
    private ImageView imageView = null;
    private RelativeLayout showRl = null;
    private RelativeLayout imageRl = null;
    private TextView system_time = null;
    private LIVMessage message = null;
    private ChatAdapter adapter = null;
    private RelativeLayout system_time_rl = null;
    private RoundImageView userPhotoView = null;

    /**
     * initView runs first because setLayout needs imageRl. The adapter can be assigned afterwards,
     * since initView only installs a listener that reads it later.
     */
    public SendImageBubbleView(Context context, MessageLayout layout, ChatAdapter adapter) {
        super(context, layout);
        initView(context);

        this.adapter = adapter;
        setLayout(layout);
    }

    public void setMessage(LIVMessage message) {
        this.message = message;
    }

    private void initView(Context context) {
        // Ids are resolved by name through MResource. attachToRoot is true, so the later plain
        // findViewById calls on this view succeed.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "layout",
                "liv_item_chat_balloon_image_me"), this, true);
        userPhotoView = (RoundImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_service_photo"));
        // Here reLativelayout is the size container that setBubbleLayoutParams resizes. showRl
        // carries the bubble background.
        reLativelayout = (RelativeLayout) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_size_rl"));
        imageView = (ImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_send_type"));
        showRl = (RelativeLayout) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_chat_show_say_rl"));
        showRl.setBackgroundResource(LIVColor.getBubble(context));
        imageRl = (RelativeLayout) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_image_rl"));
        system_time = (TextView) findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_system_time"));
        system_time_rl = (RelativeLayout) findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_system_time_rl"));
        // The send-status icon doubles as the resend button.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the click for the tracing agent. Exit runs
                // before the posted resend work does.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isSendType == false) {
                            // The guard is set in a separately posted task, so it takes effect
                            // only after this run completes.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    isSendType = true;
                                }
                            });
                            // Removing and then re-adding moves the message to the end of the chat
                            // list, so it shows as the latest entry.
                            ChatData.getInstance().getChatDataList().remove(message);
                            ChatData.getInstance().addLIVMessage(message);
                            adapter.notifyDataSetChanged();
                            // Location content uses the plain send path. Image content uses the
                            // media path with progress callbacks. Any other content type is moved
                            // in the list but not sent.
                            if (message.getMessageContent() instanceof LIVChatLocationMessage) {
                                LIVManager.getInstance().sendMessage(message, new LIVSendMessageListener() {
                                    @Override
                                    public void onSendMessageSuccess(LIVMessage livMessage) {
                                        // Code 0 only refreshes the list. The guard is then
                                        // cleared in another task posted on the callback thread's
                                        // Looper.
                                        handler.sendMessage(handler.obtainMessage());
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                isSendType = false;
                                            }
                                        });
                                    }

                                    @Override
                                    public void onSendMessageError(LIVMessage livMessage, LIVError liveError) {
                                        handler.sendMessage(handler.obtainMessage());
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                isSendType = false;
                                            }
                                        });
                                    }
                                });
                            } else if (message.getMessageContent() instanceof LIVChatImageMessage) {
                                // The icon starts spinning before the upload begins, so progress
                                // is visible at once.
                                showRotateAnimation();
                                LIVManager.getInstance().sendMediaMessage(message, new LIVSendMediaMessageListener() {
                                    @Override
                                    public void onSendMessageSuccess(LIVMessage message) {
                                        // Code 2 marks the upload as succeeded.
                                        handler.sendMessage(handler.obtainMessage(2));
                                    }

                                    @Override
                                    public void onSendMessageProgress(LIVMessage message, int progress) {
                                        // Progress posts code 0, which redraws the list and leaves
                                        // the animation running.
                                        handler.sendMessage(handler.obtainMessage());
                                    }

                                    @Override
                                    public void onSendMessageError(LIVMessage message, LIVError error) {
                                        // Code 3 marks failure, which leaves the icon visible so
                                        // it can be tapped again.
                                        handler.sendMessage(handler.obtainMessage(3));
                                    }
                                });
                            }
                        }

                    }
                });
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 设置布局
     *
     * @param layout
     */
    private void setLayout(MessageLayout layout) {
        // The message content view goes inside imageRl.
        imageRl.addView(layout);
    }

    /**
     * 设置发送状态
     *
     * @param visibility
     */
    public void setSendType(int visibility) {
        // Takes a View visibility constant for the status icon, which is also the resend button.
        imageView.setVisibility(visibility);
    }


    public void setTime(String time) {

        // A null time hides the timestamp and its container, so the row shows no time header.
        if (time == null) {
            system_time_rl.setVisibility(View.GONE);
            system_time.setVisibility(View.GONE);
        } else {
            system_time_rl.setVisibility(View.VISIBLE);
            system_time.setVisibility(View.VISIBLE);
            system_time.setText(time);
        }
    }

    /**
     * 设置气泡大小
     *
     * @param width
     * @param height
     */
    public void setBubbleLayoutParams(int width, int height) {
        // Width adds two 2dp margins plus a fixed 28 px; height adds two 2dp margins. At density
        // 3, dp2px(2) is 6, so a 300x200 image gives 300 + 12 + 28 = 340 px by 200 + 12 = 212 px.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) reLativelayout.getLayoutParams(); //取控件reLativelayout当前的布局参数
        linearParams.width = width + DisplayUtil.dp2px(context, 2) * 2 + 28;// 控件的宽强制设成margin*2+图片占的Size
        linearParams.height = height + DisplayUtil.dp2px(context, 2) * 2;// 控件的高强制设成margin*2+图片占的Size
        reLativelayout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件reLativelayout
    }

    public void setPhotoBitmap(String url) {
        // RGB_565 decodes without alpha at two bytes per pixel. Empty or failed URLs fall back to
        // the default avatar.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .showImageForEmptyUri(MResource.getIdByName(LIVChaterData.getInstance().getContext(),
                        "drawable", "liv_default_avatar"))
                .showImageOnFail(MResource.getIdByName(LIVChaterData.getInstance().getContext(),
                        "drawable", "liv_default_avatar"))//设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                .build();//构建完成
        // Loads the avatar asynchronously into the round view, using the memory and disk caches.
        ImageLoader.getInstance().displayImage(url, userPhotoView, options);
    }

    /**
     * 显示旋转动画
     */
    public void showRotateAnimation() {
        // The rotation animation resource is looked up by name, like every other resource here.
        Animation anim = AnimationUtils
                .loadAnimation(
                        context,
                        MResource.getIdByName(LIVChaterData.getInstance().getContext(), "anim",
                                "liv_anim_round_rotate"));
        // A linear interpolator keeps the spin at constant speed instead of easing at each cycle
        // boundary.
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        if (anim != null) {
            // The animation plays on the status icon itself, turning it into a busy indicator.
            imageView.startAnimation(anim);
        }
    }

    /**
     * 停止旋转动画
     */
    public void stopRotateAnimation() {

        // Clearing the animation stops the spin and returns the icon to its resting orientation.
        imageView.clearAnimation();

    }

    /**
     * 使用handler更新UI
     */

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the Looper of the thread that constructed this view. Code 1 restarts the
            // spin, 2 ends a successful send and 3 ends a failed one.
            if (msg.what == 1) {
                showRotateAnimation();
            } else if (msg.what == 2) {
                stopRotateAnimation();
                isSendType = false;
                // After a successful send the icon is hidden, because there is nothing left to
                // resend.
                imageView.setVisibility(View.GONE);
            } else if (msg.what == 3) {
                stopRotateAnimation();
                isSendType = false;
                // After a failed send the icon stays visible, so the user can tap it to try again.
                imageView.setVisibility(View.VISIBLE);
            }
            // Every code, including 0 from progress and location callbacks, redraws the list.
            adapter.notifyDataSetChanged();
        }
    };
}
