/*
 * Base binding exposing a RoundConstraintLayout root and a keyword TextView, passed in by a
 * concrete subclass. It keeps a SearchHotKeyDataModel field that stays null until the subclass
 * assigns it; no accessor is declared here.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.SearchHotKeyDataModel;
import com.lorvirel.widget.round.RoundConstraintLayout;

public abstract class SearchHotKeyBinding extends ViewDataBinding {
  @NonNull
  public final RoundConstraintLayout rootLayout;

  @NonNull
  public final TextView keywordText;

  protected SearchHotKeyDataModel hotKeyData;

  protected SearchHotKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundConstraintLayout rootLayout, TextView keywordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.keywordText = keywordText;
  }
}
