/*
 * Shows one chat voice message, lets the user tap it to play or stop, and animates its speaker
 * icon while it plays. setArguments binds the message: it sizes the bubble by duration, restores
 * the playing state, and installs the click handler. It must run before any tap or player
 * callback, because those read message and messageContent. Each row has its own MediaPlay.
 * onMp3Start and onMp3Start's counterpart onMp3Stop flip the message's isPlay flag and save it
 * through LIVDataManager. While the flag is set, a Timer ticks every 500ms and posts frame numbers
 * to AudioAnimationHandler. A VOICE_MESSAGE broadcast stops playback and the animation.
 */
package com.lornetec.live800lib.ui.view.bubbleLayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.mode.voice.MediaPlay;
import com.lornetec.live800lib.ui.adapter.ChatAdapter;
import com.lornetec.live800lib.ui.data.ChatData;
import com.lornetec.live800lib.ui.view.bubble.AcceptVoiceBubbliView;
import com.lornetec.live800lib.ui.view.bubble.BubbleView;
import com.lornetec.live800lib.ui.view.bubble.SendVoiceBubbliView;
import com.lornetec.live800lib.util.MResource;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Each instance creates its own player and registers a broadcast receiver in its constructor. That
 * receiver is unregistered when the view is detached and registered again when it is reattached.
 */
public class VoiceMessageLayout extends MessageLayout implements MediaPlay.mp3Listener {
    public VoiceMessageLayout(Context context) {
        super(context);
        initView();
        // This view is passed as the MediaPlay listener, so player start and stop events come back
        // to onMp3Start and onMp3Stop.
        mediaPlay = new MediaPlay(LIVChaterData.getInstance().getContext(), this);
        StartChattingReceiver(getContext());
    }

    private MessageReceiver receiver = null;
    private MediaPlay mediaPlay = null;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Counts the animation frame as 0, 1 or 2. It is kept across ticks and across plays, so a new
     * animation continues from the last frame.
     */
    private int index = 1;
    AudioAnimationHandler audioAnimationHandler = null;
    private ImageView iv = null;
    private LinearLayout ll = null;
    private String url = "";
    /**
     * Holds the duration in seconds, -1 until setArguments stores one.
     */
    private int voicelength = -1;
    private View right_view = null;
    private View lift_view = null;
    private LIVMessage message = null;
    private LIVChatVoiceMessage messageContent = null;

    public static final String VOICE_MESSAGE = "com.live800sdk.end.voice.message";
    public final String END = "end";

