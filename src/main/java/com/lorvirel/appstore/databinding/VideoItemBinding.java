/*
 * Holds the views of a video list item, a cover image, a ListPlayerView, a rounded frame and the
 * title, author and count text views, plus a protected CommunityAssetModel field that subclasses
 * set and bind. The constructor passes the component, root and field count on to ViewDataBinding
 * and stores the six views.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.video.CommunityAssetModel;

public abstract class VideoItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ImageView cover;
  @NonNull
  public final com.lorvirel.appstore.widget.video.list.ListPlayerView player;
  @NonNull
  public final com.lorvirel.widget.round.RoundFrameLayout frame;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView authorText;
  @NonNull
  public final android.widget.TextView countText;
  // variables
  protected CommunityAssetModel asset;

  protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView cover
    , com.lorvirel.appstore.widget.video.list.ListPlayerView player
    , com.lorvirel.widget.round.RoundFrameLayout frame
    , android.widget.TextView titleText
    , android.widget.TextView authorText
    , android.widget.TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.player = player;
    this.frame = frame;
    this.titleText = titleText;
    this.authorText = authorText;
    this.countText = countText;
  }
}
