/*
 * Binds a list layout with a TV recycler view, two text views and wrapper layouts to a
 * CreditPropertyViewModel. Subclasses receive the found views through the constructor and
 * implement setViewModel, while getViewModel returns the protected field directly.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.viewmodel.CreditPropertyViewModel;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public abstract class CategoryListBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Null until a subclass assigns it.
   */
  protected CreditPropertyViewModel viewModel;

  protected CategoryListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, LinearLayout linearLayout, TvRecyclerView recyclerView,
      TextView titleText, TextView subtitleText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable CreditPropertyViewModel viewModel);

  /**
   * Returns the field as it stands, so it is null before anything has been stored.
   */
  @Nullable
  public CreditPropertyViewModel getViewModel() {
    return viewModel;
  }
}
