/*
 * Holds a TvRecyclerView and two bindable variables, a SpecialViewModel presenter and a
 * TopicThreeFragment grid model. Subclasses implement both setters, and the getters return
 * whatever those setters stored in the protected fields, which is null until a setter runs.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.detail.TopicThreeFragment;
import com.lorvirel.appstore.viewmodel.SpecialViewModel;

public abstract class TvGridBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.owen.tvrecyclerview.widget.TvRecyclerView recyclerView;
  // variables
  protected SpecialViewModel presenter;
  protected TopicThreeFragment gridModel;

  protected TvGridBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.owen.tvrecyclerview.widget.TvRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
  /**
   * Implementations are expected to store the value in presenter; getPresenter reads that field.
   */
  public abstract void setPresenter(@Nullable SpecialViewModel ViewModel);
  public abstract void setGridModel(@Nullable TopicThreeFragment gridModel);

  @Nullable
  public TopicThreeFragment getGridModel() {
    return gridModel;
  }

  @Nullable
  public SpecialViewModel getPresenter() {
    return presenter;
  }
}
