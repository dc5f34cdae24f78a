// Stand-in for com.owen.tvrecyclerview.widget.V7LinearLayoutManager (owen TvRecyclerView library, not
// served): a LinearLayoutManager that keeps focus on the end item instead of letting it leave the list
// along the scroll axis while items remain to scroll in.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.view.View;

public class V7LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public V7LinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        return V7GridLayoutManager.keepInside(this, focused, direction, 1);
    }
}
