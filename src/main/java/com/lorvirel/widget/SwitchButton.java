/*
 * An on/off switch drawn entirely in onDraw from three parts. An on-coloured track sits at the
 * bottom. Over it goes an off-coloured layer, scaled about the thumb's "on" position. On top, a
 * round thumb slides across. setChecked starts a transition by setting mAnimate to 1, and each
 * draw lowers it by 0.1 toward 0. The size comes straight from the measure specs, and the track
 * rectangle is fixed in onSizeChanged.
 */
package com.lorvirel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        public void OnCheckedChanged(boolean isChecked);
    }

    /**
     * Shared by all shapes; the colour is set before each one is drawn.
     */
    private final Paint mPaint = new Paint();

    /**
     * Transition progress, from 1 just after a toggle down to 0 when settled.
     */
    private float mAnimate = 0;
    private static final double MBTNHEIGHT = 0.55;
    private static final int OFFSET = 0;
    /**
     * Measured height; half of it is the corner radius of the rounded shapes.
     */
    private int mHeight;
    private RectF rectf;
    private boolean checked = false;
    private final int trackOnColor;
    private final int trackOffColor;
    private final int thumbColor;

    public SwitchButton(final Context context) {
        this(context, null);
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(trackOnColor);
        canvas.drawRoundRect(rectf, mHeight / 2F, mHeight / 2F, mPaint);
        canvas.save();

        mPaint.setColor(thumbColor);
        // Steps down by 0.1 per frame with a floor of 0, so a toggle settles after about ten
        // frames.
        mAnimate = mAnimate - 0.1f > 0f ? mAnimate - 0.1f : 0F;
        // When checked, the off layer shrinks from full size to nothing as mAnimate falls. When
        // unchecked, it grows back to full size.
        float scale = checked ? mAnimate : 1 - mAnimate;
        // The pivot is the thumb's centre in the checked position: width minus half the height.
        canvas.scale(scale, scale, getWidth() - getHeight() / 2F, rectf.centerY());
        canvas.drawRoundRect(rectf, mHeight / 2F, mHeight / 2F, mPaint);


        mPaint.setColor(trackOffColor);
        // The off layer spans the whole view, while the on track stops 10 px short of the right
        // edge.
        Rect offRect = new Rect(OFFSET, OFFSET, getWidth() - OFFSET, getHeight() - OFFSET);
        RectF rectF = new RectF(offRect);
        canvas.drawRoundRect(rectF, mHeight / 2F, mHeight / 2F, mPaint);
        canvas.restore();


        // The thumb travels width minus height. With width 100 and height 40, checked settles at
        // 60 and unchecked at 0; mid-transition, with mAnimate at 0.5, the thumb sits at 30.
        canvas.translate((getWidth() - getHeight()) * (checked ? 1 - mAnimate : mAnimate), 0f);

        mPaint.setColor(thumbColor);
        canvas.drawCircle(getHeight() / 2F, getHeight() / 2F, getHeight() / 2F - OFFSET, mPaint);
        mPaint.setColor(thumbColor);
        canvas.drawCircle(getHeight() / 2F, getHeight() / 2F, getHeight() / 2F - OFFSET, mPaint);

        if (scale > 0f) {
            mPaint.reset();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The spec sizes are used as given whatever their mode, so wrap_content takes the parent's
        // limit.
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, mHeight);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Rect onRect = new Rect(0, 0, getWidth() - 10, getHeight());
        rectf = new RectF(onRect);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // The transition restarts even when the state has not changed.
        mAnimate = 1;
        invalidate();
    }

    public SwitchButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        trackOnColor = a.getColor(R.styleable.SwitchButton_trackOnColor, Color.GREEN);
        trackOffColor = a.getColor(R.styleable.SwitchButton_trackOffColor, Color.GRAY);
        thumbColor = a.getColor(R.styleable.SwitchButton_thumbColor, Color.WHITE);
        // The initial state from android:checked appears without animation, because mAnimate is
        // still 0.
        checked = a.getBoolean(R.styleable.SwitchButton_android_checked, false);
        a.recycle();
    }
}
