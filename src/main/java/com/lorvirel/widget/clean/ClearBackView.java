/*
 * Draws a scanning overlay: a thin translucent vertical line sweeps left to right, and the area
 * right of it is shaded dark. startAnimation shows the view and starts a background thread that
 * advances the line one pixel every 3 ms and requests redraws through postInvalidate.
 * stopAnimation hides the view and clears the flag that keeps that thread looping.
 */
package com.lorvirel.widget.clean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvirel.widget.R;

public class ClearBackView extends View {
    private Paint linePaint, backPaint;
    private float x = 0f;
    /**
     * Written by onSizeChanged on the UI thread and read by the sweep thread, hence volatile.
     */
    private volatile int width, height;
    private volatile boolean isMove;

    public ClearBackView(Context context) {
        this(context, null);
    }

    /**
     * 初始化相关配置
     *
     * @param context
     */
    private void initlalize(Context context) {
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.bg_scan));
        linePaint.setStrokeWidth(3);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        // setAlpha after setColor replaces the color's alpha, giving 25 of 255 for the line and 40
        // for the shade.
        linePaint.setAlpha(25);
        backPaint = new Paint();
        backPaint.setColor(getResources().getColor(R.color.black));
        backPaint.setStrokeWidth(1);
        backPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backPaint.setAntiAlias(true);
        backPaint.setAlpha(40);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(getResources().getColor(R.color.bg_scan));
        canvas.drawLine(x, 0, x, height, linePaint);
        // The shade covers only the space from the line to the right edge, so the swept part on
        // the left shows the plain background.
        RectF rect = new RectF(x, 0, width, height);
        canvas.drawRect(rect, backPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    public void startAnimation() {
        setVisibility(View.VISIBLE);
        isMove = true;
        new Thread() {
            @Override
            public void run() {
                // isMove is checked only between full sweeps, so after stopAnimation the thread
                // finishes its current pass; one pass over a 300-pixel-wide view takes at least
                // 900 ms.
                while (isMove) {
                    for (float mx = 0f; mx < width; mx++) {
                        x = mx;
                        postInvalidate();
                        try {
                            Thread.sleep(3);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }.start();
    }

    public void stopAnimation() {
        setVisibility(View.GONE);
        isMove = false;
    }

    public ClearBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ClearBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initlalize(context);
    }
}
