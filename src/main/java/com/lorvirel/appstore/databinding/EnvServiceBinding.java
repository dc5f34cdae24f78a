/*
 * Holds three views, a Button, an EditText and a TextView, plus a nullable EnvServiceModel
 * variable. The protected constructor passes the binding component, root and observable field
 * count to ViewDataBinding, then stores each view unchanged in a final public field.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.EnvServiceModel;

public abstract class EnvServiceBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView;

  @Nullable
  protected EnvServiceModel model;

  protected EnvServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText editText, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.editText = editText;
    this.textView = textView;
  }
}
