/*
 * Abstract binding base for a card layout. It holds six view references: two rounded images, a
 * rounded container, a progress bar, a focus button and a label. It also has a protected App slot.
 * The constructor passes the root and the observable slot count to ViewDataBinding before storing
 * the views, so every view must already be found by the subclass.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.App;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class AppCardBinding3 extends ViewDataBinding {
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final RoundedImageView banner;

  @NonNull
  public final RoundConstraintLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FocusButton button;

  @NonNull
  public final TextView label;

  /**
   * Only subclasses assign or read this slot; this class never uses it.
   */
  protected App mApp;

  protected AppCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView icon, RoundedImageView banner, RoundConstraintLayout container,
      ProgressBar progress, FocusButton button, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.banner = banner;
    this.container = container;
    this.progress = progress;
    this.button = button;
    this.label = label;
  }
}
