/*
 * Abstract data-binding holder with a status bar View, two ViewStubProxy slots, a TabLayout, a
 * TitleBar and a ViewPager2, with no bound variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirel.appstore.widget.TabLayout;
import com.lorvirel.appstore.widget.TitleBar;

public abstract class TabPagerBinding extends ViewDataBinding {
    @NonNull
    public final View statusBar;
    /**
     * Both stubs are inflated only on demand, so their views are absent until the ViewStubProxy
     * reports isInflated().
     */
    @NonNull
    public final ViewStubProxy searchStub;
    @NonNull
    public final ViewStubProxy toolbarStub;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TitleBar titleBar;
    /**
     * A ViewPager2 needs an adapter before it shows any page; this class only holds the reference.
     */
    @NonNull
    public final ViewPager2 viewPager;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, View statusBar, ViewStubProxy searchStub, ViewStubProxy toolbarStub, TabLayout tabLayout, TitleBar titleBar, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBar = statusBar;
        this.searchStub = searchStub;
        this.toolbarStub = toolbarStub;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
}
