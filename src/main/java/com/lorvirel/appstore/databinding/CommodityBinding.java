/*
 * Base binding for a commodity screen layout. It stores fourteen view references given by a
 * concrete subclass and holds two variables, a CommodityActivity and a CommodityViewModel. The
 * setters are abstract, so storing the value and scheduling a rebind is left to the subclass,
 * while the getters here only read the protected fields back.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.CommodityActivity;
import com.lorvirel.appstore.viewmodel.CommodityViewModel;
import com.lorvirel.appstore.widget.ExpandTextView;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class CommodityBinding extends ViewDataBinding {
  @NonNull
  public final FocusButton downloadButton;

  @NonNull
  public final ExpandTextView descriptionText;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  /**
   * Protected so the subclass setter can write it; null until assigned.
   */
  protected CommodityActivity activity;

  protected CommodityViewModel viewModel;

  /**
   * Seven TextView parameters run in a row after the three layouts, so the argument order must
   * match the field assignments below exactly; the compiler cannot catch a swap between them.
   */
  protected CommodityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton downloadButton, ExpandTextView descriptionText, RoundedImageView iconImage,
      ImageView coverImage, ConstraintLayout headerLayout, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout, TextView titleText, TextView subtitleText, TextView sizeText,
      TextView versionText, TextView dateText, TextView countText, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.coverImage = coverImage;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.sizeText = sizeText;
    this.versionText = versionText;
    this.dateText = dateText;
    this.countText = countText;
    this.labelText = labelText;
  }

  public abstract void setActivity(@Nullable CommodityActivity activity);

  public abstract void setViewModel(@Nullable CommodityViewModel viewModel);

  @Nullable
  public CommodityActivity getActivity() {
    return activity;
  }

  @Nullable
  public CommodityViewModel getViewModel() {
    return viewModel;
  }
}
