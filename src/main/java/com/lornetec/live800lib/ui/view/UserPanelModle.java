/*
 * Wires the chat input area's views to their behaviour: sending typed text, inserting emoticons,
 * opening the photo picker, camera and media screens, and recording hold-to-talk voice messages.
 * The constructor attaches the listeners, and results leave through the UserPaneCallBack methods
 * or through startActivityForResult. Voice recording is split between the VoiceTouch listener on
 * the progress bar, a 16 ms Timer task that counts time and enforces a 60 second limit, and a
 * Handler that moves display updates back to the thread that built this object. The flags isVoice
 * and isLongVoice, along with record, timer and the two time counters, carry state between those
 * three.
 */
package com.lornetec.live800lib.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.mode.EmotionManager.LIVEmotionManager;
import com.lornetec.live800lib.mode.voice.MediaRecord;
import com.lornetec.live800lib.ui.activity.MediaActivity;
import com.lornetec.live800lib.ui.activity.ShowPhotoActivity;
import com.lornetec.live800lib.ui.data.ChatData;
import com.lornetec.live800lib.ui.view.emotiongridview.EmotionGridView;
import com.lornetec.live800lib.ui.view.inputbox.InputBoxView;
import com.lornetec.live800lib.ui.view.toolbar.ToolbarView;
import com.lornetec.live800lib.ui.view.toolbarpanel.ToolbarpanelView;
import com.lornetec.live800lib.util.permission.LIVPermissions;
import com.lornetec.live800lib.util.permission.PermissionAssistant;
import com.lornetec.live800lib.util.permission.RequestPermissionsCallback;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class UserPanelModle {

    public InputBoxView          inputBoxView            = null;
    public ToolbarView           toolbarView             = null;
    public ToolbarpanelView      toolbarpanelView        = null;
    public UserPaneCallBack      callBack                = null;
    /**
     * Recorder for the current voice message; a new one is made each time recording starts, and it
     * is set to null if starting fails.
     */
    public MediaRecord           record                  = null;
    public String                filePath                = null;
    private Toast mToast               = null;
    /**
     * Recording length in milliseconds, counted by timer ticks rather than by the clock: each 16
     * ms tick adds 16.
     */
    private Long                 voiceTimeLong           = 0L;
    /**
     * Whole seconds recorded so far (voiceTimeLong / 1000); this is the length passed to
     * onSendVoiceMessage.
     */
    private int                  voidceTimeInt           = 0;
    private Timer                timer                   = null;
    /**
     * True when no recording is running and a new one may start; onUp sets it to false, and
     * cancel, send, discard and the time limit set it back to true.
     */
    private boolean              isVoice                 = true;
    /**
     * Set by the timer task when the 60 second limit ends a recording, so the following ACTION_UP
     * does not stop or send it a second time.
     */
    private boolean              isLongVoice             = false;
    private Activity             activity                = null;
    /**
     * Path of the file most recently created for a camera shot, set by createTakePhotoFile.
     */
    public String camearPath        = null;

    /**
     * Request code 1 is used for the photo picker, for takePhoto and for the media screen. The
     * same value is also sent as a Handler message that resets the voice panel.
     */
    public static final int      LIV_CHAT_ACTIVITY       = 1;
    public static final int      SHOW_PHOTO_ACTIVITY     = LIV_CHAT_ACTIVITY + 1;
    public static final int      LIV_MEID_ACTIVITY       = SHOW_PHOTO_ACTIVITY;
    /**
     * Both permissions must be granted before the media screen opens.
     */
    private static final String[] MANDATORY_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    private static final String[] VOICE_PERMISSIONS     = { Manifest.permission.RECORD_AUDIO };
    private static final String[] CAMERA                = { Manifest.permission.CAMERA };

    public UserPanelModle(InputBoxView inputBoxView, ToolbarView toolbarView, ToolbarpanelView toolbarpanelView, final Activity activity, UserPaneCallBack callBack) {
        this.inputBoxView = inputBoxView;
        this.toolbarView = toolbarView;
        this.callBack = callBack;
        this.toolbarpanelView = toolbarpanelView;
        this.activity = activity;
        // Empty input is ignored. Text of up to 1000 characters goes to onClickSend and the box is
        // cleared; longer text leaves the box unchanged and shows a toast instead.
        inputBoxView.sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputBoxView.inputBox.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (content.length() <= 1000) {
                    UserPanelModle.this.callBack.onClickSend(content);
                    inputBoxView.inputBox.setText("");
                } else {
                    showToast("消息内容过长");
                }
            }
        });
        // Each toolbar button switches the panel view by number: emotion shows 1, more shows 2,
        // voice shows 4, and touching the input box shows 3.
        toolbarView.emotion_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarpanelView.showView(1);
            }
        });
        // Turns typed text into its emoticon display form and keeps the cursor in place. Calling
        // setText inside afterTextChanged fires this watcher again, so isShoWContent marks that
        // nested call; on that call the watcher only clears the flag and restores the cursor.
        inputBoxView.inputBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cursor position is recorded only for user edits. For example, typing one
                // character at position 3 gives start 3 and count 1, so focusIndex becomes 4.
                if (!isShoWContent) {
                    focusIndex = start + count;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Second pass, caused by the setText below: the cursor went to the start when the
                // text was replaced, so it is moved back to focusIndex.
                if (isShoWContent) {
                    isShoWContent = false;
                    inputBoxView.inputBox.setSelection(focusIndex);
                    return;
                }
                String sring = inputBoxView.inputBox.getText().toString();
                isShoWContent = true;
                SpannableString content = LIVEmotionManager.getInstance().getShowContent(sring);
                inputBoxView.inputBox.setText(content);
            }
        });
        // Each grid page lists 18 emoticons, so the item index is page * 18 + position; for
        // example, position 3 on page 1 is entry 21.
        for (int i = 0; i < toolbarpanelView.page; i++) {
            final int page = i;
            ((EmotionGridView) toolbarpanelView.viewList.get(i)).gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // getSelectionStart returns -1 when the box has no selection, so the insert
                    // point is clamped to 0.
                    int start = Math.max(inputBoxView.inputBox.getSelectionStart(), 0);
                    LIVEmotionManager.Emoticon emotion = (LIVEmotionManager.Emoticon) LIVEmotionManager.getInstance().getEmoticonList().get(page * 18 + position);
                    String contentName = emotion.getName();
                    StringBuilder sb = new StringBuilder(inputBoxView.inputBox.getText());
                    String name = "[" + contentName + "]";
                    sb.insert(start, name);
                    // The flag makes the watcher's nested pass skip parsing the text again. That
                    // pass moves the cursor to the stale focusIndex, so the setSelection below
                    // must come after setText to put the cursor just past the inserted name. For
                    // example, a 6-character bracketed name inserted at 2 leaves the cursor at 8.
                    isShoWContent = true;
                    SpannableString content = LIVEmotionManager.getInstance().getShowContent(sb.toString());
                    inputBoxView.inputBox.setText(content);
                    inputBoxView.inputBox.setSelection(start + name.length());
                }
            });
        }
        toolbarView.library_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the toolbar's context is an Activity, because the cast fails for any
                // other context.
                Context context = toolbarView.getContext();
                Intent intent = new Intent(context, ShowPhotoActivity.class);
                ((Activity) context).startActivityForResult(intent, LIV_CHAT_ACTIVITY);
            }
        });
        toolbarView.camera_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera opens only when the permission is granted. If it has been permanently
                // denied, a dialog points the user to the app settings; an ordinary denial does
                // nothing.
                LIVPermissions
                        .with(activity)
                        .permissions(CAMERA)
                        .request(new RequestPermissionsCallback() {
                            @Override
                            public void hasPermission(List<String> grantedPermissions, boolean isAllGranted)
                            {
                                if(isAllGranted){
                                    takePhoto();
                                }
                            }

                            @Override
                            public void noPermission(List<String> grantedPermissions, List<String> deniedPermissions, boolean hasAlwaysDeniedPermission)
                            {
                                if(hasAlwaysDeniedPermission){
                                    PermissionAssistant.showDialogTipUserGoToAppSetting(activity,false);
                                }
                            }
                        });
            }
        });
        toolbarView.voice_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarpanelView.showView(4);
            }
        });
        toolbarView.more_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarpanelView.showView(2);
            }
        });
        toolbarpanelView.locationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPanelModle.this.callBack.onClicklocation();

            }
        });
        toolbarpanelView.meidaIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LIVPermissions
                        .with(activity)
                        .permissions(MANDATORY_PERMISSIONS)
                        .request(new RequestPermissionsCallback() {
                            @Override
                            public void hasPermission(List<String> grantedPermissions, boolean isAllGranted)
                            {
                                if(isAllGranted){
                                    Intent intent = new Intent(activity, MediaActivity.class);
                                    activity.startActivityForResult(intent,1);
                                }
                            }

                            @Override
                            public void noPermission(List<String> grantedPermissions, List<String> deniedPermissions, boolean hasAlwaysDeniedPermission)
                            {
                                if(hasAlwaysDeniedPermission){
                                    PermissionAssistant.showDialogTipUserGoToAppSetting(activity,false);
                                }
                            }
                        });
            }
        });
        // Returning false leaves the event unconsumed, so the input box still handles the touch
        // for focus and cursor placement.
        inputBoxView.inputBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                toolbarpanelView.showView(3);
                return false;
            }
        });
        toolbarpanelView.progressbar.setOnTouchListener(new VoiceTouch());
    }
    /**
     * Hold-to-talk handling on the progress bar. It returns true for every event so that later
     * MOVE and UP events keep arriving. isTouching records whether the finger is still down, for
     * the permission callback, which may run later.
     */
    class VoiceTouch implements View.OnTouchListener{
        private boolean isTouching = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ChatData.getInstance().setRecordingAudio(true);
                    isTouching = true;
                    // A copy is needed because the framework may reuse the original event after
                    // onTouch returns. Both callbacks recycle the copy.
                    final MotionEvent downEvent = MotionEvent.obtain(event);
                    LIVPermissions
                            .with(activity)
                            .permissions(VOICE_PERMISSIONS)
                            .request(new RequestPermissionsCallback() {
                                @Override
                                public void hasPermission(List<String> grantedPermissions, boolean isAllGranted)
                                {
                                    if(isAllGranted && isTouching){
                                        // Recording starts only after permission is granted and
                                        // only while the finger is still down. The callback may
                                        // come after the press, and it uses a copy of the
                                        // original down event's Y as the swipe reference.
                                        onUp(downEvent,v);
                                    }
                                    downEvent.recycle();
                                }

                                @Override
                                public void noPermission(List<String> grantedPermissions, List<String> deniedPermissions, boolean hasAlwaysDeniedPermission)
                                {
                                    downEvent.recycle();
                                    if(hasAlwaysDeniedPermission){
                                        PermissionAssistant.showDialogTipUserGoToAppSetting(activity,false);
                                    }
                                }
                            });
                    break;

                // Cancel stops the timer and the recorder, forgets the file path and makes
                // recording possible again, without sending anything.
                case MotionEvent.ACTION_CANCEL:
                    isTouching = false;
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (record != null) {
                        record.stopRecord();
                    }
                    filePath = null;
                    isVoice = true;
                    break;

                case MotionEvent.ACTION_UP:
                    ChatData.getInstance().setRecordingAudio(false);
                    isTouching = false;
                    // Message 1 resets the panel label, whatever happens to the recording.
                    handler.sendMessage(handler.obtainMessage(LIV_CHAT_ACTIVITY));
                    // After the 60 second limit the timer task has already stopped and sent the
                    // recording, so this branch is skipped.
                    if (!isLongVoice) {
                        if (record != null) {
                            boolean routput = record.stopRecord();
                            toolbarpanelView.progressbar.stop();
                            if (timer != null) {
                                timer.cancel();
                            }
                            // The recording is thrown away if stopping failed or if the finger was
                            // released in the swipe-to-cancel state.
                            if (!routput || toolbarpanelView.progressbar.isCancel) {
                                toolbarpanelView.progressbar.isCancel = true;
                                filePath = null;
                                isVoice = true;
                            } else {
                                // Recordings shorter than one whole second are not sent. In that
                                // case isVoice is re-armed through a posted Runnable, which runs
                                // after this event has been handled.
                                if (voidceTimeInt >= 1) {
                                    callBack.onSendVoiceMessage(record.getFilePath(), voidceTimeInt);
                                    isVoice = true;
                                } else {
                                    showToast("录音时间过短");
                                    Handler handler = new Handler();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            isVoice = true;
                                        }
                                    });

                                }
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    float moveY = event.getY();
                    // Y offsets are in pixels, measured from where recording started. Moving more
                    // than 200 up enters cancel mode and less than 50 leaves it; between the two
                    // the previous state stays. For example, with downY 800, Y 550 cancels, Y 770
                    // restores and Y 700 changes nothing.
                    if (toolbarpanelView.downY - moveY > 200) {
                        toolbarpanelView.content_tv.setText("松开手指 ，取消发送");
                        toolbarpanelView.progressbar.isCancel(true);
                    }
                    if (toolbarpanelView.downY - moveY < 50) {
                        toolbarpanelView.content_tv.setText("手指上滑 ，取消发送");
                        toolbarpanelView.progressbar.isCancel(false);
                    }
                    break;
            }
            return true;
        }

        /**
         * Starts a recording, despite the name. It runs only when isVoice is true, so a second
         * press cannot start an overlapping recording. The broadcast with the custom action is
         * sent before the recorder starts.
         */
        public void onUp(MotionEvent event,View v){
            if (isVoice) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.live800sdk.end.voice.message");
                    activity.sendBroadcast(intent);
                    record = new MediaRecord();
                    record.startRecording(activity);
                    isLongVoice = false;
                    isVoice = false;

                    toolbarpanelView.time_tv.setText("00:00");
                    toolbarpanelView.content_tv.setText("手指上滑 ，取消发送");
                    toolbarpanelView.content_tv.setVisibility(View.VISIBLE);
                    voiceTimeLong = 0L;
                    voidceTimeInt = 0;
                    // Saves the starting Y that ACTION_MOVE uses to measure the upward swipe.
                    toolbarpanelView.downY = event.getY();
                } catch (Exception e) {
                    e.printStackTrace();
                    record = null;
                    Toast.makeText(v.getContext(), "请开启录音权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Runs on the timer thread every 16 ms. Each tick while recording adds 16 ms and
                // advances the progress bar. A new whole second sends message 0 to update the
                // label; for example, the 63rd tick reaches 1008 ms and shows 1 second.
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (voiceTimeLong < 60000) {
                            if (!isVoice) {
                                voiceTimeLong += 16L;
                                toolbarpanelView.progressbar.showProgress();
                                int time = (int) (voiceTimeLong / 1000);
                                if (time > voidceTimeInt) {
                                    voidceTimeInt = time;
                                    handler.sendMessage(handler.obtainMessage(0));
                                }
                            }
                        } else {
                            // 60000 ms is reached after 3750 ticks. The task then ends the
                            // recording itself, re-arms recording, stops the timer, resets the
                            // panel and sends the file only if stopRecord succeeds.
                            isLongVoice = true;
                            isVoice = true;
                            if (timer != null) {
                                timer.cancel();
                            }
                            handler.sendMessage(handler.obtainMessage(LIV_CHAT_ACTIVITY));
                            toolbarpanelView.progressbar.stop();
                            if (record.stopRecord()) {
                                callBack.onSendVoiceMessage(record.getFilePath(), voidceTimeInt);

                            }
                        }
                    }
                };
                // A daemon timer, so its thread does not keep the process alive. Each recording
                // creates a new one.
                timer = new Timer(true);
                timer.schedule(timerTask, 16L, 16L);
            }
        }

    }

    /**
     * Launches the system camera with a plain file Uri as the output location.
     */
    private void openCamera(Activity activity, int requestCode, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * One Toast is reused, so a new message replaces the text shown instead of waiting behind the
     * earlier toast.
     */
    private void showToast(String content) {
        if (mToast == null) {
            mToast = Toast.makeText(activity, content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();

    }

    /**
     * isShoWContent marks a text change made by this class, so the watcher's nested pass can tell
     * it apart from user typing. focusIndex is the cursor position that pass restores.
     */
    private boolean isShoWContent = false;
    private int focusIndex;

    /**
     * Pads single-digit seconds, so 5 shows as 00:05 and 42 as 00:42.
     */
    private void setTime() {
        if (voidceTimeInt < 10) {
            toolbarpanelView.time_tv.setText("00:0" + voidceTimeInt);
        } else {
            toolbarpanelView.time_tv.setText("00:" + voidceTimeInt);
        }
    }

    /**
     * Created when the object is built, so it is tied to the Looper of the constructing thread.
     * The timer thread sends message 0 to update the time and message 1 to reset the panel, and
     * both run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                setTime();
            } else if (msg.what == 1) {
                voiceInitView();
            }
        }
    };

    public interface UserPaneCallBack {
        void onClickSend(String content);

        void onSendVoiceMessage(String path, int time);

        void onClicklocation();
    }

    /**
     * Posts the reset one more step later on the current thread's queue. It restores the idle
     * label and hides the hint text.
     */
    private void voiceInitView() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                toolbarpanelView.time_tv.setText("按住说话");
                toolbarpanelView.content_tv.setVisibility(View.GONE);

            }
        });
    }


    /**
     * Returns true only if every listed permission is granted, and true for an empty array.
     */
    private boolean isPermission(String[] permission){
        boolean hasPermission = true;
        for (int i = 0; i < permission.length; i++) {
            if (activity.checkCallingOrSelfPermission(permission[i]) != PackageManager.PERMISSION_GRANTED) {
                hasPermission=false;
            }
        }
        return hasPermission;
    }

    /**
     * Does nothing if no FileProvider authority is configured or if no app handles the capture
     * intent. Otherwise it creates the target file, wraps it in a content Uri and grants write
     * access to every app that can handle the intent, so that the chosen camera can save into it.
     */
    public void takePhoto() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String authority = LIVChaterData.getInstance().getAuthorities();
        if (TextUtils.isEmpty(authority)){
            return;
        }
        if (takePhotoIntent.resolveActivity(activity.getPackageManager()) != null) {
            File file = createTakePhotoFile();
            Uri imageUri = FileProvider.getUriForFile(activity, authority, file);
            List<ResolveInfo> resInfoList = activity.getPackageManager()
                    .queryIntentActivities(takePhotoIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(takePhotoIntent, LIV_CHAT_ACTIVITY);
        }
    }

    @NonNull
    private File createTakePhotoFile() {
        File takePhotoDir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "take_photo");
        if (!takePhotoDir.exists()) {
            takePhotoDir.mkdirs();
        }
        File file = new File(takePhotoDir, UUID.randomUUID().toString() + ".jpg");
        camearPath = file.getPath();
        return file;
    }

}
