/*
 * A button that paints a layered progress background and a rounded border beneath its own label.
 * The background, progress and secondaryProgress layers of the progressDrawable layer-list are
 * sized to the padded area on each draw. The two progress layers are clipped through their
 * drawable level, which comes from progress divided by max. Focus and selection both go through
 * changeBorderColor, which swaps the border colour, tints the background while progress is 0, and
 * animates the scale. invalidate is routed by thread, so the synchronized setters can be called
 * off the creating thread.
 */
package com.lorvirel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.core.view.ViewCompat;

public class ProgressButton extends AppCompatButton {
    /**
     * 最大进度
     */
    private int mMax;

    /**
     * 当前进度
     */
    private int mProgress;

    /**
     * 第二进度
     */
    private int mSecondaryProgress;

    private static final int DEFAULT_MAX = 100;

    private static final int DEFAULT_PROGRESS = 0;

    private static final int DEFAULT_SECONDARY_PROGRESS = 0;


    /**
     * 控件整体的背景
     */
    private LayerDrawable mDrawable;

    /**
     * 控件整体的背景
     */
    private Drawable mBackground;

    /**
     * Last colour applied by setBgColor. It starts at 0, so a first call with 0 is skipped as
     * unchanged.
     */
    private int bgColor;

    /**
     * 主进度
     */
    private ClipDrawable mProgressDrawable;

    /**
     * 第二进度
     */
    private ClipDrawable mSecondaryDrawble;

    /**
     * Reused and rebuilt from mRoundRect on every draw, so no path is allocated per frame.
     */
    private Path mRoundPath;

    private Paint mBorderPaint;

    /**
     * The border stays invisible until focus or selection swaps in mFocusBorderColor.
     */
    private int mBorderColor = Color.TRANSPARENT;
    private int mFocusBorderColor;

    private float mBorderRadius;

    private float mBorderWidth;

    /**
     * Border bounds, set in onSizeChanged rather than in init.
     */
    private RectF mRoundRect;

