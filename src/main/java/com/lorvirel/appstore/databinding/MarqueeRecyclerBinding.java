/*
 * Base binding for a layout with three FocusButtons, a MarqueeView, a TvRecyclerView and a title
 * TextView, plus two variables: a CreditActiveViewModel and a CreditDrawFragment stored as
 * pageModel. The setters are abstract and no getters are declared here, so the values are read
 * back only through the protected fields.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.detail.CreditDrawFragment;
import com.lorvirel.appstore.viewmodel.CreditActiveViewModel;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.marquee.MarqueeView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public abstract class MarqueeRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final FocusButton firstButton;

  @NonNull
  public final FocusButton secondButton;

  @NonNull
  public final FocusButton thirdButton;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  protected CreditActiveViewModel viewModel;

  protected CreditDrawFragment pageModel;

  /**
   * The three buttons come first, in first, second, third order; a subclass must keep that order
   * since the compiler cannot tell same-typed views apart.
   */
  protected MarqueeRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton firstButton, FocusButton secondButton, FocusButton thirdButton,
      MarqueeView marqueeView, TvRecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.marqueeView = marqueeView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable CreditActiveViewModel viewModel);

  public abstract void setPageModel(@Nullable CreditDrawFragment pageModel);
}
