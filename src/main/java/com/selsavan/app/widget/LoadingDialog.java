/*
 * Modal ProgressDialog that replaces the standard progress content with its own layout and plays a
 * frame animation. onCreate inflates the layout and starts the animation. dismiss stops it.
 */
package com.selsavan.app.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.selsavan.app.R;

/**
 * Modal loading dialog that plays a frame animation until dismissed.
 * A ProgressDialog, so it also serves where one is expected (HybridConfig, ProgressDialogUtils).
 */
public class LoadingDialog extends ProgressDialog {

    private ImageView           loadingImage;
    private AnimationDrawable   loadingAnimation;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.CDNFailDialog);
    }

    public LoadingDialog(@NonNull Context context, String message) {
        this(context);
        setMessage(message);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            // Errors from closing the window or stopping the animation are caught and ignored, as
            // are errors from showing the window in show.
            loadingAnimation.stop();
        } catch (Throwable t) {}
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Throwable t) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_loading_layout);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);

        loadingImage = (ImageView) findViewById(R.id.iv_loading_img);
        loadingImage.setBackgroundResource(R.drawable.loading_annmation);
        // The background must be the frame animation set on the line above, or this cast fails.
        loadingAnimation = (AnimationDrawable)loadingImage.getBackground();
        loadingAnimation.start();
    }

}
