// Stand-in for com.owen.tvrecyclerview.widget.V7GridLayoutManager (owen TvRecyclerView library, not
// served): a GridLayoutManager that keeps focus inside the grid while the next row is not laid out yet.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class V7GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public V7GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        return keepInside(this, focused, direction, getSpanCount());
    }

    /**
     * When focus would move forward along the scroll axis past the laid-out items while the adapter has
     * more, scrolls one step and keeps focus where it is; otherwise leaves the search to the framework.
     */
    static View keepInside(LinearLayoutManager manager, View focused, int direction, int step) {
        boolean vertical = manager.getOrientation() == RecyclerView.VERTICAL;
        boolean forward = vertical ? direction == View.FOCUS_DOWN : direction == View.FOCUS_RIGHT;
        if (!forward) {
            return null;
        }
        int position = manager.getPosition(focused);
        int last = manager.findLastVisibleItemPosition();
        if (position + step > last && last < manager.getItemCount() - 1) {
            manager.scrollToPosition(Math.min(last + step, manager.getItemCount() - 1));
            return focused;
        }
        return null;
    }
}
