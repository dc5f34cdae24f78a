/*
 * Base binding for a layout with three FocusButtons, a FrameLayout container, a TvRecyclerView, an
 * emptyText TextView, a ProgressBar and two ConstraintLayouts. It has two variables: a
 * RecommendUninstallActivity and an AppUninstallViewModel. The setters are abstract, so a concrete
 * subclass decides how a new value is stored and rebound, and the getters here only read the
 * protected fields back.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.RecommendUninstallActivity;
import com.lorvirel.appstore.viewmodel.AppUninstallViewModel;
import com.lorvirel.appstore.widget.FocusButton;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public abstract class UninstallBinding extends ViewDataBinding {
  @NonNull
  public final FocusButton firstButton;

  @NonNull
  public final FocusButton secondButton;

  @NonNull
  public final FocusButton thirdButton;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected RecommendUninstallActivity activity;

  protected AppUninstallViewModel viewModel;

  /**
   * The two ConstraintLayouts and three FocusButtons are same-typed, so the argument order must
   * match the assignments below: buttons first to third, and contentLayout before rootLayout.
   */
  protected UninstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton firstButton, FocusButton secondButton, FocusButton thirdButton,
      FrameLayout containerLayout, TvRecyclerView recyclerView, TextView emptyText,
      ConstraintLayout contentLayout, ProgressBar progressBar,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable RecommendUninstallActivity activity);

  public abstract void setViewModel(@Nullable AppUninstallViewModel viewModel);

  @Nullable
  public RecommendUninstallActivity getActivity() {
    return activity;
  }

  @Nullable
  public AppUninstallViewModel getViewModel() {
    return viewModel;
  }
}
