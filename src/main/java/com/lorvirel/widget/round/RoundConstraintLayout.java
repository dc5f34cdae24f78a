/*
 * Gives a ConstraintLayout rounded corners, color backgrounds, a focus border and focus scaling by
 * handing all of that to a RoundProxyImpl built from the same XML attributes. The attach, detach,
 * focus and size callbacks run the framework behavior first and then forward to the proxy. Drawing
 * is different: the children's drawing is wrapped between the proxy's before and after steps.
 */
package com.lorvirel.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * RoundConstraintLayout.java class 布局设置外边线及其属性设置
 *
 */
public class RoundConstraintLayout extends ConstraintLayout {

    private RoundProxyImpl mProxyImpl;


    public RoundConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The proxy is created after super() so that it can read the attributes and, when scaling
        // is on, set up the focus highlight on the already-built view.
        mProxyImpl = new RoundProxyImpl(this, context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Order matters here. Before opens the offscreen layer when layer_style is 1, the children
        // draw into it, and after draws the border, clears the corners and restores the layer, so
        // the two calls must stay paired.
        mProxyImpl.dispatchDrawBefore(canvas);
        super.dispatchDraw(canvas);
        mProxyImpl.dispatchDrawAfter(canvas);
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
        mProxyImpl.onSizeChanged(w, h, oldw, oldh);
    }

    public void setNormalColor(int color) {
        mProxyImpl.setNormalColor(color);
    }


    /**
     * Applies scaling, background and border color by hand as if focus had changed. It does
     * nothing while interceptFocusScale is set.
     */
    public void focusScale(boolean hasFocus) {
        mProxyImpl.focusScale(hasFocus);
    }

    /**
     * 销毁视图绘画缓存
     */
    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
    }

    public void setInterceptFocusScale(boolean b) {
        mProxyImpl.setInterceptFocusScale(b);
    }

    public boolean isInterceptFocusScale() {
        return mProxyImpl.isInterceptFocusScale();
    }
}
