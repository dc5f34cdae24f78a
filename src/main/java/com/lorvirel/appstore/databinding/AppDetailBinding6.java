/*
 * Holds the views of an app detail screen as final public fields, plus one nullable
 * DetailViewModel variable. A subclass passes the views in positional order to the protected
 * constructor, which stores each one unchanged, and implements setAppDetailViewModel to receive
 * the view model.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.lorvirel.appstore.ad.widget.AdView;
import com.lorvirel.appstore.binding.component.ComponentConstraintLayout;
import com.lorvirel.appstore.viewmodel.DetailViewModel;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.ProgressButton;
import com.lorvirel.widget.StarView;
import com.lorvirel.widget.bubbleView.BubbleTextView;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class AppDetailBinding6 extends ViewDataBinding {
  @NonNull
  public final FocusButton firstButton;

  /**
   * secondButton is a ProgressButton while firstButton, thirdButton and fourthButton are
   * FocusButton, so the type differs at this one position in the argument list.
   */
  @NonNull
  public final ProgressButton secondButton;

  @NonNull
  public final FocusButton thirdButton;

  @NonNull
  public final FocusButton fourthButton;

  @NonNull
  public final BubbleTextView bubbleText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RoundedImageView image;

  /**
   * divider is a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final HorizontalGridView gridView;

  @NonNull
  public final ComponentConstraintLayout constraintLayout;

  @NonNull
  public final StarView starView;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Starts as null, as Java leaves object fields. It is protected so that the subclass can both
   * store it and read it when binding.
   */
  @Nullable
  protected DetailViewModel viewModel;

  /**
   * The argument order must match the order in which the subclass passes its views; the two
   * LinearLayout parameters share a type, so swapping them would compile unnoticed.
   */
  protected AppDetailBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton firstButton, ProgressButton secondButton, FocusButton thirdButton,
      FocusButton fourthButton, BubbleTextView bubbleText, LinearLayout linearLayout,
      AdView adView, RoundedImageView image, View divider, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, HorizontalGridView gridView,
      ComponentConstraintLayout constraintLayout, StarView starView, LinearLayout linearLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.bubbleText = bubbleText;
    this.linearLayout = linearLayout;
    this.adView = adView;
    this.image = image;
    this.divider = divider;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.gridView = gridView;
    this.constraintLayout = constraintLayout;
    this.starView = starView;
    this.linearLayout2 = linearLayout2;
  }

  /**
   * Abstract, so the concrete subclass decides how the value is kept and whether setting it
   * schedules a rebind; the annotation allows null.
   */
  public abstract void setAppDetailViewModel(@Nullable DetailViewModel viewModel);
}
