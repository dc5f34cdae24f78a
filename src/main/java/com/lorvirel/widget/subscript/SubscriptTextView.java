package com.lorvirel.widget.subscript;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * SubscriptTextView.java class 角标
 * The corner badge of a tile: its text on a filled shape in backColor ("#AARRGGBB" or "#RRGGBB").
 * style picks the shape: 0 hides the badge, 1 a badge in the top-left corner (its bottom-right
 * corner rounded), 2 one in the top-right corner (bottom-left rounded), 3 a pill, 4 the
 * half-transparent "update" pill; other values draw a pill.
 */
public class SubscriptTextView extends AppCompatTextView {

    private static final int DEFAULT_COLOR = 0xFFFF990A;
    private String backColor;
    private int style;

    public SubscriptTextView(Context context) {
        this(context, null);
    }

    public SubscriptTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SubscriptTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateBackground();
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
        updateBackground();
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
        updateBackground();
    }

    private void updateBackground() {
        setVisibility(style == 0 ? GONE : VISIBLE);
        int color = DEFAULT_COLOR;
        if (!TextUtils.isEmpty(backColor)) {
            try {
                color = Color.parseColor(backColor);
            } catch (IllegalArgumentException e) {
                color = DEFAULT_COLOR;
            }
        } else if (style == 4) {
            color = 0x33000000;
        }
        float r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        switch (style) {
            case 1:
                shape.setCornerRadii(new float[]{0, 0, 0, 0, r, r, 0, 0});
                break;
            case 2:
                shape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, r, r});
                break;
            default:
                shape.setCornerRadius(r);
                break;
        }
        setBackground(shape);
    }
}
