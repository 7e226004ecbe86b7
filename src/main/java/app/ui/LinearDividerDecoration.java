/*
 * getItemOffsets reserves space after every item except the last, and onDraw paints the divider
 * into that space. The divider goes right of each child in horizontal mode and below it otherwise.
 * Both use size(), so the gap and the painted area always match.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between the rows (vertical) or columns (horizontal) of a linear list; the
 * drawable's height or width is the gap.
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Any value other than HORIZONTAL is treated as vertical.
     */
    private final int orientation;
    private final Drawable divider;

    public LinearDividerDecoration(Context context, int orientation, int drawableRes) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableRes);
    }

    private int size() {
        if (divider == null) {
            // Without a drawable there is no gap, and onDraw draws nothing.
            return 0;
        }
        return orientation == LinearLayoutManager.HORIZONTAL ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No gap after the last item.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, size(), 0);
        } else {
            outRect.set(0, 0, 0, size());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Stops at childCount - 1, so no divider is drawn after the last attached child.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                int left = child.getRight();
                // Example: a child whose right edge is 300 and a divider 2 wide gives bounds x 300
                // to 302, spanning the child's top to bottom.
                divider.setBounds(left, child.getTop(), left + size(), child.getBottom());
            } else {
                int top = child.getBottom();
                divider.setBounds(child.getLeft(), top, child.getRight(), top + size());
            }
            divider.draw(c);
        }
    }
}
