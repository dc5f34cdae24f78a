/*
 * Collects the views of a long-video app card: six numbered icon images, a rounded container, a
 * tag layout, and text views for title, subtitle, rating, category, size and download count. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding, then
 * stores all fourteen views once each, in parameter order. The app model slot is protected and
 * unset here, so a subclass binds it to these views.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.videoapp.LongVideoAppModel;
import com.lorvirel.widget.round.RoundConstraintLayout;

public abstract class LongVideoAppBinding extends ViewDataBinding {
  /**
   * icon1 to icon6 are separate ImageViews told apart only by number; the constructor maps each
   * parameter to the field with the same number.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final RoundConstraintLayout container;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView downloads;

  protected LongVideoAppModel appModel;

  protected LongVideoAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5,
      ImageView icon6, RoundConstraintLayout container, LinearLayout tagLayout, TextView title,
      TextView subtitle, TextView rating, TextView category, TextView size, TextView downloads) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.container = container;
    this.tagLayout = tagLayout;
    this.title = title;
    this.subtitle = subtitle;
    this.rating = rating;
    this.category = category;
    this.size = size;
    this.downloads = downloads;
  }
}
