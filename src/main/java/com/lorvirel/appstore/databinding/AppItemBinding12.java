/*
 * Abstract binding base for an item made of a guideline, a rounded icon and a title, plus a
 * protected App slot for subclasses. The constructor only forwards to ViewDataBinding and stores
 * the three views.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.App;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class AppItemBinding12 extends ViewDataBinding {
  /**
   * The guideline is kept like the other views, even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Subclasses fill and read this slot; this class never does.
   */
  protected App mApp;

  protected AppItemBinding12(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, RoundedImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.icon = icon;
    this.title = title;
  }
}