    public ProgressButton(Context context) {
        super(context);
        init(null, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Id of the thread that built the view; invalidate compares against it.
     */
    private long mUIThreadId;

    private void init(AttributeSet set, int defStyleAttribs) {
        GenericMotionUtil.setOnGenericMotionListener(this);
        //记录创建线程id，invalidate时据此判断是否需要post
        mUIThreadId = Thread.currentThread().getId();
        TypedArray a =
                getContext().obtainStyledAttributes(
                        set, R.styleable.ProgressButton, defStyleAttribs, 0);
        // The cast requires progressDrawable to be a layer-list. The progress and
        // secondaryProgress layers, if present, must be ClipDrawables or the casts below throw.
        mDrawable = (LayerDrawable) a.getDrawable(R.styleable.ProgressButton_progressDrawable);
        if (mDrawable != null) {
            mBackground = mDrawable.findDrawableByLayerId(android.R.id.background);
            mProgressDrawable = (ClipDrawable) mDrawable.findDrawableByLayerId(android.R.id.progress);
            mSecondaryDrawble = (ClipDrawable) mDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
        }
        mProgress = a.getInt(R.styleable.ProgressButton_progress,DEFAULT_PROGRESS);
        mSecondaryProgress = a.getInt(R.styleable.ProgressButton_secondaryProgress, DEFAULT_SECONDARY_PROGRESS);
        mMax = a.getInt(R.styleable.ProgressButton_max, DEFAULT_MAX);
        // When the attribute is unset, the defaults are raw pixel values: a radius of 36 and a
        // stroke width of 4.
        mBorderRadius = a.getDimension(R.styleable.ProgressButton_borderRadius,36f);
        mBorderWidth = a.getDimension(R.styleable.ProgressButton_buttonBorderWidth,4f);
        mFocusBorderColor = a.getColor(R.styleable.ProgressButton_focusBorderColor, Color.WHITE);
        a.recycle();
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mRoundPath = new Path();
    }

    private void setBorderRoundPath() {
        // The reset keeps only the current rectangle in the path instead of adding one per draw.
        mRoundPath.reset();
        mRoundPath.addRoundRect(mRoundRect, mBorderRadius, mBorderRadius, Path.Direction.CW);
    }



    /**
     * The background is tinted only while progress is 0, so a button showing progress keeps its
     * colour. Focus scales the button to 1.1 over 50 ms, and losing it scales back to 1.0.
     */
    public void changeBorderColor(boolean focused) {
        if (focused) {
            mBorderColor = mFocusBorderColor;
            if (getProgress() == 0) {
                setBgColor(getResources().getColor(R.color.focus_color));
            }
            ViewCompat.animate(this).scaleX(1.1f)
                    .scaleY(1.1f)
                    .setDuration(50L)
                    .start();
        } else {
            if (getProgress() == 0) {
                setBgColor(getResources().getColor(R.color.white_10));
            }
            mBorderColor = Color.TRANSPARENT;
            ViewCompat.animate(this).scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(50L)
                    .start();
        }
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Returns the amount of progress that has been made on the progress bar
     * as a percentage.
     *
     * @return The completion percentage for this progress bar.
     */
    public float getProgressPercent() {
        if (mMax != 0) {
            // The result is clamped to 1 once progress reaches max; for example, 40 of 100 gives
            // 0.4 and 150 of 100 gives 1. With max 0 the code divides by 1, so progress 3 gives 3.
            return mProgress >= mMax ? 1 : mProgress / (mMax + 0.0f);
        } else {
            return mProgress / (mMax + 1.0f);
        }

    }

    public float getSecondaryProgressPercent() {
        if (mMax != 0) {
            // This value is not clamped: a secondary value of 150 with max 100 gives 1.5.
            return  mSecondaryProgress  / (mMax + 0.0f);
        } else {
            return mSecondaryProgress  / (mMax + 1.0f);
        }

    }


    @Override
    public void invalidate() {
        // Calls from the creating thread redraw directly. Any other thread uses postInvalidate,
        // which queues the redraw onto the view's UI thread.
        if (mUIThreadId == Thread.currentThread().getId()) {
            super.invalidate();
        } else {
            super.postInvalidate();
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        // The layers fill the area inside the padding, while the border uses the full view size
        // through mRoundRect.
        int availableWidth = getWidth() - paddingLeft - paddingRight;
        int availableHeight = getHeight() - paddingTop - paddingBottom;

        if (mBackground != null) {
            mBackground.setBounds(paddingLeft, paddingTop, paddingLeft + availableWidth, paddingTop + availableHeight);
            mBackground.draw(canvas);
        }

        if (mProgressDrawable != null) {
            mProgressDrawable.setBounds(paddingLeft, paddingTop, paddingLeft + availableWidth, paddingTop + availableHeight);
            // ClipDrawable levels run from 0 to 10000, so 0.4 becomes level 4000 and shows 40% of
            // the layer.
            mProgressDrawable.setLevel((int) (getProgressPercent() * 10000));
            mProgressDrawable.draw(canvas);
        }
        if (mSecondaryDrawble != null){
            mSecondaryDrawble.setBounds(paddingLeft, paddingTop, paddingLeft + availableWidth, paddingTop + availableHeight);
            // The secondary layer is drawn after the primary one, so it covers the primary where
            // both are shown.
            mSecondaryDrawble.setLevel((int) (getSecondaryProgressPercent() * 10000));
            mSecondaryDrawble.draw(canvas);
        }

        // The border is drawn after the layers and before super.onDraw, so the label text ends up
        // on top.
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        setBorderRoundPath();
        canvas.drawPath(mRoundPath, mBorderPaint);

        super.onDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        changeBorderColor(gainFocus);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centred on the path, so insetting by half its width keeps the whole stroke
        // inside the view. For example, a width of 4 on a 200x80 view gives (2,2)-(198,78).
        mRoundRect = new RectF(mBorderWidth / 2, mBorderWidth / 2, w - mBorderWidth / 2, h - mBorderWidth / 2);
    }

    public void setBgColor(int bgColor) {
        if (this.bgColor != bgColor) {
            this.bgColor = bgColor;
            if (mBackground != null) {
                // SRC mode replaces the colour of everything the background layer draws with
                // bgColor.
                mBackground.setColorFilter(bgColor, PorterDuff.Mode.SRC);
            }
            invalidate();
        }
    }

    /**
     * Sets the maximum value for this progress button.
     *
     * When a ProgressButton is created, the maximum
     * value defaults to 100.
     * @param max The maximum value
     */
    public synchronized void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public synchronized void setProgress(int progress) {
        // An unchanged value skips the redraw. There is no range check: a value above max is
        // clamped only when converted to a percentage.
        if (mProgress != progress) {
            mProgress = progress;
            invalidate();
        }
    }

    public void setProgressDrawable(LayerDrawable drawable) {
        this.mDrawable = drawable;
        // Uses the same layer lookup and ClipDrawable casts as init.
        if (drawable != null) {
            mBackground = mDrawable.findDrawableByLayerId(android.R.id.background);
            mProgressDrawable = (ClipDrawable) mDrawable.findDrawableByLayerId(android.R.id.progress);
            mSecondaryDrawble = (ClipDrawable) mDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
        }
        invalidate();
    }

    public int getMax() {
        return mMax;
    }
    public int getProgress() {
        return mProgress;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // While the button has focus, onFocusChanged controls the border, so selection restyles
        // only an unfocused button.
        if (!hasFocus()) {
            changeBorderColor(selected);
        }
    }
}
