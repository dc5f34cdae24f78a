/*
 * Gives typed access to a single TvRecyclerView and holds two bound values, a TopicOneFragment as
 * page data and a SpecialViewModel as list data. Subclasses set the values through the abstract
 * setters, and the getters return whatever was stored last.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.detail.TopicOneFragment;
import com.lorvirel.appstore.viewmodel.SpecialViewModel;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {
  protected TopicOneFragment pageData;

  protected SpecialViewModel listData;

  @NonNull
  public final TvRecyclerView recyclerView;

  protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TvRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract; each concrete binding stores the value and decides how it reaches the recycler view.
   */
  public abstract void setPageData(@Nullable TopicOneFragment pageData);

  public abstract void setListData(@Nullable SpecialViewModel listData);

  /**
   * Returns null until a subclass has stored a view model.
   */
  @Nullable
  public SpecialViewModel getListData() {
    return listData;
  }

  @Nullable
  public TopicOneFragment getPageData() {
    return pageData;
  }
}
