/*
 * Holds a focus button, progress bar, mouse scroll view and two text views of one layout as final
 * fields, set once by the protected constructor. The class has no model variable; callers drive
 * the views directly.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.utils.chmouse.MouseScrollView;
import com.lorvirel.appstore.widget.FocusButton;

public abstract class ProgressScrollBinding extends ViewDataBinding {
  @NonNull
  public final FocusButton actionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MouseScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  protected ProgressScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton actionButton, ProgressBar progressBar, MouseScrollView scrollView,
      TextView titleText, TextView descText) {
    // titleText and descText share a type, so their order in a subclass call decides which view
    // each field refers to.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.descText = descText;
  }
}
