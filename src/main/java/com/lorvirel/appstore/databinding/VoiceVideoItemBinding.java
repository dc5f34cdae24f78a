/*
 * Keeps the rounded image, VoiceImageView icon, badge and rounded container of a video item as
 * final fields, set once after the ViewDataBinding constructor receives the binding component,
 * root and local field count.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.video.AssetModel;
import com.lorvirel.appstore.widget.video.VoiceImageView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class VoiceVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final VoiceImageView voiceIcon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final RoundConstraintLayout container;

  /**
   * AssetModel slot for subclasses; this class neither sets nor reads it.
   */
  protected AssetModel assetModel;

  protected VoiceVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image, VoiceImageView voiceIcon, ImageView badge,
      RoundConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.voiceIcon = voiceIcon;
    this.badge = badge;
    this.container = container;
  }
}
