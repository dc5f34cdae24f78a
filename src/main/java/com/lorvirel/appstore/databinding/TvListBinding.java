/*
 * Holds a TV recycler view and two variables, a SpecialViewModel and a TopicFourFragment, set
 * through abstract setters and read back by plain getters.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.detail.TopicFourFragment;
import com.lorvirel.appstore.viewmodel.SpecialViewModel;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public abstract class TvListBinding extends ViewDataBinding {
  @NonNull
  public final TvRecyclerView recyclerView;

  protected SpecialViewModel tvViewModel;

  protected TopicFourFragment listModel;

  protected TvListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TvRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * The getters below return tvViewModel and listModel directly, so they reflect whatever
   * implementations of these setters store, or null before any call.
   */
  public abstract void setTvViewModel(@Nullable SpecialViewModel tvViewModel);

  public abstract void setListModel(@Nullable TopicFourFragment listModel);

  @Nullable
  public TopicFourFragment getListModel() {
    return listModel;
  }

  @Nullable
  public SpecialViewModel getTvViewModel() {
    return tvViewModel;
  }
}
