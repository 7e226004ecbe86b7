/*
 * Provides a LinearLayout item for the evaluation screen. Every constructor inflates the same
 * layout into the view and keeps its image and text children, which callers fill in through the
 * two getters.
 */
package com.lornetec.live800lib.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.util.MResource;

public class itemEvaluateView extends LinearLayout {

    private ImageView imageView;
    private TextView  textView;

    public itemEvaluateView(Context context) {
        super(context);
        init(context);
    }

    public itemEvaluateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public itemEvaluateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Layout and child ids are looked up by name through MResource, using the context held by
     * LIVChaterData rather than the context passed in. Because the view is passed as the parent,
     * the layout's contents are attached to this view.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "layout", "liv_evaluate_ll"), this);
        imageView = (ImageView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "iv"));
        textView = (TextView) view.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "tv"));
    }

    public ImageView getImageView(){
        return imageView;
    }

    public TextView getTextView(){
        return textView;
    }
}
