/*
 * Plays the video file at the "path" extra in a VideoView as soon as the screen is created.
 * Touches on the video go to ShowVideoTouchListener, which is given this activity.
 */
package com.lornetec.live800lib.ui.activity;

import android.os.Bundle;
import android.widget.VideoView;

import com.lornetec.live800lib.util.MResource;

/**
 * Plays a chat video (extra "path"); a touch closes it.
 */
public class ShowVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "liv_activity_show_video"));
        VideoView videoView = (VideoView) findViewById(MResource.getIdByName(this, "id", "liv_videoview"));
        videoView.setOnTouchListener(new ShowVideoTouchListener(this));
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        videoView.start();
    }
}
