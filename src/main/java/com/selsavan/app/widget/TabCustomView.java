/*
 * Builds a tab item by inflating an icon, a title and a badge into this FrameLayout. Every
 * constructor calls initViews, so the three view fields are set whichever one is used. setItem
 * fills the icon, title and title color, setNum updates the badge count, and the getters hand out
 * the inner views for direct changes.
 */
package com.selsavan.app.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavan.app.R;

public class TabCustomView extends FrameLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView badgeView;

    public TabCustomView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TabCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TabCustomView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TabCustomView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_tab_custom_view, this);
        iconView = (ImageView) findViewById(R.id.imageview);
        titleView = (TextView) findViewById(R.id.textview);
        badgeView = (TextView) findViewById(R.id.msg_num);
    }

    public void setNum(final int num) {
        // Posting runs the update on the badge's UI thread, after work already queued there, so
        // callers off the main thread can use setNum.
        badgeView.post(() -> updateBadge(num));
    }

    /**
     * A positive count shows the badge; zero or less hides it as INVISIBLE, keeping its space. The
     * text is set either way, so 0 still sets "0".
     */
    private void updateBadge(int num) {
        if (num > 0) {
            badgeView.setVisibility(VISIBLE);
        } else {
            badgeView.setVisibility(INVISIBLE);
        }
        badgeView.setText(num + "");
    }

    public void setItem(String title, StateListDrawable icon, ColorStateList color) {
        iconView.setImageDrawable(icon);
        titleView.setTextColor(color);
        titleView.setText(title);
    }

    public void setText(String title) {
        titleView.setText(title);
    }

    /**
     * Returns the inner view itself, so changes made through it affect the tab directly.
     */
    public ImageView getImageView() {
        return iconView;
    }

    public TextView getTextView() {
        return titleView;
    }
}
