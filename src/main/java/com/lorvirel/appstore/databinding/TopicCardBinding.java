/*
 * Abstract binding for a topic card with a progress button, a rounded container and a rounded icon
 * image, plus a protected TopicModel that a subclass binds into them.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.TopicModel;

public abstract class TopicCardBinding extends ViewDataBinding {
  // views
    @NonNull
    public final com.lorvirel.widget.ProgressButton downloadButton;
    @NonNull
    public final com.lorvirel.widget.round.RoundConstraintLayout container;
    @NonNull
    public final com.lorvirel.widget.round.RoundedImageView iconImage;
  // variables
    protected TopicModel topic;

  /**
   * Parameters come in button, container, icon order; each has a distinct type, so a wrong order
   * fails to compile.
   */
  protected TopicCardBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull com.lorvirel.widget.ProgressButton downloadButton,
        @NonNull com.lorvirel.widget.round.RoundConstraintLayout container,
        @NonNull com.lorvirel.widget.round.RoundedImageView iconImage) {
      super(bindingComponent, root, localFieldCount);
        this.downloadButton = downloadButton;
        this.container = container;
        this.iconImage = iconImage;
    }
  }
