/*
 * Abstract binding for a download area made of two buttons, a progress bar, a span text and a
 * content layout, all held as final fields that a subclass passes in once.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadButtonsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button firstButton;
    @NonNull
    public final android.widget.Button secondButton;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.lorvirel.widget.span.SpanTextView descText;
    @NonNull
    public final android.widget.LinearLayout contentLayout;

  /**
   * firstButton and secondButton have the same type, so their order in this list alone decides
   * which field each view lands in.
   */
  protected DownloadButtonsBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull android.widget.Button firstButton,
        @NonNull android.widget.Button secondButton,
        @NonNull android.widget.ProgressBar progressBar,
        @NonNull com.lorvirel.widget.span.SpanTextView descText,
        @NonNull android.widget.LinearLayout contentLayout) {
      super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.progressBar = progressBar;
        this.descText = descText;
        this.contentLayout = contentLayout;
    }
  }
