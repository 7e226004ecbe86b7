/*
 * Shows the picture named by the "imageUrl" extra through Universal Image Loader. It then lets
 * PhotoViewAttacher take over the same view for zooming, and ImageViewTapListener is told of taps.
 */
package com.lornetec.live800lib.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.lornetec.live800lib.ui.view.photoview.PhotoViewAttacher;
import com.lornetec.live800lib.util.MResource;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A photo of the chat full screen (extra "imageUrl", a file:// URL).
 */
public class ImageViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "liv_activity_image_view"));
        ImageView imageView = (ImageView) findViewById(MResource.getIdByName(this, "id", "liv_iv"));
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("imageUrl"), imageView);
        // Attached right after the load starts; the attacher works on the same ImageView that the
        // loader fills.
        new PhotoViewAttacher(imageView).setOnPhotoTapListener(new ImageViewTapListener(this));
    }
}
