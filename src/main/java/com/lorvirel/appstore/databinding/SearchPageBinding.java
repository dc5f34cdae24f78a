/*
 * Abstract data-binding holder for one layout, keeping twenty-nine view references and no bound
 * variable. By name they group into a header and side frames, two dividers, search icons, a tab
 * strip with five tab labels, filter and sort rows, three load-more grids and a SearchView.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;

import com.lorvirel.appstore.widget.SearchView;

public abstract class SearchPageBinding extends ViewDataBinding {
    /**
     * There are eight LinearLayout fields and four FrameLayout fields in total, so the compiler
     * checks none of their positions relative to each other in the constructor call.
     */
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    /**
     * Both dividers are typed only as View, so any kind of view can be passed for them.
     */
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    /**
     * contentLayout and searchLayout are the two ConstraintLayout containers.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout searchLayout;
    /**
     * searchIcon, clearIcon and voiceIcon are all ImageView, so only argument order tells them
     * apart.
     */
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final ImageView voiceIcon;
    @NonNull
    public final FrameLayout tabFrame;
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final FrameLayout sortFrame;
    @NonNull
    public final LinearLayout categoryLayout;
    @NonNull
    public final LinearLayout typeLayout;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final LinearLayout ratingLayout;
    @NonNull
    public final LinearLayout sortLayout;
    /**
     * titleText plus the five tab labels make six TextView fields in a row, numbered One to Five
     * only by name.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tabOneText;
    @NonNull
    public final TextView tabTwoText;
    @NonNull
    public final TextView tabThreeText;
    @NonNull
    public final TextView tabFourText;
    @NonNull
    public final TextView tabFiveText;
    /**
     * Three grids of the same leanback type, first to third; this class only holds the references.
     */
    @NonNull
    public final VerticalLoadMoreGridView firstGrid;
    @NonNull
    public final VerticalLoadMoreGridView secondGrid;
    @NonNull
    public final VerticalLoadMoreGridView thirdGrid;
    /**
     * The SearchView is the last constructor argument and the only one of its type.
     */
    @NonNull
    public final SearchView searchView;

    /**
     * Stores the twenty-nine views positionally. With runs such as five LinearLayouts and six
     * TextViews in a row, a swapped pair still compiles but binds a field to the wrong view;
     * passing the second tab's view first would make tabOneText point at it.
     */
    protected SearchPageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headerLayout, FrameLayout leftFrame, FrameLayout rightFrame, View topDivider, View bottomDivider, ConstraintLayout contentLayout, ConstraintLayout searchLayout, ImageView searchIcon, ImageView clearIcon, ImageView voiceIcon, FrameLayout tabFrame, LinearLayout tabContainer, LinearLayout filterLayout, FrameLayout sortFrame, LinearLayout categoryLayout, LinearLayout typeLayout, LinearLayout priceLayout, LinearLayout ratingLayout, LinearLayout sortLayout, TextView titleText, TextView tabOneText, TextView tabTwoText, TextView tabThreeText, TextView tabFourText, TextView tabFiveText, VerticalLoadMoreGridView firstGrid, VerticalLoadMoreGridView secondGrid, VerticalLoadMoreGridView thirdGrid, SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.contentLayout = contentLayout;
        this.searchLayout = searchLayout;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.voiceIcon = voiceIcon;
        this.tabFrame = tabFrame;
        this.tabContainer = tabContainer;
        this.filterLayout = filterLayout;
        this.sortFrame = sortFrame;
        this.categoryLayout = categoryLayout;
        this.typeLayout = typeLayout;
        this.priceLayout = priceLayout;
        this.ratingLayout = ratingLayout;
        this.sortLayout = sortLayout;
        this.titleText = titleText;
        this.tabOneText = tabOneText;
        this.tabTwoText = tabTwoText;
        this.tabThreeText = tabThreeText;
        this.tabFourText = tabFourText;
        this.tabFiveText = tabFiveText;
        this.firstGrid = firstGrid;
        this.secondGrid = secondGrid;
        this.thirdGrid = thirdGrid;
        this.searchView = searchView;
    }
}
