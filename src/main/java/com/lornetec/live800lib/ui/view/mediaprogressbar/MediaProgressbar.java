/*
 * Draws a round record button that switches between an idle look, a recording animation and an
 * ended look. show sets the state, and when recording starts it launches two daemon timers. Every
 * refreshUITime ms these timers advance the progress angle and shrink the inner rounded square,
 * then call postInvalidate. onDraw reads those shared fields and picks shapes by the current type.
 * initialRadius is set only by the first onDraw, so the shrink math relies on the view having been
 * drawn once before recording starts.
 */
package com.lornetec.live800lib.ui.view.mediaprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Timer;
import java.util.TimerTask;

public class MediaProgressbar extends View {

    /**
     * 文件准备
     */
    public static final int READY = 0;

    /**
     * 文件正在录制
     */
    public static final int RECORDING = 1;

    /**
     * 文件录制完成
     */
    public static final int END = 2;

    /**
     * 当前状态
     */
    private int type = 0;

    /**
     * 内部圆的颜色（画笔颜色）
     */
    private int mFirstColor = 0xFF424242;

    /**
     * 外圈圆进度条的颜色（画笔颜色）
     */
    private int mSecondColor = 0xFF6ECAEE;

    /**
     * 内部背景色
     */
    private int circularColor = 0xFFFF4A4A;

    /**
     * 圆环的宽度
     */
    private int mCircleWidth = 4;

    /**
     * 内外圆的边距
     */
    private int padding = 20;


    /**
     * 当前扇形的角度
     */
    private float angle;

    /**
     * 圆角矩形的圆角半径
     */
    private float AngleLenth;


    /**
     * 圆圈初始化半径
     */
    private float initialRadius;

    /**
     * 缩放动画总时长
     */
    private final long zoomAnimationMillisecond = 200;
    /**
     * 画圆圈动画总时长
     */
    private final long circleAnimationMillisecond = 8000;
    /**
     * Both the x and y centre use half the width, so the drawing assumes a square view. The value
     * is recomputed on every onDraw.
     */
    private int center;
    /**
     * Outer ring radius, inset by half the stroke so the ring stays inside the view. For example,
     * width 100 gives center 50 and radius 48.
     */
    private float radius;
    private Paint mPaint;
    /**
     * 系数，收缩动画时 小圆的圆半径系数
     */
    private float coefficient = 0.6f;

    /**
     * 收缩后的圆角半径
     */
    private int ArcPx = 20;
    /**
     * Drives the progress arc. It is non-null only while the arc animates, and is cleared by
     * resetcirculaTimer.
     */
    private Timer circularTimer = null;
    /**
     * Drives the inner square shrink. It is cleared once 200 ms have elapsed or on the next show.
     */
    private Timer zoomTimer = null;

    /**
     * 刷新画布等待时间
     */
    private long refreshUITime = 16;
    /**
     * 画圆圈时间，总时间为 circleAnimationMillisecond
     */
    private Long circularTaskTime = 0l;
    /**
     * 圆圈缩放时间，总时间为 zoomAnimationMillisecond
     */
    private long rectangleTaskTime = 0;
    /**
     * 长方形长
     */
    private float rectangleLength;

    public MediaProgressbar(Context context) {
        super(context);
        mPaint = new Paint();
    }

    public MediaProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 第三个参数为主题中的样式
    public MediaProgressbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        // Each click passes the current state back into show, which toggles between READY and
        // RECORDING. END is just redrawn.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                show(type);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 切换显示状态
     */
    public void show(int type) {
        this.type = type;
        // Both timers are cancelled first so that a repeat call never leaves two animations
        // writing the same fields.
        resetcirculaTimer();
        resetZoomTimer();
        // Passing RECORDING stops recording: the timers are already cancelled, so only the idle
        // look is redrawn.
        if (this.type == RECORDING) {
            this.type = READY;
            postInvalidate();
        } else if (this.type == READY) {
            this.type = RECORDING;
            circularTaskTime = 0l;
            rectangleTaskTime = 0;
            float initialRectangleLength = initialRadius - padding;
            rectangleLength = initialRectangleLength;
            AngleLenth = initialRectangleLength;
            TimerTask circularBarTimerTask = new TimerTask() {
                @Override
                public void run() {
                    //画圆圈时间，总时间为 circleAnimationMillisecond
                    if (circularTaskTime + refreshUITime >= circleAnimationMillisecond) {
                        circularTaskTime = circleAnimationMillisecond;
                        resetcirculaTimer();
                    } else {
                        circularTaskTime = circularTaskTime + refreshUITime;
                    }
                    angle = (float) ((circularTaskTime * 1.0 / circleAnimationMillisecond) * 360);
                    postInvalidate();
                }
            };
            circularTimer = new Timer(true);
            circularTimer.schedule(circularBarTimerTask, 0, refreshUITime);

            TimerTask zoomTimerTask = new TimerTask() {
                @Override
                public void run() {
                    //圆圈缩放时间，总时间为 zoomAnimationMillisecond
                    if (rectangleTaskTime + refreshUITime >= zoomAnimationMillisecond) {
                        rectangleTaskTime = zoomAnimationMillisecond;
                        resetZoomTimer();
                    } else {
                        rectangleTaskTime = rectangleTaskTime + refreshUITime;
                    }
                    // Linear interpolation: rectangleLength goes from initialRadius to
                    // initialRadius times coefficient, and AngleLenth goes from initialRadius to
                    // ArcPx. With initialRadius 48 these run from 48 to 28.8 and from 48 to 20.
                    rectangleLength = (float) (initialRadius - (initialRadius - (initialRadius * 1.0 * coefficient)) * rectangleTaskTime / zoomAnimationMillisecond);
                    AngleLenth = (initialRadius - (initialRadius - ArcPx) * rectangleTaskTime / zoomAnimationMillisecond);
                    // Uses postInvalidate because this runs on the Timer thread rather than the UI
                    // thread.
                    postInvalidate();
                }
            };
            zoomTimer = new Timer(true);
            zoomTimer.schedule(zoomTimerTask, 0, refreshUITime);
        } else if (this.type == END) {
            postInvalidate();
        }
    }

