/*
 * Gives typed access to the views of a community feed item: a progress button, a cover, an image,
 * a list player, a round frame, five text fields and an expandable description. It also keeps a
 * CommunityAssetModel for subclasses. A concrete subclass supplies all eleven views once through
 * the protected constructor.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.video.CommunityAssetModel;
import com.lorvirel.appstore.widget.video.list.ListPlayerView;
import com.lorvirel.widget.ExpandableTextView;
import com.lorvirel.widget.ProgressButton;
import com.lorvirel.widget.round.RoundFrameLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class CommunityItemBinding extends ViewDataBinding {
  /**
   * Readable by subclasses; this class declares it but does not set it.
   */
  protected CommunityAssetModel assetModel;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ListPlayerView playerView;

  @NonNull
  public final RoundFrameLayout frameLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ExpandableTextView descriptionView;

  @NonNull
  public final TextView extraView;

  @NonNull
  public final TextView dateView;

  /**
   * Five TextView parameters sit side by side (title, subtitle, count, then extra and date after
   * the description), so they are easy to swap unnoticed; the order must match the subclass call.
   */
  protected CommunityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressButton progressButton, RoundedImageView coverImage, ImageView imageView,
      ListPlayerView playerView, RoundFrameLayout frameLayout, TextView titleView,
      TextView subtitleView, TextView countView, ExpandableTextView descriptionView,
      TextView extraView, TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressButton = progressButton;
    this.coverImage = coverImage;
    this.imageView = imageView;
    this.playerView = playerView;
    this.frameLayout = frameLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.countView = countView;
    this.descriptionView = descriptionView;
    this.extraView = extraView;
    this.dateView = dateView;
  }
}
