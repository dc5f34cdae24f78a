/*
 * Abstract binding for a topic card. It exposes a progress button, a rounded cover image, a title
 * and the ConstraintLayout root, and keeps a protected TopicModel slot for the bound model.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.TopicModel;
import com.lorvirel.widget.ProgressButton;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class TopicBinding2 extends ViewDataBinding {
  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts as null; because it is protected, a subclass can keep the TopicModel it binds here.
   */
  protected TopicModel topicModel;

  protected TopicBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressButton progressButton, RoundedImageView coverImage, TextView titleText,
      ConstraintLayout rootLayout) {
    // The base class gets the root and observable count first, then the four final view references
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressButton = progressButton;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }
}
