/*
 * Abstract base binding for a home screen layout with eight FocusButton entries, a TvGridLayout, a
 * logo, a divider, two text labels and three FrameLayout containers. A concrete subclass resolves
 * each view and passes it to the constructor, which copies them into public final fields in
 * parameter order. A protected SearchView slot is left for subclasses.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.appstore.widget.SearchView;
import com.owen.tvrecyclerview.widget.TvGridLayout;

public abstract class HomeBinding extends ViewDataBinding {

    /**
     * Held as a layout variable, not as a bound view. Nothing in this class assigns it, so it
     * starts as null.
     */
    protected SearchView searchView;
    @NonNull
    public final FocusButton homeButton;
    @NonNull
    public final FocusButton searchButton;
    @NonNull
    public final FocusButton historyButton;
    @NonNull
    public final FocusButton favoriteButton;
    @NonNull
    public final FocusButton downloadButton;
    @NonNull
    public final FocusButton mineButton;
    @NonNull
    public final FocusButton settingButton;
    @NonNull
    public final FocusButton exitButton;
    @NonNull
    public final TvGridLayout gridLayout;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final FrameLayout frameThree;

    /**
     * The eight FocusButton parameters, the two TextViews and the three FrameLayouts each share a
     * type. Only the caller's argument order keeps them apart, so a different order still compiles
     * but binds the wrong buttons or frames.
     */
    protected HomeBinding(Object bindingComponent, View root,
                          int variableId, FocusButton homeButton,
                          FocusButton searchButton, FocusButton historyButton,
                          FocusButton favoriteButton, FocusButton downloadButton,
                          FocusButton mineButton, FocusButton settingButton,
                          FocusButton exitButton, TvGridLayout gridLayout,
                          ImageView logoView, View dividerView, TextView titleView, TextView subtitleView,
                          FrameLayout frameOne, FrameLayout frameTwo, FrameLayout frameThree) {
        super(bindingComponent, root, variableId);
        this.homeButton = homeButton;
        this.searchButton = searchButton;
        this.historyButton = historyButton;
        this.favoriteButton = favoriteButton;
        this.downloadButton = downloadButton;
        this.mineButton = mineButton;
        this.settingButton = settingButton;
        this.exitButton = exitButton;
        this.gridLayout = gridLayout;
        this.logoView = logoView;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
    }
}
