/*
 * Draws a ring-shaped progress indicator with a full background ring, a filled inner disc set in
 * by padding, and an arc that sweeps clockwise from the top by mProgress degrees. showProgress
 * adds a fixed step to the sweep, isCancel swaps the inner disc colour and stop resets the colours
 * and the progress to zero. All three ask for a repaint through postInvalidate, so they can be
 * called from any thread.
 */
package com.lornetec.live800lib.ui.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 视屏时长录制自定义view
 */
public class CustomProgressbar extends View {
    private int mFirstColor = 0xffecf3f9; // 第一颜色
    private int mSecondColor = 0xffcce4ee;// 第二颜色
    private int huan = 0xffcce4ee;


    private int mCircleWidth = 15; // 圆环的宽度

    private float mProgress = 0; // 进度
    private float speed = 16;// 速度
    //视屏录制的间距
    private int padding = 25;
    public boolean isCancel = false;

    private Paint mPaint;

    public CustomProgressbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
    }

    public CustomProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressbar(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The same centre is used for x and y, so the drawing assumes the view is square.
        int centre = getWidth() / 2; // 获取圆心 的x坐标
        // Keeps the stroke inside the view. For example, a width of 200 gives centre 100 and
        // radius 100 - 15/2 = 93, because the integer division gives 7.
        int radius = centre - mCircleWidth / 2;// 半径
        mPaint.setStrokeWidth(mCircleWidth); // 设置圆环的宽度
        mPaint.setAntiAlias(true); // 消除锯齿
        mPaint.setStyle(Paint.Style.STROKE); // 设置空心
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
        mPaint.setColor(mFirstColor); // 设置圆环的颜色
        canvas.drawCircle(centre, centre, radius, mPaint); // 画出圆环
        mPaint.setColor(huan); //画出中间的圆

        mPaint.setStyle(Paint.Style.FILL);
        // The inner disc radius is the ring radius minus padding, for example 93 - 25 = 68.
        canvas.drawCircle(centre, centre, radius - padding, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mSecondColor); // 设置圆环的颜色

        // A start angle of -90 puts the start of the arc at twelve o'clock, and mProgress is the
        // sweep in degrees.
        canvas.drawArc(oval, -90, mProgress, false, mPaint); // 根据进度画圆弧
    }

    /**
     * 显示进度
     *
     */
    public void showProgress() {


        // Each call adds 16 / 60 / 1000 * 360 = 0.096 degrees, so 3750 calls would complete the
        // circle.
        mProgress += (speed / 60 / 1000 * 360);
        if (mProgress != 360) {
            postInvalidate();
        }


    }

    /**
     * 是否取消录制
     *
     * @param isCancel
     */
    public void isCancel(Boolean isCancel) {
        this.isCancel = isCancel;
        if (isCancel) {
            // A cancelled state only recolours the inner disc; the ring and the arc keep their
            // colours.
            huan = 0xfff7e2e1;
        } else {
            huan = 0xffcce4ee;
        }
        postInvalidate();
    }

    public void stop() {
        this.mFirstColor = 0xffecf3f9; // 第一颜色
        this.mSecondColor = 0xffcce4ee;// 第二颜色
        huan = 0xffcce4ee;


        // Setting the sweep to zero empties the arc on the next draw.
        this.mProgress = 0;
        postInvalidate();
    }
}
