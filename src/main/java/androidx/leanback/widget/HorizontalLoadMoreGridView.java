/*
 * Selection changes drive a small load-more state machine. Each selected position goes to
 * checkLoadMore. When the position is in the last column, it calls loadMore once and then stays in
 * the loading state until the caller reports back. notifyMoreLoaded and resetLoadMoreState allow a
 * new request. After notifyCompleteLoaded, reaching the end reports loadMoreComplete instead. The
 * two find methods scan the children from each end for the first one that overlaps the padded
 * viewport.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A HorizontalGridView that asks its {@link OnLoadMoreListener} for the next page when the selection
 * reaches the last column, once per page (see {@link VerticalLoadMoreGridView}).
 */
public class HorizontalLoadMoreGridView extends HorizontalGridView {

    private OnLoadMoreListener mLoadMoreListener;
    /**
     * Starts as MORE_LOADED so that the first time the end is reached, a page is requested.
     */
    private int mLoadState = OnLoadMoreListener.STATE_MORE_LOADED;

    public HorizontalLoadMoreGridView(Context context) {
        this(context, null);
    }

    public HorizontalLoadMoreGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalLoadMoreGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child,
                                                  int position, int subposition) {
                checkLoadMore(position);
            }
        });
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void notifyMoreLoaded() {
        mLoadState = OnLoadMoreListener.STATE_MORE_LOADED;
    }

    public void notifyCompleteLoaded() {
        mLoadState = OnLoadMoreListener.STATE_MORE_COMPLETE;
    }

    public void resetLoadMoreState() {
        mLoadState = OnLoadMoreListener.STATE_MORE_LOADED;
    }

    private void checkLoadMore(int position) {
        Adapter<?> adapter = getAdapter();
        if (mLoadMoreListener == null || adapter == null || position < 0) {
            return;
        }
        // mNumRows items share each column, so the last column holds the final mNumRows positions.
        // For example, 20 items in 2 rows trigger at positions 18 and 19. Math.max keeps the
        // threshold at one item while mNumRows is zero.
        if (position < adapter.getItemCount() - Math.max(1, mLayoutManager.mNumRows)) {
            return;
        }
        // While LOADING, further selections at the end do nothing, so each page is asked for once.
        // After COMPLETE, every selection in the last column calls loadMoreComplete again.
        if (mLoadState == OnLoadMoreListener.STATE_MORE_LOADED) {
            mLoadState = OnLoadMoreListener.STATE_MORE_LOADING;
            mLoadMoreListener.loadMore();
        } else if (mLoadState == OnLoadMoreListener.STATE_MORE_COMPLETE) {
            mLoadMoreListener.loadMoreComplete();
        }
    }

    /** Adapter position of the first child that shows on screen, NO_POSITION when none does. */
    public int findFirstVisibleItemPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child counts as visible when any part of it lies between the left and right
            // padding edges.
            if (child.getRight() > getPaddingLeft() && child.getLeft() < getWidth() - getPaddingRight()) {
                return getChildAdapterPosition(child);
            }
        }
        return NO_POSITION;
    }

    /** Adapter position of the last child that shows on screen, NO_POSITION when none does. */
    public int findLastVisibleItemPosition() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getRight() > getPaddingLeft() && child.getLeft() < getWidth() - getPaddingRight()) {
                return getChildAdapterPosition(child);
            }
        }
        return NO_POSITION;
    }
}
