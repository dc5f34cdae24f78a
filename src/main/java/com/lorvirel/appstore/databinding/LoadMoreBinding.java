/*
 * Abstract base binding around a VerticalLoadMoreGridView, held together with a ProgressBar, a
 * TextView, an ImageView, a LinearLayout and a FrameLayout from the same layout. A concrete
 * subclass resolves the views and passes them to the constructor, which only stores them. No data
 * variable is declared.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;

public abstract class LoadMoreBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final VerticalLoadMoreGridView gridView;

    /**
     * Every view parameter has a distinct type, so a misordered call fails to compile instead of
     * binding the wrong view.
     */
    protected LoadMoreBinding(Object bindingComponent, View root,
                              int variableId, ImageView iconView,
                              LinearLayout contentLayout, FrameLayout frameLayout,
                              ProgressBar loadingBar, TextView emptyView,
                              VerticalLoadMoreGridView gridView) {
        super(bindingComponent, root, variableId);
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.loadingBar = loadingBar;
        this.emptyView = emptyView;
        this.gridView = gridView;
    }
}
