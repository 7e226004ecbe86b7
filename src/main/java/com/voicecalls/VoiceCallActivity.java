/*
 * Runs one VoIP call screen around the static CallApi. onCreate reads the callee and title from
 * the Intent, builds the answer, hang-up and speaker controls and a twelve-key DTMF pad, and
 * starts the call once RECORD_AUDIO is granted. startCall initializes the SDK and dials on a
 * background thread, registering callListener first; the listener's callbacks are posted to the
 * main thread before they touch stateView. The destroyed flag is guarded by the activity's monitor
 * together with the listener registration, so no listener stays registered after onDestroy and a
 * call still being placed is ended. endReason carries a busy or failure text until the terminated
 * state shows it.
 */
package com.voicecalls;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavenia.lib.sip.CallApi;
import com.quavenia.lib.sip.CallException;
import com.quavenia.lib.sip.CallListener;
import com.selsavan.app.R;

/**
 * 语音通话页面（客服 VoIP）。Intent 参数：EXTRA_CALLEE_ID（被叫号码）和 EXTRA_TITLE（主叫的 uid）。
 * 需要录音权限；通话结束后页面保留，可在此接听来电。
 */
public class VoiceCallActivity extends Activity {

    /**
     * Intent extra keys read in onCreate; startCallActivity fills both of them.
     */
    public static final String EXTRA_CALLEE_ID = "callee_id";
    public static final String EXTRA_TITLE = "title";

    /**
     * Matched in onRequestPermissionsResult so that results of other requests are ignored.
     */
    private static final int REQUEST_RECORD_AUDIO = 1;
    /**
     * One keypad button per character, added in this order; each button sends its own character as
     * DTMF.
     */
    private static final String DTMF_KEYS = "123456789*0#";

    private String calleeId;
    private String title;
    private TextView stateView;
    private Button answerButton;
    /** Why the last call ended (busy, failed), shown instead of the plain "ended". */
    private String endReason;
    /**
     * It is volatile so the call thread sees onDestroy's write even where it reads the flag
     * outside the lock, as in the check after makeCall.
     */
    private volatile boolean destroyed;

