/*
 * Adds focus feedback to a centered-drawable button. On a focus change it swaps the text color,
 * the background drawable and the border color, and it can animate a slight zoom. Rounded
 * backgrounds are built from styled attributes at construction and on attach, and dropped on
 * detach. An optional rounded border, sized from the view's dimensions, is stroked over the
 * finished drawing.
 */
package com.lorvirel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.lorvirel.widget.centerDrawableWidget.CenterDrawableButton;

import androidx.core.view.ViewCompat;

public class ZoomButton extends CenterDrawableButton {

    private boolean mScale;
    private boolean mInterceptKey;
    private boolean mIsCenterDraw;
    private int mNormalColor;
    private int mFocusColor;
    private GradientDrawable mNormalColorDrawable;
    private GradientDrawable mFocusColorDrawable;
    private float mCornerRadius;
    private boolean mIsBorder;
    private float mBorderWidth;
    private int mFocusBorderColor;
    /**
     * Starts transparent so the border stays invisible until the view gains focus.
     */
    private int mBorderColor = Color.TRANSPARENT;
    private int mFocusFontColor;
    private int mNormalFontColor;
    private RectF mRoundRect;
    private Paint mBorderPaint;
    private Path mRoundPath;

    public ZoomButton(Context context) {
        this(context, null);
    }

    public ZoomButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 65536 marks a color attribute that was not set
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ZoomButton);
        mInterceptKey = array.getBoolean(R.styleable.ZoomButton_intercept_key, false);
        mScale = array.getBoolean(R.styleable.ZoomButton_focus_scale, false);
        mIsCenterDraw = array.getBoolean(R.styleable.ZoomButton_center_drawable, false);
        mNormalColor = array.getColor(R.styleable.ZoomButton_normal_bg, 65536);
        mFocusColor = array.getColor(R.styleable.ZoomButton_focus_bg, 65536);
        mCornerRadius = array.getDimension(R.styleable.ZoomButton_radius, 0);
        mIsBorder = array.getBoolean(R.styleable.ZoomButton_isBorder, false);
        mBorderWidth = array.getDimension(R.styleable.ZoomButton_borderW, 0);
        mFocusBorderColor = array.getColor(R.styleable.ZoomButton_borderColor, -1);
        mFocusFontColor = array.getColor(R.styleable.ZoomButton_focusFontColor, 65536);
        mNormalFontColor = array.getColor(R.styleable.ZoomButton_normalFontColor, 65536);
        array.recycle();
        // Falls back to the current text color so that losing focus can restore the original text
        // color.
        if (mNormalFontColor == 65536) {
            mNormalFontColor = getCurrentTextColor();
        }

        initDrawable();

        // Without a border the paint and path stay null. The same flag makes draw and
        // onSizeChanged return early, so they never use them.
        if (!mIsBorder) {
            return;
        }
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);

        mRoundPath = new Path();
    }

    /**
     * Creates a background only when its color was set and its drawable is null, so repeated calls
     * do not rebuild existing drawables. The normal drawable becomes the background at once, and
     * the focus drawable replaces it only if the view already has focus.
     */
    private void initDrawable() {
        if (mNormalColor != 65536) {
            if (mNormalColorDrawable == null) {
                mNormalColorDrawable = new GradientDrawable();
                mNormalColorDrawable.setCornerRadius(mCornerRadius);
                mNormalColorDrawable.setColor(mNormalColor);
                setBackground(mNormalColorDrawable);
            }
        }
        if (mFocusColor != 65536) {
            if (mFocusColorDrawable == null) {
                mFocusColorDrawable = new GradientDrawable();
                mFocusColorDrawable.setCornerRadius(mCornerRadius);
                mFocusColorDrawable.setColor(mFocusColor);
                if (hasFocus()) {
                    setBackground(mFocusColorDrawable);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mIsBorder) {
            return;
        }
        // Insets by half the stroke width because a stroke is centered on its path. For w=100,
        // h=40 and a border of 4, the rect is (2, 2, 98, 38), which keeps the whole stroke inside
        // the view.
        mRoundRect = new RectF(mBorderWidth / 2f, mBorderWidth / 2f, w - mBorderWidth / 2f, h - mBorderWidth / 2f);
    }

    private void setBorderRoundPath() {
        // Before the first size change the rect is null and the path stays empty, so nothing
        // visible is stroked.
        if (mRoundRect != null) {
            mRoundPath.reset();
            mRoundPath.addRoundRect(mRoundRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The border is stroked after the superclass draws, so it lies over the background and
        // content.
        super.draw(canvas);
        if (!mIsBorder) {
            return;
        }
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        setBorderRoundPath();
        canvas.drawPath(mRoundPath, mBorderPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initDrawable();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the drawables lets the next attach rebuild them from the current colors,
        // including any set through setNormalColor.
        mNormalColorDrawable = null;
        mFocusColorDrawable = null;
    }

    @Override
    protected void centerDraw(Canvas canvas) {
        // The superclass's centered drawing runs only when the center flag is on.
        if (!mIsCenterDraw) {
            return;
        }
        super.centerDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            if (mFocusFontColor != 65536) {
                setTextColor(mFocusFontColor);
            }
            if (mScale) {
                // Grows to 110% over 50 ms, and the unfocused branch animates back to normal
                // scale.
                ViewCompat.animate(this).scaleX(1.1f).scaleY(1.1f).setDuration(50).start();
            }
            if (mFocusColorDrawable != null) {
                setBackground(mFocusColorDrawable);
            }
            if (mIsBorder) {
                mBorderColor = mFocusBorderColor;
            }
        } else {
            // Tests the focus font color, not the normal one, because the text color only needs
            // restoring when focusing changed it.
            if (mFocusFontColor != 65536) {
                setTextColor(mNormalFontColor);
            }
            if (mScale) {
                ViewCompat.animate(this).scaleX(1).scaleY(1).setDuration(50).start();
            }
            if (mNormalColorDrawable != null) {
                setBackground(mNormalColorDrawable);
            }
            if (mIsBorder) {
                mBorderColor = Color.TRANSPARENT;
            }
        }
    }

    public void setIsCenterDraw(boolean mIsCenterDraw) {
        this.mIsCenterDraw = mIsCenterDraw;
    }

    public void setNormalColor(int normalColor) {
        this.mNormalColor = normalColor;
        // If no drawable exists yet, only the field changes, and a later initDrawable call applies
        // it.
        if (mNormalColorDrawable != null) {
            mNormalColorDrawable.setColor(normalColor);
        }
        invalidate();
    }

    public void setSelectedBackground(boolean isSelect) {
        // Falls back to the normal drawable when deselecting or when no focus background exists.
        // With neither drawable, the background is left as is.
        if (isSelect && mFocusColorDrawable != null) {
            setBackground(mFocusColorDrawable);
        } else {
            if (mNormalColorDrawable != null) {
                setBackground(mNormalColorDrawable);
            }
        }
    }
}
