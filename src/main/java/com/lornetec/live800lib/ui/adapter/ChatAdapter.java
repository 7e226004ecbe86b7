/*
 * Turns a list of chat messages into ListView rows, choosing one of twelve row kinds from each
 * message's content class and from whether the local user sent it. getItemViewType picks the kind.
 * getView builds or reuses a bubble view for that kind and keeps it in a holder stored as the view
 * tag. initView then fills the bubble with avatar, time header, send status and content. The
 * message list and the ListView come from the caller and are read on every call, so the caller
 * must call notifyDataSetChanged after changing the list.
 */
package com.lornetec.live800lib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.bean.LIVOperatorBean;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatLocationMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSystemMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVchatFileMessage;
import com.lornetec.live800lib.mode.EmotionManager.LIVEmotionManager;
import com.lornetec.live800lib.ui.view.EvaluateView;
import com.lornetec.live800lib.ui.view.bubble.AcceptBubbleView;
import com.lornetec.live800lib.ui.view.bubble.AcceptImageBubbleView;
import com.lornetec.live800lib.ui.view.bubble.AcceptMediaBubbleView;
import com.lornetec.live800lib.ui.view.bubble.AcceptVoiceBubbliView;
import com.lornetec.live800lib.ui.view.bubble.BubbleView;
import com.lornetec.live800lib.ui.view.bubble.SendBubbleView;
import com.lornetec.live800lib.ui.view.bubble.SendImageBubbleView;
import com.lornetec.live800lib.ui.view.bubble.SendMediaBubbleView;
import com.lornetec.live800lib.ui.view.bubble.SendVoiceBubbliView;
import com.lornetec.live800lib.ui.view.bubble.SystemBubbleView;
import com.lornetec.live800lib.ui.view.bubbleLayout.FileMessageLayout;
import com.lornetec.live800lib.ui.view.bubbleLayout.ImageMessageLayout;
import com.lornetec.live800lib.ui.view.bubbleLayout.LocoptionMessageLayout;
import com.lornetec.live800lib.ui.view.bubbleLayout.MediaMessageLayout;
import com.lornetec.live800lib.ui.view.bubbleLayout.SystemMessageLayout;
import com.lornetec.live800lib.ui.view.bubbleLayout.TextMessageLayout;
import com.lornetec.live800lib.ui.view.bubbleLayout.VoiceMessageLayout;
import com.lornetec.live800lib.util.MResource;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChatAdapter extends BaseAdapter {
    /**
     * Backing list, held by reference exactly as passed in. getCount, getItem, getView and the
     * time-gap check in initView all index into it, so adapter positions must stay in step with
     * its contents.
     */
    private ArrayList<LIVMessage> list = null;
    private Context context = null;
    /**
     * Matches the twelve row-kind constants below, numbered 0 to 11. ListView keeps one recycle
     * pool per view type and expects getItemViewType to stay within 0 to VIEW_TYPE_SIZE - 1.
     */
    private final int VIEW_TYPE_SIZE  = 12;
    /**
     * Row kinds returned by getItemViewType and switched on in getView. SEND and ACCEPT variants
     * split one content type by sender, so a recycled view always comes back with the bubble class
     * for the same side.
     */
    private final int LIV_CHAT_SYSTEM_MESSAGE = 0;
    private final int LIV_CHAT_TEXT_MESSAGE_ACCEPT = 1;
    private final int LIV_CHAT_TEXT_MESSAGE_SEND = 2;
    private final int LIV_CHAT_IMAGE_MESSAGE_SEND = 3;
    private final int LIV_CHAT_IMAGE_MESSAGE_ACCEPT = 4;
    private final int LIV_CHAT_LOCOPTION_MESSAGE_SEND = 5;
    private final int LIV_CHAT_VOICE_MESSAGE_ACCEPT = 6;
    private final int LIV_CHAT_VOICE_MESSAGE_SEND = 7;
    private final int LIV_CHAT_FILE_MESSAGE_ACCEPT = 8;
    private final int LIV_CHAT_VIDEO_MESSAGE_SEND = 9;
    private final int LIV_CHAT_VIDEO_MESSAGE_ACCEPT = 10;
    private final int LIV_CHAT_EVALUATE_MESSAGE_ACCEPT = 11;

    /**
     * Each holder field is overwritten on every getView call for its kind, so it only points at
     * the most recently bound row of that kind. The holder for a particular row lives in that
     * row's view tag.
     */
    private SendTextmessageViewHolder sendTextMessageViewHolder = null;
    private AcceptTextmessageViewHolder acceptTextmessageViewHolder = null;
    private SystemMessageViewHolder systemMessageViewHolder = null;
    private SendImageMessageViewHplder sendImageMessageViewHplder = null;
    private AcceptImageMessageViewHolder acceptImageMessageViewHolder = null;
    private SendLocoptionMessageViewHolder sendLocoptionMessageViewHolder = null;
    private AcceptVoiceMessageViewHolder acceptVoiceMessageViewHolder = null;
    private SendtVoiceMessageViewHolder sendVoiceMessageViewHolder = null;
    private AccptFileMessageViewHolder accptFileMessageViewHolder =null;
    private SendVideoMessageViewHolder sendVideoMessageViewHolder = null;
    private AccptVideoMessageViewHolder accptVideoMessageViewHolder = null;
    private EvaluateMessageViewHolder evaluateMessageViewHolder = null;
    private int mTouchItemPosition = -1;

    /**
     * Used by the evaluation refresh callback in getView, which changes the list's transcript mode
     * and scrolls it.
     */
    private ListView listView;

    /**
     * Stores the three references as given. The context builds every bubble layout except the
     * evaluation view, and is passed to LIVDataManager for operator photo lookups.
     */
    public ChatAdapter(ArrayList<LIVMessage> list, Context context, ListView listView) {
        this.list = list;
        this.context = context;
        this.listView = listView;
    }

    @Override
    public int getItemViewType(int position) {
        // Content classes are tested in a fixed order, then isMeSend picks the side. For example,
        // a text message sent locally maps to 2 and a received one to 1. Content that matches no
        // branch leaves the value at -1.
        int viewType = -1;
        LIVMessage livMessage = list.get(position);
        LIVMessageContent livMessageContent =livMessage.getMessageContent();
        if (livMessageContent instanceof LIVChatTextMessage) {
            viewType = livMessage.isMeSend() ? LIV_CHAT_TEXT_MESSAGE_SEND : LIV_CHAT_TEXT_MESSAGE_ACCEPT;
        } else if (livMessageContent instanceof LIVChatSystemMessage) {
            viewType = LIV_CHAT_SYSTEM_MESSAGE;
        } else if (livMessageContent instanceof LIVChatImageMessage) {
            viewType = livMessage.isMeSend() ? LIV_CHAT_IMAGE_MESSAGE_SEND : LIV_CHAT_IMAGE_MESSAGE_ACCEPT;
        } else if (livMessageContent instanceof LIVChatLocationMessage){
            // Only a locally sent location has a row kind. This branch returns directly instead of
            // reaching the shared return below.
            return livMessage.isMeSend() ? LIV_CHAT_LOCOPTION_MESSAGE_SEND : -1;
        } else if (livMessageContent instanceof LIVChatVoiceMessage) {
            viewType = livMessage.isMeSend() ? LIV_CHAT_VOICE_MESSAGE_SEND : LIV_CHAT_VOICE_MESSAGE_ACCEPT;
        } else if (livMessageContent instanceof LIVchatFileMessage) {
            // Only received files have a row kind; a locally sent file gets -1.
            viewType = livMessage.isMeSend() ? -1 : LIV_CHAT_FILE_MESSAGE_ACCEPT;
        } else if (livMessageContent instanceof LIVChatVideoMessage) {
            viewType = livMessage.isMeSend() ? LIV_CHAT_VIDEO_MESSAGE_SEND : LIV_CHAT_VIDEO_MESSAGE_ACCEPT;
        } else if (livMessageContent instanceof LIVChatEvaluateMessage) {
            // Evaluation messages use a single kind whatever their sender.
            viewType = LIV_CHAT_EVALUATE_MESSAGE_ACCEPT;
        }

        return viewType;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the LIVMessage at the position, typed as Object; callers cast it back.
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position doubles as the id, so ids change when messages are inserted above a row.
     * hasStableIds keeps the BaseAdapter default of false.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A fixed 12, independent of the list contents. ListView reads it when the adapter is
     * attached, so it must not vary afterwards.
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_SIZE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LIVMessage chatMessage = list.get(position);
        // The row kind is recomputed from the message rather than stored, so it agrees with the
        // type ListView used when choosing convertView. Every case follows one pattern. A null
        // convertView means building a layout and bubble and storing the holder as the tag.
        // Otherwise the tag is cast back to that kind's holder, which is sound because ListView
        // only recycles views of the same type.
        switch (getItemViewType(position)) {
            case LIV_CHAT_SYSTEM_MESSAGE:
                if (convertView == null) {
                    systemMessageViewHolder = new SystemMessageViewHolder();
                    SystemMessageLayout layout = new SystemMessageLayout(context);//新的layout
                    systemMessageViewHolder.view = new SystemBubbleView(context, layout);
                    convertView = systemMessageViewHolder.view;
                    convertView.setTag(systemMessageViewHolder);
                }
                else{
                    systemMessageViewHolder = (SystemMessageViewHolder) convertView.getTag();
                }
                // Binding runs for both new and recycled views. Anything a row displays therefore
                // has to be set or cleared in initView each time, not only when a value is
                // present.
                initView(chatMessage, systemMessageViewHolder.view, position);
                break;
            case LIV_CHAT_TEXT_MESSAGE_ACCEPT:
                if (convertView == null) {
                    acceptTextmessageViewHolder = new AcceptTextmessageViewHolder();
                    TextMessageLayout layout = new TextMessageLayout(context);//新的layout
                    // Text colour is fixed when the layout is built. Because this case only
                    // receives messages not sent locally, isMeSend is false for every view of this
                    // kind.
                    layout.setTextColor(chatMessage.isMeSend());
                    acceptTextmessageViewHolder.view = new AcceptBubbleView(context, layout);
                    convertView = acceptTextmessageViewHolder.view;
                    convertView.setTag(acceptTextmessageViewHolder);
                } else {
                    acceptTextmessageViewHolder = (AcceptTextmessageViewHolder) convertView.getTag();
                }
                // Binds the row, then blocks descendant focus on the bubble so child views inside
                // it cannot take focus from the list row.
                initView(chatMessage, acceptTextmessageViewHolder.view, position);
                ((ViewGroup) convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                break;
            case LIV_CHAT_TEXT_MESSAGE_SEND:
                if (convertView == null) {
                    sendTextMessageViewHolder = new SendTextmessageViewHolder();
                    TextMessageLayout layout = new TextMessageLayout(context);//新的layout
                    layout.setTextColor(chatMessage.isMeSend());
                    // Sent bubbles receive the adapter along with the layout; the received text
                    // bubble above is built without it.
                    sendTextMessageViewHolder.view = new SendBubbleView(context, layout, this);
                    convertView = sendTextMessageViewHolder.view;
                    convertView.setTag(sendTextMessageViewHolder);
                } else {
                    sendTextMessageViewHolder = (SendTextmessageViewHolder) convertView.getTag();
                }
                initView(chatMessage, sendTextMessageViewHolder.view, position);
                ((ViewGroup) convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                break;
            case LIV_CHAT_IMAGE_MESSAGE_SEND:
                if (convertView == null) {
                    sendImageMessageViewHplder = new SendImageMessageViewHplder();
                    ImageMessageLayout layout = new ImageMessageLayout(context);
                    sendImageMessageViewHplder.view = new SendImageBubbleView(context, layout, this);
                    convertView = sendImageMessageViewHplder.view;
                    convertView.setTag(sendImageMessageViewHplder);
                } else {
                    sendImageMessageViewHplder = (SendImageMessageViewHplder) convertView.getTag();
                }
                initView(chatMessage, sendImageMessageViewHplder.view, position);
                break;
            case LIV_CHAT_IMAGE_MESSAGE_ACCEPT:
                if (convertView == null) {
                    acceptImageMessageViewHolder = new AcceptImageMessageViewHolder();
                    ImageMessageLayout layout = new ImageMessageLayout(context);
                    acceptImageMessageViewHolder.view = new AcceptImageBubbleView(context, layout);
                    convertView = acceptImageMessageViewHolder.view;
                    convertView.setTag(acceptImageMessageViewHolder);
                } else {
                    acceptImageMessageViewHolder = (AcceptImageMessageViewHolder) convertView.getTag();
                }
                initView(chatMessage, acceptImageMessageViewHolder.view, position);
                break;
            case LIV_CHAT_LOCOPTION_MESSAGE_SEND:
                if (convertView == null) {
                    sendLocoptionMessageViewHolder = new SendLocoptionMessageViewHolder();
                    LocoptionMessageLayout layout = new LocoptionMessageLayout(context);
                    // Location rows reuse the sent image bubble class, but with a
                    // LocoptionMessageLayout. initView casts the layout back to that class, so the
                    // pairing here must stay in step with it.
                    sendLocoptionMessageViewHolder.view = new SendImageBubbleView(context, layout, this);
                    convertView = sendLocoptionMessageViewHolder.view;
                    convertView.setTag(sendLocoptionMessageViewHolder);
                } else {
                    sendLocoptionMessageViewHolder = (SendLocoptionMessageViewHolder) convertView.getTag();
                }
                initView(chatMessage, sendLocoptionMessageViewHolder.view, position);
                break;
            case LIV_CHAT_VOICE_MESSAGE_ACCEPT:
                if (convertView == null) {
                    acceptVoiceMessageViewHolder = new AcceptVoiceMessageViewHolder();
                    VoiceMessageLayout layout = new VoiceMessageLayout(context);
                    acceptVoiceMessageViewHolder.view = new AcceptVoiceBubbliView(context, layout);
                    convertView = acceptVoiceMessageViewHolder.view;
                    convertView.setTag(acceptVoiceMessageViewHolder);
                } else {
                    acceptVoiceMessageViewHolder = (AcceptVoiceMessageViewHolder) convertView.getTag();
                }
                initView(chatMessage, acceptVoiceMessageViewHolder.view, position);

                break;

            case LIV_CHAT_VOICE_MESSAGE_SEND:
                if (convertView == null) {
                    sendVoiceMessageViewHolder = new SendtVoiceMessageViewHolder();
                    VoiceMessageLayout layout = new VoiceMessageLayout(context);
                    sendVoiceMessageViewHolder.view = new SendVoiceBubbliView(context, layout, this);
                    convertView = sendVoiceMessageViewHolder.view;
                    convertView.setTag(sendVoiceMessageViewHolder);
                } else {
                    sendVoiceMessageViewHolder = (SendtVoiceMessageViewHolder) convertView.getTag();
                }
                initView(chatMessage, sendVoiceMessageViewHolder.view, position);

                break;
            case LIV_CHAT_FILE_MESSAGE_ACCEPT:
                if (convertView == null) {
                    accptFileMessageViewHolder = new AccptFileMessageViewHolder();
                    FileMessageLayout layout = new FileMessageLayout(context);
                    // Received files reuse the received text bubble class with a file layout. As a
                    // result, the AcceptBubbleView branches in initView for avatar, time and
                    // bubble size also apply to file rows.
                    accptFileMessageViewHolder.view = new AcceptBubbleView(context, layout);
                    convertView = accptFileMessageViewHolder.view;
                    convertView.setTag(accptFileMessageViewHolder);
                } else {
                    accptFileMessageViewHolder = (AccptFileMessageViewHolder) convertView.getTag();
                }
                initView(chatMessage, accptFileMessageViewHolder.view, position);

                break;
            case LIV_CHAT_VIDEO_MESSAGE_SEND:
                if (convertView == null) {
                    sendVideoMessageViewHolder = new SendVideoMessageViewHolder();
                    MediaMessageLayout layout = new MediaMessageLayout(context);
                    sendVideoMessageViewHolder.view = new SendMediaBubbleView(context, layout, this);
                    convertView = sendVideoMessageViewHolder.view;
                    convertView.setTag(sendVideoMessageViewHolder);
                } else {
                    sendVideoMessageViewHolder = (SendVideoMessageViewHolder) convertView.getTag();

                }
                initView(chatMessage, sendVideoMessageViewHolder.view, position);

                break;

            case LIV_CHAT_VIDEO_MESSAGE_ACCEPT:
                if (convertView == null) {
                    accptVideoMessageViewHolder = new AccptVideoMessageViewHolder();
                    MediaMessageLayout layout = new MediaMessageLayout(context);
                    // Unlike the received text, image and voice bubbles, the received video bubble
                    // is also handed the adapter.
                    accptVideoMessageViewHolder.view = new AcceptMediaBubbleView(context, layout, this);
                    convertView = accptVideoMessageViewHolder.view;
                    convertView.setTag(accptVideoMessageViewHolder);
                } else {
                    accptVideoMessageViewHolder = (AccptVideoMessageViewHolder) convertView.getTag();
                }
                initView(chatMessage, accptVideoMessageViewHolder.view, position);

                break;
            case LIV_CHAT_EVALUATE_MESSAGE_ACCEPT:

                if (convertView == null) {
                    evaluateMessageViewHolder = new EvaluateMessageViewHolder();
                    // The evaluation view is built from the context held by LIVChaterData, not the
                    // adapter's context, and wraps no bubble layout. It never goes through
                    // initView, so it gets no time header or avatar from this adapter.
                    evaluateMessageViewHolder.view = new EvaluateView(LIVChaterData.getInstance().getContext());
                    convertView = evaluateMessageViewHolder.view;
                    convertView.setTag(evaluateMessageViewHolder);

                } else {
                    evaluateMessageViewHolder = (EvaluateMessageViewHolder) convertView.getTag();
                }

                // The anonymous callback below needs a final copy of this row's view. It captures
                // the view as it is at this bind.
                final View finalConvertView = convertView;
                // The listener is replaced on every bind. A recycled evaluation view therefore
                // reports to a callback tied to its current row view and position.
                evaluateMessageViewHolder.view.setNotifyDataSetChanged(new EvaluateView.RefreshListener() {
                    @Override
                    public void onRefreshListener() {
                        // Transcript mode is switched off before the refresh, and nothing in this
                        // callback switches it back on.
                        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                        // The measurement and scroll are posted with a 100 ms delay.
                        // notifyDataSetChanged is called right after posting, so the refresh
                        // request comes before the scroll runs.
                        evaluateMessageViewHolder.view.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                int listViewHight = listView.getHeight();//listview高度
                                int viewBottom = finalConvertView.getBottom();
                                int viewTop = finalConvertView.getTop();
                                // Scrolls only when the row's bottom edge is past the list's
                                // height, and only by the overflow, over 300 ms. For example, a
                                // bottom of 1500 in a list 1200 high scrolls by 300.
                                if (viewBottom > listViewHight) {
                                    listView.smoothScrollBy(viewBottom - listViewHight, 300);
                                }
                            }
                        }, 100);

                        // Requests the refresh synchronously, right after the delayed scroll is
                        // posted.
                        notifyDataSetChanged();
                    }
                });

                // The cast holds because this row kind is chosen only for LIVChatEvaluateMessage
                // content.
                LIVChatEvaluateMessage livChatEvaluateMessage = (LIVChatEvaluateMessage) chatMessage.getMessageContent();
                EvaluateView evaluateView = evaluateMessageViewHolder.view;
                // The edit text's tag gets the evaluation content object, while the view itself
                // receives the whole LIVMessage wrapper.
                evaluateMessageViewHolder.view.getEditText().setTag(livChatEvaluateMessage);
                evaluateView.setLivChatEvaluateMessage(chatMessage);
                break;

        }
        // A type value with no matching case falls through the switch, and convertView is returned
        // exactly as passed in.
        return convertView;
    }

    /**
     * Fills a bubble in a fixed order: the operator avatar for received bubbles, the user avatar
     * for sent ones, the time header, then the content-specific fields chosen by content class.
     * Each content branch casts bubbleView.layout to the layout class that getView paired with
     * that row kind.
     */
    private void initView(LIVMessage message, BubbleView bubbleView, int position) {
        LIVMessageContent liveContent = message.getMessageContent();
        String timeStr = "";
        // The message time is a string of epoch milliseconds. It is parsed here and again for the
        // gap check below, so a non-numeric time throws NumberFormatException. The formatter uses
        // the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date((Long.parseLong(message.getTime())));
        timeStr = simpleDateFormat.format(date);

        String photoUrl = "";
        // Avatar lookup order. A non-empty operator server id is resolved through LIVDataManager.
        // Otherwise the operator bean carried by the message is used, preferring its stored local
        // photo path and falling back to a LIVDataManager lookup. If neither source applies,
        // photoUrl stays empty.
        String operatorId = message.getOperatorServerId();


        if (!TextUtils.isEmpty(operatorId)) {
            LIVOperatorBean livOperatorBean = LIVDataManager.getLIVOperatorBean(context, operatorId);
            photoUrl = livOperatorBean.getPhotoLocalUrl();
        } else {
            LIVOperatorBean livOperatorBean = message.getOperatorId();
            if (livOperatorBean != null) {
                if (!TextUtils.isEmpty(livOperatorBean.getPhotoLocalUrl())) {
                    photoUrl = livOperatorBean.getPhotoLocalUrl();
                } else
                    photoUrl = LIVDataManager.getPhotoLocalUrl(context, livOperatorBean);

            }
        }

        // Only the four received bubble classes show the operator photo; sent and system bubbles
        // skip this block.
        if (bubbleView instanceof AcceptBubbleView) {
            ((AcceptBubbleView) bubbleView).setPhotoBitmap(photoUrl);
        } else if (bubbleView instanceof AcceptImageBubbleView) {
            ((AcceptImageBubbleView) bubbleView).setPhotoBitmap(photoUrl);
        } else if (bubbleView instanceof AcceptVoiceBubbliView) {
            ((AcceptVoiceBubbliView) bubbleView).setPhotoBitmap(photoUrl);
        } else if (bubbleView instanceof AcceptMediaBubbleView) {
            ((AcceptMediaBubbleView) bubbleView).setPhotoBitmap(photoUrl);
        }

        // Sent bubbles show the user's web photo URL from the shared LIVChaterData info. The call
        // is made only when that info exists and the URL is non-empty; otherwise no photo call is
        // made for the bubble.
        if (LIVChaterData.getInstance().getInfo() != null) {
            String userPhotoWebUrl = LIVChaterData.getInstance().getInfo().getUserPhotoWebUrl();
            if (!TextUtils.isEmpty(userPhotoWebUrl)) {
                if (bubbleView instanceof SendBubbleView) {
                    ((SendBubbleView) bubbleView).setPhotoBitmap(userPhotoWebUrl);
                } else if (bubbleView instanceof SendImageBubbleView) {
                    ((SendImageBubbleView) bubbleView).setPhotoBitmap(userPhotoWebUrl);
                } else if (bubbleView instanceof SendVoiceBubbliView) {
                    ((SendVoiceBubbliView) bubbleView).setPhotoBitmap(userPhotoWebUrl);
                } else if (bubbleView instanceof SendMediaBubbleView) {
                    ((SendMediaBubbleView) bubbleView).setPhotoBitmap(userPhotoWebUrl);
                }
            }
        }
        // A time header is shown for the first row and for any row more than 60000 ms after the
        // previous one. For example, times 1000 and 62000 differ by 61000, so the second row gets
        // a header; 1000 and 60500 differ by 59500, so it does not. A gap of exactly 60000 also
        // shows none.
        boolean flag;
        if (position == 0) {
            flag = true;
        } else if (Long.parseLong(message.getTime()) - Long.parseLong(list.get(position - 1).getTime()) > 60000) {
            flag = true;
        } else {
            flag = false;
        }

        // setTime(null) is called rather than skipped, so a recycled view drops the header it
        // showed for its previous message. Each bubble subclass has its own cast because setTime
        // is called per subclass.
        if (!flag) {

            if (bubbleView instanceof AcceptBubbleView) {
                ((AcceptBubbleView) bubbleView).setTime(null);
            } else if (bubbleView instanceof SendBubbleView) {
                ((SendBubbleView) bubbleView).setTime(null);
            } else if (bubbleView instanceof SystemBubbleView) {
                ((SystemBubbleView) bubbleView).setTime(null);
            } else if (bubbleView instanceof SendImageBubbleView) {
                ((SendImageBubbleView) bubbleView).setTime(null);
            } else if (bubbleView instanceof AcceptImageBubbleView) {
                ((AcceptImageBubbleView) bubbleView).setTime(null);
            } else if (bubbleView instanceof SendVoiceBubbliView) {
                ((SendVoiceBubbliView) bubbleView).setTime(null);
            } else if (bubbleView instanceof AcceptVoiceBubbliView) {
                ((AcceptVoiceBubbliView) bubbleView).setTime(null);
            } else if (bubbleView instanceof SendMediaBubbleView) {
                ((SendMediaBubbleView) bubbleView).setTime(null);
            } else if (bubbleView instanceof AcceptMediaBubbleView) {
                ((AcceptMediaBubbleView) bubbleView).setTime(null);
            }


        } else {
            // Same dispatch as above with the formatted time. Any new bubble class must be added
            // to both chains, or it will never get a header set.
            if (bubbleView instanceof AcceptBubbleView) {
                ((AcceptBubbleView) bubbleView).setTime(timeStr);
            } else if (bubbleView instanceof SendBubbleView) {
                ((SendBubbleView) bubbleView).setTime(timeStr);
            } else if (bubbleView instanceof SystemBubbleView) {
                ((SystemBubbleView) bubbleView).setTime(timeStr);
            } else if (bubbleView instanceof SendImageBubbleView) {
                ((SendImageBubbleView) bubbleView).setTime(timeStr);
            } else if (bubbleView instanceof AcceptImageBubbleView) {
                ((AcceptImageBubbleView) bubbleView).setTime(timeStr);
            } else if (bubbleView instanceof SendVoiceBubbliView) {
                ((SendVoiceBubbliView) bubbleView).setTime(timeStr);
            } else if (bubbleView instanceof AcceptVoiceBubbliView) {
                ((AcceptVoiceBubbliView) bubbleView).setTime(timeStr);
            } else if (bubbleView instanceof SendMediaBubbleView) {
                ((SendMediaBubbleView) bubbleView).setTime(timeStr);
            } else if (bubbleView instanceof AcceptMediaBubbleView) {
                ((AcceptMediaBubbleView) bubbleView).setTime(timeStr);
            }
        }

        // The system layout receives the raw content string, with no emotion conversion or size
        // measuring as text rows get.
        if (liveContent instanceof LIVChatSystemMessage) {
            String content = ((LIVChatSystemMessage) liveContent).getContent();
            ((SystemMessageLayout) bubbleView.layout).setText(content);
        } else if (liveContent instanceof LIVChatTextMessage) {

            String content = ((LIVChatTextMessage) liveContent).getContent();

            // Only sent text bubbles get a send status and the message object; received text rows
            // skip this.
            if (message.isMeSend()) {
                int sendType;
                // STATUS_ERROR shows the status icon (VISIBLE), and every other status hides it
                // (INVISIBLE). The same mapping is repeated for image, location, voice and video
                // messages, so a change here has to be made in all of them.
                if (message.getSendOrReceivedStatus() == LIVMessage.STATUS_ERROR)
                    sendType = View.VISIBLE;
                else
                    sendType = View.INVISIBLE;
                ((SendBubbleView) bubbleView).setSendType(sendType);
                ((SendBubbleView) bubbleView).setMessage(message);

            }

            // Text that LIVEmotionManager recognises as containing emotion codes is converted to
            // its display form. Plain text is wrapped in a SpannableString, so both paths hand a
            // spannable to setText.
            boolean hasEmotionMessage = LIVEmotionManager.getInstance().isEmotionMessage(content);
            if (hasEmotionMessage) {
                ((TextMessageLayout) bubbleView.layout).setText(context, message.isMeSend(), LIVEmotionManager.getInstance().getShowContent(content));
            } else {
                ((TextMessageLayout) bubbleView.layout).setText(context, message.isMeSend(), new SpannableString(content));
            }
            // The bubble size is measured from the raw content string, not the converted emotion
            // text. It is applied to whichever text bubble subclass this row is.
            TextMessageLayout.Paramse params = ((TextMessageLayout) bubbleView.layout).getTextViewParamse(content);
            if (bubbleView instanceof SendBubbleView) {
                ((SendBubbleView) bubbleView).setBubbleLayoutParams(params.getWith(), params.getHight());
            } else if (bubbleView instanceof AcceptBubbleView) {
                ((AcceptBubbleView) bubbleView).setBubbleLayoutParams(params.getWith(), params.getHight());
            }

        } else if (liveContent instanceof LIVChatImageMessage) {

            // The thumbnail width and height stored on the message size both the bubble and the
            // image layout, so the two use the same dimensions.
            LIVChatImageMessage image = (LIVChatImageMessage) liveContent;
            String thumbnailFilePath = image.getFilePath();
            int w = image.getThumbnailWith();
            int h = image.getThumbnailHight();
            if (message.isMeSend()) {
                ((SendImageBubbleView) bubbleView).setBubbleLayoutParams(w, h);
            } else {
                ((AcceptImageBubbleView) bubbleView).setBubbleLayoutParams(w, h);
            }

            ((ImageMessageLayout) bubbleView.layout).setThumbnSize(w, h);
            // A non-empty thumbnail path loads that image. An empty one shows the default
            // thumbnail drawable on a filled background. Both branches set the image and the
            // background, so a recycled row does not keep the previous message's look.
            if (!TextUtils.isEmpty(thumbnailFilePath)) {

                ((ImageMessageLayout) bubbleView.layout).setBitmap(thumbnailFilePath);
                ((ImageMessageLayout) bubbleView.layout).fl.setBackgroundColor(Color.parseColor("#00000000"));

            } else {

                ((ImageMessageLayout) bubbleView.layout).imageView.setImageResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(),"drawable", "liv_defaultimagethumbnai"));
                ((ImageMessageLayout) bubbleView.layout).fl.setBackgroundColor(Color.parseColor("#F0F0F0"));
            }

            // The progress indicator is stopped when the status is STATUS_SUCCESS or the progress
            // is -1. Any other combination shows the current progress value.
            if ((message.getSendOrReceivedStatus() == LIVMessage.STATUS_SUCCESS) || (message.getProgress() == -1)) {
                ((ImageMessageLayout) bubbleView.layout).stopProgress();
            } else {
                ((ImageMessageLayout) bubbleView.layout).showProgress(message.getProgress());
            }
            // Same send-status rule as text rows: the status icon shows only for STATUS_ERROR.
            if (message.isMeSend()) {
                int sendType;
                if (message.getSendOrReceivedStatus() == LIVMessage.STATUS_ERROR)
                    sendType = View.VISIBLE;
                else
                    sendType = View.INVISIBLE;
                ((SendImageBubbleView) bubbleView).setSendType(sendType);
                ((SendImageBubbleView) bubbleView).setMessage(message);
            }
        } else if (liveContent instanceof LIVChatLocationMessage) {

            // Location rows use a fixed 450 by 450 size for both the bubble and the layout,
            // whatever the map image's real size.
            LIVChatLocationMessage locationMessage = (LIVChatLocationMessage) liveContent;
            String filePath = locationMessage.getFilePath();
            int w = 450;
            int h = 450;

            ((SendImageBubbleView) bubbleView).setBubbleLayoutParams(w, h);
            ((LocoptionMessageLayout) bubbleView.layout).setThumbnSize(w, h);
            // With an empty file path no bitmap call is made, so this method does not replace
            // whatever the recycled layout last showed.
            if (!TextUtils.isEmpty(filePath)) {

                ((LocoptionMessageLayout) bubbleView.layout).setBitmap(filePath, locationMessage);

            }
            // getItemViewType gives a location a row kind only when it was sent locally, so this
            // check is true for every location row that reaches here from getView.
            if (message.isMeSend()) {
                int sendType;

                if (message.getSendOrReceivedStatus() == LIVMessage.STATUS_ERROR)
                    sendType = View.VISIBLE;
                else
                    sendType = View.INVISIBLE;
                ((SendImageBubbleView) bubbleView).setSendType(sendType);
                ((SendImageBubbleView) bubbleView).setMessage(message);
            }

        } else if (liveContent instanceof LIVChatVoiceMessage) {
            // Both voice bubble classes pass identical arguments to the voice layout, including
            // the bubble and this adapter; the branches differ only in the instanceof test.
            if (bubbleView instanceof SendVoiceBubbliView) {
                ((VoiceMessageLayout) bubbleView.layout).setArguments(((LIVChatVoiceMessage) liveContent).getFilePath(),
                        ((LIVChatVoiceMessage) liveContent).getDuration(),
                        message,
                        bubbleView,
                        this);

            } else if (bubbleView instanceof AcceptVoiceBubbliView) {
                ((VoiceMessageLayout) bubbleView.layout).setArguments(((LIVChatVoiceMessage) liveContent).getFilePath(),
                        ((LIVChatVoiceMessage) liveContent).getDuration(),
                        message,
                        bubbleView,
                        this);


            }
            // Durations are shown as the number followed by a double-quote sign; a duration of 5
            // shows as 5 and then the quote. Sent bubbles also get the send status and the
            // message.
            if (message.isMeSend()) {

                int sendType;
                if (message.getSendOrReceivedStatus() == LIVMessage.STATUS_ERROR)
                    sendType = View.VISIBLE;
                else
                    sendType = View.INVISIBLE;
                ((SendVoiceBubbliView) bubbleView).setSendType(sendType);
                ((SendVoiceBubbliView) bubbleView).setMessage(message);
                ((SendVoiceBubbliView) bubbleView).setVoiceTime(((LIVChatVoiceMessage) liveContent).getDuration() + "\"");
            } else {
                // Received voice bubbles get the same duration text plus the message for setRead,
                // and no send status.
                int time = ((LIVChatVoiceMessage) liveContent).getDuration();
                ((AcceptVoiceBubbliView) bubbleView).setVoiceTime(time + "\"");
                ((AcceptVoiceBubbliView) bubbleView).setRead(message);
            }
        } else if (liveContent instanceof LIVchatFileMessage) {
            // File rows exist only for received files, so this check passes for every file row
            // built in getView.
            if (!message.isMeSend()) {
                LIVchatFileMessage fileMessage = (LIVchatFileMessage) liveContent;
                String fileName = fileMessage.getName();

                ((FileMessageLayout) bubbleView.layout).setFileName(fileName);
                // The size string is parsed as a long. An empty string skips the call, and a
                // non-numeric one is caught and printed, so setFileSize is not called in either
                // case.
                String fileSize = fileMessage.getFileSize();
                if (!TextUtils.isEmpty(fileSize)) {
                    try {
                        long bite = Long.parseLong(fileSize);
                        ((FileMessageLayout) bubbleView.layout).setFileSize(bite);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                ((FileMessageLayout) bubbleView.layout).seFileTypeBitmap(fileName);
                ((FileMessageLayout) bubbleView.layout).setProgressBar(message.getProgress());

                // Other statuses keep the default LIV_UNDOWNLOAD. The STATUS_DOWNLOAD case is
                // last, so the missing break does not fall into anything.
                int result = FileMessageLayout.LIV_UNDOWNLOAD;
                switch (message.getSendOrReceivedStatus()) {
                    case LIVMessage.STATUS_SUCCESS:
                        result = FileMessageLayout.LIV_SUCCESS;
                        break;
                    case LIVMessage.STATUS_ERROR:
                        result = FileMessageLayout.LIV_ERROR;
                        break;
                    case LIVMessage.STATUS_DOWNLOAD:
                        result = FileMessageLayout.LIV_DOWNLOAD;

                }
                ((FileMessageLayout) bubbleView.layout).setfileResult(result);
                // The bubble size comes from the file layout's params after its name, size, icon,
                // progress and result have been set. Of the two branches, only the
                // AcceptBubbleView one matches file rows built in getView.
                FileMessageLayout.Paramse params = ((FileMessageLayout) bubbleView.layout).getParams();
                if (bubbleView instanceof SendBubbleView) {
                    ((SendBubbleView) bubbleView).setBubbleLayoutParams(params.getWith(), params.getHight());
                } else if (bubbleView instanceof AcceptBubbleView) {
                    ((AcceptBubbleView) bubbleView).setBubbleLayoutParams(params.getWith(), params.getHight());
                }
                ((FileMessageLayout) bubbleView.layout).fileileViewClick(message, this);
            }
        } else if (liveContent instanceof LIVChatVideoMessage) {
            // Video bubbles on both sides use a fixed 120 by 160 size. A sent video always loads
            // its thumbnail and shows the play button icon.
            if (message.isMeSend()) {
                int w = 120;
                int h = 160;
                ((SendMediaBubbleView) bubbleView).setBubbleLayoutParams(w, h);

                ((MediaMessageLayout) bubbleView.layout).setBitmap(((LIVChatVideoMessage) liveContent).getThumbnailPath(),
                        ((LIVChatVideoMessage) liveContent).getFilePath());
                ((MediaMessageLayout) bubbleView.layout).liv_type_iv.setBackgroundResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(),"drawable", "liv_video_message_play_button_icon"));
                int sendType;
                if (message.getSendOrReceivedStatus() == LIVMessage.STATUS_ERROR)
                    sendType = View.VISIBLE;
                else
                    sendType = View.INVISIBLE;
                ((SendMediaBubbleView) bubbleView).setSendType(sendType);
                ((SendMediaBubbleView) bubbleView).setMessage(message);

            } else {
                // Received videos use the same fixed size. Whether a thumbnail is loaded depends
                // on the thumbnail path, as the branch below decides.
                int w = 120;
                int h = 160;
                ((AcceptMediaBubbleView) bubbleView).setBubbleLayoutParams(w, h);
                // A received video without a thumbnail path gets only the default thumbnail icon;
                // a recycled row's earlier thumbnail, pending load and click are cleared first.
                if (!TextUtils.isEmpty(((LIVChatVideoMessage) liveContent).getThumbnailPath())) {
                    ((MediaMessageLayout) bubbleView.layout).setBitmap(((LIVChatVideoMessage) liveContent).getThumbnailPath(),
                            ((LIVChatVideoMessage) liveContent).getFilePath());
                    ((MediaMessageLayout) bubbleView.layout).liv_type_iv.setBackgroundResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(),"drawable", "liv_video_message_play_button_icon"));

                } else {
                    ImageLoader.getInstance().cancelDisplayTask(((MediaMessageLayout) bubbleView.layout).imageView);
                    ((MediaMessageLayout) bubbleView.layout).imageView.setImageDrawable(null);
                    ((MediaMessageLayout) bubbleView.layout).imageView.setOnClickListener(null);
                    ((MediaMessageLayout) bubbleView.layout).liv_type_iv.setBackgroundResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(),"drawable", "liv_video_message_default_thumbn"));
                }
            }
        }



    }

    /**
     * Each holder keeps the typed bubble view of one row kind, so getView can reach it from the
     * view tag. Keeping one class per kind means a tag cast only succeeds for the kind that
     * created it.
     */
    public static class SendTextmessageViewHolder {
        public SendBubbleView view = null;
    }

    public static class AcceptTextmessageViewHolder {
        public AcceptBubbleView view = null;
    }

    public static class SystemMessageViewHolder {
        public SystemBubbleView view = null;
    }

    public static class SendImageMessageViewHplder {
        public SendImageBubbleView view = null;
    }

    public static class AcceptImageMessageViewHolder {
        public AcceptImageBubbleView view = null;
    }

    /**
     * Location rows hold a SendImageBubbleView, the same class as sent image rows, but in their
     * own holder class.
     */
    public static class SendLocoptionMessageViewHolder {
        public SendImageBubbleView view = null;
    }

    public static class AcceptVoiceMessageViewHolder {
        public AcceptVoiceBubbliView view = null;
    }

    public static class SendtVoiceMessageViewHolder {
        public SendVoiceBubbliView view = null;
    }

    /**
     * Holds an AcceptBubbleView, matching the file row built in getView.
     */
    public static class AccptFileMessageViewHolder {
        public AcceptBubbleView view = null;
    }

    public static class SendVideoMessageViewHolder {
        public SendMediaBubbleView view = null;
    }

    public static class AccptVideoMessageViewHolder {
        public AcceptMediaBubbleView view = null;
    }

    /**
     * Holds the EvaluateView whose refresh listener and message are reset on every bind.
     */
    public static class EvaluateMessageViewHolder {
        public EvaluateView view = null;
    }

    /**
     * Reports whether the edit text's content can scroll. scrollRange is the laid-out text height
     * and scrollExtent is the visible height inside the compound padding. For example, text 500
     * high in a view whose inner height is 300 gives a difference of 200, and a scrollY of 0
     * returns true because 0 is below 199.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of zero means content and view are the same height. A negative difference,
        // where content is shorter than the view, also gives false at scrollY 0: with -100,
        // scrollY would have to be below -101.
        if (scrollDifference == 0) {
            return false;
        }

        // True when already scrolled down, or when not yet at the last pixel of the scrollable
        // range.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

}
