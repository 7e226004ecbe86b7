/*
 * Renders a system notice in the chat as a single text line. The constructor inflates the layout
 * and finds its TextView by resource name through MResource, and setText then replaces the
 * displayed notice.
 */
package com.lornetec.live800lib.ui.view.bubbleLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.util.MResource;

/**
 * 系统消息的布局
 */

public class SystemMessageLayout extends MessageLayout {

    private TextView textView = null;


    public SystemMessageLayout(Context context) {
        super(context);
        initView();
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "layout", "liv_system_message_item"), this, true);
        textView = (TextView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_chat_system_say"));
    }

    /**
     * The text is set as given. The view comes from initView, which the constructor has already
     * called.
     */
    public void setText(String s) {
        textView.setText(s);
    }
}
