/*
 * ImageView that clips its drawing to a rounded rectangle, sized to the view on every onDraw.
 */
package com.selsavan.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its content clipped to a rectangle with rounded corners.
 */
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    /**
     * The radius is fixed at 8dp converted to pixels once here, e.g. density 2.0 gives 16px.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 圆角半径 8dp
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt each frame from the current size, so a resized view stays correctly
        // clipped.
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so it does not affect drawing after this
        // view.
        canvas.restoreToCount(save);
    }
}
