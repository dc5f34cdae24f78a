/*
 * Draws a background bitmap stretched over the whole view, then a foreground bitmap stretched over
 * a width proportional to progress/max. setProgress turns the value into a pixel width,
 * onSizeChanged reruns it for the new size, and onDraw paints both bitmaps.
 */
package com.lorvirel.widget.clean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lorvirel.widget.R;

public class ProgressBar extends View {

    private int layoutWidth;
    private int layoutHeight;
    private int progressWidth;
    private double max;
    private double progress;
    /**
     * These initializers run after the View constructor returns, so getResources is already usable
     * here.
     */
    private Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_gray_4);
    private Bitmap fg = BitmapFactory.decodeResource(getResources(), R.drawable.progressbar_fg);

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect srcRect = new Rect(0, 0, bg.getWidth(), bg.getHeight()); // 图片的区域
        Rect dstRect = new Rect(0, 0, layoutWidth, layoutHeight);   // 绘制出来的View区域
        canvas.drawBitmap(bg, srcRect, dstRect, null);

        Rect fgSrcRect = new Rect(0, 0, fg.getWidth(), fg.getHeight());
        // The foreground bitmap is squeezed or stretched to fill the progress width rather than
        // cropped.
        Rect fgDstRect = new Rect(0, 0, progressWidth, layoutHeight);
        canvas.drawBitmap(fg, fgSrcRect, fgDstRect, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutWidth = w;
        layoutHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes progressWidth against the new width; before the first layout, layoutWidth is
        // 0, so the width stays 0.
        setProgress(this.progress);
    }

    public void setBg(Bitmap bg) {
        this.bg = bg;
    }

    public void setFg(Bitmap fg) {
        this.fg = fg;
    }

    public void setBg(int resId) {
        this.bg = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setFg(int resId) {
        this.fg = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setProgress(double progress) {
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        // Example: max 100, progress 25, layoutWidth 400 gives ratio 4 and progressWidth 100. A
        // progress of 0 makes the double ratio infinite, so the width comes out 0.
        double ratio = max / progress;
        progressWidth = (int) (layoutWidth / ratio);
        postInvalidate();
    }
}
