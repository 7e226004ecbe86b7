/*
 * Checks media transfer between the SDK and ChatServerStub in both directions. An image the
 * operator sends must reach the receiver listener and download through LIVMediaUtil with the same
 * bytes. A file the visitor sends must be uploaded and then posted as a "file" message whose
 * fileId fetches those bytes back from the server. Each test wires the services and connects
 * before any traffic, then waits on AtomicReferences that SDK callbacks fill.
 */
package com.lornetec.live800lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVMediaFileListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMediaMessageListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVchatFileMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVMediaUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.TestServers;

public class ChatImageTest extends LiveChatTestCase {

    /**
     * Builds repeatable content for byte-for-byte comparison: byte i is i*seed cut to 8 bits, so
     * with seed 13, bytes 0 to 2 are 0, 13 and 26, and byte 20 is 260 mod 256 = 4.
     */
    private static byte[] bytes(int size, int seed) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * seed);
        }
        return data;
    }

    @Test
    public void receivedImageIsDownloaded() throws IOException {
        wireServices();
        final AtomicReference<LIVMessage> received = new AtomicReference<>();
        // Only image messages are kept; any other message type delivered to the same listener is
        // ignored.
        LIVManager.getInstance().setReceiverListener(message -> {
            if (message.getMessageContent() instanceof LIVChatImageMessage) {
                received.set(message);
            }
        });
        assertEquals("ok", connect());
        String token = token();

        byte[] theirs = bytes(3000, 13);
        chat.operatorSendImage(token, theirs, 1080, 1920);
        TestServers.await(() -> received.get() != null);
        LIVChatImageMessage incoming = (LIVChatImageMessage) received.get().getMessageContent();
        // The received message reports a thumbnail width of 540 for the 1080 by 1920 image the
        // operator sent.
        assertEquals(540, incoming.getThumbnailWith());
        final AtomicReference<String> downloaded = new AtomicReference<>();
        // Both outcomes end the wait: success stores the downloaded file's path, and error stores
        // "error" plus the code, so the byte comparison below then fails instead of hanging.
        LIVMediaUtil.getMediaFile(received.get(), new LIVMediaFileListener() {
            @Override
            public void onDwonFileProgress(LIVMessage message, int progress) {
            }

            @Override
            public void onDwonFileSuccess(LIVMessage message) {
                downloaded.set(((LIVChatImageMessage) message.getMessageContent()).getFilePath());
            }

            @Override
            public void onDwonFileError(LIVMessage message, LIVError e) {
                downloaded.set("error " + e.getCode());
            }
        }, RuntimeEnvironment.getApplication());
        TestServers.await(() -> downloaded.get() != null);
        assertArrayEquals(theirs, Files.readAllBytes(new File(downloaded.get()).toPath()));
    }

    @Test
    public void sentFileIsUploadedThenPostedUnderItsFileId() throws IOException {
        wireServices();
        assertEquals("ok", connect());
        byte[] mine = bytes(2000, 7);
        // The file is written to the cache directory under this name, and the name is checked
        // again on the posted message.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bill.pdf");
        Files.write(file.toPath(), mine);
        LIVchatFileMessage content = new LIVchatFileMessage();
        content.setFilePath(file.getPath());
        content.setName(file.getName());
        content.setFileSize(String.valueOf(mine.length));
        final AtomicReference<String> sent = new AtomicReference<>();
        LIVManager.getInstance().sendMediaMessage(new LIVMessage(LIVChaterData.getInstance().getTime(), true, content,
                "LIVchatFileMessage"), new LIVSendMediaMessageListener() {
            @Override
            public void onSendMessageSuccess(LIVMessage message) {
                sent.set("ok");
            }

            @Override
            public void onSendMessageError(LIVMessage message, LIVError e) {
                // The error code is kept so that a failed send shows up in the assertion's
                // message.
                sent.set(e.getCode());
            }

            @Override
            public void onSendMessageProgress(LIVMessage message, int progress) {
            }
        });
        TestServers.await(() -> sent.get() != null);
        assertEquals("ok", sent.get());
        // This is the first "file" body the chat server received on this visitor's token.
        JsonObject posted = posted(token(), "file");
        assertEquals("bill.pdf", posted.get("name").getAsString());
        // The server must hand back exactly the uploaded bytes for the fileId that the posted
        // message names.
        assertArrayEquals(mine, chat.getMedia(posted.get("fileId").getAsString()));
    }
}
