/*
 * Holds a TvRecyclerView and a title text view, plus two nullable variables typed
 * EnvSelectViewModel and EnvServicesDialog. Subclasses pass the views to the protected constructor
 * and implement a setter for each variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.viewmodel.EnvSelectViewModel;
import com.lorvirel.appstore.widget.dialog.EnvServicesDialog;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public abstract class RecyclerTitleBinding extends ViewDataBinding {
  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  /**
   * Each variable starts as null and is protected so the subclass setter can store it; note the
   * type of each field as declared, since the names alone do not give it.
   */
  @Nullable
  protected EnvSelectViewModel creditViewModel;

  @Nullable
  protected EnvServicesDialog categoryViewModel;

  protected RecyclerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TvRecyclerView recyclerView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  public abstract void setCreditViewModel(@Nullable EnvSelectViewModel creditViewModel);

  /**
   * Abstract like setCreditViewModel; both accept null.
   */
  public abstract void setCategoryViewModel(@Nullable EnvServicesDialog categoryViewModel);
}
