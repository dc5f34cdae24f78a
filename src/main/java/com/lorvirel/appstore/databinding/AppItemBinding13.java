/*
 * Base binding for an item layout with a rounded icon image and a name text, plus a protected App
 * field for subclasses to bind from. The constructor only stores the two views it is given.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.App;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class AppItemBinding13 extends ViewDataBinding {

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final TextView nameText;

  protected App app;

  protected AppItemBinding13(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView iconImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.nameText = nameText;
  }
}
