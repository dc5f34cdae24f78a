/*
 * Gives a FrameLayout the same rounded corners, focus border, color backgrounds and focus scaling
 * as the constraint-layout variant by forwarding its attach, detach, focus, size and draw
 * callbacks to a RoundProxyImpl. This variant also exposes the proxy's corner radius.
 */
package com.lorvirel.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * RoundFrameLayout.java class 线帧图布局设置外边线及其属性设置
 *
 */
public class RoundFrameLayout extends FrameLayout {

    private RoundProxyImpl mProxyImpl;

    public RoundFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProxyImpl = new RoundProxyImpl(this, context, attrs);
    }

    protected float getCornerRadius() {
        return mProxyImpl.getCornerRadius();
    }

    /**
     * Changes only the radius used for the border and for color drawables whose color is set
     * afterwards. The four corner masks keep the radii read at construction.
     */
    public void setCornerRadius(float cornerRadius) {
        mProxyImpl.setCornerRadius(cornerRadius);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mProxyImpl.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mProxyImpl.onDetachedFromWindow();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mProxyImpl.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The proxy needs size changes to build the border rectangle and to resize its layer.
        mProxyImpl.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The children draw between the proxy's before and after steps, so the border and corner
        // masks land on top of them inside the layer.
        mProxyImpl.dispatchDrawBefore(canvas);
        super.dispatchDraw(canvas);
        mProxyImpl.dispatchDrawAfter(canvas);
    }

}
