/*
 * Draws an orange rounded box with a downward triangle under its middle, then lets the TextView
 * draw its text on top. The constructor adds the arrow height to the bottom padding once, so text
 * lays out inside the box above the arrow. The BubbleCallback methods reach the TextView's own
 * padding getters and setter.
 */
package com.lorvirel.widget.bubbleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * BubbleTextView.java class 气泡文字
 * Text in a speech bubble: a rounded box with an arrow under its middle. The arrow's height is
 * added to the bottom padding so the text stays inside the box.
 */
public class BubbleTextView extends AppCompatTextView implements BubbleCallback {

    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bubblePath = new Path();
    private final RectF box = new RectF();
    private final float radius;
    private final int arrow;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Corner radius and arrow size are both 6dp; the arrow is kept in whole pixels because
        // padding is an int.
        radius = dp(6);
        arrow = (int) dp(6);
        bubblePaint.setColor(0xFFFF990A);
        // Runs once; a later plain setPadding call replaces this bottom padding and with it the
        // room left for the arrow.
        setSuperPadding(getSuperPaddingLeft(), getSuperPaddingTop(), getSuperPaddingRight(),
                getSuperPaddingBottom() + arrow);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The box ends arrow pixels above the bottom; the triangle is 2 * arrow wide with its tip
        // on the bottom edge, e.g. width 200, height 60 and arrow 18 give a box down to 42 and a
        // tip at (100, 60).
        float bottom = getHeight() - arrow;
        box.set(0, 0, getWidth(), bottom);
        bubblePath.reset();
        bubblePath.addRoundRect(box, radius, radius, Path.Direction.CW);
        float middle = getWidth() / 2f;
        bubblePath.moveTo(middle - arrow, bottom);
        bubblePath.lineTo(middle, getHeight());
        bubblePath.lineTo(middle + arrow, bottom);
        bubblePath.close();
        canvas.drawPath(bubblePath, bubblePaint);
        // Called last so the text lies over the bubble.
        super.onDraw(canvas);
    }

    @Override
    public int getSuperPaddingLeft() {
        return super.getPaddingLeft();
    }

    @Override
    public int getSuperPaddingTop() {
        return super.getPaddingTop();
    }

    @Override
    public int getSuperPaddingRight() {
        return super.getPaddingRight();
    }

    @Override
    public int getSuperPaddingBottom() {
        return super.getPaddingBottom();
    }

    @Override
    public void setSuperPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }
}
