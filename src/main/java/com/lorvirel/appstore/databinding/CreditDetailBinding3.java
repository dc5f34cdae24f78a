/*
 * Declares typed references to the twelve views of the credit detail screen, plus two binding
 * variables: a CreditDetailViewModel and the CreditDetailActivity. A subclass supplies the views
 * through the protected constructor and must implement setViewModel. getViewModel returns whatever
 * the viewModel field currently holds. No setter or getter for the activity is declared here.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;

import com.lorvirel.appstore.newUI.CreditDetailActivity;
import com.lorvirel.appstore.viewmodel.CreditDetailViewModel;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.bubbleView.BubbleTextView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.span.SpanTextView;

public abstract class CreditDetailBinding3 extends ViewDataBinding {
  // views
  @NonNull
  public final FocusButton focusButton;
  @NonNull
  public final BubbleTextView bubbleText;
  @NonNull
  public final RoundConstraintLayout roundLayout;
  @NonNull
  public final VerticalLoadMoreGridView gridView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView countText;
  @NonNull
  public final SpanTextView spanText;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final View topDivider;
  @NonNull
  public final View bottomDivider;
  @NonNull
  public final ConstraintLayout rootLayout;
  // variables
  protected CreditDetailViewModel viewModel;
  /**
   * The activity is only stored, with no accessor at this level, so any use of it falls to
   * subclass code.
   */
  protected CreditDetailActivity activity;

  /**
   * The arguments are assigned in declaration order. titleText, subtitleText, countText and
   * priceText share the TextView type, and topDivider and bottomDivider share View, so a
   * misordered call still compiles.
   */
  protected CreditDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton focusButton, BubbleTextView bubbleText, RoundConstraintLayout roundLayout,
      VerticalLoadMoreGridView gridView, TextView titleText, TextView subtitleText,
      TextView countText, SpanTextView spanText, TextView priceText, View topDivider,
      View bottomDivider, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusButton = focusButton;
    this.bubbleText = bubbleText;
    this.roundLayout = roundLayout;
    this.gridView = gridView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.spanText = spanText;
    this.priceText = priceText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable CreditDetailViewModel ViewModel);

  /**
   * Returns the field as it stands, which is null until setViewModel in a subclass assigns it.
   */
  @Nullable
  public CreditDetailViewModel getViewModel() {
    return viewModel;
  }
}
