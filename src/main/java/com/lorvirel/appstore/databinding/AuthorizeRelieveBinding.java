/*
 * Exposes the views of an authorization screen together with two nullable variables, the owning
 * activity and a consumer auth model. Subclasses pass the views to the protected constructor and
 * implement setConsumerAuth, and the two getters return whatever the fields hold at the time of
 * the call.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.ConsumerAuthModel;
import com.lorvirel.appstore.newUI.AuthorizeRelieveActivity;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class AuthorizeRelieveBinding extends ViewDataBinding {
  @NonNull
  public final FocusButton button;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * No setter for activity is declared here; it is null until a subclass assigns it.
   */
  @Nullable
  protected AuthorizeRelieveActivity activity;

  @Nullable
  protected ConsumerAuthModel model;

  protected AuthorizeRelieveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton button, RoundedImageView image, LinearLayout linearLayout,
      LinearLayout linearLayout2, TextView textView, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.image = image;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.textView = textView;
    this.textView2 = textView2;
  }

  /**
   * Abstract; getConsumerAuth reads the field named model, so an implementation must store the
   * value there for the getter to return it.
   */
  public abstract void setConsumerAuth(@Nullable ConsumerAuthModel consumerAuth);

  @Nullable
  public AuthorizeRelieveActivity getActivity() {
    return activity;
  }

  /**
   * Returns the model field, despite the getter's name; null when nothing has been stored.
   */
  @Nullable
  public ConsumerAuthModel getConsumerAuth() {
    return model;
  }
}
