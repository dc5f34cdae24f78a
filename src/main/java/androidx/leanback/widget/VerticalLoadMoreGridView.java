package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A VerticalGridView that asks its {@link OnLoadMoreListener} for the next page when the selection
 * reaches the last row. It asks once per page: the caller answers with notifyMoreLoaded (more may
 * follow) or notifyCompleteLoaded (that was the last page); resetLoadMoreState starts over.
 */
public class VerticalLoadMoreGridView extends VerticalGridView {

    private OnLoadMoreListener mLoadMoreListener;
    private int mLoadState = OnLoadMoreListener.STATE_MORE_LOADED;
    private final NotifyHandler mNotifyHandler = new NotifyHandler(this);

    public VerticalLoadMoreGridView(Context context) {
        this(context, null);
    }

    public VerticalLoadMoreGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalLoadMoreGridView(Context context, AttributeSet attrs, int defStyle) {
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

    /** The page asked for has arrived; the next one is asked for at the end again. */
    public void notifyMoreLoaded() {
        mNotifyHandler.removeCallbacksAndMessages(null);
        mLoadState = OnLoadMoreListener.STATE_MORE_LOADED;
    }

    /** As notifyMoreLoaded, after delayMillis (the new items are laid out first). */
    public void notifyMoreLoaded(int delayMillis) {
        mNotifyHandler.removeCallbacksAndMessages(null);
        mNotifyHandler.sendEmptyMessageDelayed(0, delayMillis);
    }

    /** The last page has arrived: no more is asked for until resetLoadMoreState. */
    public void notifyCompleteLoaded() {
        mNotifyHandler.removeCallbacksAndMessages(null);
        mLoadState = OnLoadMoreListener.STATE_MORE_COMPLETE;
    }

    public void resetLoadMoreState() {
        mNotifyHandler.removeCallbacksAndMessages(null);
        mLoadState = OnLoadMoreListener.STATE_MORE_LOADED;
    }

    void checkLoadMore(int position) {
        Adapter<?> adapter = getAdapter();
        if (mLoadMoreListener == null || adapter == null || position < 0) {
            return;
        }
        int lastRowStart = adapter.getItemCount() - Math.max(1, mLayoutManager.mNumRows);
        if (position < lastRowStart) {
            return;
        }
        if (mLoadState == OnLoadMoreListener.STATE_MORE_LOADED) {
            mLoadState = OnLoadMoreListener.STATE_MORE_LOADING;
            mLoadMoreListener.loadMore();
        } else if (mLoadState == OnLoadMoreListener.STATE_MORE_COMPLETE) {
            mLoadMoreListener.loadMoreComplete();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mNotifyHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /** Adapter position of the first child that shows on screen, NO_POSITION when none does. */
    public int findFirstVisibleItemPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getBottom() > getPaddingTop() && child.getTop() < getHeight() - getPaddingBottom()) {
                return getChildAdapterPosition(child);
            }
        }
        return NO_POSITION;
    }

    /** Adapter position of the last child that shows on screen, NO_POSITION when none does. */
    public int findLastVisibleItemPosition() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getBottom() > getPaddingTop() && child.getTop() < getHeight() - getPaddingBottom()) {
                return getChildAdapterPosition(child);
            }
        }
        return NO_POSITION;
    }
}
