/*
 * Holds the rounded-corner, color, border and focus-scaling behavior shared by the round views,
 * configured from the RoundConstraintLayout attributes. The host view forwards its attach, detach,
 * focus, size and draw callbacks here. With layer_style 1, content is drawn into an offscreen
 * layer whose corners are then cleared with a DST_OUT paint, and color drawables become the
 * background at attach. With isBorderFocus, a stroked rounded rectangle is drawn over the content,
 * colored only while focused.
 */
package com.lorvirel.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseItemFocusHighlight;

import com.lorvirel.widget.R;

/**
 * RoundProxyImpl.java class 布局设置外边线及其属性设置
 * UI增加焦点及其Button颜色变换
 */
public class RoundProxyImpl {
    private final float bottomLeftRadius;
    private final float bottomRightRadius;
    private final float topLeftRadius;
    private final float topRightRadius;
    private final int zoomIndex;
    private final boolean mSpecialFocus;
    private final boolean mScale;
    private final boolean mIsBorder;
    private final float mBorderWidth;
    private final int mFocusBorderColor;
    private final View view;
    /**
     * -1 marks a color left unset; onAttachedToWindow builds no drawable for it.
     */
    private int mNormalColor = -1;
    private int mFocusColor = -1;

    private float mCornerRadius;
    private GradientDrawable mNormalColorDrawable;
    private GradientDrawable mFocusColorDrawable;
    private BrowseItemFocusHighlight focusHighlight;
    private boolean interceptFocusScale;

    private Paint mBorderPaint;
    private RectF mRoundRect;
    private Path mRoundPath;
    private int layerStyle;

    private Paint roundPaint;
    private Paint imagePaint;

    private RectF roundLayer;

    private int mBorderColor = Color.TRANSPARENT;

    public RoundProxyImpl(View view, @NonNull Context context, @Nullable AttributeSet attrs) {
        this.view = view;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout);
        mCornerRadius = typedArray.getDimension(R.styleable.RoundConstraintLayout_round, 0);
        // Each corner falls back to the round value when its own attribute is absent. These four
        // radii are fixed here, so setCornerRadius does not change them.
        topLeftRadius = typedArray.getDimension(R.styleable.RoundConstraintLayout_topLeftRound, mCornerRadius);
        topRightRadius = typedArray.getDimension(R.styleable.RoundConstraintLayout_topRightRound, mCornerRadius);
        bottomLeftRadius = typedArray.getDimension(R.styleable.RoundConstraintLayout_bottomLeftRound, mCornerRadius);
        bottomRightRadius = typedArray.getDimension(R.styleable.RoundConstraintLayout_bottomRightRound, mCornerRadius);
        zoomIndex = typedArray.getInt(R.styleable.RoundConstraintLayout_zoomIndex, 0);
        mSpecialFocus = typedArray.getBoolean(R.styleable.RoundConstraintLayout_special_focus, false);
        mScale = typedArray.getBoolean(R.styleable.RoundConstraintLayout_scale, false);
        layerStyle = typedArray.getInt(R.styleable.RoundConstraintLayout_layer_style, 0);

        mNormalColor = typedArray.getColor(R.styleable.RoundConstraintLayout_normal_color, -1);
        mFocusColor = typedArray.getColor(R.styleable.RoundConstraintLayout_focus_color, -1);

        mIsBorder = typedArray.getBoolean(R.styleable.RoundConstraintLayout_isBorderFocus, false);
        mBorderWidth = typedArray.getDimension(R.styleable.RoundConstraintLayout_bWidth, 0);
        mFocusBorderColor = typedArray.getColor(R.styleable.RoundConstraintLayout_bColor, -1);

        typedArray.recycle();

