/*
 * Builds an incoming chat row by inflating a named layout into itself and placing the given
 * MessageLayout inside its content area. The bubble size is not measured from its content:
 * setBubbleLayoutParams takes the content size and adds the padding and extra-width fields.
 * Subclasses change those fields in their constructors after super runs. setTime shows or hides
 * the time header, and setPhotoBitmap loads the avatar.
 */
package com.lornetec.live800lib.ui.view.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.ui.view.bubbleLayout.MessageLayout;
import com.lornetec.live800lib.util.MResource;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selsavan.app.widget.RoundImageView;

import display.DisplayUtil;

/**
 * Bubble for a message the operator sent: the operator's avatar on the left, the message layout
 * on the right. Text and file messages use it as it is; image, video and voice rows extend it.
 */
public class AcceptBubbleView extends BubbleView {

    private RoundImageView photoImageView = null;
    private TextView system_time = null;
    private RelativeLayout system_time_rl = null;
    private RelativeLayout size_rl = null;
    protected TextView timeTv = null;
    /** The bubble's frame around the content: padding in dp on each side and extra pixels in width. */
    protected int padWidthDp = 16, padHeightDp = 8, extraWidth = 27;

    public AcceptBubbleView(Context context, MessageLayout layout) {
        this(context, layout, "liv_item_chat_balloon_he");
    }

    /**
     * The public constructor passes the default layout name, and whichever layout is named must
     * provide every id looked up below.
     */
    AcceptBubbleView(Context context, MessageLayout layout, String layoutName) {
        super(context, layout);
        // Ids are resolved by name against LIVChaterData's context, not the context passed in.
        Context res = LIVChaterData.getInstance().getContext();
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(res, "layout", layoutName), this, true);
        photoImageView = (RoundImageView) view.findViewById(MResource.getIdByName(res, "id", "liv_service_photo"));
        system_time = (TextView) view.findViewById(MResource.getIdByName(res, "id", "liv_system_time"));
        system_time_rl = (RelativeLayout) view.findViewById(MResource.getIdByName(res, "id", "liv_system_time_rl"));
        size_rl = (RelativeLayout) view.findViewById(MResource.getIdByName(res, "id", "liv_size_rl"));
        timeTv = (TextView) view.findViewById(MResource.getIdByName(res, "id", "liv_time_tv"));
        ((RelativeLayout) view.findViewById(MResource.getIdByName(res, "id", "liv_tv_rl"))).addView(layout);
    }

    public void setTime(String time) {
        // A null time hides both the header row and its text; any other value, even an empty one,
        // shows them.
        int visibility = time == null ? View.GONE : View.VISIBLE;
        system_time_rl.setVisibility(visibility);
        system_time.setVisibility(visibility);
        if (time != null) {
            system_time.setText(time);
        }
    }

    public void setBubbleLayoutParams(int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) size_rl.getLayoutParams();
        // For example, if 16dp maps to 32px, a content width of 100 gives 100 + 64 + 27 = 191. If
        // 8dp maps to 16px, a content height of 40 gives 40 + 32 = 72.
        params.width = width + DisplayUtil.dp2px(context, padWidthDp) * 2 + extraWidth;
        params.height = height + DisplayUtil.dp2px(context, padHeightDp) * 2;
        size_rl.setLayoutParams(params);
    }

    public void setPhotoBitmap(String url) {
        int avatar = MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_default_avatar");
        // RGB_565 uses half the memory per pixel of ARGB_8888 and drops transparency. The default
        // avatar is shown for an empty URL or a failed load, and results are cached in memory and
        // on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(avatar)
                .showImageOnFail(avatar)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        ImageLoader.getInstance().displayImage(url, photoImageView, options);
    }
}
