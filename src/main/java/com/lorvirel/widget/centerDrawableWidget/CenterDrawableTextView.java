/*
 * TextView counterpart of CenterDrawableButton: the same helper sets gravity and shifts the
 * canvas, so the text and its single compound drawable draw centered.
 */
package com.lorvirel.widget.centerDrawableWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CenterDrawableTextView extends AppCompatTextView{

    public CenterDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Must come before super.onDraw so the translation moves the text drawing.
        CenterDrawableHelper.preDraw(this,canvas);
        super.onDraw(canvas);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterDrawableTextView(Context context) {
        super(context);
    }
}
