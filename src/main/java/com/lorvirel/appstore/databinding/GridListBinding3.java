/*
 * Holds typed references to the views of a grid list layout: a frame container, a background
 * image, a linear layout, a progress bar, a text view and a Leanback vertical grid. A concrete
 * subclass supplies them through the protected constructor, and no bound variables are declared.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

public abstract class GridListBinding3 extends ViewDataBinding {
  // views
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final ImageView backgroundImage;
  @NonNull
  public final LinearLayout listLayout;
  @NonNull
  public final ProgressBar loadingBar;
  @NonNull
  public final TextView emptyText;
  @NonNull
  public final VerticalGridView gridView;

  // constructor
  protected GridListBinding3(Object bindingComponent, View root, int localFieldCount
      , FrameLayout container
      , ImageView backgroundImage
      , LinearLayout listLayout
      , ProgressBar loadingBar
      , TextView emptyText
      , VerticalGridView gridView
      ) {
    // All six views are stored in parameter order after the superclass constructor returns.
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.backgroundImage = backgroundImage;
    this.listLayout = listLayout;
    this.loadingBar = loadingBar;
    this.emptyText = emptyText;
    this.gridView = gridView;
  }
}
