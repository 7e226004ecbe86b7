/*
 * A title bar view that inflates its own layout into itself and offers setTitle and a back
 * callback. Resource ids are looked up by name against LIVChaterData's context, while inflation
 * uses the view's own context. The back button reads the listener at click time, so
 * setBackListener can be called at any point, and with no listener the button does nothing.
 */
package com.lornetec.live800lib.ui.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.util.MResource;

/**
 * The SDK screens' title bar: a back button and a title.
 */
public class ActionbarView extends LinearLayout {

    public interface BackListener {
        void onBack();
    }

    private TextView titleTv = null;
    private BackListener backListener = null;

    public ActionbarView(Context context) {
        this(context, null);
    }

    public ActionbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context res = LIVChaterData.getInstance().getContext();
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(res, "layout", "liv_view_actionbar"), this, true);
        titleTv = (TextView) view.findViewById(MResource.getIdByName(res, "id", "liv_title_tv"));
        view.findViewById(MResource.getIdByName(res, "id", "liv_back_iv")).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBack();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }
}
