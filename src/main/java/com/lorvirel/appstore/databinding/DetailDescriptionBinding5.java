/*
 * Abstract binding for a description block with an action focus button, an expandable text view
 * and a title, plus a protected DetailDescriptionModel that a subclass reads when it binds the
 * views.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.DetailDescriptionModel;

public abstract class DetailDescriptionBinding5 extends ViewDataBinding {
  // views
    @NonNull
    public final com.lorvirel.appstore.widget.FocusButton actionButton;
    @NonNull
    public final com.lorvirel.widget.ExpandableTextView descriptionText;
    @NonNull
    public final android.widget.TextView titleText;
  // variables
    protected DetailDescriptionModel description;

  protected DetailDescriptionBinding5(Object bindingComponent, View root, int localFieldCount, 
        @NonNull com.lorvirel.appstore.widget.FocusButton actionButton,
        @NonNull com.lorvirel.widget.ExpandableTextView descriptionText,
        @NonNull android.widget.TextView titleText) {
      // The base constructor runs first; description stays null until a subclass assigns it.
      super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }
  }
