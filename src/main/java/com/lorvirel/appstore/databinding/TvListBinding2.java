/*
 * Holds a TvRecyclerView and two bindable variables, a CreditActiveViewModel list model and a
 * CreditActiveAppFragment item model. Subclasses implement both setters, and the getters return
 * the protected fields, which stay null until those setters store something.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.detail.CreditActiveAppFragment;
import com.lorvirel.appstore.viewmodel.CreditActiveViewModel;

public abstract class TvListBinding2 extends ViewDataBinding {
  // views
  @NonNull
  public final com.owen.tvrecyclerview.widget.TvRecyclerView recyclerView;
  // variables
  protected CreditActiveViewModel listModel;
  protected CreditActiveAppFragment itemModel;

  protected TvListBinding2(Object _bindingComponent, View _root, int _localFieldCount
    , com.owen.tvrecyclerview.widget.TvRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
  /**
   * Implementations are expected to store the value in listModel; getListModel reads that field.
   */
  public abstract void setListModel(@Nullable CreditActiveViewModel ViewModel);
  public abstract void setItemModel(@Nullable CreditActiveAppFragment DefineRecyclerView);

  @Nullable
  public CreditActiveViewModel getListModel() {
    return listModel;
  }

  @Nullable
  public CreditActiveAppFragment getItemModel() {
    return itemModel;
  }
}
