/*
 * Abstract layout binding that keeps final references to an ad widget, a plain text view and a
 * span text view; a subclass finds those views and passes them in once, and ViewDataBinding
 * supplies the rebind machinery.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AdBinding2 extends ViewDataBinding {
    @NonNull
    public final com.lorvirel.appstore.ad.widget.AdView adView;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final com.lorvirel.widget.span.SpanTextView spanText;

  protected AdBinding2(Object bindingComponent, View root, int localFieldCount, 
        @NonNull com.lorvirel.appstore.ad.widget.AdView adView,
        @NonNull android.widget.TextView textView,
        @NonNull com.lorvirel.widget.span.SpanTextView spanText) {
      super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.textView = textView;
        this.spanText = spanText;
    }
  }
