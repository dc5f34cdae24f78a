/*
 * A row of five star images in which the first n show a full star and the rest an empty one. The
 * constructor builds the children at a shared size read from attributes, and setLevel restyles
 * them. In the layout editor no children are created.
 */
package com.lorvirel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class StarView extends LinearLayout {
    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Returning early leaves the row empty in editor previews.
        if (isInEditMode()) {
            return;
        }

        // Default size
        int height = context.getResources().getDimensionPixelSize(R.dimen.item_star_view_height);
        // The width also falls back to the height dimension, so stars are square by default.
        int width = context.getResources().getDimensionPixelSize(R.dimen.item_star_view_height);
        int level = -1;

        int[] arrayResId = R.styleable.StarView;
        // See if any attributes were set.
        TypedArray a = context.obtainStyledAttributes(attrs, arrayResId, 0, 0);
        height = a.getDimensionPixelSize(R.styleable.StarView_star_height, height);
        width = a.getDimensionPixelSize(R.styleable.StarView_star_width, width);
        // -1 marks "no level", and only values above it call setLevel.
        level = a.getDimensionPixelSize(R.styleable.StarView_level, level);
        a.recycle();

        // All five children share this one params object.
        LayoutParams layoutParams = new LayoutParams(width, height);

        int length = 5;
        for (int i = 0; i < length; i++) {
            ImageView view = new ImageView(context);
            view.setLayoutParams(layoutParams);
            addView(view);
        }

        if(level > -1){
            setLevel(level);
        }
    }

    public void setLevel(int level){
        try{
            int count = getChildCount();
            // A level above the child count is clamped to it, so 7 fills all five stars. A level
            // of 0 or less leaves every star empty.
            if (level > count){
                level = count;
            }
            for (int i = 0; i < count; i++) {
                getChildAt(i).setVisibility(VISIBLE);
                if (i < level) {
                    getChildAt(i).setBackgroundResource(R.drawable.ic_star_full);
                } else {
                    getChildAt(i).setBackgroundResource(R.drawable.ic_star_empty);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