    /**
     * 停止画圆圈
     */
    private void resetcirculaTimer() {
        if (circularTimer != null) {
            circularTimer.cancel();
            circularTimer = null;
        }
    }

    /**
     * 停止缩放动画
     */
    private void resetZoomTimer() {
        if (zoomTimer != null) {
            zoomTimer.cancel();
            zoomTimer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth(); // 获取外圆的直径
        center = width / 2;
        // mCircleWidth / 2 is integer division, so the result is 2 for the default width of 4.
        radius = center - (mCircleWidth / 2);// 圆环的半径
        // Captured once and never updated, so the animations keep the first measured radius even
        // if the view is resized.
        if (initialRadius == 0) {
            initialRadius = radius;
        }
        // Here length and corner both equal radius. With radius 48 the square's half-side is 28
        // but its corner radius is 48, so it is drawn fully rounded.
        if (type == READY) {
            drawRoundedRectangle(canvas, radius, radius);
            drawCircle(canvas);
        } else if (type == RECORDING) {
            // 画圆环
            drawCircle(canvas);
            // 画圆弧 ，画圆环的进度
            drawArc(canvas);
            // Uses the animated size and corner radius written by the zoom timer.
            drawRoundedRectangle(canvas, rectangleLength, AngleLenth);
        } else if (type == END){
            drawRoundedRectangle(canvas, radius, radius);
        }
    }

    /**
     * 画圆角矩形背景
     */
    private void drawRoundedRectangle(Canvas canvas, float length, float radius) {
        // Square centred on the view with a half-side of length minus padding. For example, a
        // length of 28.8 gives 8.8.
        RectF oval3 = new RectF(center - (length - padding), center
                - (length - padding), center + (length - padding), center
                + (length - padding)); // 矩形的边界
        mPaint.setColor(circularColor); // 设置矩形的颜色
        mPaint.setStrokeWidth(mCircleWidth); // 设置画笔的宽度
        mPaint.setAntiAlias(true); // 消除锯齿
        mPaint.setStyle(Paint.Style.FILL); // 设置实心
        canvas.drawRoundRect(oval3, radius, radius, mPaint);
    }

    /**
     * Draws the grey outline ring. mPaint is shared, so each draw method resets width, style and
     * colour before drawing.
     */
    private void drawCircle(Canvas canvas) {
        mPaint.setStrokeWidth(mCircleWidth); // 设置圆环的宽度
        mPaint.setAntiAlias(true); // 消除锯齿
        mPaint.setStyle(Paint.Style.STROKE); // 设置空心
        mPaint.setColor(mFirstColor); // 设置圆环的颜色
        canvas.drawCircle(center, center, radius, mPaint); // 画出圆环
    }

    private void drawArc(Canvas canvas) {
        RectF oval = new RectF(center - radius, center - radius, center
                + radius, center + radius); // 用于定义的圆弧的形状和大小的界限
        mPaint.setStrokeWidth(mCircleWidth); // 设置圆环的宽度
        mPaint.setAntiAlias(true); // 消除锯齿

        mPaint.setStyle(Paint.Style.STROKE); // 设置空心
        mPaint.setColor(mSecondColor); // 设置圆弧颜色
        // The sweep starts at -90 degrees, the top, and runs clockwise by angle, so progress fills
        // from twelve o'clock.
        canvas.drawArc(oval, -90, angle, false, mPaint); // 根据进度画圆弧

    }
}
