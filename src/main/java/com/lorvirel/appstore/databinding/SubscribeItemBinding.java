/*
 * Abstract binding base for a subscription row. It holds a rounded icon and four text views, plus
 * a protected SubscribeModel slot. The constructor only forwards to ViewDataBinding and stores the
 * views.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.subscribe.SubscribeModel;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class SubscribeItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView status;

  /**
   * Subclasses assign and read this model; nothing in this class touches it.
   */
  protected SubscribeModel mModel;

  protected SubscribeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView icon, TextView name, TextView size, TextView date, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
    this.size = size;
    this.date = date;
    this.status = status;
  }
}
