/*
 * Abstract binding for a name and value row with two text views and a protected EnvDevModel
 * variable that a subclass binds into them.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.EnvDevModel;

public abstract class EnvDevBinding extends ViewDataBinding {
  // views
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView valueText;
  // variables
    protected EnvDevModel envDev;

    /**
     * Name comes before value; both are TextViews, so the compiler does not check the order.
     */
    protected EnvDevBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull android.widget.TextView nameText,
        @NonNull android.widget.TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.valueText = valueText;
    }
  }
