/*
 * Draws a vertical progress indicator in a left-hand column beside each RecyclerView item.
 * getItemOffsets reserves the column, and onDraw paints three layers per visible child into it: a
 * gradient bar across the child's height, a large inactive-colored dot, and a smaller colored dot
 * at the child's vertical center. The items are split at a center position. The first half steps
 * the gradient from startColor toward endColor, and the second half steps it back, so the colors
 * along the list rise and then fall.
 */
package com.selsavan.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import display.DisplayUtil;

public class GradientIndicatorDecoration extends RecyclerView.ItemDecoration {

    private int indicatorWidth;
    private float lineWidth;
    private float dotRadius;
    private float endDotRadius;
    private String startColor;
    private String endColor;
    private String inactiveColor;

    private GradientIndicatorDecoration() {}

    /**
     * The only way to build an instance. It converts the sizes from dp to pixels for this context
     * and sets the colors as hex strings, which onDraw parses each time it draws.
     */
    public static GradientIndicatorDecoration create(Context context) {
        GradientIndicatorDecoration decoration = new GradientIndicatorDecoration();
        decoration.indicatorWidth = DisplayUtil.dp2px(context, 35);
        decoration.lineWidth = DisplayUtil.dp2px(context, 2);
        decoration.dotRadius = DisplayUtil.dp2px(context, 10);
        decoration.endDotRadius = DisplayUtil.dp2px(context, 6);
        decoration.startColor = "#E54560";
        decoration.endColor = "#FFA04C";
        decoration.inactiveColor = "#EEEEEE";
        return decoration;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            // Example: with 5 items, round(1.5) is 2, so positions 0 to 2 form the first half.
            // With 4 items, round(1.0) is 1, so positions 0 and 1 form the first half.
            int centerPosition = Math.round(itemCount / 2f - 1);
            int[] barColors;
            int endDotColor;
            if (position <= centerPosition) { // 前半部分
                int color1 = Color.parseColor(startColor);
                int color2 = Color.parseColor(endColor);
                // The first half is split into centerPosition + 1 equal color steps, and each item
                // takes step number `position`.
                int sum = centerPosition + 1;
                barColors = gradientColors(color1, color2, sum, position % sum);
                endDotColor = averageColor(barColors[0], barColors[1]);
            } else {            // 后半部分 color1/color2 与前半部分互换
                int color1 = Color.parseColor(endColor);
                int color2 = Color.parseColor(startColor);
                // With 5 items, sum is 2 and the index is position % 3. Positions 3 and 4
                // therefore take steps 0 and 1, running from endColor back toward startColor.
                int sum = itemCount - (centerPosition + 1);
                barColors = gradientColors(color1, color2, sum, position % (centerPosition + 1));
                endDotColor = averageColor(barColors[0], barColors[1]);
            }
            // Order matters. The bar is drawn first, then the large inactive dot covers it, then
            // the smaller colored dot sits on top, leaving a ring of the inactive color.
            drawGradientBar(c, view, barColors[0], barColors[1]);
            drawDot(c, view, Color.parseColor(inactiveColor));
            drawEndDot(c, view, endDotColor);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the same left inset, which creates the empty column that onDraw paints.
        outRect.set(indicatorWidth, 0, 0, 0);
    }

    /**
     * Interpolates each RGB channel linearly. It returns the colors at fractions position/total
     * and (position+1)/total of the way from startColor to endColor. Channel values are truncated
     * to int, and Color.rgb makes the result opaque.
     */
    private int[] gradientColors(int startColor, int endColor, int total, int position) {
        int startRed = Color.red(startColor);
        int startGreen = Color.green(startColor);
        int startBlue = Color.blue(startColor);

        int endRed = Color.red(endColor);
        int endGreen = Color.green(endColor);
        int endBlue = Color.blue(endColor);

        float singleRed = (endRed - startRed) * (1f / total);
        float singleGreen = (endGreen - startGreen) * (1f / total);
        float singleBlue = (endBlue - startBlue) * (1f / total);

        int color1 = Color.rgb((int) (startRed + singleRed * position),
                (int) (startGreen + singleGreen * position), (int) (startBlue + singleBlue * position));
        int color2 = Color.rgb((int) (startRed + singleRed * (position + 1)),
                (int) (startGreen + singleGreen * (position + 1)),
                (int) (startBlue + singleBlue * (position + 1)));
        return new int[] {color1, color2};
    }

    private int averageColor(int startColor, int endColor) {
        int startRed = Color.red(startColor);
        int startGreen = Color.green(startColor);
        int startBlue = Color.blue(startColor);

        int endRed = Color.red(endColor);
        int endGreen = Color.green(endColor);
        int endBlue = Color.blue(endColor);

        // Integer midpoint of each channel. For example, red values 229 and 255 give 242.
        return Color.rgb((startRed + endRed) / 2, (startGreen + endGreen) / 2, (startBlue + endBlue) / 2);
    }

    private void drawGradientBar(Canvas c, View view, final int startColor, final int endColor) {
        // indicatorWidth / 2 is integer division, so the bar is centered on the truncated midpoint
        // of the column.
        float left = indicatorWidth / 2 - lineWidth / 2f;
        float top = view.getTop();
        float right = left + lineWidth;
        float bottom = view.getBottom();
        // The gradient runs vertically from the child's top edge to its bottom edge. It ignores x,
        // so the full bar width gets the same color at each height.
        Shader shader = new LinearGradient(0, top, 0, bottom, startColor, endColor, Shader.TileMode.MIRROR);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        c.drawRect(left, top, right, bottom, paint);
    }

    private void drawDot(Canvas c, View view, int color) {
        float cx = indicatorWidth / 2;
        float cy = (view.getBottom() + view.getTop()) / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        c.drawCircle(cx, cy, dotRadius, paint);
    }

    private void drawEndDot(Canvas c, View view, int color) {
        float cx = indicatorWidth / 2;
        float cy = (view.getBottom() + view.getTop()) / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        c.drawCircle(cx, cy, endDotRadius, paint);
    }
}
