/*
 * A text view that starts hidden. When showPlate is non-zero, it shows itself only while it is
 * selected and has text. Selection is the only path to becoming visible; setShowPlate can hide the
 * view but never shows it.
 */
package com.lorvirel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class PlateTitleView extends AppCompatTextView {
    /**
     * 0：不显示板块标题
     * 非0：选中时显示板块标题，未选中时消失
     */
    private int showPlate;

    public PlateTitleView(Context context) {
        this(context,null);
    }

    public PlateTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PlateTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlateTitleView);
            showPlate = a.getInt(R.styleable.PlateTitleView_showPlate,0);
            a.recycle();
        }
        // The view is hidden even when showPlate is set; only a later setSelected(true) with text
        // makes it visible.
        setVisibility(GONE);

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // When showPlate is 0 or the text is empty, visibility is left alone, so a view hidden
        // earlier stays hidden.
        if ((showPlate != 0) && !TextUtils.isEmpty(getText())) {
            if (selected) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    public void setShowPlate(int plate) {
        showPlate = plate;
        if (showPlate == 0){
            setVisibility(GONE);
        }
        invalidate();
    }
}
