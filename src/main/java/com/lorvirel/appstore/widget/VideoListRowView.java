package com.lorvirel.appstore.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.ListRowView;

import com.lorvirel.widget.R;

public final class VideoListRowView extends ListRowView {

    /**
     * Field initializers run after the ListRowView constructor returns, so this finds only views
     * the base constructor has already added.
     */
    private FocusButton detailButton = findViewById(R.id.row_content);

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
    }

    @Override
    protected int getLayout() {
        return 2131558758;
    }
}
