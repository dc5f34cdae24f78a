/*
 * Swaps a target view in its parent for a loading, empty or error page and back. Each show method
 * builds its page the first time and caches it, then replace removes whatever currentView is from
 * the parent and inserts the new view at the same index with the same layout params, so swaps only
 * happen while currentView has a parent. The Builder holds the target and all settings, and pages
 * are built with the target's context. release restores the target and forgets the cached pages so
 * later shows build them anew.
 */
package com.lorvirel.widget.statusLayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

/**
 * StatusLayoutManager.java class 缺省页（加载中、空、错误）
 * Shows a loading, empty or error page in place of a target view: the page takes the target's
 * place (and layout params) in its parent until showSuccessLayout puts the target back. The empty
 * page may be a layout of the caller's; its first ImageView, TextView and Button take the default
 * image, text and click.
 */
public class StatusLayoutManager {

    private final Builder builder;
    /**
     * The view now in the parent's slot: the target at first, then whichever page was shown last.
     */
    private View currentView;
    private View loadingView;
    private View emptyView;
    private View errorView;

    private StatusLayoutManager(Builder builder) {
        this.builder = builder;
        this.currentView = builder.targetView;
    }

    public void showLoadingLayout() {
        // Built once and reused; the loading page is only a spinner in a frame and gets no fill
        // call, so it has no click or key listeners.
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(context());
            loadingView = page(builder.loadingBgColor, progressBar);
        }
        replace(loadingView);
    }

    public void showEmptyLayout() {
        if (emptyView == null) {
            // A custom layout is inflated with no parent, so its root's own layout params are not
            // kept; replace gives it the target's params instead.
            emptyView = builder.emptyLayoutId != 0
                    ? LayoutInflater.from(context()).inflate(builder.emptyLayoutId, null, false)
                    : defaultPage(builder.emptyText, "搜索");
            // For a custom layout, fill puts the image into its first ImageView, the text into its
            // first TextView that is not a Button, and the listener on its first Button.
            fill(emptyView, builder.emptyImg, builder.emptyText, builder.emptyClickViewVisible,
                    v -> { if (builder.clickListener != null) builder.clickListener.onEmptyChildClick(v); });
        }
        replace(emptyView);
        // Focus goes only to a visible button, and is requested after replace has put the page in
        // the parent.
        if (builder.emptyFocus) {
            requestClickFocus(emptyView);
        }
    }

    public void showErrorLayout() {
        if (errorView == null) {
            // The error page keeps its built-in message: fill gets null text, so the TextView is
            // left as created.
            errorView = defaultPage("网络异常，请检查网络后重试", "重试");
            fill(errorView, builder.errorImg, null, builder.errorClickViewVisible,
                    v -> { if (builder.clickListener != null) builder.clickListener.onErrorChildClick(v); });
        }
        replace(errorView);
        if (builder.errorFocus) {
            requestClickFocus(errorView);
        }
    }

    public void showSuccessLayout() {
        // Does nothing when the target is already in place.
        replace(builder.targetView);
    }

    /**
     * Puts the target view back and drops the status pages.
     */
    public void release() {
        // The target goes back first, while currentView still points at the attached page;
        // clearing the fields afterwards makes later shows build fresh pages.
        showSuccessLayout();
        loadingView = null;
        emptyView = null;
        errorView = null;
    }

    private Context context() {
        return builder.targetView.getContext();
    }

    private void replace(View view) {
        if (view == currentView) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentView.getParent();
        // If the current view is detached there is no slot to swap into, and the call does
        // nothing.
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentView);
        ViewGroup.LayoutParams params = currentView.getLayoutParams();
        // Index and params are read before removal, so the new view takes the exact slot and
        // sizing of the old one, e.g. a target at index 2 with match_parent params leaves a page
        // at index 2 with match_parent.
        parent.removeViewAt(index);
        // A page still held by another parent is detached first, since addView throws for a view
        // that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, index, params);
        currentView = view;
    }

    private View page(@ColorInt int bgColor, View content) {
        FrameLayout frame = new FrameLayout(context());
        frame.setBackgroundColor(bgColor);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // centerInParent puts the content in the frame's middle; otherwise it sits at the top,
        // centred across.
        lp.gravity = builder.centerInParent ? Gravity.CENTER : Gravity.CENTER_HORIZONTAL;
        frame.addView(content, lp);
        return frame;
    }

    private View defaultPage(String text, String buttonText) {
        LinearLayout column = new LinearLayout(context());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // Order matters: fill finds the first ImageView, the first non-Button TextView and the
        // first Button, which are these three children.
        column.addView(new ImageView(context()));
        TextView textView = new TextView(context());
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        column.addView(textView);
        Button button = new Button(context());
        button.setText(buttonText);
        column.addView(button);
        return page(builder.layoutsBgColor, column);
    }

    private void fill(View page, @DrawableRes int img, String text, boolean clickVisible, View.OnClickListener click) {
        ImageView imageView = first(page, ImageView.class);
        if (imageView != null && img != 0) {
            imageView.setImageResource(img);
        }
        // Button extends TextView, so it is excluded or a button could be taken as the text view.
        TextView textView = first(page, TextView.class, Button.class);
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        Button button = first(page, Button.class);
        if (button != null) {
            button.setVisibility(clickVisible ? View.VISIBLE : View.GONE);
            button.setOnClickListener(click);
            if (builder.keyListener != null) {
                // Only key-down events reach the listener; other actions return false and pass on.
                button.setOnKeyListener((v, keyCode, event) ->
                        event.getAction() == KeyEvent.ACTION_DOWN && builder.keyListener.onKey(v, keyCode));
            }
        }
    }

    private void requestClickFocus(View page) {
        Button button = first(page, Button.class);
        if (button != null && button.getVisibility() == View.VISIBLE) {
            button.requestFocus();
        }
    }

    /** The first view of type in the page (depth first), skipping views of type except. */
    @SafeVarargs
    private static <T extends View> T first(View view, Class<T> type, Class<? extends View>... except) {
        // A view matching any except class is not returned itself, but its children are still
        // searched.
        boolean excluded = false;
        for (Class<? extends View> e : except) {
            excluded |= e.isInstance(view);
        }
        if (type.isInstance(view) && !excluded) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched in index order, depth first, so a match deep in an earlier
            // branch wins over a shallower one in a later branch.
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type, except);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static class Builder {
        private final View targetView;
        /**
         * Both background colors default to transparent, so pages show the parent's background
         * through them.
         */
        private int layoutsBgColor = Color.TRANSPARENT;
        private int loadingBgColor = Color.TRANSPARENT;
        private boolean centerInParent = true;
        private String emptyText;
        private int emptyImg;
        private int emptyLayoutId;
        private boolean emptyClickViewVisible = true;
        private boolean emptyFocus = true;
        private int errorImg;
        private boolean errorClickViewVisible = true;
        private boolean errorFocus = true;
        /**
         * Both listeners are optional; with none set, clicks do nothing and no key listener is
         * attached.
         */
        private OnStatusChildClickListener clickListener;
        private OnStatusChildKeyListener keyListener;

        public Builder(View targetView) {
            this.targetView = targetView;
        }

        public Builder setDefaultLayoutsBackgroundColor(@ColorInt int color) {
            layoutsBgColor = color;
            return this;
        }

        public Builder setLoadingBgColor(@ColorInt int color) {
            loadingBgColor = color;
            return this;
        }

        public Builder setCenterInParent(boolean center) {
            centerInParent = center;
            return this;
        }

        public Builder setDefaultEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Builder setDefaultEmptyImg(@DrawableRes int img) {
            emptyImg = img;
            return this;
        }

        public Builder setEmptyLayout(@LayoutRes int layoutId) {
            emptyLayoutId = layoutId;
            return this;
        }

        public Builder setDefaultEmptyClickViewVisible(boolean visible) {
            emptyClickViewVisible = visible;
            return this;
        }

        public Builder setEmptyFocus(boolean focus) {
            emptyFocus = focus;
            return this;
        }

        public Builder setDefaultErrorImg(@DrawableRes int img) {
            errorImg = img;
            return this;
        }

        public Builder setDefaultErrorClickViewVisible(boolean visible) {
            errorClickViewVisible = visible;
            return this;
        }

        public Builder setErrorFocus(boolean focus) {
            errorFocus = focus;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            clickListener = listener;
            return this;
        }

        public Builder setOnStatusChildKeyListener(OnStatusChildKeyListener listener) {
            keyListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
