/*
 * Gives typed access to a content plate item: a frame, an image, a rounded cover and a voice image
 * view. It keeps a PlateDetail for subclasses, and all four views are passed once through the
 * protected constructor.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.contentPage.PlateDetail;
import com.lorvirel.appstore.widget.video.VoiceImageView;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class PlateItemBinding extends ViewDataBinding {
  /**
   * Available to subclasses; this class never writes it.
   */
  protected PlateDetail plateDetail;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundedImageView coverView;

  @NonNull
  public final VoiceImageView voiceView;

  protected PlateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView imageView, RoundedImageView coverView,
      VoiceImageView voiceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.coverView = coverView;
    this.voiceView = voiceView;
  }
}
