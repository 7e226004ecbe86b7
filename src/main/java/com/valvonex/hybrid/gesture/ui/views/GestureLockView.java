/*
 * Custom view that lays out a 3x3 grid of node centers in the largest centered square. It collects
 * node indexes as the finger passes near them, draws lines and node drawables, and reports the
 * digit string when the finger lifts. Touch events feed hitNode, which fills selected. onDraw
 * reads selected and the last touch point, and clearPattern and the delayed clearRunnable empty
 * it. Nodes show only after setConfig, since the drawables start null.
 */
package com.valvonex.hybrid.gesture.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valvonex.hybrid.gesture.config.GestureConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势图案输入控件。节点编号 0-8（从左到右、从上到下），一次绘制的结果是依次经过的节点编号，如 "0125"。
 * 手指抬起时把结果交给 OnPatternListener。
 */
public class GestureLockView extends View {

    public interface OnPatternListener {
        void onPatternComplete(String pattern);
    }

    /**
     * Milliseconds a pattern stays visible before clearPatternDelayed empties it.
     */
    private static final long CLEAR_DELAY = 600;

    /**
     * Node indexes in touch order; hitNode ensures no index appears twice.
     */
    private final List<Integer> selected = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] centerX = new float[9];
    private final float[] centerY = new float[9];
    private float nodeRadius;
    private float touchX;
    private float touchY;
    private boolean drawing;
    private Drawable nodeNormal;
    private Drawable nodeSelected;
    /**
     * When false, no lines are drawn and selected nodes keep the normal drawable, so the path
     * stays hidden.
     */
    private boolean showTrail = true;
    private OnPatternListener listener;

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Defaults used until setConfig sets color and width from the config.
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(4);
    }

    /**
     * 使用手势配置里的节点图片、连线颜色/粗细和是否显示轨迹。
     */
    public void setConfig(GestureConfig config) {
        nodeNormal = config.getNodeNormalDrawable();
        nodeSelected = config.getNodeSelectedDrawable();
        linePaint.setColor(config.getLineColor());
        linePaint.setStrokeWidth(config.getLineHeight());
        showTrail = config.isShowTrail();
        invalidate();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /**
     * 清除当前图案（输错后延时清除）。
     */
    public void clearPattern() {
        // Also cancels a pending delayed clear, so it cannot wipe a stroke that has just started.
        removeCallbacks(clearRunnable);
        selected.clear();
        drawing = false;
        invalidate();
    }

    public void clearPatternDelayed() {
        // Removing first makes repeated calls restart the delay instead of queuing two clears.
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, CLEAR_DELAY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: at 300x400, size is 300, cell 100, left 0, top 50 and radius 25. Node 4 sits at
        // (150, 200) and node 8 at (250, 300).
        float size = Math.min(w, h);
        float cell = size / 3f;
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        nodeRadius = cell / 4f;
        for (int i = 0; i < 9; i++) {
            centerX[i] = left + cell * (i % 3) + cell / 2f;
            centerY[i] = top + cell * (i / 3) + cell / 2f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view, such as one past the error limit, declines the touch, so no later
        // events of that gesture arrive.
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each stroke starts from an empty pattern and cancels any pending delayed clear.
                clearPattern();
                drawing = true;
                hitNode(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Points batched into this move are tested too, so a fast swipe does not skip a
                // node between frames.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    hitNode(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                hitNode(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A stroke that touched no node reports nothing. Otherwise indexes join in order,
                // for example 6, 4, 2 give "642".
                if (!selected.isEmpty() && listener != null) {
                    StringBuilder pattern = new StringBuilder();
                    for (Integer index : selected) {
                        pattern.append(index);
                    }
                    // The pattern stays on screen after it is reported; the listener decides
                    // whether to clear it now, later or not at all.
                    listener.onPatternComplete(pattern.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is dropped without being reported.
                clearPattern();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void hitNode(float x, float y) {
        // The hit area is 1.5 times the drawn radius, so with radius 25 a point within 37.5 px of
        // a center counts. Each point adds at most one node, the lowest free index in reach.
        float hitRadius = nodeRadius * 1.5f;
        for (int i = 0; i < 9; i++) {
            // Chosen nodes are skipped, so crossing one again adds nothing.
            if (selected.contains(i)) {
                continue;
            }
            float dx = x - centerX[i];
            float dy = y - centerY[i];
            if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                selected.add(i);
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showTrail && !selected.isEmpty()) {
            for (int i = 1; i < selected.size(); i++) {
                int from = selected.get(i - 1);
                int to = selected.get(i);
                canvas.drawLine(centerX[from], centerY[from], centerX[to], centerY[to], linePaint);
            }
            // While the finger is down, a line runs on from the last node to the touch point.
            if (drawing) {
                int last = selected.get(selected.size() - 1);
                canvas.drawLine(centerX[last], centerY[last], touchX, touchY, linePaint);
            }
        }
        for (int i = 0; i < 9; i++) {
            Drawable node = showTrail && selected.contains(i) ? nodeSelected : nodeNormal;
            // Before setConfig there are no drawables, so nodes are simply not drawn.
            if (node == null) {
                continue;
            }
            // Each node fills a square of side twice the radius, centered on its point.
            node.setBounds((int) (centerX[i] - nodeRadius), (int) (centerY[i] - nodeRadius),
                    (int) (centerX[i] + nodeRadius), (int) (centerY[i] + nodeRadius));
            node.draw(canvas);
        }
    }
}
