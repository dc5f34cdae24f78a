/*
 * Holds six rounded frame layouts, two rounded images and two text views as final public fields.
 * The protected constructor forwards the binding basics to ViewDataBinding, then stores each view
 * unchanged; no variables are declared.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundFrameLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class RoundFrameBinding extends ViewDataBinding {
  @NonNull
  public final RoundFrameLayout roundFrame1;

  @NonNull
  public final RoundFrameLayout roundFrame2;

  @NonNull
  public final RoundFrameLayout roundFrame3;

  @NonNull
  public final RoundFrameLayout roundFrame4;

  @NonNull
  public final RoundFrameLayout roundFrame5;

  @NonNull
  public final RoundFrameLayout roundFrame6;

  @NonNull
  public final RoundedImageView image1;

  @NonNull
  public final RoundedImageView image2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Parameters of one type appear in runs, roundFrame1 to 6, then image1 and 2, then textView1 and
   * 2, so a swap inside a run compiles and silently swaps which view each field names; the
   * subclass must pass them in exactly this order.
   */
  protected RoundFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundFrameLayout roundFrame1, RoundFrameLayout roundFrame2, RoundFrameLayout roundFrame3,
      RoundFrameLayout roundFrame4, RoundFrameLayout roundFrame5, RoundFrameLayout roundFrame6,
      RoundedImageView image1, RoundedImageView image2, TextView textView1, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundFrame1 = roundFrame1;
    this.roundFrame2 = roundFrame2;
    this.roundFrame3 = roundFrame3;
    this.roundFrame4 = roundFrame4;
    this.roundFrame5 = roundFrame5;
    this.roundFrame6 = roundFrame6;
    this.image1 = image1;
    this.image2 = image2;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }
}