    @Override
    public void initView() {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "layout", "liv_voice_message_item"), this, true);
        right_view = view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_right_view"));
        lift_view = view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_lift_view"));
        iv = (ImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_iv"));
        ll = (LinearLayout) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_ll"));
    }

    /**
     * The bubbleView must be a SendVoiceBubbliView for the user's own message and an
     * AcceptVoiceBubbliView otherwise, or the cast below fails.
     */
    public void setArguments(String url, int voicelength, LIVMessage message, BubbleView bubbleView, ChatAdapter adapter) {
        this.url = url;
        this.voicelength = voicelength;
        this.message = message;
        messageContent = (LIVChatVoiceMessage) this.message.getMessageContent();
        if (this.message.isMeSend()) {
            iv.setBackgroundResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_chat_voice_playing_me_f3"));
        } else {
            iv.setBackgroundResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_chatto_voice_playing_he_f3"));
        }
        // Bubble width grows with the duration, clamped to 1..60 seconds
        float length = voicelength;
        // A length above 60 is clamped only for the width. A length below 1 is also stored back as
        // 1.
        if (voicelength > 60) {
            length = 60;
        } else if (voicelength < 1) {
            length = 1;
            this.voicelength = 1;
        }
        // Width is widthPixels / 3 × length / 60. For example, at 1080px, 15s gives 360 × 15 / 60
        // = 90px, 90s gives 360, and 0s gives 6px.
        int maxWidth = ChatData.getInstance().getWidthPixels() / 3;
        if (this.message.isMeSend()) {
            // Own messages size and show lift_view and hide right_view; received messages do the
            // opposite. The same width is also given to the bubble.
            right_view.setVisibility(GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lift_view.getLayoutParams();
            int width = (int) (maxWidth * length / 60);
            params.width = width;
            lift_view.setLayoutParams(params);
            lift_view.setVisibility(VISIBLE);
            ((SendVoiceBubbliView) bubbleView).setBubbleLayoutParams(width);
        } else {
            lift_view.setVisibility(GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) right_view.getLayoutParams();
            int width = (int) (maxWidth * length / 60);
            params.width = width;
            right_view.setLayoutParams(params);
            right_view.setVisibility(VISIBLE);
            ((AcceptVoiceBubbliView) bubbleView).setBubbleLayoutParams(width);
        }


        // When a row is bound to a message already marked as playing, the animation restarts.
        // Otherwise any leftover timer from a previous binding is stopped and the icon is reset to
        // the still frame.
        if (messageContent.isPlay()) {
            playAudioAnimation(iv, this.message.isMeSend());
        } else {
            stopTimer();
            LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
            iv.setBackgroundResource(this.message.isMeSend() ? MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_chat_voice_playing_me_f3") : MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_chatto_voice_playing_he_f3"));

        }
        bubbleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Each early return calls onClickEventExit so every enter call is paired with an
                // exit.
                if (TextUtils.isEmpty(url)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (VoiceMessageLayout.this.voicelength < 0) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (VoiceMessageLayout.this.message == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                if (adapter == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                // "Playing" refers only to this row's player. Starting does not set isPlay itself;
                // that happens in onMp3Start.
                if (!mediaPlay.isPlaying()) {
                    mediaPlay.startMp3(url);
                    LIVChatVoiceMessage voiceMessage = (LIVChatVoiceMessage) message.getMessageContent();
                    // On the first play, the message is marked read, saved, and the adapter
                    // refreshed so the list shows the read state.
                    if (!voiceMessage.isRead()) {
                        voiceMessage.setRead(true);
                        LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
                    mediaPlay.stopMp3();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    private void playAudioAnimation(ImageView iv, boolean isMeSend) {
        // Any earlier timer and task are cancelled first, so only one animation runs per row.
        stopTimer();
        LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
        mTimer = new Timer();
        if (audioAnimationHandler != null) {
            Message msg = new Message();
            msg.what = 3;
            audioAnimationHandler.sendMessage(msg);
        }
        // A new handler is bound to the looper of the thread calling this method. The Timer thread
        // only posts messages to it and never touches the ImageView directly.
        audioAnimationHandler = new AudioAnimationHandler(iv, isMeSend);
        mTimerTask = new TimerTask() {
            public boolean hasPlayed = false;

            @Override
            public void run() {
                // The task keeps animating only while the message is marked playing and the chat
                // screen is shown. Otherwise it clears the flag, saves it, and stops both player
                // and timer, so leaving the chat ends playback within one tick.
                if (messageContent.isPlay() && LIVManager.getInstance().isShowChatActivity()) {
                    hasPlayed = true;
                    // Starting from index 1, the ticks show frame numbers 2, 0, 1, 2…, that is
                    // frames f3, f1, f2, f3.
                    index = (index + 1) % 3;
                    Message msg = new Message();
                    msg.what = index;
                    audioAnimationHandler.sendMessage(msg);
                } else {
                    messageContent.setPlay(false);
                    LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
                    mediaPlay.stopMp3();
                    stopTimer();
                }
            }
        };
        // The first tick runs at once and later ticks every 500ms.
        mTimer.schedule(mTimerTask, 0, 500);
    }

    private void stopTimer() {
        // Message 3 falls to the handler's default case, which shows the still f3 frame.
        if (audioAnimationHandler != null) {
            Message msg = new Message();
            msg.what = 3;
            audioAnimationHandler.sendMessage(msg);
        }

        // Both references are set to null, so calling this again, or from the task's own run, is
        // harmless.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void onMp3Stop() {
        stopTimer();
        // The flag is cleared after the timer stops so a later tick cannot restart it. The saved
        // message then reflects the stopped state.
        messageContent.setPlay(false);
        LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
    }

    @Override
    public void onMp3Start() {
        // The flag must be set before the animation starts. The first tick, which runs at once,
        // checks isPlay and would otherwise stop the player immediately.
        messageContent.setPlay(true);
        playAudioAnimation(iv, message.isMeSend());
        LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
    }

    class AudioAnimationHandler extends Handler {
        ImageView imageView;
        private boolean isMeSend = false;

        public AudioAnimationHandler(ImageView iv, boolean isMeSend) {
            this.imageView = iv;
            this.isMeSend = isMeSend;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Values 0, 1 and 2 show frames f1, f2 and f3 for the sender's side. Any other value,
            // including 3 from stopTimer, shows the still f3 frame.
            switch (msg.what) {
                case 0:
                    imageView.setBackgroundResource(isMeSend ? MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_chat_voice_playing_me_f1") : MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_chatto_voice_playing_he_f1"));

                    break;
                case 1:
                    imageView.setBackgroundResource(isMeSend ? MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_chat_voice_playing_me_f2") : MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_chatto_voice_playing_he_f2"));
                    break;
                case 2:
                    imageView.setBackgroundResource(isMeSend ? MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_chat_voice_playing_me_f3") : MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_chatto_voice_playing_he_f3"));
                    break;
                default:
                    imageView.setBackgroundResource(isMeSend ? MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_chat_voice_playing_me_f3") : MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_chatto_voice_playing_he_f3"));
                    break;
            }
        }
    }

    public void StartChattingReceiver(Context context) {
        // The receiver is registered on the context passed in, which is the view's own context in
        // every call shown here.
        receiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(VOICE_MESSAGE);
        // The app's own broadcast: not exported (required from targetSdk 34 on).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered a receiver. This check stops a second one being
        // registered on the first attach.
        if (receiver == null) {
            StartChattingReceiver(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (receiver != null) {
            // Unregistering releases the context's hold on the receiver, and through it on this
            // view and its player. Setting it to null lets the next attach register again.
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDetachedFromWindow();
    }

    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Every attached row has its own receiver, so one VOICE_MESSAGE broadcast stops the
            // player and animation of every row at once.
            if (mediaPlay != null) {
                mediaPlay.stopMp3();
                stopTimer();
            }
        }
    }
}
