/*
 * Draws a thin horizontal line across the middle of the view, with a length that is a fraction of
 * the view's width. onSizeChanged records the width and half the height, setProcress stores the
 * fraction and schedules a redraw, and onDraw joins them into one line. All drawing shares one
 * paint, which setColorAndStroke restyles.
 */
package com.lorvirel.widget.clean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Progress extends View {
    private int width;
    private int height;
    private float procress;
    private Paint procressPaint;


    public Progress(Context context) {
        this(context,null);
    }


    public Progress(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }

    public Progress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initlalize();
    }

    /**
     * Sets the defaults: a grey, anti-aliased stroke 2 pixels wide.
     */
    private void initlalize() {
        procressPaint = new Paint();
        procressPaint.setColor(Color.GRAY);
        procressPaint.setStyle(Paint.Style.STROKE);
        procressPaint.setAntiAlias(true);
        procressPaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0,height,procress*width,height,procressPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        // Half the height is the line's y coordinate, so a 40px tall view draws its line at y=20.
        height = h/2;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setColorAndStroke(int color,int stroke){
        procressPaint.setColor(color);
        procressPaint.setStrokeWidth(stroke);
    }

    public void setProcress(float procress){
        // Stored as a fraction and scaled by the width when drawn, e.g. 0.25 with width 400 draws
        // to x=100.
        this.procress = procress;
        postInvalidate();
    }
}
