/*
 * Exposes six views of a load-more grid layout, pairing the vertical load-more grid with a
 * progress bar, an image, a label, and their enclosing frame and container. Each is a final field
 * assigned once in the constructor, after ViewDataBinding receives the binding component, root and
 * local field count. No model is declared, so callers update these views directly.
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
import androidx.leanback.widget.VerticalLoadMoreGridView;

public abstract class LoadMoreGridProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView label;

  @NonNull
  public final VerticalLoadMoreGridView gridView;

  protected LoadMoreGridProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, LinearLayout container, FrameLayout frame,
      ProgressBar progressBar, TextView label, VerticalLoadMoreGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.frame = frame;
    this.progressBar = progressBar;
    this.label = label;
    this.gridView = gridView;
  }
}
