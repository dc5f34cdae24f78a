/*
 * Base binding for a layout holding a ProgressButton, a root ConstraintLayout, a RoundedImageView
 * icon, an arrow ImageView, a TvRecyclerView and two TextViews. It has two variables: a
 * TopicTwoFragment as itemModel and a SpecialViewModel. The setters are abstract for the subclass
 * to implement, and the getters read back the protected fields, returning null until they are
 * assigned.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.detail.TopicTwoFragment;
import com.lorvirel.appstore.viewmodel.SpecialViewModel;
import com.lorvirel.widget.ProgressButton;
import com.lorvirel.widget.round.RoundedImageView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public abstract class ProgressListBinding2 extends ViewDataBinding {
  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected TopicTwoFragment itemModel;

  protected SpecialViewModel viewModel;

  /**
   * Arguments are matched to fields by position. titleText and subtitleText share a type, so
   * swapping them at a call site compiles but cross-wires the two views.
   */
  protected ProgressListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressButton progressButton, ConstraintLayout rootLayout,
      RoundedImageView iconImage, ImageView arrowImage, TvRecyclerView recyclerView,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressButton = progressButton;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItemModel(@Nullable TopicTwoFragment itemModel);

  public abstract void setViewModel(@Nullable SpecialViewModel viewModel);

  @Nullable
  public TopicTwoFragment getItemModel() {
    return itemModel;
  }

  @Nullable
  public SpecialViewModel getViewModel() {
    return viewModel;
  }
}
