/*
 * Button that keeps its text and its one compound drawable centered as a group, by having
 * CenterDrawableHelper set gravity and shift the canvas just before AppCompatButton draws.
 */
package com.lorvirel.widget.centerDrawableWidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

@SuppressLint("AppCompatCustomView")
public class CenterDrawableButton extends AppCompatButton {
    public CenterDrawableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void centerDraw(Canvas canvas){
        CenterDrawableHelper.preDraw(this,canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs before super.onDraw so the canvas translation applies to the text and drawables
        // drawn after it.
        centerDraw(canvas);
        super.onDraw(canvas);
    }

    public CenterDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterDrawableButton(Context context) {
        super(context);
    }
}
