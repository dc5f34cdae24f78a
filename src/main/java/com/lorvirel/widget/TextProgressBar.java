/*
 * Draws a white 14sp label centred over the bar after ProgressBar draws itself: the rounded-down
 * percentage of progress to max, or statusText once setStatusText has set it. Setting statusText
 * back to null returns to the percentage.
 */
package com.lorvirel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * TextProgressBar.java class 带百分比文字的进度条
 * A horizontal progress bar with its percentage written in its middle.
 */
public class TextProgressBar extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    /** Text drawn instead of the percentage once set, e.g. a download or install error. */
    private String statusText;

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax();
        // The product is taken as long so it cannot overflow before dividing; a max of 0 or less
        // shows 0%. Example: progress 37 of max 120 gives 3700 / 120 = 30%.
        int percent = max <= 0 ? 0 : (int) (getProgress() * 100L / max);
        String text = statusText != null ? statusText : percent + "%";
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // x centres the glyph width; y puts the baseline half the text height below the middle,
        // e.g. height 60 and text height 20 give a baseline at 40.
        float x = (getWidth() - textBounds.width()) / 2f;
        float y = (getHeight() + textBounds.height()) / 2f;
        canvas.drawText(text, x, y, textPaint);
    }

    public void setStatusText(String text) {
        statusText = text;
        invalidate();
    }
}
