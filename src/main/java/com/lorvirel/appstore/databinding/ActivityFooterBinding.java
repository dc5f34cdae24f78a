/*
 * Exposes the views of a footer screen as typed fields: three focusable buttons, a mouse-aware
 * scroll view, and title and content text. A concrete subclass finds these views in the inflated
 * tree and passes them to the protected constructor.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.utils.chmouse.MouseScrollView;
import com.lorvirel.appstore.widget.FocusButton;

public abstract class ActivityFooterBinding extends ViewDataBinding {
  @NonNull
  public final FocusButton firstButton;

  @NonNull
  public final FocusButton secondButton;

  @NonNull
  public final FocusButton thirdButton;

  @NonNull
  public final MouseScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  protected ActivityFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton firstButton, FocusButton secondButton, FocusButton thirdButton,
      MouseScrollView scrollView, TextView titleText, TextView contentText) {
    // The base class needs the root and the observable field count first. Each view field is
    // final, so it is set once here and stays fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.contentText = contentText;
  }
}
