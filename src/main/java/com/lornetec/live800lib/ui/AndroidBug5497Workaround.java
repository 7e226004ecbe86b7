/*
 * Resizes the first child of an activity's content frame to the window's visible height whenever
 * that height shrinks by more than a quarter of the root view, as it does when a keyboard covers
 * the screen, and back to full root height otherwise. The static entry point builds an instance
 * that registers a global-layout listener on that child. On each layout pass the visible display
 * frame is measured, and only when its height differs from the last one seen is the child's layout
 * height set and a new layout requested. The layout params object is fetched once and changed in
 * place.
 */
package com.lornetec.live800lib.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 该功能的原理就是：当键盘弹出与隐藏时，界面的一个全局布局发生变化，
 * 此时我们拿到当前视图可视区域的高度 可以修改最外层布局空出键盘高度
 */

public class AndroidBug5497Workaround {

    /**
     * The instance is not kept here; the listener registered on the view's tree observer refers to
     * it and keeps it reachable.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always counts as a
     * change.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    /**
     * 判断当前可见视图发生变化
     */
    private void possiblyResizeChildOfContent() {
        // 获取当前布局可见区域的高度
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            // 获取当前布局窗口的高度
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            // 键盘高度
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root height 1920 and visible height 1000 give a difference of 920, above
            // 480, so the height becomes 1000; visible height 1800 gives 120, so the height goes
            // back to 1920.
            if (heightDifference > (usableHeightSansKeyboard / 4)){
                // 键盘打开，布局未调整  减去键盘高度的高度
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘隐藏，布局摆好
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 计算全局布局的可见高度
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the window's visible display frame, the part not covered by system decorations
        // such as the keyboard.
        return (r.bottom - r.top);
    }
}
