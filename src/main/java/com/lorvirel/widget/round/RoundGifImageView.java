/*
 * Draws the drawable itself as a rounded rectangle in place of ImageView's own drawing, so the
 * scale type has no effect. On each draw the drawable is turned into a bitmap and wrapped in a
 * clamping BitmapShader. That shader is scaled uniformly to cover the view and painted with an
 * anti-aliased paint, using the corner radius read once from the round attribute.
 */
package com.lorvirel.widget.round;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvirel.widget.R;

/**
 * RoundGifImageView.java class 布局设置外边线及其属性设置
 */

public class RoundGifImageView extends AppCompatImageView {

    private float mCornerRadius;
    private Matrix mMatrix;
    private Paint mPaint;
    private BitmapShader mBitmapShader;


    public RoundGifImageView(Context context) {
        this(context, null);
    }

    public RoundGifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout);
        mCornerRadius = typedArray.getDimension(R.styleable.RoundConstraintLayout_round, 0);
        typedArray.recycle();

        mMatrix = new Matrix();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        Bitmap bitmap = drawableToBitmap(getDrawable());
        // The bitmap and shader are rebuilt on every draw, so the current drawable content is
        // always what appears. The lint warning about allocating in onDraw is suppressed for this.
        mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        // The larger ratio wins so the image covers the whole view, anchored at the top-left. For
        // example, a 100x50 bitmap in a 200x200 view gets max(2, 4) = 4, becomes 400x200, and is
        // cut off on the right.
        if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }
        mMatrix.setScale(scale, scale);
        mBitmapShader.setLocalMatrix(mMatrix);
        mPaint.setShader(mBitmapShader);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, mCornerRadius, mCornerRadius, mPaint);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is used as is. Any other drawable is rendered into a new
        // ARGB_8888 bitmap at its intrinsic size, or at the view's size where that size is zero or
        // negative.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

}
