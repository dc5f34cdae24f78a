/*
 * Holds typed references to the views of one screen layout, together with two bound variables, an
 * activity and a view model. The views are four buttons, a guideline, the root constraint layout,
 * two TV recycler views and a hint text. A concrete subclass looks the views up and passes them in
 * through the protected constructor. Only that subclass implements the two abstract setters that
 * store the variables; the getters here just return whatever was stored.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.AppEnvActivity;
import com.lorvirel.appstore.viewmodel.EnvConfigViewModel;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public abstract class AppEnvActivityBinding extends ViewDataBinding {
  // views
  @NonNull
  public final Button firstButton;
  @NonNull
  public final Button secondButton;
  @NonNull
  public final Button thirdButton;
  @NonNull
  public final Button fourthButton;
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TvRecyclerView recyclerView;
  @NonNull
  public final TvRecyclerView sideRecyclerView;
  @NonNull
  public final TextView hintText;
  // variables
  protected AppEnvActivity activity;
  protected EnvConfigViewModel viewModel;

  // constructor
  protected AppEnvActivityBinding(Object bindingComponent, View root, int localFieldCount
      , Button firstButton
      , Button secondButton
      , Button thirdButton
      , Button fourthButton
      , Guideline guideline
      , ConstraintLayout rootLayout
      , TvRecyclerView recyclerView
      , TvRecyclerView sideRecyclerView
      , TextView hintText
      ) {
    // The superclass gets the binding component, the root view and the count of observed local
    // fields first; the nine view fields are assigned only after it returns.
    super(bindingComponent, root, localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.guideline = guideline;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.sideRecyclerView = sideRecyclerView;
    this.hintText = hintText;
  }
  public abstract void setActivity(@Nullable AppEnvActivity Activity);
  public abstract void setViewModel(@Nullable EnvConfigViewModel ViewModel);

  @Nullable
  public AppEnvActivity getActivity() {
    return activity;
  }

  @Nullable
  public EnvConfigViewModel getViewModel() {
    return viewModel;
  }
}
