/*
 * Indeterminate progress bar whose drawable is a layer list read from attributes. prepared() puts
 * the preparedDrawable into the layer with id prepared, and stop() empties that layer. Each then
 * reapplies the same layer list as the indeterminate drawable.
 */
package com.lorvirel.appstore.widget.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lorvirel.appstore.AppStyleables;

import tv.huan.iot.R;

public class PreparedProgressBar extends ProgressBar {
    private Drawable preparedDrawable;

    private Drawable startDrawable;
    public PreparedProgressBar(Context context) {
        super(context);
    }

    /**
     * Requires startDrawable to be a LayerDrawable. It is null after the one-argument constructor
     * or when the attribute is missing, and any other drawable type throws ClassCastException.
     */
    public void prepared() {
        LayerDrawable layerDrawable = (LayerDrawable) startDrawable;
        layerDrawable.setDrawableByLayerId(R.id.prepared, preparedDrawable);
        setIndeterminateDrawable(layerDrawable);
    }

    public void stop() {
        LayerDrawable layerDrawable = (LayerDrawable) startDrawable;
        layerDrawable.setDrawableByLayerId(R.id.prepared, null);
        setIndeterminateDrawable(layerDrawable);
    }

    public PreparedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attribute index 0 supplies the prepared layer and index 1 the base layer list; the
            // TypedArray is recycled right after the reads.
            TypedArray a =
                    context.obtainStyledAttributes(attrs, AppStyleables.PreparedProgressBar);
            preparedDrawable = a.getDrawable(0);
            startDrawable = a.getDrawable(1);
            a.recycle();

        }
        setIndeterminate(false);
        setIndeterminateDrawable(startDrawable);
    }
}
