/*
 * Gathers the ten views of a recommended-asset detail layout as final public fields, from the
 * poster and icons through the download button and progress widgets to the title and subtitle
 * text. The constructor first passes the binding component, root and local field count up to
 * ViewDataBinding, then assigns each field once, so callers can read the fields right after
 * construction. The detail model slot is protected and left unset here, for a subclass to bind.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.detail.DetailRecommendAssetModel;
import com.lorvirel.appstore.widget.video.PreparedProgressBar;
import com.lorvirel.appstore.widget.video.VoiceImageView;
import com.lorvirel.widget.ProgressButton;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class DetailRecommendBinding3 extends ViewDataBinding {
  @NonNull
  public final RoundedImageView poster;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ProgressButton downloadButton;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final VoiceImageView voiceIcon;

  @NonNull
  public final RoundConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final PreparedProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Remains null unless a subclass assigns it; no code in this class reads or writes it.
   */
  protected DetailRecommendAssetModel detailModel;

  protected DetailRecommendBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView poster, ConstraintLayout infoLayout, ProgressButton downloadButton,
      RoundedImageView icon, VoiceImageView voiceIcon, RoundConstraintLayout contentLayout,
      ConstraintLayout progressLayout, PreparedProgressBar progressBar, TextView title,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poster = poster;
    this.infoLayout = infoLayout;
    this.downloadButton = downloadButton;
    this.icon = icon;
    this.voiceIcon = voiceIcon;
    this.contentLayout = contentLayout;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.title = title;
    this.subtitle = subtitle;
  }
}
