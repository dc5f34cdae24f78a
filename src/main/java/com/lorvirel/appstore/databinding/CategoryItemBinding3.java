/*
 * Holds the views of a category item, including two view stub proxies, plus a nullable
 * CategoryModel variable. A subclass passes the views in order to the protected constructor, which
 * stores each one unchanged.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lorvirel.appstore.json.model.CategoryModel;
import com.lorvirel.appstore.widget.BorderTextView;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class CategoryItemBinding3 extends ViewDataBinding {
  @NonNull
  public final RoundedImageView image;

  /**
   * leftView and rightView are ViewStubProxy wrappers, not views: their content exists only once
   * the stub has been inflated, so check isInflated before reaching the inner root or binding.
   */
  @NonNull
  public final ViewStubProxy leftView;

  @NonNull
  public final ViewStubProxy rightView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final BorderTextView borderTextView;

  /**
   * Starts as null and is protected so the subclass can store and read it.
   */
  @Nullable
  protected CategoryModel model;

  protected CategoryItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image, ViewStubProxy leftView, ViewStubProxy rightView, TextView textView1,
      TextView textView2, TextView textView3, BorderTextView borderTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.leftView = leftView;
    this.rightView = rightView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.borderTextView = borderTextView;
  }
}
