/*
 * A text view with a rounded, state-dependent fill and an optional stroke border. The constructor
 * reads styled attributes and builds the fill as a StateListDrawable through the static helpers.
 * onDraw then paints the border over the text as a rounded rectangle inset by half the stroke
 * width. The public setters either rebuild the fill background or change the stroke color or width
 * and then invalidate to redraw.
 */
package com.lorvirel.appstore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorvirel.appstore.AppStyleables;

import androidx.core.content.ContextCompat;

public class BorderTextView extends AppCompatTextView {

    @ColorInt
    private int strokeColor;
    /**
     * Border width in pixels; onDraw draws no border unless this is above zero.
     */
    private int strokeWidth;
    private int cornerRadius;

    private Paint borderPaint = new Paint();
    private RectF borderRect = new RectF();
    @ColorInt
    private int pressedFillColor;
    @ColorInt
    private int enabledFillColor;
    @ColorInt
    private int defaultFillColor;
    /**
     * When true, the constructor's updateBackground replaces the stroke color with the current
     * text color.
     */
    private boolean followTextColor;

    public BorderTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static GradientDrawable createRoundDrawable(@ColorInt int bgColor, int cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(bgColor);
        return gradientDrawable;
    }

    /**
     * StateListDrawable uses the first matching entry, so pressed is listed before enabled and the
     * empty set, which matches anything, comes last. A pressed enabled view therefore shows the
     * pressed color, and a disabled one falls through to the default.
     */
    public static Drawable createStateDrawable(@ColorInt int defaultBg, @ColorInt int enabledBg, @ColorInt int pressedBg, int cornerRadius) {
        GradientDrawable defaultDrawable = createRoundDrawable(defaultBg, cornerRadius);
        GradientDrawable enabledDrawable = createRoundDrawable(enabledBg, cornerRadius);
        GradientDrawable pressedDrawable = createRoundDrawable(pressedBg, cornerRadius);

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);
        stateListDrawable.addState(new int[]{}, defaultDrawable);
        return stateListDrawable;
    }

    public BorderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The numeric indices below are positions within the AppStyleables.BorderTextView array,
        // so they must stay in step with its order.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, AppStyleables.BorderTextView);

        enabledFillColor = styledAttributes.getColor(0, 0);
        // Defaults to the enabled color, so pressing shows no visible change unless this attribute
        // is set.
        pressedFillColor = styledAttributes.getColor(1, enabledFillColor);
        defaultFillColor = styledAttributes.getColor(3, Color.parseColor("#999999"));
        strokeWidth = styledAttributes.getDimensionPixelSize(6, 0);
        // The stroke color is fixed here rather than read from attributes; followTextColor can
        // still override it in updateBackground.
        strokeColor = Color.parseColor("#3188ff");
        cornerRadius = styledAttributes.getDimensionPixelSize(2, 0);
        followTextColor = styledAttributes.getBoolean(4, false);
        styledAttributes.recycle();
        updateBackground();
    }

    private void updateBackground() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(strokeWidth);
        // Runs only from the constructor, so later text color changes do not reach the stroke.
        if (followTextColor && strokeColor != getCurrentTextColor()) {
            strokeColor = getCurrentTextColor();
        }
        Drawable stateDrawable = createStateDrawable(defaultFillColor, enabledFillColor, pressedFillColor, cornerRadius);
        setBackground(stateDrawable);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        borderPaint.setColor(strokeColor);
        if (strokeWidth > 0) {
            // Example: with width 4 on a 100x40 view the rect is (2,2)-(98,38), which keeps the
            // whole stroke inside the view bounds.
            borderRect.left = borderRect.top = strokeWidth * 0.5f;    // 因为边框的起（左上）坐标点是从线高的一半为起点，所以要减去自身的一半
            borderRect.right = getMeasuredWidth() - strokeWidth * 0.5f;
            borderRect.bottom = getMeasuredHeight() - strokeWidth * 0.5f;
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        }
    }

    /**
     * Sets both enabled and pressed fill to the color while leaving pressedFillColor unchanged.
     * Failures such as an unknown resource are printed and the background is kept.
     */
    public void setContentColorResource(@ColorRes int colorResId) {
        try {
            @ColorInt int color = ContextCompat.getColor(getContext(), colorResId);
            enabledFillColor = color;
            setBackground(createStateDrawable(defaultFillColor, color, color, cornerRadius));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a string such as "#3188ff"; an unparsable string is caught and the stroke color stays
     * as it was.
     */
    public void setStorkeColor(String color){
        try{
            strokeColor = Color.parseColor(color);
            invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setStrokeColor(@ColorRes int colorResId) {
        try {
            @ColorInt int color = ContextCompat.getColor(getContext(), colorResId);
            strokeColor = color;
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No validation: zero or a negative width makes onDraw skip the border.
     */
    public void setStrokeWidth(int strokeWidth) {
        try {
            this.strokeWidth = strokeWidth;
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
