/*
 * Inflates the chat toolbar layout into itself and exposes its five image buttons as public fields
 * for the owning screen to wire up.
 */
package com.lornetec.live800lib.ui.view.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.util.MResource;

public class ToolbarView extends LinearLayout {
    public ImageView voice_iv = null;//语音消息
    public ImageView camera_iv = null;//拍照消息
    public ImageView library_iv = null;//照片传递消息
    public ImageView emotion_iv = null;//表情消息
    public ImageView more_iv = null;//更多消息

    public ToolbarView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Layout and view ids are looked up by name through MResource with the SDK context held by
        // LIVChaterData, not the constructor's context. Because the layout is inflated with
        // attachToRoot set to true, the returned view is this layout, and each findViewById below
        // searches the inflated children. A missing id name would leave the matching field null.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "layout", "liv_view_toolbar"), this, true);
        camera_iv = (ImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_camera_iv"));
        voice_iv = (ImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_voice_iv"));
        library_iv = (ImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_library_iv"));
        emotion_iv = (ImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_emotion_iv"));
        more_iv = (ImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_more_iv"));
    }
}
