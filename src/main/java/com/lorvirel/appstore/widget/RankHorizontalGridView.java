/*
 * A leanback horizontal grid with extra D-pad handling for the rank list. dispatchKeyEvent lets
 * the default handling run first. Only if that does not consume the key does executeKeyEvent map
 * left, right and up to arrowScroll, which searches for the next focus inside this view. When the
 * search finds nothing, the key counts as handled and, for down, the focused item shakes. Up with
 * no target above moves focus to the tab view set through setTabView, and backToTop shows the
 * setGroup header, focuses the tab and scrolls to the start.
 */
package com.lorvirel.appstore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.HorizontalGridView;

import com.lorvirel.widget.R;

/**
 * 排行应用列表页RecyclerView
 */
public class RankHorizontalGridView extends HorizontalGridView {
    private Boolean enabledFlag = true;
    private int position = 0;
    private Animation shakeAnimation;   //向下没有可获取焦点的View时的抖动动画
    private View tabView;
    private Group headerGroup;
    private boolean scrolling = false;
    private boolean focusLocked = false;
    private boolean tabFocused = false;

    public RankHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按方向查找下一个焦点；找不到时返回true，向下时抖动当前焦点View
     */
    public boolean arrowScroll(int direction) {
        // Focus held by this view itself or by a view outside it is treated as no focus, so
        // FocusFinder searches from this view.
        View currentFocused = findFocus();

        if (currentFocused == this) {
            currentFocused = null;
        } else if (currentFocused != null) {
            boolean isChild = false;
            for (ViewParent parent = currentFocused.getParent(); parent instanceof ViewGroup;
                 parent = parent.getParent()) {
                if (parent == this) {
                    isChild = true;
                    break;
                }
            }
            if (!isChild) {
                final StringBuilder sb = new StringBuilder();
                sb.append(currentFocused.getClass().getSimpleName());
                for (ViewParent parent = currentFocused.getParent(); parent instanceof ViewGroup;
                     parent = parent.getParent()) {
                    sb.append(" => ").append(parent.getClass().getSimpleName());
                }
                currentFocused = null;
            }
        }

        boolean scrolled = true;
        // Searches only within this view's subtree, starting from the focused child.
        final View nextFocused = FocusFinder.getInstance().findNextFocus(this,
                currentFocused, direction);

        // No candidate, or the same view again, means focus is at an edge in that direction.
        if (nextFocused == null || nextFocused == currentFocused) {
            // Shakes only when moving down from a focused child while the list is idle, so the
            // animation never plays during a scroll.
            if (direction == View.FOCUS_DOWN &&
                    currentFocused != null && getScrollState() == SCROLL_STATE_IDLE) {
                if (shakeAnimation == null) {
                    // Loaded once on first use and reused afterwards.
                    shakeAnimation = AnimationUtils.loadAnimation(getContext(),
                            R.anim.host_shake_y);
                }
                // Cleared first so a shake that is still running restarts from the beginning.
                currentFocused.clearAnimation();
                currentFocused.startAnimation(shakeAnimation);
            }
            scrolled = false;
        }
        // Inverted result: true means no next focus was found and the key is consumed; for
        // example, right on the last item returns true and focus stays put. The method does not
        // move focus itself.
        return !scrolled;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // executeKeyEvent runs only when the default handling did not consume the event.
        return super.dispatchKeyEvent(event) || executeKeyEvent(event);
    }

    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    handled = arrowScroll(FOCUS_LEFT);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    handled = arrowScroll(FOCUS_RIGHT);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // If tabView is null, up is left unhandled even when there is nothing above.
                    if (arrowScroll(FOCUS_UP) && tabView != null) {
                        tabView.requestFocus();
                        handled = true;
                    }
                    break;
            }
        }
        return handled;
    }

    /**
     * Go back to Recycler views start, tab has focused
     */
    public void backToTop() {
        // The header is made visible before the tab takes focus; the scroll to position 0 happens
        // even without a tab view.
        if (tabView != null) {
            if (headerGroup != null && headerGroup.getVisibility() != VISIBLE) {
                headerGroup.setVisibility(VISIBLE);
            }
            tabView.requestFocus();
        }
        scrollToPosition(0);
    }

    public void setGroup(Group group) {
        this.headerGroup = group;
    }

    public void setTabView(View tabView) {
        this.tabView = tabView;
    }
}
