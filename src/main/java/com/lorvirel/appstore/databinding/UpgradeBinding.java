/*
 * Holds the views of an upgrade screen: a focus button, a TvRecyclerView, a switch button, a
 * title, a summary and a span text view. It also declares three bindable variables: an
 * UpgradeListViewModel, the UpgradeActivity and a click listener. Subclasses implement the three
 * setters, and each getter returns its protected field, which is null until the matching setter
 * stores a value. The constructor only passes the component, root and field count on to
 * ViewDataBinding and stores the six views in order.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.UpgradeActivity;
import com.lorvirel.appstore.viewmodel.UpgradeListViewModel;

public abstract class UpgradeBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.lorvirel.appstore.widget.FocusButton button;
  @NonNull
  public final com.owen.tvrecyclerview.widget.TvRecyclerView recyclerView;
  @NonNull
  public final com.lorvirel.widget.SwitchButton switchButton;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView summaryText;
  @NonNull
  public final com.lorvirel.widget.span.SpanTextView spanText;
  // variables
  protected UpgradeListViewModel viewModel;
  /**
   * The activity and click listener are variables, not views, so the layout can use them in its
   * expressions.
   */
  protected UpgradeActivity activity;
  protected android.view.View.OnClickListener clickListener;

  protected UpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.lorvirel.appstore.widget.FocusButton button
    , com.owen.tvrecyclerview.widget.TvRecyclerView recyclerView
    , com.lorvirel.widget.SwitchButton switchButton
    , android.widget.TextView titleText
    , android.widget.TextView summaryText
    , com.lorvirel.widget.span.SpanTextView spanText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
    this.switchButton = switchButton;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.spanText = spanText;
  }
  /**
   * Implementations are expected to store into viewModel, activity and clickListener, which the
   * getters below read.
   */
  public abstract void setViewModel(@Nullable UpgradeListViewModel ViewModel);
  public abstract void setActivity(@Nullable UpgradeActivity Activity);
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);

  @Nullable
  public UpgradeListViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public UpgradeActivity getActivity() {
    return activity;
  }

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
