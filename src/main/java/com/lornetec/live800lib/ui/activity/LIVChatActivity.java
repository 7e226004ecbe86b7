/*
 * Runs one chat session on screen. onCreate clears ChatData's shared message list, hangs the
 * adapter on that same list, registers the broadcast receiver and robot listener, then calls
 * connect; onConnectSuccess swaps in the newest stored page. Incoming messages arrive through the
 * receiver or robotListener, and outgoing ones through the UserPanelModle callbacks and
 * onActivityResult. All of them pass addMessage, which drops whatever ChatAdapter has no row for.
 * The send and download listeners only post a redraw to the main thread. onDestroy undoes the
 * registrations and the setShowChatActivity(true) flag set in onCreate.
 */
package com.lornetec.live800lib.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.bean.LIVTargetConnectionBean;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataForDB;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVCloseChattingListener;
import com.lornetec.live800lib.live800sdk.listener.LIVConnecttListener;
import com.lornetec.live800lib.live800sdk.listener.LIVMediaFileListener;
import com.lornetec.live800lib.live800sdk.listener.LIVReceiverListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMediaMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMessageListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVMediaUtil;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;
import com.lornetec.live800lib.mode.EmotionManager.LIVEmotionManager;
import com.lornetec.live800lib.ui.adapter.ChatAdapter;
import com.lornetec.live800lib.ui.data.ChatData;
import com.lornetec.live800lib.ui.entily.ThumbnailInfo;
import com.lornetec.live800lib.ui.view.UserPanelModle;
import com.lornetec.live800lib.ui.view.inputbox.InputBoxView;
import com.lornetec.live800lib.ui.view.toolbar.ToolbarView;
import com.lornetec.live800lib.ui.view.toolbarpanel.ToolbarpanelView;
import com.lornetec.live800lib.ui.view.xlistview.XListView;
import com.lornetec.live800lib.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen LIVManager.startService opens. It reads the extras startService puts
 * ("userInfo" as JSON, "operatorId", "skillId", "prplType"), connects, and shows the chat: the
 * stored history (older pages on a pull), what ChatService broadcasts, and what the user sends
 * from the input bar.
 */
