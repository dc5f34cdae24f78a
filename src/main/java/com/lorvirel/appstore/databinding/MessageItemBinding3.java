/*
 * Base binding for a message row: two rounded images and a time text, plus a protected MessageInfo
 * entity for subclasses to bind from. The constructor only stores the three views.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.architecture.db.entity.MessageInfo;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class MessageItemBinding3 extends ViewDataBinding {

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RoundedImageView badgeImage;

  @NonNull
  public final TextView timeText;

  /**
   * Null until something assigns it; this class never reads it.
   */
  protected MessageInfo messageInfo;

  protected MessageItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, RoundedImageView badgeImage, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.timeText = timeText;
  }
}