        // Scaling uses leanback's focus highlight and is not set up in the layout editor. For
        // every zoomIndex except 9, the highlight also initializes the view.
        if (mScale && !view.isInEditMode()) {
            focusHighlight = new BrowseItemFocusHighlight(zoomIndex, false);
            if (zoomIndex != 9) {
                focusHighlight.onInitializeView(view);
            }
        }
        init();
    }

    private void init() {
        roundPaint = new Paint();
        roundPaint.setColor(Color.BLACK);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // DST_OUT with an opaque color removes the destination wherever a shape is painted, so the
        // corner shapes become transparent holes in the layer.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        imagePaint = new Paint();
        imagePaint.setXfermode(null);

        // Without isBorderFocus the border paint and path stay null; every border step is guarded
        // by mIsBorder.
        if (!mIsBorder) {
            return;
        }

        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mRoundPath = new Path();

    }

    public void onAttachedToWindow() {
        // Color backgrounds apply only with layer_style 1. The normal drawable becomes the
        // background now, and the focus drawable waits for focus. Both use the corner radius
        // current at this call.
        if (layerStyle == 1) {
            if (mNormalColor != -1) {
                setNormalColor(mNormalColor);
                view.setBackgroundDrawable(mNormalColorDrawable);
            }
            if (mFocusColor != -1) {
                setFocusColor(mFocusColor);
            }
        }
    }


    public void onDetachedFromWindow() {
        // Clearing roundLayer makes the next draw size the layer from the canvas again. With
        // layer_style 1, the drawables are rebuilt at the next attach.
        mNormalColorDrawable = null;
        mFocusColorDrawable = null;
        roundLayer = null;
    }


    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        focusScale(gainFocus);
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        roundLayer = null;
        if (!mIsBorder) {
            return;
        }
        // The rect is inset by half the stroke because a stroke is centered on its path. With a 4
        // px width in a 100x50 view it is (2, 2, 98, 48), so the stroke spans exactly 0 to 100 by
        // 0 to 50.
        mRoundRect = new RectF(
                mBorderWidth / 2,
                mBorderWidth / 2,
                w - mBorderWidth / 2,
                h - mBorderWidth / 2
        );
    }

    public void dispatchDrawBefore(Canvas canvas) {

        // The offscreen layer keeps the DST_OUT masks from erasing whatever lies beneath this
        // view. Its size is taken at the first draw after attach or after a size change.
        if (layerStyle == 1) {
            if (roundLayer == null) {
                roundLayer = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
            }
            canvas.saveLayer(roundLayer, imagePaint, Canvas.ALL_SAVE_FLAG);
        }
    }

    public void dispatchDrawAfter(Canvas canvas) {
        // The border is drawn after the children and before the corners are cleared, so with
        // layer_style 1 the same masks cut its corners. Its color is whatever focusScale last
        // stored, and it stays transparent until focus arrives.
        if (mIsBorder) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            setBorderRoundPath();
            canvas.drawPath(mRoundPath, mBorderPaint);
        }
        // layerStyle must not change between dispatchDrawBefore and this call, or saveLayer and
        // restore would no longer pair up.
        if (layerStyle != 1) {
            return;
        }
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        canvas.restore();

    }

    protected float getCornerRadius() {
        return mCornerRadius;
    }

    /**
     * The border path picks up the new radius at the next draw. Color drawables pick it up only
     * when their color is next set.
     */
    public void setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        view.invalidate();
    }

    /**
     * Creates the drawable on first use and updates it afterwards. It becomes the background only
     * at attach with layer_style 1, or when focus is next lost.
     */
    public void setNormalColor(int color) {
        if (mNormalColorDrawable == null) {
            mNormalColorDrawable = new GradientDrawable();
        }
        this.mNormalColor = color;
        mNormalColorDrawable.setColor(mNormalColor);
        mNormalColorDrawable.setCornerRadius(mCornerRadius);
    }

    public void setFocusColor(int color) {
        if (mFocusColorDrawable == null) {
            mFocusColorDrawable = new GradientDrawable();
        }
        this.mFocusColor = color;
        mFocusColorDrawable.setColor(mFocusColor);
        mFocusColorDrawable.setCornerRadius(mCornerRadius);
    }


    public void focusScale(boolean hasFocus) {
        // While intercepted, focus changes alter neither scale, background nor border color.
        if (interceptFocusScale) {
            return;
        }

        if (mScale) {
            focusHighlight.onItemFocused(view, hasFocus);
        }
        // The new border color is only stored here; it shows at the next dispatchDrawAfter.
        if (hasFocus) {
            if (mFocusColorDrawable != null) {
                view.setBackgroundDrawable(mFocusColorDrawable);
            }
            if (mIsBorder) {
                mBorderColor = mFocusBorderColor;
            }
        } else {
            if (mNormalColorDrawable != null) {
                view.setBackgroundDrawable(mNormalColorDrawable);
            }
            if (mIsBorder) {
                mBorderColor = Color.TRANSPARENT;
            }
        }
    }

    public void setInterceptFocusScale(boolean b) {
        interceptFocusScale = b;
    }

    public boolean isInterceptFocusScale() {
        return interceptFocusScale;
    }


    /**
     * Each corner helper fills the region between the view's corner and a quarter circle of that
     * corner's radius. For r = 10, the path runs from (0,10) to (0,0) to (10,0), then along the
     * circle centered at (10,10) from -90° sweeping -90° back to (0,10).
     */
    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int w = view.getWidth();
            Path path = new Path();
            path.moveTo(w - topRightRadius, 0);
            path.lineTo(w, 0);
            path.lineTo(w, topRightRadius);
            // Arc of the circle centered at (w - r, r), from (w, r) at 0° to (w - r, 0) at -90°.
            path.arcTo(new RectF(w - topRightRadius * 2, 0, w, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int h = view.getHeight();
            Path path = new Path();
            path.moveTo(0, h - bottomLeftRadius);
            path.lineTo(0, h);
            path.lineTo(bottomLeftRadius, h);
            // Arc centered at (r, h - r), from (r, h) at 90° to (0, h - r) at 180°.
            path.arcTo(new RectF(0, h - bottomLeftRadius * 2, bottomLeftRadius * 2, h), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int h = view.getHeight();
            int w = view.getWidth();
            Path path = new Path();
            path.moveTo(w - bottomRightRadius, h);
            path.lineTo(w, h);
            path.lineTo(w, h - bottomRightRadius);
            // Arc centered at (w - r, h - r), from (w, h - r) at 0° to (w - r, h) at 90°.
            path.arcTo(new RectF(w - bottomRightRadius * 2, h - bottomRightRadius * 2, w, h), 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    public void setLayerStyle(int i) {
        layerStyle = i;
    }

    public int getLayerStyle() {
        return layerStyle;
    }

    /**
     * The path is rebuilt every draw from the current corner radius. Until the first size change
     * the rect is null and the path stays empty, so no border is drawn.
     */
    private void setBorderRoundPath() {
        if (mRoundRect != null) {
            mRoundPath.reset();
            mRoundPath.addRoundRect(
                    mRoundRect, mCornerRadius, mCornerRadius,
                    Path.Direction.CW);
        }
    }

}
