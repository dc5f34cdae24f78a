/*
 * Abstract binding for a video plate with a rounded cover image, a voice image view, a text
 * progress bar, a divider view and a rounded container, plus a protected PlateVideoConfig for a
 * subclass to bind.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.contentPage.PlateVideoConfig;

public abstract class VideoPlateBinding extends ViewDataBinding {
  // views
    @NonNull
    public final com.lorvirel.widget.round.RoundedImageView coverImage;
    @NonNull
    public final com.lorvirel.appstore.widget.video.VoiceImageView voiceImage;
    @NonNull
    public final com.lorvirel.widget.TextProgressBar progressBar;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.lorvirel.widget.round.RoundConstraintLayout container;
  // variables
    protected PlateVideoConfig config;

  /**
   * Parameter order (cover, voice, container, progress bar, divider) differs from the field order
   * above; a subclass must follow this list, and since every type is distinct a mistake fails to
   * compile.
   */
  protected VideoPlateBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull com.lorvirel.widget.round.RoundedImageView coverImage,
        @NonNull com.lorvirel.appstore.widget.video.VoiceImageView voiceImage,
        @NonNull com.lorvirel.widget.round.RoundConstraintLayout container,
        @NonNull com.lorvirel.widget.TextProgressBar progressBar,
        @NonNull android.view.View divider) {
      super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.voiceImage = voiceImage;
        this.container = container;
        this.progressBar = progressBar;
        this.divider = divider;
    }
  }
