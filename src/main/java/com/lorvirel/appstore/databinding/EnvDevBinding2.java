/*
 * Declares a layout binding with no view fields, only a protected EnvDevModel slot that subclasses
 * assign and read.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.EnvDevModel;

public abstract class EnvDevBinding2 extends ViewDataBinding {
  protected EnvDevModel envDevModel;

  protected EnvDevBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
