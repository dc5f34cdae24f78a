/*
 * Base binding for an item with a rounded root layout, an image on each side and a label text. It
 * declares no variables, and its constructor only stores the four views.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundConstraintLayout;

public abstract class ImageTextItemBinding2 extends ViewDataBinding {

  @NonNull
  public final RoundConstraintLayout rootLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView labelText;

  protected ImageTextItemBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, RoundConstraintLayout rootLayout, ImageView leftImage,
      ImageView rightImage, TextView labelText) {
    // super must run first; each final field is then assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.labelText = labelText;
  }

}
