/*
 * Abstract binding for the authorization screen holding a load-more vertical grid, plus protected
 * slots for the owning activity and its view model that a subclass assigns.
 */
package com.lorvirel.appstore.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.AuthorizeManagerActivity;
import com.lorvirel.appstore.viewmodel.AuthorizeViewModel;

public abstract class AuthorizeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.leanback.widget.VerticalLoadMoreGridView gridView;
  // variables
    protected AuthorizeManagerActivity activity;
    /**
     * Has no getter here, so only subclasses can read or set it.
     */
    protected AuthorizeViewModel viewModel;

  protected AuthorizeBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull androidx.leanback.widget.VerticalLoadMoreGridView gridView) {
      super(bindingComponent, root, localFieldCount);
        this.gridView = gridView;
    }
  

    @Nullable
    public AuthorizeManagerActivity getActivity() {
        // Returns null until a subclass stores an activity.
        return activity;
    }
}
