/*
 * Stand-in for WheelView com.zyyoona7.wheel (not served by any registry): only the members this
 * app calls.
 */
package com.zyyoona7.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical text wheel over a list of items (each shown as String.valueOf(item)), the selected
 * item in the middle row. A drag moves the selection and snaps to the nearest item; a tap on a
 * row tells the OnItemClickListener.
 */
public class WheelView<T> extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private List<T> data = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;
    private int selectedPosition;
    /** Position shown in the middle row, fractional while moving. */
    private float shownPosition;
    private ValueAnimator animator;
    private float downY;
    private float downPosition;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        // No custom XML attributes are read, so the text is always 14sp dark gray. The library's
        // WheelView takes its text size, colors and visible item count from its attributes.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
        cancelAnimation();
        selectedPosition = 0;
        shownPosition = 0;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public void setSelectedItemPosition(int position, boolean smoothScroll) {
        setSelectedItemPosition(position, smoothScroll, 250);
    }

    public void setSelectedItemPosition(int position, boolean smoothScroll, int smoothDuration) {
        if (data.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, data.size() - 1));
        cancelAnimation();
        selectedPosition = position;
        if (!smoothScroll) {
            shownPosition = position;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(shownPosition, position);
        animator.setDuration(smoothDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownPosition = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) itemHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        int rows = (int) (getHeight() / itemHeight) / 2 + 1;
        int first = (int) Math.floor(shownPosition) - rows;
        for (int i = first; i <= first + 2 * rows + 1; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            float y = centerY + (i - shownPosition) * itemHeight;
            paint.setAlpha(Math.abs(i - shownPosition) < 0.5f ? 255 : 120);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (data.isEmpty()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                downY = ev.getY();
                downPosition = shownPosition;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    shownPosition = Math.max(0, Math.min(data.size() - 1,
                            downPosition + (downY - ev.getY()) / itemHeight()));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    int position = Math.round(shownPosition + (ev.getY() - getHeight() / 2f) / itemHeight());
                    if (onItemClickListener != null && position >= 0 && position < data.size()) {
                        onItemClickListener.onItemClick(this, data.get(position), position);
                    }
                }
                // A release snaps to the nearest row with no fling. The library's WheelView keeps
                // scrolling with the release velocity before it settles.
                setSelectedItemPosition(Math.round(shownPosition), true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setSelectedItemPosition(Math.round(shownPosition), true);
                return true;
            default:
                return true;
        }
    }

    /**
     * Tap on the item at position.
     */
    public interface OnItemClickListener<T> {

        void onItemClick(WheelView<T> wheelView, T data, int position);
    }
}
