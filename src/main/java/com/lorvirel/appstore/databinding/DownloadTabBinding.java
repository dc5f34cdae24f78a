/*
 * Binds a download tab screen: a title bar, a TabVerticalGridView and a frame container, plus the
 * DetailViewModel supplied through setData.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.TabVerticalGridView;

import com.lorvirel.appstore.viewmodel.DetailViewModel;
import com.lorvirel.appstore.widget.DownloadTitleBar;

public abstract class DownloadTabBinding extends ViewDataBinding {
    protected DetailViewModel mData;
    @NonNull
    public final DownloadTitleBar titleBar;
    @NonNull
    public final TabVerticalGridView gridView;
    @NonNull
    public final FrameLayout container;

    protected DownloadTabBinding(Object parserBase, View root, int localFieldCount
        , DownloadTitleBar titleBar
        , TabVerticalGridView gridView
        , FrameLayout container
    ) {
        super(parserBase, root, localFieldCount);
        this.titleBar = titleBar;
        this.gridView = gridView;
        this.container = container;
    }

    /**
     * Implemented by subclasses. Null is permitted, so an implementation must accept the model
     * being cleared.
     */
    public abstract void setData(@Nullable DetailViewModel data);
}
