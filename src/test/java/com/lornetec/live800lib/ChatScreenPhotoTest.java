/*
 * Walks the whole picture-sending path on the chat screen. A content provider registered under
 * MediaStore's authority serves one JPEG from the cache directory. The library button starts
 * ShowPhotoActivity for a result; the test picks the grid's only item, presses send and hands that
 * result back to the chat screen. The test then checks that the newest row is a sent-image bubble,
 * waits for the message to reach success, and compares the posted "image" message's mediaId and
 * bytes with the file the message points at.
 */
package com.lornetec.live800lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.ui.activity.LIVChatActivity;
import com.lornetec.live800lib.ui.activity.ShowPhotoActivity;
import com.lornetec.live800lib.ui.data.ChatData;
import com.lornetec.live800lib.ui.view.bubble.SendImageBubbleView;
import com.selsavan.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import testsupport.TestServers;

public class ChatScreenPhotoTest extends LiveChatTestCase {

    /** The device's photo store: one photo. */
    public static class Photos extends ContentProvider {
        /**
         * Set by the test before the provider is registered; every query answers with this one
         * path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow needs as many values as the projection has columns, so this
            // query works only when the caller asks for exactly two columns: path first, then
            // display name.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path, "IMG_0001.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void photoPickedInPhotoScreenIsSentWithItsProgress() throws Exception {
        wireServices();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.jpg");
        // A real 1600 by 1200 JPEG is written so that the picker and the upload both handle a
        // decodable image.
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Photos.path = photo.getPath();
        // Registering under MediaStore.AUTHORITY routes the photo screen's media queries to
        // Photos.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LIVChatActivity screen = openChat().get();

        screen.findViewById(R.id.liv_library_iv).performClick();
        // The intent the library button started for a result is reused to build the photo screen,
        // so that screen gets the same extras the chat screen set.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ShowPhotoActivity photos = Robolectric.buildActivity(ShowPhotoActivity.class, pick).setup().get();
        GridView grid = photos.findViewById(R.id.liv_gridview);
        // The grid lists the single row that Photos returns.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        photos.findViewById(R.id.liv_send_btn).performClick();
        // The photo screen finishes with result code 2. That code and its result intent are passed
        // to the chat screen unchanged, matched to the request by the pick intent.
        assertEquals(2, shadowOf(photos).getResultCode());
        shadowOf(screen).receiveResult(pick, 2, shadowOf(photos).getResultIntent());

        // The bubble shows at once; the upload's progress ends at 100 once the server has the image.
        List<LIVMessage> list = ChatData.getInstance().getChatDataList();
        // The newest entry in ChatData is the message just sent; it is taken before the upload
        // ends so the wait below can watch its status.
        LIVMessage sent = list.get(list.size() - 1);
        assertEquals(SendImageBubbleView.class, lastRow(screen).getClass());

        String token = token();
        TestServers.await(() -> sent.getSendOrReceivedStatus() == LIVMessage.STATUS_SUCCESS);
        // Once the message has succeeded, the last row's progress text is hidden.
        assertEquals(View.GONE, lastRow(screen).findViewById(R.id.liv_progress_tv).getVisibility());
        String mediaId = posted(token, "image").get("mediaId").getAsString();
        LIVChatImageMessage image = (LIVChatImageMessage) sent.getMessageContent();
        assertEquals(100, sent.getProgress());
        assertEquals(mediaId, image.getMediaId());
        // The uploaded bytes are compared with the file at the message's own path, not with the
        // photo written above.
        assertArrayEquals(Files.readAllBytes(new File(image.getFilePath()).toPath()), chat.getMedia(mediaId));
    }

    /**
     * Returns the adapter's last row, which is the newest message; an empty list makes get(-1)
     * throw.
     */
    private static View lastRow(LIVChatActivity screen) {
        List<View> rows = rows(screen);
        return rows.get(rows.size() - 1);
    }
}
