package com.lorvirel.widget.marquee;

import android.content.Context;
import java.util.List;
import android.util.AttributeSet;
import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * MarqueeView.java class 上下滚动的公告栏
 * Shows its child views one after another, each scrolling up into place, every 3 seconds while
 * it is shown and holds more than one child.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setAutoStart(true);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /** Shows one line per entry, replacing the current ones, and scrolls through them; null clears it. */
    public void setDataAndScroll(List<? extends CharSequence> data) {
        stopFlipping();
        removeAllViews();
        if (data == null) return;
        for (CharSequence line : data) {
            TextView text = new TextView(getContext());
            text.setSingleLine(true);
            text.setTextColor(Color.WHITE);
            text.setText(line);
            addView(text);
        }
        startFlipping();
    }

    @Override
    public void startFlipping() {
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }
}
