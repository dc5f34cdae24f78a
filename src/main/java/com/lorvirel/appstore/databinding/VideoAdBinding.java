/*
 * Holds the views of a layout with video and ad parts: a cover image, an info layout, an AdView,
 * span and plain text views, a player container and a PlayerView, each stored once in a final
 * field. Subclasses pass the views already found to the protected constructor; the class declares
 * no model and binds nothing itself.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.widget.AdView;
import com.lorvirel.appstore.widget.video.PlayerView;
import com.lorvirel.widget.span.SpanTextView;

public abstract class VideoAdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final AdView adView;

  @NonNull
  public final SpanTextView descText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final PlayerView playerView;

  protected VideoAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, LinearLayout infoLayout, AdView adView, SpanTextView descText,
      TextView titleText, FrameLayout playerContainer, PlayerView playerView) {
    // descText is a SpanTextView while titleText is a plain TextView, so the compiler catches
    // those two passed in swapped order.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.infoLayout = infoLayout;
    this.adView = adView;
    this.descText = descText;
    this.titleText = titleText;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
  }
}
