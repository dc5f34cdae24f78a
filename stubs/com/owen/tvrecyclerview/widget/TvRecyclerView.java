// Stand-in for com.owen.tvrecyclerview.widget.TvRecyclerView (owen TvRecyclerView library, not served by
// the registry): a RecyclerView that tracks the focused item as its selection, reports selection and
// clicks, tells its focus listener when focus comes into and leaves its items, asks for more data when
// the selection reaches the end, and reports keys at its borders.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TvRecyclerView extends RecyclerView {

    protected boolean mSelectedItemCentered;
    protected int mSelectedItemOffsetStart;
    protected int mSelectedItemOffsetEnd;
    protected final Rect mTempRect = new Rect();

    private int mSelectedPosition = NO_POSITION;
    private OnItemListener mOnItemListener;
    private OnInBorderKeyEventListener mOnInBorderKeyEventListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadingMore;
    private boolean mHasMoreData = true;
    /** An item holds the focus; the list's focus listener was told so. */
    private boolean mChildHasFocus;
    /** Focus leaving the items: the selected item is pre-selected and the list's focus listener hears false. */
    private final ViewTreeObserver.OnGlobalFocusChangeListener mFocusLeaveWatcher = (oldFocus, newFocus) -> {
        if (!mChildHasFocus || getFocusedChild() != null) {
            return;
        }
        mChildHasFocus = false;
        ViewHolder selected = findViewHolderForAdapterPosition(mSelectedPosition);
        if (mOnItemListener != null && selected != null) {
            mOnItemListener.onItemPreSelected(this, selected.itemView, mSelectedPosition);
        }
        if (getOnFocusChangeListener() != null) {
            getOnFocusChangeListener().onFocusChange(this, false);
        }
    };

    public TvRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public TvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setChildrenDrawingOrderEnabled(true);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public interface OnItemListener {
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }

    /** Returns true when it consumed the key that would move focus out of the list. */
    public interface OnInBorderKeyEventListener {
        boolean onInBorderKeyEvent(int direction, View focused);
    }

    public interface OnLoadMoreListener {
        void loadMore();
    }

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    public void setOnInBorderKeyEventListener(OnInBorderKeyEventListener listener) {
        mOnInBorderKeyEventListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** The page asked for has arrived; more may follow. */
    public void finishLoadMore() {
        mLoadingMore = false;
    }

    /** The last page has arrived. */
    public void finishLoadMoreWithNoMore() {
        mLoadingMore = false;
        mHasMoreData = false;
    }

    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        if (hasMoreData) {
            mLoadingMore = false;
        }
    }

    /** true holds the list's layout still (no relayout on data changes) until set back to false. */
    public void setUpdateList(boolean hold) {
        suppressLayout(hold);
    }

    /** Number of items of the adapter, 0 without one. */
    public int getItemCount() {
        Adapter<?> adapter = getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelection(int position) {
        setSelection(position, 0, false);
    }

    /**
     * Scrolls to position and gives it focus. step is how far the selection moves from the current one
     * (negative backwards); smooth scrolls there animated.
     */
    public void setSelection(int position, int step, boolean smooth) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        if (smooth) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
        if (findViewHolderForAdapterPosition(position) != null) {
            focusPosition(position, false);
        } else {
            post(() -> focusPosition(position, smooth));
        }
    }

    private void focusPosition(int position, boolean retry) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.requestFocus();
        } else if (retry) {
            postDelayed(() -> focusPosition(position, false), 100);
        }
    }

    public int getFreeWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getFreeHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public void getDecoratedBoundsWithMargins(View view, Rect outBounds) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null) {
            layoutManager.getDecoratedBoundsWithMargins(view, outBounds);
        }
    }

    public int getFirstVisiblePosition() {
        return getChildCount() == 0 ? NO_POSITION : getChildAdapterPosition(getChildAt(0));
    }

    public int findFirstVisibleItemPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return getFirstVisiblePosition();
    }

    public int findLastVisibleItemPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        int count = getChildCount();
        return count == 0 ? NO_POSITION : getChildAdapterPosition(getChildAt(count - 1));
    }

    /** The view focus would move to from the focused item in direction, null when it would leave the list. */
    @Nullable
    public View findNextFocus(int direction) {
        View focused = findFocus();
        if (focused == null) {
            return null;
        }
        return FocusFinder.getInstance().findNextFocus(this, focused, direction);
    }

    /** Focus coming into the list goes to the selected item when it is laid out. */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        ViewHolder selected = findViewHolderForAdapterPosition(mSelectedPosition);
        return selected != null && selected.itemView.requestFocus()
                || super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * A list made not focusable itself (the tab bar's) offers a focus search from outside it (UP from a page)
     * only its selected item when laid out.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        ViewHolder selected = isFocusable() || hasFocus() ? null : findViewHolderForAdapterPosition(mSelectedPosition);
        if (selected != null) {
            selected.itemView.addFocusables(views, direction, focusableMode);
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // focus coming into the items: the list's focus listener hears true, and the item taking it is selected
        boolean entering = !mChildHasFocus;
        if (entering) {
            mChildHasFocus = true;
            if (getOnFocusChangeListener() != null) {
                getOnFocusChangeListener().onFocusChange(this, true);
            }
        }
        int position = getChildAdapterPosition(child);
        if (position == NO_POSITION || position == mSelectedPosition && !entering) {
            return;
        }
        if (!entering && mOnItemListener != null && mSelectedPosition != NO_POSITION) {
            ViewHolder old = findViewHolderForAdapterPosition(mSelectedPosition);
            if (old != null) {
                mOnItemListener.onItemPreSelected(this, old.itemView, mSelectedPosition);
            }
        }
        mSelectedPosition = position;
        if (mOnItemListener != null) {
            mOnItemListener.onItemSelected(this, child, position);
        }
        checkLoadMore(position);
    }

    private void checkLoadMore(int position) {
        Adapter<?> adapter = getAdapter();
        if (mOnLoadMoreListener == null || adapter == null || mLoadingMore || !mHasMoreData) {
            return;
        }
        if (position >= adapter.getItemCount() - spanCount()) {
            mLoadingMore = true;
            mOnLoadMoreListener.loadMore();
        }
    }

    private int spanCount() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof androidx.recyclerview.widget.GridLayoutManager) {
            return ((androidx.recyclerview.widget.GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(v -> {
                int position = getChildAdapterPosition(v);
                if (mOnItemListener != null && position != NO_POSITION) {
                    mOnItemListener.onItemClick(this, v, position);
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(mFocusLeaveWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(mFocusLeaveWatcher);
        mChildHasFocus = false;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && mOnInBorderKeyEventListener != null) {
            int direction = direction(event.getKeyCode());
            View focused = findFocus();
            if (direction != 0 && focused != null
                    && FocusFinder.getInstance().findNextFocus(this, focused, direction) == null
                    && mOnInBorderKeyEventListener.onInBorderKeyEvent(direction, focused)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private static int direction(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return FOCUS_RIGHT;
            default:
                return 0;
        }
    }

    /** The selected item is drawn last so its zoomed view overlaps its neighbours. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focused = getFocusedChild();
        int index = focused == null ? -1 : indexOfChild(focused);
        if (index < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return index;
        }
        return i < index ? i : i + 1;
    }
}
