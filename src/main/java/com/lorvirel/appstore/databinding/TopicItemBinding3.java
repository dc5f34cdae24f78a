/*
 * Holds the views of a topic item, a progress button, a rounded layout, a rounded image, two text
 * views and a star view, plus a nullable TopicModel variable. The protected constructor forwards
 * the binding component, root and observable field count to ViewDataBinding, then stores each view
 * unchanged in a final public field.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.TopicModel;
import com.lorvirel.widget.ProgressButton;
import com.lorvirel.widget.StarView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class TopicItemBinding3 extends ViewDataBinding {
  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final RoundConstraintLayout layout;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final StarView starView;

  /**
   * Starts as null and is protected so the subclass can store and read it.
   */
  @Nullable
  protected TopicModel model;

  protected TopicItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressButton progressButton, RoundConstraintLayout layout, RoundedImageView image,
      TextView textView, TextView textView2, StarView starView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressButton = progressButton;
    this.layout = layout;
    this.image = image;
    this.textView = textView;
    this.textView2 = textView2;
    this.starView = starView;
  }
}
