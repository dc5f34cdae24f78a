/*
 * Base binding exposing a ProgressBar, a LinearLayout container and a message TextView from its
 * layout. A concrete subclass passes the three views in that order, and they stay in final fields
 * so callers reach them without an id lookup.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressMessageBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView messageText;

  protected ProgressMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, LinearLayout containerLayout, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.containerLayout = containerLayout;
    this.messageText = messageText;
  }
}