public class LIVChatActivity extends BaseActivity implements LIVConnecttListener,
        UserPanelModle.UserPaneCallBack, XListView.IXListViewListener {

    /** Messages a history page holds. */
    private static final long PAGE_SIZE = 20L;

    private TextView statusTv;
    XListView listView;
    ChatAdapter adapter;
    UserPanelModle userPanelModle;
    /**
     * Bound to the main looper, so callbacks from other threads can post work that touches the
     * adapter and views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /** ChatService's broadcasts: a message to show, the chat's end, a request for an evaluation. */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            if (ChatData.SHOW_MESSAGE.equals(type)) {
                // The content type travels in its own extra and is set on the parsed message
                // before it is shown.
                LIVMessage message = gson.fromJson(intent.getStringExtra("message"), LIVMessage.class);
                message.setContentType(intent.getStringExtra("messageType"));
                showReceived(message);
            } else if (ChatData.CLOSE_CHAT.equals(type)) {
                // Only the status line changes; the message list stays as it is.
                statusTv.setText(MResource.getIdByName(LIVChatActivity.this, "string", "liv_chat_closed"));
            } else if (ChatData.EVALUATE_CHAT.equals(type)) {
                showEvaluation();
            }
        }
    };

    /** The robot answers in the response of each send, past ChatService: its texts show as texts. */
    private final LIVReceiverListener robotListener = new LIVReceiverListener() {
        @Override
        public void onReceiver(LIVMessage message) {
            // Only robot texts are shown, and other robot content is ignored. Each becomes a chat
            // text with isMeSend false, so it shows as a received text with the robot message's
            // time.
            if (message.getMessageContent() instanceof LIVRobotTextMessage) {
                String content = ((LIVRobotTextMessage) message.getMessageContent()).getContent();
                addMessage(new LIVMessage(message.getTime(), false, new LIVChatTextMessage(content), "LIVChatTextMessage"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "liv_activity_chat"));
        statusTv = (TextView) findViewById(MResource.getIdByName(this, "id", "liv_status_tv"));
        statusTv.setText(MResource.getIdByName(this, "string", "liv_connecting"));

        // Cleared before the adapter is built. The adapter and ChatData hold this one list, so
        // messages left from an earlier session must go first.
        ChatData.getInstance().cleanChatDataList();
        listView = (XListView) findViewById(MResource.getIdByName(this, "id", "liv_listview"));
        adapter = new ChatAdapter(ChatData.getInstance().getChatDataList(), this, listView);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // The three bottom views are added in this order and handed to UserPanelModle, which calls
        // back into this activity for sends.
        InputBoxView inputBoxView = new InputBoxView(this);
        ToolbarView toolbarView = new ToolbarView(this);
        ToolbarpanelView toolbarpanelView = new ToolbarpanelView(this,
                LIVEmotionManager.getInstance().getEmoticonBitmaps(), listView);
        LinearLayout bottom = (LinearLayout) findViewById(MResource.getIdByName(this, "id", "liv_bottom_ll"));
        bottom.addView(inputBoxView);
        bottom.addView(toolbarView);
        bottom.addView(toolbarpanelView);
        userPanelModle = new UserPanelModle(inputBoxView, toolbarView, toolbarpanelView, this, this);

        IntentFilter filter = new IntentFilter(ChatData.LIVCHATACTIVITY_BROADCASTRECEIVER_NAME);
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps the receiver from taking broadcasts
        // sent by other apps; older versions register without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // robotListener is in place before connect starts, and onDestroy removes it.
        LIVManager.getInstance().setReceiverListener(robotListener);

        // Gson returns null for a missing extra, so an empty LIVUserInfo with every field null is
        // used instead.
        LIVUserInfo userInfo = gson.fromJson(getIntent().getStringExtra("userInfo"), LIVUserInfo.class);
        if (userInfo == null) {
            userInfo = new LIVUserInfo();
        }
        ChatData.getInstance().setLIVuserInfo(userInfo);
        // The same three extras go both to ChatData and to connect.
        ChatData.getInstance().setOperatorId(getIntent().getStringExtra("operatorId"));
        ChatData.getInstance().setSkillId(getIntent().getStringExtra("skillId"));
        ChatData.getInstance().setPrplType(getIntent().getStringExtra("prplType"));
        LIVManager.getInstance().setShowChatActivity(true);
        LIVManager.getInstance().connect(userInfo, this, getIntent().getStringExtra("operatorId"),
                getIntent().getStringExtra("skillId"), getIntent().getStringExtra("prplType"));
    }

    @Override
    public void onConnectSuccess() {
        statusTv.setText(MResource.getIdByName(this, "string", "liv_connected"));
        // The newest page of the stored history; what arrived meanwhile is stored too. What is shown
        // but not stored (the robot's welcome) stays, after the page.
        List<LIVMessage> page = loadPage(0);
        // Trace: a welcome (id 0) and a message stored as 41 while connecting are shown, and the
        // page brings 22 to 41. Removing every id above 0 drops the shown 41, so inserting the
        // page at 0 gives 22 to 41, then the welcome, without a duplicate.
        ChatData.getInstance().getChatDataList().removeIf(message -> message.getId() > 0);
        ChatData.getInstance().getChatDataList().addAll(0, page);
        adapter.notifyDataSetChanged();
        // Selecting the row count scrolls to the newest message.
        listView.setSelection(adapter.getCount());
    }

    @Override
    public void onConnectError(LIVError e) {
        statusTv.setText(e.getContent());
    }

    /** A pull on the list: the page before the oldest message shown. */
    @Override
    public void onRefresh() {
        ArrayList<LIVMessage> list = ChatData.getInstance().getChatDataList();
        // 0 means that no stored message is shown; the first positive id replaces it, and each
        // smaller one after that.
        int oldest = 0;
        for (LIVMessage message : list) {
            if (message.getId() > 0 && (oldest == 0 || message.getId() < oldest)) {
                oldest = message.getId();
            }
        }
        // Ids are positive, so nothing lies before id 1, and with none shown (0) no page loads
        // either. Example: with 22 as the oldest shown, the page before 22 is loaded.
        List<LIVMessage> page = oldest > 1 ? loadPage(oldest) : new ArrayList<LIVMessage>();
        list.addAll(0, page);
        adapter.notifyDataSetChanged();
        // Selecting by the page size keeps the row that was on top in view, now below the added
        // page.
        listView.setSelection(page.size());
        // Reached for an empty page too, so the pull always ends.
        listView.stopRefresh();
    }

    /** Stored messages before the id (0: the newest), oldest first, only those the list can show. */
    private List<LIVMessage> loadPage(int beforeId) {
        List<LIVMessage> page = new ArrayList<>();
        LIVTargetConnectionBean target = LIVDataForDB.getInstance().getTargetConnectionBean();
        if (target == null) {
            return page;
        }
        // PAGE_SIZE limits what the store returns; filtering afterwards can leave fewer than 20 on
        // the page.
        for (LIVMessage message : LIVDataManager.pullMessage(this, target, beforeId, PAGE_SIZE)) {
            if (isShown(message)) {
                page.add(message);
            }
        }
        return page;
    }

    private boolean isShown(LIVMessage message) {
        ArrayList<LIVMessage> one = new ArrayList<>();
        one.add(message);
        // Asks a throwaway adapter over a one-element list for the row type; a negative type means
        // ChatAdapter has no row for this content.
        return new ChatAdapter(one, this, listView).getItemViewType(0) >= 0;
    }

    private void addMessage(LIVMessage message) {
        // A message without a row is neither listed in ChatData nor shown.
        if (!isShown(message)) {
            return;
        }
        ChatData.getInstance().addLIVMessage(message);
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount());
    }

    private void showReceived(final LIVMessage message) {
        // Only stored messages, with an id above 0, can be recognised as already shown; one with
        // id 0 or below is always added.
        if (message.getId() > 0) {
            for (LIVMessage shown : ChatData.getInstance().getChatDataList()) {
                if (shown.getId() == message.getId()) {
                    return;
                }
            }
        }
        addMessage(message);
        LIVMessageContent content = message.getMessageContent();
        // Only media from the other side is downloaded; each progress, success or error callback
        // just redraws the list.
        if (!message.isMeSend() && (content instanceof LIVChatImageMessage || content instanceof LIVChatVoiceMessage
                || content instanceof LIVChatVideoMessage)) {
            LIVMediaUtil.getMediaFile(message, new LIVMediaFileListener() {
                @Override
                public void onDwonFileProgress(LIVMessage livMessage, int progress) {
                    refresh();
                }

                @Override
                public void onDwonFileSuccess(LIVMessage livMessage) {
                    refresh();
                }

                @Override
                public void onDwonFileError(LIVMessage livMessage, LIVError error) {
                    refresh();
                }
            }, this);
        }
    }

    /** The evaluation card: the chat's msgId (from its "chatting" event) and the server's options. */
    private void showEvaluation() {
        // msgId stays empty when no conversation is on record.
        LIVChatEvaluateMessage evaluate = new LIVChatEvaluateMessage("", "");
        if (LIVDataForDB.getInstance().getConversationBean() != null) {
            evaluate.setMsgId(LIVDataForDB.getInstance().getConversationBean().getMsgId());
        }
        ArrayList<LIVChatEvaluateMessage.EvaluationBean> lv1 = new ArrayList<>();
        List<LIVConnectResponse.Evaluate> options = LIVManager.getInstance().getEvaluateList();
        if (options != null) {
            for (LIVConnectResponse.Evaluate option : options) {
                lv1.add(new LIVChatEvaluateMessage.EvaluationBean(option.getContent(), option.getValue()));
            }
        }
        evaluate.setEvaluationByLv1List(lv1);
        // The second-level list is always empty here; only the server's options fill the first
        // level.
        evaluate.setEvaluationByLv2List(new ArrayList<LIVChatEvaluateMessage.EvaluationBean>());
        addMessage(new LIVMessage(LIVChaterData.getInstance().getTime(), false, evaluate, "LIVChatEvaluateMessage"));
    }

    /** Send results may come from other threads. */
    private void refresh() {
        // Posting to the main-thread handler lets listener callbacks from any thread redraw the
        // adapter.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private final LIVSendMessageListener sendListener = new LIVSendMessageListener() {
        @Override
        public void onSendMessageSuccess(LIVMessage message) {
            refresh();
        }

        @Override
        public void onSendMessageError(LIVMessage message, LIVError error) {
            refresh();
        }
    };

    private final LIVSendMediaMessageListener sendMediaListener = new LIVSendMediaMessageListener() {
        @Override
        public void onSendMessageSuccess(LIVMessage message) {
            refresh();
        }

        @Override
        public void onSendMessageProgress(LIVMessage message, int progress) {
            refresh();
        }

        @Override
        public void onSendMessageError(LIVMessage message, LIVError error) {
            refresh();
        }
    };

    @Override
    public void onClickSend(String content) {
        LIVMessage message = new LIVMessage(LIVChaterData.getInstance().getTime(), true,
                new LIVChatTextMessage(content), "LIVChatTextMessage");
        // Added to the list before the send starts, so the text shows at once; the listener only
        // redraws.
        addMessage(message);
        LIVManager.getInstance().sendMessage(message, sendListener);
    }

    /** UserPanelModle calls this from its timer thread when a recording reaches its limit. */
    @Override
    public void onSendVoiceMessage(final String path, final int time) {
        // addMessage touches the adapter and views, so the work moves to the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendMedia(new LIVMessage(LIVChaterData.getInstance().getTime(), true,
                        new LIVChatVoiceMessage(path, time), "LIVChatVoiceMessage"));
            }
        });
    }

    /** Sending a location needs the map service, which the chat server's settings leave off. */
    @Override
    public void onClicklocation() {
        Toast.makeText(this, MResource.getIdByName(this, "string", "liv_location_unavailable"), Toast.LENGTH_SHORT).show();
    }

    private void sendMedia(LIVMessage message) {
        // Listed before the upload starts; progress and results only redraw the list.
        addMessage(message);
        LIVManager.getInstance().sendMediaMessage(message, sendMediaListener);
    }

    /**
     * The photo screen (result SHOW_PHOTO_ACTIVITY, "SendPhotoManager": the picked photos), the
     * camera (request LIV_CHAT_ACTIVITY, its file in userPanelModle.camearPath) and the video
     * recorder ("path", "thumbnailPath").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branches are tried in order and at most one runs. The photo branch keys on the
        // result code alone, whatever the request code was.
        if (resultCode == UserPanelModle.SHOW_PHOTO_ACTIVITY && data != null && data.getStringExtra("SendPhotoManager") != null) {
            List<ThumbnailInfo> photos = gson.fromJson(data.getStringExtra("SendPhotoManager"),
                    new TypeToken<List<ThumbnailInfo>>() { }.getType());
            // Each picked photo becomes its own image message, carrying the thumbnail size the
            // photo screen measured; they are sent one after another.
            for (ThumbnailInfo photo : photos) {
                LIVChatImageMessage image = new LIVChatImageMessage(photo.getPath());
                image.setThumbnailWith(photo.getWidth());
                image.setThumbnailHight(photo.getHeight());
                sendMedia(new LIVMessage(LIVChaterData.getInstance().getTime(), true, image, "LIVChatImageMessage"));
            }
        } else if (resultCode == RESULT_OK && data != null && data.getStringExtra("path") != null) {
            // Reached for RESULT_OK with a "path" extra, whichever screen returned it; the
            // thumbnail path may be null.
            LIVChatVideoMessage video = new LIVChatVideoMessage();
            video.setFilePath(data.getStringExtra("path"));
            video.setThumbnailPath(data.getStringExtra("thumbnailPath"));
            sendMedia(new LIVMessage(LIVChaterData.getInstance().getTime(), true, video, "LIVChatVideoMessage"));
        } else if (requestCode == UserPanelModle.LIV_CHAT_ACTIVITY && resultCode == RESULT_OK
                && !TextUtils.isEmpty(userPanelModle.camearPath)) {
            // Reached only when neither earlier branch took the result.
            LIVChatImageMessage image = new LIVChatImageMessage(userPanelModle.camearPath);
            sendMedia(new LIVMessage(LIVChaterData.getInstance().getTime(), true, image, "LIVChatImageMessage"));
        }
    }

    @Override
    public void onBackPressed() {
        // closeChatting is started but not awaited: both callbacks are empty and the screen closes
        // at once.
        LIVManager.getInstance().closeChatting(new LIVCloseChattingListener() {
            @Override
            public void onCloseChattingSuccess() {
            }

            @Override
            public void onCloseChattingError(LIVError error) {
            }
        });
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with onCreate's registerReceiver, setReceiverListener and
        // setShowChatActivity(true).
        unregisterReceiver(receiver);
        LIVManager.getInstance().removeReceiverListener(robotListener);
        LIVManager.getInstance().setShowChatActivity(false);
        super.onDestroy();
    }
}
