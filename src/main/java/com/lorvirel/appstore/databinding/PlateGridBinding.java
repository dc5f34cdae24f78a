/*
 * Holds the views of the app manager page: the upgrade entry with its icon, label and dot badge,
 * the title, and the TV recycler list. It also carries two AppManagerActivity variables and an
 * AppListViewModel. A concrete subclass looks the views up, passes them to the constructor and
 * implements the three setters, each of which fills the matching protected field.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.newUI.AppManagerActivity;
import com.lorvirel.appstore.viewmodel.AppListViewModel;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * Binding of the app manager page: an upgrade entry and the app list; ListPageBinding2 builds it.
 */
public abstract class PlateGridBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivUpgrade;
    @NonNull
    public final RoundConstraintLayout upgradeEntry;
    @NonNull
    public final TvRecyclerView recyclerList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvUpgrade;
    @NonNull
    public final TextView upgradeDot;
    /**
     * The primary and secondary fields both take an AppManagerActivity. They are filled only by
     * their abstract setters and read back unchanged by the getters, and are null until set.
     */
    @Nullable
    protected AppManagerActivity primaryItem;
    @Nullable
    protected AppManagerActivity secondaryItem;
    @Nullable
    protected AppListViewModel plateViewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
     * six views are kept exactly as passed.
     */
    protected PlateGridBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivUpgrade, RoundConstraintLayout upgradeEntry, TvRecyclerView recyclerList, TextView titleText, TextView tvUpgrade, TextView upgradeDot) {
        super(bindingComponent, root, localFieldCount);
        this.ivUpgrade = ivUpgrade;
        this.upgradeEntry = upgradeEntry;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.tvUpgrade = tvUpgrade;
        this.upgradeDot = upgradeDot;
    }

    public abstract void setPrimaryItem(@Nullable AppManagerActivity primaryItem);

    @Nullable
    public AppManagerActivity getPrimaryItem() {
        return primaryItem;
    }

    public abstract void setSecondaryItem(@Nullable AppManagerActivity secondaryItem);

    @Nullable
    public AppManagerActivity getSecondaryItem() {
        return secondaryItem;
    }

    public abstract void setPlateViewModel(@Nullable AppListViewModel plateViewModel);

    @Nullable
    public AppListViewModel getPlateViewModel() {
        return plateViewModel;
    }
}
