/*
 * Abstract binding for one app list item that exposes an icon, a rounded container, name, size and
 * version texts and a bordered tag text, plus a protected App variable that a subclass fills and
 * binds into those views.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.App;

public abstract class AppItemBinding8 extends ViewDataBinding {
  // views
    @NonNull
    public final com.lorvirel.widget.round.RoundedImageView iconImage;
    @NonNull
    public final com.lorvirel.widget.round.RoundConstraintLayout container;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView sizeText;
    @NonNull
    public final android.widget.TextView versionText;
    @NonNull
    public final com.lorvirel.appstore.widget.BorderTextView tagText;
  // variables
    protected App app;

  protected AppItemBinding8(Object bindingComponent, View root, int localFieldCount, 
        @NonNull com.lorvirel.widget.round.RoundedImageView iconImage,
        @NonNull com.lorvirel.widget.round.RoundConstraintLayout container,
        @NonNull android.widget.TextView nameText,
        @NonNull android.widget.TextView sizeText,
        @NonNull android.widget.TextView versionText,
        @NonNull com.lorvirel.appstore.widget.BorderTextView tagText) {
      // Views are stored only after the base constructor returns, so the ViewDataBinding
      // constructor never sees them; app stays null until a subclass sets it.
      super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.container = container;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.versionText = versionText;
        this.tagText = tagText;
    }
  }
