/*
 * A text view that scrolls its text as a marquee by selecting itself when attached with non-empty
 * text and deselecting itself when detached. Focus is always reported as absent and focus changes
 * are ignored, so selection alone drives the scrolling.
 */
package com.lorvirel.widget.marquee;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自动轮播View
 * 附加到窗口且文本不为空时自动{@link #setSelected(boolean)}
 */
public class AutoMarqueeTextView extends AppCompatTextView {

    public AutoMarqueeTextView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the text present at attach time is checked; text set later does not select the view
        // here.
        if (!TextUtils.isEmpty(getText())) {
            setSelected(true);
        }
    }

    public AutoMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setSelected(false);
    }

    /**
     * With no focus reported and focus changes swallowed, the attach and detach selection is what
     * starts and stops the marquee.
     */
    @Override
    public boolean isFocused() {
        return false;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    public AutoMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //自适应画布解决文本长度变化问题
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // The layout request is posted so it runs after setText returns, re-measuring the view for
        // the new text length.
        post(this::requestLayout);
    }
}
