/*
 * Inflates one grid page of the emoticon panel into itself and exposes the grid as a public field
 * for the panel to fill.
 */
package com.lornetec.live800lib.ui.view.emotiongridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.util.MResource;

/**
 * One page of the emoticon panel: a grid the panel fills with an EmotionAdapter.
 */
public class EmotionGridView extends LinearLayout {
    public GridView gridView = null;

    public EmotionGridView(Context context) {
        super(context);
        Context res = LIVChaterData.getInstance().getContext();
        // Inflating with attach set to true makes the layout's root a child of this LinearLayout
        // and returns this view, so findViewById searches the new content.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(res, "layout", "liv_view_emotion_gridview"), this, true);
        gridView = (GridView) view.findViewById(MResource.getIdByName(res, "id", "liv_gridview"));
    }
}
