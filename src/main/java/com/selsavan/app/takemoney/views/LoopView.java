/*
 * Custom view that draws up to five strings, centred across its width, with the selected one in
 * the middle row, and changes the selection by vertical drag. onTouchEvent turns the drag distance
 * into a whole number of rows counted from the item held at touch-down, and clamps the result
 * through setInitPosition. onDraw reads only dataList and selectedItem, so every change ends in
 * invalidate. The listener fires once, on lift or cancel, and only if the index moved.
 */
package com.selsavan.app.takemoney.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text items: the selected item is drawn in the middle, its neighbours above and below.
 * A vertical drag moves the selection one item per row height; when the finger lifts, the
 * listener is told the new index.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> dataList = new ArrayList<>();
    private LoopListener loopListener;
    private int selectedItem;
    private float downY;
    private int downItem;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 16 scaled pixels, so the text follows the user's font size setting.
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLoopListener(LoopListener listener) {
        loopListener = listener;
    }

    public void setDataList(List<String> list) {
        // A new list always restarts at index 0.
        dataList = list == null ? new ArrayList<String>() : list;
        selectedItem = 0;
        invalidate();
    }

    public void setInitPosition(int position) {
        // Clamps to 0..size-1. With an empty list size-1 is -1, and the max with 0 gives 0.
        selectedItem = Math.max(0, Math.min(position, dataList.size() - 1));
        invalidate();
    }

    private float rowHeight() {
        // One fifth of the height, never below 1, so the drag division cannot divide by zero
        // before layout.
        return Math.max(1f, getHeight() / (float) VISIBLE_ITEMS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = selectedItem;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // An upward drag makes downY - y positive and moves to later items. For example, a
                // 200 px view has 40 px rows, so a 90 px upward drag is 2.25 rows, rounded to 2.
                setInitPosition(downItem + Math.round((downY - event.getY()) / rowHeight()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setInitPosition(downItem + Math.round((downY - event.getY()) / rowHeight()));
                // A drag that ends on its starting item reports nothing.
                if (loopListener != null && selectedItem != downItem) {
                    loopListener.onItemSelected(selectedItem);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        // Subtracting half of descent plus ascent puts the centre of the text, not its baseline,
        // on the view's centre.
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        // Offsets run from -2 to 2. Indices past either end are skipped, so the list does not wrap
        // around.
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = selectedItem + offset;
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            // Offset zero, the selected item, gets the first colour, and its neighbours get the
            // second.
            paint.setColor(offset == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(dataList.get(index), getWidth() / 2f, centerY + offset * row, paint);
        }
    }
}
