// Stand-in for com.owen.tvrecyclerview.widget.TvGridLayout (owen TvRecyclerView library, not served): a
// GridLayout of fixed child views (e.g. a key pad) that reports focus moves and clicks by child index.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

public class TvGridLayout extends GridLayout {

    private OnItemListener mOnItemListener;
    private int mSelectedPosition = -1;

    public TvGridLayout(Context context) {
        this(context, null);
    }

    public TvGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnItemListener {
        void onItemPreSelected(TvGridLayout parent, View itemView, int position);

        void onItemSelected(TvGridLayout parent, View itemView, int position);

        void onItemClick(TvGridLayout parent, View itemView, int position);
    }

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    /** Gives focus to the child at position. */
    public void setSelection(int position) {
        View child = getChildAt(position);
        if (child != null) {
            child.requestFocus();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> {
            if (mOnItemListener != null) {
                mOnItemListener.onItemClick(this, v, indexOfChild(v));
            }
        });
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = indexOfChild(child);
        if (position == mSelectedPosition) {
            return;
        }
        View old = mSelectedPosition >= 0 ? getChildAt(mSelectedPosition) : null;
        mSelectedPosition = position;
        if (mOnItemListener != null) {
            if (old != null) {
                mOnItemListener.onItemPreSelected(this, old, indexOfChild(old));
            }
            mOnItemListener.onItemSelected(this, child, position);
        }
    }
}
