/*
 * A vertical row that inflates the layout returned by getLayout and exposes its detail button and
 * horizontal grid, both found by id after inflation.
 */
package com.lorvirel.appstore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.leanback.widget.HorizontalGridView;

import com.lorvirel.widget.R;

public final class VideoListRowView extends LinearLayout {

    private FocusButton detailButton;

    private HorizontalGridView gridView;

    public VideoListRowView(Context context) {
        this(context, null);
    }

    public VideoListRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusButton getDetailButton() {
        return detailButton;
    }


    public VideoListRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before the findViewById calls below; if the layout lacks those ids, the getters
        // return null.
        LayoutInflater.from(context).inflate(getLayout(), this);
        setOrientation(VERTICAL);
        detailButton = findViewById(R.id.row_content);
        gridView = findViewById(R.id.grid_view);
    }

    public HorizontalGridView getGridView() {
        return gridView;
    }

    protected int getLayout() {
        return 2131558758;
    }
}
