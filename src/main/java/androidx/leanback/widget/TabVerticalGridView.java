package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The vertical grid under a tab bar: {@link #backToTop()} returns to its first row and the tab
 * bar ({@link #getTabView()}); with {@link #setInterceptFocusUp(boolean)} on, moving up out of its
 * top row goes to the tab bar. It tells whether its last scroll went up.
 */
public class TabVerticalGridView extends VerticalLoadMoreGridView {

    private View tabView;
    private boolean scrollUp;
    private boolean interceptFocusUp;
    private boolean recycleChildrenOnDetach;

    public TabVerticalGridView(Context context) {
        this(context, null);
    }

    public TabVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public View getTabView() {
        return tabView;
    }

    public void setTabView(View tabView) {
        this.tabView = tabView;
    }

    /** With true, the rows go back to the recycled view pool when the grid leaves the window. */
    public void setRecycleChildrenOnDetach(boolean recycle) {
        recycleChildrenOnDetach = recycle;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recycleChildrenOnDetach) {
            setAdapter(null);
        }
    }

    public void setInterceptFocusUp(boolean interceptFocusUp) {
        this.interceptFocusUp = interceptFocusUp;
    }

    /**
     * Go back to the list's start, the tab bar takes focus.
     */
    public void backToTop() {
        if (tabView != null) {
            tabView.requestFocus();
        }
        scrollToPosition(0);
    }

    /** true when the last scroll moved the content down (towards the top of the list). */
    public boolean isScrollUp() {
        return scrollUp;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy != 0) {
            scrollUp = dy < 0;
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (interceptFocusUp && direction == FOCUS_UP && tabView != null && tabView.getVisibility() == VISIBLE
                && getSelectedPosition() < Math.max(1, mLayoutManager.mNumRows)) {
            return tabView;
        }
        return super.focusSearch(focused, direction);
    }
}
