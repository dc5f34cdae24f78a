/*
 * Abstract data-binding holder with a download button, a FrameLayout content container, a
 * TvRecyclerView and a RelativeLayout, bound to a CategoryMenuViewModel.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.viewmodel.CategoryMenuViewModel;
import com.lorvirel.widget.centerDrawableWidget.CenterDrawableButton;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public abstract class ListPageBinding extends ViewDataBinding {
    @NonNull
    public final CenterDrawableButton downloadButton;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final TvRecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * getViewModel returns this field as it is, so it reports null until a subclass assigns a
     * model.
     */
    protected CategoryMenuViewModel mViewModel;

    protected ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount, CenterDrawableButton downloadButton, FrameLayout contentContainer, TvRecyclerView recyclerView, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadButton = downloadButton;
        this.contentContainer = contentContainer;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    /**
     * Abstract here, so storing the model and any view update that follows belong to the subclass;
     * a null argument is allowed by the annotation.
     */
    public abstract void setViewModel(@Nullable CategoryMenuViewModel viewModel);

    @Nullable
    public CategoryMenuViewModel getViewModel() {
        return mViewModel;
    }
}
