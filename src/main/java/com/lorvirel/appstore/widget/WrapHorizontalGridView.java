/*
 * A horizontal grid that shrinks to fit its items when its parent gives an AT_MOST width.
 * onMeasure computes the width as item count times a fixed item width, plus padding and per-item
 * spacing, capped at the parent's limit. setAdapter moves a data observer to the new adapter, and
 * that observer requests a new layout on data changes so the width is recomputed.
 */
package com.lorvirel.appstore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

public class WrapHorizontalGridView extends HorizontalGridView {
    /**
     * Only full and range changes trigger a relayout; insert and remove callbacks are not
     * overridden here.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            WrapHorizontalGridView.this.requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            WrapHorizontalGridView.this.requestLayout();
        }
    };

    public WrapHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The default measure runs first so getMeasuredHeight is valid; only the width is replaced
        // afterwards.
        super.onMeasure(widthSpec, heightSpec);
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);

        int itemWidth = 0;
        int spacing = 0;

        // AT_MOST时宽度按item数量计算，不超过父容器给定的宽度
        if (widthMode == View.MeasureSpec.AT_MOST) {
            LayoutManager lm = this.getLayoutManager();
            if (lm != null) {
                int count = lm.getItemCount();
                for (int i = 0; i < count; i++) {
                    // Every item adds the same dimension, so the loop amounts to count times that
                    // size.
                    itemWidth += getResources().getDimensionPixelSize(2131165764);
                }
                spacing = getHorizontalSpacing();
                // Spacing is counted once per item. Example: 3 items of 200px, spacing 20 and
                // padding 10+10 give 680, which is capped to 600 if the parent allows at most 600.
                itemWidth += (getPaddingRight() + getPaddingLeft())
                        + spacing * count;
                widthSize = Math.min(itemWidth, widthSize);
                setMeasuredDimension(widthSize, getMeasuredHeight());
            }
        }
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        // Unregistering from the old adapter first keeps its later changes from triggering
        // relayouts of this view.
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null && dataObserver != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null && dataObserver != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }
}
