/*
 * Abstract binding holding a title text and a vertical grid as final fields with no data
 * variables; GridPageBinding2 extends it and supplies both views from its mapped layout.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextGridBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.leanback.widget.VerticalGridView gridView;

  protected TextGridBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull android.widget.TextView titleText,
        @NonNull androidx.leanback.widget.VerticalGridView gridView) {
      super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.gridView = gridView;
    }
  }
