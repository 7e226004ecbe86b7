/*
 * Starts the camera app's video capture, writing through a FileProvider URI into a new file under
 * the app's external Movies folder, and on success returns the file's path and a thumbnail path to
 * the caller. The file path is saved in onSaveInstanceState so that onActivityResult can still
 * find it after the activity is recreated.
 */
package com.lornetec.live800lib.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.receiver.LIVMediaUtil;

import java.io.File;
import java.util.UUID;

/**
 * Records a short video with the device's camera app (at most 8 s) and hands the chat its path
 * and a thumbnail ("path", "thumbnailPath"). Without a camera app or the SDK's FileProvider
 * authority it closes with nothing.
 */
public class MediaActivity extends BaseActivity {

    private static final int RECORD = 1;
    private static final int MAX_SECONDS = 8;
    private File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state means capture was already started before recreation, so only the file
        // is restored and this instance waits for the pending result instead of launching a second
        // recording.
        if (savedInstanceState != null && savedInstanceState.getString("videoFile") != null) {
            videoFile = new File(savedInstanceState.getString("videoFile"));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        String authority = LIVChaterData.getInstance().getAuthorities();
        // Both a FileProvider authority and an app that handles the capture intent are required;
        // without either, the activity finishes without calling setResult, so the caller gets
        // RESULT_CANCELED.
        if (TextUtils.isEmpty(authority) || intent.resolveActivity(getPackageManager()) == null) {
            finish();
            return;
        }
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "take_video");
        dir.mkdirs();
        // A random UUID name gives each recording its own file.
        videoFile = new File(dir, UUID.randomUUID() + ".mp4");
        Uri uri = FileProvider.getUriForFile(this, authority, videoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_SECONDS);
        // Grants the camera app write access to the content URI so it can write into this app's
        // file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, RECORD);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoFile != null) {
            outState.putString("videoFile", videoFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A zero-length file means nothing was recorded, so no result is set even if the camera
        // app reported success.
        if (requestCode == RECORD && resultCode == RESULT_OK && videoFile.length() > 0) {
            Intent result = new Intent();
            result.putExtra("path", videoFile.getPath());
            result.putExtra("thumbnailPath", LIVMediaUtil.saveFile(LIVMediaUtil.getVideoThumbnail(videoFile.getPath())));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
