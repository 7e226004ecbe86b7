/*
 * Builds a centred notice row. It inflates the system row layout into itself, places the given
 * message layout inside that row, and shows or hides the time line above it through setTime.
 */
package com.lornetec.live800lib.ui.view.bubble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.ui.view.bubbleLayout.MessageLayout;
import com.lornetec.live800lib.util.MResource;

/**
 * Row for a system notice: the time above it, the notice centred.
 */
public class SystemBubbleView extends BubbleView {

    private TextView system_time = null;

    public SystemBubbleView(Context context, MessageLayout layout) {
        super(context, layout);
        // Resource ids are resolved against the SDK's stored context while the inflater uses the
        // passed one, so every name must exist in the package MResource searches.
        Context res = LIVChaterData.getInstance().getContext();
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(res, "layout", "liv_item_chat_system"), this, true);
        system_time = (TextView) view.findViewById(MResource.getIdByName(res, "id", "liv_system_time"));
        ((RelativeLayout) view.findViewById(MResource.getIdByName(res, "id", "liv_tv_rl"))).addView(layout);
    }

    public void setTime(String time) {
        // A null time sets the time view to GONE so it takes no space. An empty string keeps it
        // visible but blank.
        system_time.setVisibility(time == null ? View.GONE : View.VISIBLE);
        system_time.setText(time);
    }
}
