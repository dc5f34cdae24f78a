// Stand-in for com.owen.tvrecyclerview.widget.MetroGridLayoutManager (owen TvRecyclerView library, not
// served): a grid of 12 columns in which each item's layout params say how many columns it spans and,
// optionally, its own height (rowSpan is kept for the binding code; rows are one item high).
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MetroGridLayoutManager extends GridLayoutManager {

    private static final int COLUMNS = 12;
    private RecyclerView mRecyclerView;

    public MetroGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The attrs and style arguments are ignored, so this grid always has 12 columns, while the
        // library's MetroGridLayoutManager takes its lane count from these XML attributes.
        super(context, COLUMNS);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mRecyclerView == null) {
                    return 1;
                }
                // The span is read from the item's laid-out view holder. Before the manager is
                // attached, or for an item not yet laid out, the item spans one column. The
                // library lays out each item by the colSpan in that item's own layout params.
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null && holder.itemView.getLayoutParams() instanceof LayoutParams) {
                    int colSpan = ((LayoutParams) holder.itemView.getLayoutParams()).colSpan;
                    return Math.max(1, Math.min(COLUMNS, colSpan));
                }
                return 1;
            }
        });
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    public void addView(View child) {
        applyCustomHeight(child);
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        applyCustomHeight(child);
        super.addView(child, index);
    }

    private static void applyCustomHeight(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof LayoutParams && ((LayoutParams) lp).customHeight > 0) {
            lp.height = ((LayoutParams) lp).customHeight;
        }
    }

    public static class LayoutParams extends GridLayoutManager.LayoutParams {
        /** Columns the item spans, 1..12. */
        public int colSpan = 1;
        /** Rows the item spans. */
        public int rowSpan = 1;
        /** Height in px when above 0, else the item's own height. */
        public int customHeight;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
