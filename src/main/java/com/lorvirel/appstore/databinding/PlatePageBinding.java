/*
 * Abstract binding for a plate page with a DownloadTitleBar, left and right icons, a PlatePlayer,
 * a TabVerticalGridView of tabs and a FrameLayout for content, plus a DetailViewModel variable.
 * The constructor only stores the six views in argument order. setModel is abstract, so the
 * subclass decides how mModel reaches the views, and no getter for it is declared here.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.TabVerticalGridView;

import com.lorvirel.appstore.viewmodel.DetailViewModel;
import com.lorvirel.appstore.widget.DownloadTitleBar;
import com.lorvirel.appstore.widget.video.PlatePlayer;

public abstract class PlatePageBinding extends ViewDataBinding {
    @NonNull
    public final DownloadTitleBar titleBar;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final PlatePlayer player;
    @NonNull
    public final TabVerticalGridView tabGrid;
    @NonNull
    public final FrameLayout contentContainer;
    protected DetailViewModel mModel;

    protected PlatePageBinding(Object _bindingComponent, View _root, int _localFieldCount, DownloadTitleBar titleBar, ImageView leftIcon, ImageView rightIcon, PlatePlayer player, TabVerticalGridView tabGrid, FrameLayout contentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.player = player;
        this.tabGrid = tabGrid;
        this.contentContainer = contentContainer;
    }

    /**
     * Must accept null, as the annotation allows.
     */
    public abstract void setModel(@Nullable DetailViewModel model);
}
