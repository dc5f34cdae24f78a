/*
 * Keeps direct references to the views of a component list layout: the custom recycler view, its
 * frame, the title and "more" labels, and a linear layout named as the empty view. The constructor
 * hands the binding component, root and local field count to ViewDataBinding, then stores each
 * view once. The component model slot is left for subclasses.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.binding.component.ComponentRecyclerView;
import com.lorvirel.appstore.model.ComponentDataModel;

public abstract class ComponentListBinding4 extends ViewDataBinding {
  @NonNull
  public final ComponentRecyclerView recyclerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView more;

  @NonNull
  public final LinearLayout emptyView;

  protected ComponentDataModel componentModel;

  protected ComponentListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentRecyclerView recyclerView, FrameLayout container, TextView title, TextView more,
      LinearLayout emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.container = container;
    this.title = title;
    this.more = more;
    this.emptyView = emptyView;
  }
}
