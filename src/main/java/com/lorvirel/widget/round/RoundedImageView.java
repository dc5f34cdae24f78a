/*
 * Clips the image to a rounded rectangle or an ellipse filling the view, then strokes an optional
 * border along the same shape. Radius, border width and border color come from the
 * RoundConstraintLayout styleable; setCornerRadius and setOval redraw only when the value changes.
 * With oval off and a radius of 0 or less it draws like a plain ImageView, plus the border.
 */
package com.lorvirel.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvirel.widget.R;

/**
 * RoundedImageView.java class 圆角或圆形图片
 * An ImageView drawn inside rounded corners (the shared round attribute) or a circle, with an
 * optional outline (bWidth, bColor). The image keeps its scaleType; only its corners are cut.
 */
public class RoundedImageView extends AppCompatImageView {

    private float mCornerRadius;
    private boolean mOval;
    private float mBorderWidth;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unset attributes give radius 0, width 0 and a transparent color, which together mean no
        // clip and no border.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout);
        mCornerRadius = typedArray.getDimension(R.styleable.RoundConstraintLayout_round, 0);
        mBorderWidth = typedArray.getDimension(R.styleable.RoundConstraintLayout_bWidth, 0);
        mBorderPaint.setColor(typedArray.getColor(R.styleable.RoundConstraintLayout_bColor, Color.TRANSPARENT));
        typedArray.recycle();
        // The stroke width is fixed here; border width has no setter, so it comes only from the
        // attributes.
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    public void setCornerRadius(float radius) {
        if (mCornerRadius != radius) {
            mCornerRadius = radius;
            invalidate();
        }
    }

    public boolean isOval() {
        return mOval;
    }

    /**
     * true draws the image in the circle (ellipse) inscribed in the view.
     */
    public void setOval(boolean oval) {
        if (mOval != oval) {
            mOval = oval;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mOval && mCornerRadius <= 0) {
            super.onDraw(canvas);
            drawBorder(canvas);
            return;
        }
        // The clip covers the whole view, padding included.
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        if (mOval) {
            mClipPath.addOval(mRect, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        // The clip is saved and restored around super.onDraw so it shapes only the image; the
        // border drawn afterwards is not clipped.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        drawBorder(canvas);
    }

    private void drawBorder(Canvas canvas) {
        if (mBorderWidth <= 0 || mBorderPaint.getColor() == Color.TRANSPARENT) {
            return;
        }
        // The stroke is centred on its path, so the path is inset by half the width to stay inside.
        float inset = mBorderWidth / 2;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (mOval) {
            canvas.drawOval(mRect, mBorderPaint);
        } else {
            // The border path is inset by half the stroke, so its radius shrinks by the same
            // amount to follow the clipped curve, e.g. radius 12 and width 4 stroke at radius 10;
            // it is clamped at 0 when the border is wider than twice the radius.
            float radius = Math.max(0, mCornerRadius - inset);
            canvas.drawRoundRect(mRect, radius, radius, mBorderPaint);
        }
    }
}
