/*
 * Abstract binding for a search plate. It exposes a rounded root layout, an image and a label
 * text, and keeps a protected PlateSearch slot for the bound model.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.contentPage.PlateSearch;
import com.lorvirel.widget.round.RoundConstraintLayout;

public abstract class PlateSearchBinding extends ViewDataBinding {
  @NonNull
  public final RoundConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelText;

  /**
   * Starts as null; because it is protected, a subclass can keep the PlateSearch being shown here.
   */
  protected PlateSearch plateSearch;

  protected PlateSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundConstraintLayout rootLayout, ImageView imageView, TextView labelText) {
    // The base class is set up first, then the three final view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.labelText = labelText;
  }
}
