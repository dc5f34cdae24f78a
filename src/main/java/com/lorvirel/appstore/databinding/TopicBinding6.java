/*
 * Base binding for a topic item: header and footer linear layouts, title, subtitle, left and right
 * texts, and a badge relative layout. It also holds a protected TopicModel and a position.
 * Subclasses must implement setTopic and setPosition, which are this type's only way for callers
 * to set those two values.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.TopicModel;

public abstract class TopicBinding6 extends ViewDataBinding {

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout badgeLayout;

  protected TopicModel topic;

  /**
   * An Integer rather than an int, so it can be null when no position has been set.
   */
  protected Integer position;

  protected TopicBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, TextView titleText, TextView subtitleText,
      LinearLayout footerLayout, TextView leftText, TextView rightText,
      RelativeLayout badgeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.leftText = leftText;
    this.rightText = rightText;
    this.badgeLayout = badgeLayout;
  }

  /**
   * Both setters accept null, as their annotations state.
   */
  public abstract void setTopic(@Nullable TopicModel topic);

  public abstract void setPosition(@Nullable Integer position);
}
