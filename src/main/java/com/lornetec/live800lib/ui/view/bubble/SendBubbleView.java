/*
 * Shows one outgoing text or voice chat bubble and lets the user resend its message by tapping the
 * status icon. The layout and view ids are resolved by name at runtime, and the supplied
 * MessageLayout is placed inside the bubble body. A tap moves the message to the end of the shared
 * chat list, deletes its stored record and hands it to LIVManager again: sendMessage for text
 * content, sendMediaMessage for voice content. Send callbacks post to this view's Handler, which
 * clears the isSendType guard on code 1 and refreshes the adapter. setMessage must be called
 * before any tap, because the resend path reads the message field.
 */
package com.lornetec.live800lib.ui.view.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataDaoUtil;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMediaMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMessageListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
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

public class SendBubbleView extends BubbleView {

    /**
     * Guard against starting a second resend while one is running. It becomes true one main-loop
     * turn after a resend begins, and handler code 1 clears it when the send succeeds or fails.
     */
    private boolean isSendType = false;
    private RelativeLayout reLativelayout = null;
    private ImageView imageView = null;
    private TextView timeTv = null;
    private TextView system_time = null;
    private RelativeLayout system_time_rl = null;
    /**
     * Must be set through setMessage before the status icon is clicked, because the resend path
     * dereferences it.
     */
    private LIVMessage message = null;
    /**
     * Notified after each resend step so the list redraws the row.
     */
    private ChatAdapter adapter = null;
    private RelativeLayout tv_rl = null;
    private RelativeLayout size_rl = null;
    private RoundImageView PhotoImageView = null;

    /**
     * initView must run before setLayout, because setLayout adds the MessageLayout into tv_rl,
     * which initView looks up.
     */
    public SendBubbleView(Context context, MessageLayout layout, ChatAdapter adapter) {
        super(context, layout);
        this.adapter = adapter;
        initView(context);

        setLayout(layout);
    }

    public void setMessage(LIVMessage message) {
        this.message = message;
    }

    private void initView(Context context) {
        // Ids are resolved by name through MResource against the SDK context rather than the
        // passed context. attachToRoot is true, so the inflated views become children of this
        // bubble and the plain findViewById calls below find them.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "layout",
                "liv_item_chat_balloon_me"), this, true);
        PhotoImageView = (RoundImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_service_photo"));
        reLativelayout = (RelativeLayout) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_chat_show_say_rl"));
        // The bubble background is whatever drawable LIVColor.getBubble returns for this context.
        reLativelayout.setBackgroundResource(LIVColor.getBubble(context));
        imageView = (ImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_send_type"));
        timeTv = (TextView) findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_time_tv"));
        system_time = (TextView) findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_system_time"));
        system_time_rl = (RelativeLayout) findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_system_time_rl"));
        tv_rl = (RelativeLayout) findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_tv_rl"));
        size_rl = (RelativeLayout) findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id",
                "liv_size_rl"));
        // The send-status icon doubles as the resend button.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the click for the tracing agent. Exit runs
                // right after posting, before the resend work itself runs.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The resend work is deferred to a later turn of the current thread's Looper.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isSendType == false) {
                            // The guard flips to true only in a separately posted task, so it
                            // takes effect after this run completes.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    isSendType = true;
                                }
                            });
                            // Removing and then re-adding moves the message to the end of the chat
                            // list, and the stored record with the same id is deleted as well.
                            ChatData.getInstance().getChatDataList().remove(message);
                            LIVDataDaoUtil.delete(LIVChaterData.getInstance().getContext(),
                                    LIVMessage.class, message.getId());
                            ChatData.getInstance().addLIVMessage(message);
                            adapter.notifyDataSetChanged();
                            // Only text and voice content are sent again. Any other content type
                            // is moved in the list but not sent.
                            if (message.getMessageContent() instanceof LIVChatTextMessage) {
                                LIVManager.getInstance().sendMessage(message, new LIVSendMessageListener() {
                                    @Override
                                    public void onSendMessageSuccess(LIVMessage message) {
                                        // Success and error both post code 1, so the guard is
                                        // cleared and the icon can be tapped again either way.
                                        handler.sendMessage(handler.obtainMessage(1));
                                    }

                                    @Override
                                    public void onSendMessageError(LIVMessage message, LIVError liveError) {
                                        handler.sendMessage(handler.obtainMessage(1));
                                    }
                                });
                            } else if (message.getMessageContent() instanceof LIVChatVoiceMessage) {
                                LIVManager.getInstance().sendMediaMessage(message, new LIVSendMediaMessageListener() {
                                    @Override
                                    public void onSendMessageSuccess(LIVMessage message) {
                                        handler.sendMessage(handler.obtainMessage(1));
                                    }

                                    @Override
                                    public void onSendMessageProgress(LIVMessage message, int progress) {
                                        // Progress posts code 0, which only refreshes the adapter
                                        // and leaves the guard set.
                                        handler.sendMessage(handler.obtainMessage());
                                    }

                                    @Override
                                    public void onSendMessageError(LIVMessage message, LIVError error) {
                                        handler.sendMessage(handler.obtainMessage(1));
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
        // The message content view goes inside tv_rl, the bubble body.
        tv_rl.addView(layout);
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

    /**
     * 设置语音信息的时间
     *
     * @param time
     */
    public void setVoiceTime(String time) {

        // Forces the duration label visible. Nothing in this class hides it again.
        timeTv.setVisibility(View.VISIBLE);
        timeTv.setText(time);
    }

    public void setTime(String time) {
        // A null time hides both the timestamp text and its container, so the row shows no time
        // header.
        if (time == null) {
            system_time.setVisibility(View.GONE);
            system_time_rl.setVisibility(View.GONE);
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
        // Sizes size_rl to the content plus padding. Width adds two 16dp margins and a fixed 27
        // px; height adds two 8dp margins. At density 2, width 200 gives 200 + 32*2 + 27 = 291 px,
        // and height 40 gives 40 + 16*2 = 72 px.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) size_rl.getLayoutParams(); //取控件size_rl当前的布局参数
        linearParams.width = width + DisplayUtil.dp2px(context, 16) * 2 + 27;// 控件的宽强制设成margin*2+显示文字占的Size
        linearParams.height = height + DisplayUtil.dp2px(context, 8) * 2;// 控件的高强制设成margin*2+显示文字占的Size
        size_rl.setLayoutParams(linearParams); //使设置好的布局参数应用到控件size_rl
    }

    public void setPhotoBitmap(String url) {
        // RGB_565 decodes without alpha at two bytes per pixel. Empty or failed URLs fall back to
        // the default avatar drawable.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .showImageForEmptyUri(MResource.getIdByName(LIVChaterData.getInstance().getContext(),
                        "drawable", "liv_default_avatar"))
                .showImageOnFail(MResource.getIdByName(LIVChaterData.getInstance().getContext(),
                        "drawable", "liv_default_avatar"))//设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                .build();//构建完成
        // Universal Image Loader loads the avatar asynchronously into the round view, using the
        // memory and disk caches set above.
        ImageLoader.getInstance().displayImage(url, PhotoImageView, options);
    }

    /**
     * 使用handler修改UI
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the Looper of the thread that constructed this view. Code 1 marks a send as
            // finished; any code, including 0, refreshes the list.
            if (msg.what == 1) {
                isSendType = false;
            }
            adapter.notifyDataSetChanged();
        }
    };
}
