/*
 * Declares a view-less binding with protected slots for a TopicModel and a boxed Integer position,
 * which stays null until a subclass assigns it.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.TopicModel;

public abstract class TopicBinding4 extends ViewDataBinding {
  protected TopicModel topicModel;

  protected Integer position;

  protected TopicBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
