/*
 * Holds a rounded image, a voice image view, a rounded layout and a text view, plus a nullable
 * AssetModel variable. The protected constructor forwards the binding component, root and
 * observable field count to ViewDataBinding, then stores each view unchanged in a final public
 * field.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.video.AssetModel;
import com.lorvirel.appstore.widget.video.VoiceImageView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class VoicePlayerBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final VoiceImageView voiceImage;

  @NonNull
  public final RoundConstraintLayout roundLayout;

  @NonNull
  public final TextView textView;

  /**
   * Starts as null and is protected so the subclass can store and read it.
   */
  @Nullable
  protected AssetModel model;

  protected VoicePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image, VoiceImageView voiceImage, RoundConstraintLayout roundLayout,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.voiceImage = voiceImage;
    this.roundLayout = roundLayout;
    this.textView = textView;
  }
}
