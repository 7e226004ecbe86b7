/*
 * Header view for a pull-to-refresh list that follows the refresh library's IHeaderCallBack
 * states. The library calls onNormal, onReady, onRefreshing and onFinish as the pull changes. Each
 * call switches which of the arrow, spinner and done icon is visible and sets the matching hint
 * text. The arrow flips up with an animation and snaps back down. setRefreshTime shows how long
 * ago the last refresh happened and records the current time in CacheManager.
 */
package com.selsavan.app.widget.refreshhreader;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cache.CacheManager;

import com.selsavan.app.R;

import com.andview.refreshview.callback.IHeaderCallBack;

import java.util.Calendar;

public class AdHeader extends LinearLayout implements IHeaderCallBack {

    private RelativeLayout headerLayout;
    private RelativeLayout headerContent;
    private ImageView arrowImage, okImage;
    private ProgressBar progressBar;
    private TextView hintText, timeText;

    private Animation rotateUpAnimation, rotateDownAnimation;
    private final int rotateAngle = 180;

    public AdHeader(Context context) {
        super(context);
        init(context);
    }

    public AdHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated without a parent and then added as this view's child.
        headerLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.refresh_headerview, null);
        addView(headerLayout);
        // Bottom gravity keeps the content against the bottom edge when the header is taller than
        // its content.
        this.setGravity(Gravity.BOTTOM);
        headerContent = (RelativeLayout) findViewById(R.id.xrefreshview_header);
        arrowImage = (ImageView) findViewById(R.id.xrefreshview_header_arrow);
        okImage = (ImageView) findViewById(R.id.xrefreshview_header_ok);
        hintText = (TextView) findViewById(R.id.xrefreshview_header_hint_textview);
        timeText = (TextView) findViewById(R.id.xrefreshview_header_time);
        progressBar = (ProgressBar) findViewById(R.id.xrefreshview_header_progressbar);

        // 顶部箭头旋转向上动画
        rotateUpAnimation = new RotateAnimation(0, -rotateAngle, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(180);
        // Fill-after keeps the arrow in its flipped position once the 180ms rotation ends.
        rotateUpAnimation.setFillAfter(true);
        // 顶部箭头旋转向下动画
        rotateDownAnimation = new RotateAnimation(-rotateAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // With zero duration, the arrow returns to pointing down instantly instead of animating.
        rotateDownAnimation.setDuration(0);
        rotateDownAnimation.setFillAfter(true);
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
        Calendar calendar = Calendar.getInstance();
        // "now" is the current clock; it is also stored as the latest refresh time.
        long timePresent = calendar.getTimeInMillis();
        // The current time is stored as a decimal string under "refresh_time".
        CacheManager.getInstance().putString("refresh_time", "" + timePresent);

        long timeInterval = timePresent - lastRefreshTime;
        // Whole minutes, truncated. A negative interval, from a last time later than now, also
        // falls into the "just now" branch.
        int minutes = (int) ((timeInterval / 1000) / 60);

        Resources resources = getContext().getResources();
        String timeStr;
        if (minutes < 1) {      // 刚刚刷新
            timeStr = resources.getString(R.string.xrefreshview_refresh_justnow);
        } else if (minutes < 60) {
            timeStr = String.format(resources.getString(R.string.xrefreshview_refresh_minutes_ago), minutes);
        } else if (minutes < 1440) {
            // Example: 150 minutes gives the hours text with 2.
            timeStr = String.format(resources.getString(R.string.xrefreshview_refresh_hours_ago), (minutes / 60));
        } else {
            // Example: 3000 minutes gives 3000 / 60 / 24 = 2 days.
            timeStr = String.format(resources.getString(R.string.xrefreshview_refresh_days_ago), (minutes / 60 / 24));
        }
        timeText.setText(timeStr);
    }

    @Override
    public void onMove(double height, int lastVisibleHeight, int headerImageHeight) {
    }

    @Override
    public void hide() {
        this.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNormal() {
        progressBar.setVisibility(View.GONE);
        arrowImage.setVisibility(View.VISIBLE);
        okImage.setVisibility(View.GONE);
        arrowImage.startAnimation(rotateDownAnimation);
        hintText.setText(R.string.xrefreshview_header_hint_normal);
    }

    @Override
    public void onReady() {
        progressBar.setVisibility(View.GONE);
        okImage.setVisibility(View.GONE);
        arrowImage.setVisibility(View.VISIBLE);
        // Clearing the animation first makes the upward flip start again from the resting
        // position.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUpAnimation);
        hintText.setText(R.string.xrefreshview_header_hint_ready);
        timeText.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshing() {
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);
        okImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        hintText.setText(R.string.xrefreshview_header_hint_loading);
    }

    @Override
    public void onFinish(boolean isSuccess) {
        arrowImage.setVisibility(View.GONE);
        okImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        hintText.setText(R.string.xrefreshview_header_hint_loaded);
        timeText.setVisibility(View.GONE);
    }

    @Override
    public int getHeaderHeight() {
        // Uses the inner content's measured height, which is 0 until the view has been measured.
        return headerContent.getMeasuredHeight();
    }

}
