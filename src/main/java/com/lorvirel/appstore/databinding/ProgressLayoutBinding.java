/*
 * Abstract binding base that holds a progress bar, a LinearLayout and a TextView supplied by a
 * subclass. It has no model slot and no binding logic. The constructor only stores the three views
 * after ViewDataBinding is set up.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView text;

  protected ProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, LinearLayout layout, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.layout = layout;
    this.text = text;
  }
}