    /**
     * Added in startCall after initialize and removed in onDestroy. Its callbacks post their UI
     * work with runOnUiThread.
     */
    private final CallListener callListener = new CallListener() {
        @Override
        public void onIncomingCall(final String phoneNumber) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new incoming call drops any reason left from the previous call, so its end
                    // shows the plain ended text unless a new reason arrives.
                    endReason = null;
                    stateView.setText(getString(R.string.voice_call_incoming, phoneNumber));
                    // The answer button is shown only for incoming calls; it is hidden again on
                    // tap or on TERMINATED.
                    answerButton.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onStateChanged(final int stateCode, final int sipCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showState(stateCode, sipCode);
                }
            });
        }

        @Override
        public void onError(int reason) {
            // Whatever the reason code, the timeout text is shown and kept as endReason; showEnd
            // posts to the main thread itself.
            showEnd(getString(R.string.voice_call_timeout));
        }
    };

    /**
     * Static entry point; title is later passed to makeCall as its second argument.
     */
    public static void startCallActivity(Activity activity, String calleeId, String title) {
        Intent intent = new Intent(activity, VoiceCallActivity.class);
        intent.putExtra(EXTRA_CALLEE_ID, calleeId);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call);
        // If the Intent lacks an extra, the field is null.
        calleeId = getIntent().getStringExtra(EXTRA_CALLEE_ID);
        title = getIntent().getStringExtra(EXTRA_TITLE);

        ((TextView) findViewById(R.id.voice_call_callee)).setText(calleeId);
        stateView = (TextView) findViewById(R.id.voice_call_state);
        answerButton = (Button) findViewById(R.id.voice_call_answer);
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before accepting, so a second tap cannot accept the same call twice.
                answerButton.setVisibility(View.GONE);
                CallApi.acceptCall();
            }
        });
        findViewById(R.id.voice_call_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        ((ToggleButton) findViewById(R.id.voice_call_speaker)).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        CallApi.enableSpeaker(isChecked);
                    }
                });
        GridLayout keypad = (GridLayout) findViewById(R.id.voice_call_keypad);
        for (int i = 0; i < DTMF_KEYS.length(); i++) {
            // A final copy per iteration is captured by the click listener, because the loop index
            // cannot be captured.
            final String key = String.valueOf(DTMF_KEYS.charAt(i));
            Button button = new Button(this);
            button.setText(key);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallApi.sendDtmf(key);
                }
            });
            keypad.addView(button);
        }

        // Dials at once if the permission is already granted; otherwise startCall waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            startCall();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_RECORD_AUDIO) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCall();
        } else {
            // No call is placed in this case; the screen stays with this message.
            stateView.setText(R.string.voice_call_no_permission);
        }
    }

    /** Initializes the SDK and places the call off the main thread: the account login is blocking HTTP. */
    private void startCall() {
        // The application context, not the activity, is handed to the SDK from the background
        // thread.
        final Context context = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CallApi.initialize(context);
                    // Checking destroyed and adding the listener under the same lock that
                    // onDestroy uses gives two outcomes only: onDestroy runs first and the
                    // listener is never added, or the listener is added first and onDestroy
                    // removes it.
                    synchronized (VoiceCallActivity.this) {
                        if (destroyed) {
                            return;
                        }
                        CallApi.addListener(callListener);
                    }
                    CallApi.makeCall(calleeId, title);
                    // The call starts on the main thread, so the hang-up is posted after it.
                    if (destroyed) {
                        // If the activity was destroyed while makeCall ran, the isCalling check in
                        // onDestroy may have come too early, so the call is ended here.
                        CallApi.terminateCall();
                    }
                } catch (CallException e) {
                    // Failures from initialize, makeCall or terminateCall land here and are shown
                    // as the end reason.
                    showEnd(getString(R.string.voice_call_error, e.getMessage()));
                }
            }
        }).start();
    }

    /**
     * Maps an SDK state code to the status text; it runs on the main thread via onStateChanged.
     */
    private void showState(int stateCode, int sipCode) {
        switch (stateCode) {
            case CallListener.CALL_STATE_RINGING:
                stateView.setText(R.string.voice_call_ringing);
                break;
            case CallListener.CALL_STATE_CONNECTED:
                stateView.setText(R.string.voice_call_connected);
                break;
            case CallListener.CALL_STATE_BUSY:
                // The busy text is stored so that TERMINATED shows it instead of the plain ended
                // text.
                endReason = getString(R.string.voice_call_busy);
                stateView.setText(endReason);
                break;
            case CallListener.CALL_STATE_FORBIDDEN:
            case CallListener.CALL_STATE_NOTFOUND:
            case CallListener.CALL_STATE_UNKNOWN:
                // provisional answers (100 Trying) come as UNKNOWN too
                if (sipCode >= 300) {
                    endReason = getString(R.string.voice_call_failed, sipCode);
                    stateView.setText(endReason);
                }
                break;
            // A rejected registration is reported with its SIP code and kept for TERMINATED.
            case CallListener.REG_STATE_FORBIDDEN:
                endReason = getString(R.string.voice_call_register_failed, sipCode);
                stateView.setText(endReason);
                break;
            case CallListener.CALL_STATE_TERMINATED:
                answerButton.setVisibility(View.GONE);
                // The stored reason is shown once and then cleared, so the next call starts
                // without one.
                stateView.setText(endReason != null ? endReason : getString(R.string.voice_call_ended));
                endReason = null;
                break;
            default:
                break;
        }
    }

    /**
     * Callable from any thread. The reason is stored as well as shown, so a TERMINATED state that
     * follows keeps it on screen.
     */
    private void showEnd(final String reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                endReason = reason;
                stateView.setText(reason);
            }
        });
    }

    /**
     * Only called on the main thread (hang-up button, onDestroy), so stateView is set directly.
     */
    private void hangUp() {
        try {
            CallApi.terminateCall();
        } catch (CallException e) {
            stateView.setText(getString(R.string.voice_call_error, e.getMessage()));
        }
    }

    @Override
    protected void onDestroy() {
        synchronized (this) {
            destroyed = true;
            CallApi.removeListener(callListener);
        }
        // Ends a call still running; a call whose makeCall had not yet returned is handled on the
        // call thread.
        if (CallApi.isCalling()) {
            hangUp();
        }
        super.onDestroy();
    }
}
