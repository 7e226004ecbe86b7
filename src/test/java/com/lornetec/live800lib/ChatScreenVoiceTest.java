/*
 * Exercises voice messages on the chat screen. Holding the record view makes the recorder create
 * an .amr file in the SDK's media folder. The test fills that file with known bytes, releases once
 * the timer shows 00:01, and checks the posted "voice" message's duration and uploaded bytes. It
 * then has the operator send a voice, waits for a local file, registers that file with
 * ShadowMediaPlayer and taps the bubble. A second test feeds a poll answer with no duration to a
 * new LIVReceiverService and checks that the bubble shows 0".
 */
package com.lornetec.live800lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataDaoUtil;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiverService;
import com.lornetec.live800lib.ui.activity.LIVChatActivity;
import com.lornetec.live800lib.ui.data.ChatData;
import com.lornetec.live800lib.ui.view.bubble.AcceptVoiceBubbliView;
import com.selsavan.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

import testsupport.TestServers;

public class ChatScreenVoiceTest extends LiveChatTestCase {

    /**
     * Builds an event at point (20, 20) whose down time and event time are both now, with no meta
     * state.
     */
    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 20, 20, 0);
    }

    @Test
    public void recordedVoiceIsSentAndReceivedVoicePlays() throws Exception {
        wireServices();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LIVChatActivity screen = openChat().get();
        String token = token();

        // The voice icon is clicked first; the press and release then go to liv_progressbar.
        screen.findViewById(R.id.liv_voice_iv).performClick();
        View button = screen.findViewById(R.id.liv_progressbar);
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // The recorder (a shadow here) records into the SDK's media folder; what it would write:
        File[] recordings = new File(Environment.getExternalStorageDirectory(), "live800/media")
                .listFiles((dir, name) -> name.endsWith(".amr"));
        // Exactly one recording is expected, so the write below goes into the file the recorder
        // created.
        assertEquals(1, recordings.length);
        // Builds 3000 known bytes, where byte i is i*11 cut to 8 bits; the upload must carry
        // exactly these.
        byte[] voice = new byte[3000];
        for (int i = 0; i < voice.length; i++) {
            voice[i] = (byte) (i * 11);
        }
        Files.write(recordings[0].toPath(), voice);
        TextView time = screen.findViewById(R.id.liv_bottom_ll).findViewById(R.id.liv_time_tv);
        // Releasing only after the timer reads 00:01 makes the sent duration 1 second, which is
        // asserted below.
        TestServers.await(() -> "00:01".equals(time.getText().toString()));
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));

        TestServers.await(() -> posted(token, "voice") != null);
        JsonObject sent = posted(token, "voice");
        assertEquals(1, sent.get("duration").getAsInt());
        assertArrayEquals(voice, chat.getMedia(sent.get("mediaId").getAsString()));

        byte[] theirs = new byte[2000];
        // The operator sends 2000 zero bytes declared as a 3-second voice.
        chat.operatorSendVoice(token, theirs, 3);
        // The wait ends only when the received message exists and its file path is non-empty,
        // meaning a local file has been set.
        TestServers.await(() -> receivedVoice() != null
                && !((LIVChatVoiceMessage) receivedVoice().getMessageContent()).getFilePath().isEmpty());
        LIVChatVoiceMessage received = (LIVChatVoiceMessage) receivedVoice().getMessageContent();
        // ShadowMediaPlayer can prepare only a data source it has info for: 3000 ms long, with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(received.getFilePath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        View bubble = null;
        // Keeps the last received-voice row, which is the newest; if none exists, bubble stays
        // null and the click throws.
        for (View row : rows(screen)) {
            if (row instanceof AcceptVoiceBubbliView) {
                bubble = row;
            }
        }
        bubble.performClick();
        // Tapping the bubble must mark the message read and playing.
        assertTrue(received.isRead());
        assertTrue(received.isPlay());
    }

    @Test
    public void receivedVoiceWithoutDurationIsShown() {
        wireServices();
        ActivityController<LIVChatActivity> controller = openChat();
        LIVChatActivity screen = controller.get();
        // a poll's answer, as Volley delivers it: the operator's voice message, its duration left out
        String answer = "{\"code\":\"0\",\"msg\":\"\",\"content\":[{\"msgTime\":\""
                + System.currentTimeMillis() + "\",\"msgType\":\"voice\",\"mediaId\":\"m-nd\",\"operatorId\":\"op1\"}]}";
        // A fresh service instance parses the answer exactly as if it were a poll reply.
        Robolectric.setupService(LIVReceiverService.class).onResponse(answer);

        Supplier<LIVMessage> voice = () -> ChatData.getInstance().getChatDataList().stream()
                .filter(m -> m.getMessageContent() instanceof LIVChatVoiceMessage
                        && "m-nd".equals(((LIVChatVoiceMessage) m.getMessageContent()).getMediaId()))
                .findFirst().orElse(null);
        TestServers.await(() -> voice.get() != null);
        // The missing duration is read as 0.
        assertEquals(0, ((LIVChatVoiceMessage) voice.get().getMessageContent()).getDuration());
        View bubble = null;
        for (View row : rows(screen)) {
            if (row instanceof AcceptVoiceBubbliView) {
                bubble = row;
            }
        }
        // The bubble's time text is the duration followed by a double quote, so a 0 duration shows
        // as 0".
        assertEquals("0\"", ((TextView) bubble.findViewById(R.id.liv_time_tv)).getText().toString());
        // the next chat opened here would show it as history
        LIVDataDaoUtil.delete(screen, LIVMessage.class, voice.get().getId());
        controller.pause().stop().destroy();
    }

    /**
     * Returns the first voice message in ChatData that the visitor did not send, or null if there
     * is none.
     */
    private static LIVMessage receivedVoice() {
        for (LIVMessage message : ChatData.getInstance().getChatDataList()) {
            if (!message.isMeSend() && message.getMessageContent() instanceof LIVChatVoiceMessage) {
                return message;
            }
        }
        return null;
    }
}
