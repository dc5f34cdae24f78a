/*
 * Holds the views of a category item layout as final public fields, set once by the constructor,
 * next to a protected category model slot for a concrete subclass to fill and bind. Callers reach
 * the guideline, rounded icon, label and rounded container directly through these fields.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.CategoryModel;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class CategoryItemBinding7 extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final RoundConstraintLayout container;

  /**
   * Stays null in this class; only a subclass can assign it.
   */
  protected CategoryModel categoryModel;

  protected CategoryItemBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, RoundedImageView icon, TextView label, RoundConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.icon = icon;
    this.label = label;
    this.container = container;
  }
}
