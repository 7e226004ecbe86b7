/*
 * Inflates the chat's input row into itself and exposes the text box and the send button as public
 * fields for the chat screen to wire up.
 */
package com.lornetec.live800lib.ui.view.inputbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.util.MResource;

/**
 * The chat's input row: the text box and its send button.
 */
public class InputBoxView extends LinearLayout {
    public View sendBtn = null;
    public EditText inputBox = null;

    public InputBoxView(Context context) {
        super(context);
        Context res = LIVChaterData.getInstance().getContext();
        // Ids are resolved by name against the SDK context. A name missing from that package
        // yields 0, and inflating id 0 throws Resources.NotFoundException.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(res, "layout", "liv_view_inputbox"), this, true);
        inputBox = (EditText) view.findViewById(MResource.getIdByName(res, "id", "liv_input_et"));
        sendBtn = view.findViewById(MResource.getIdByName(res, "id", "liv_send_btn"));
    }
}
