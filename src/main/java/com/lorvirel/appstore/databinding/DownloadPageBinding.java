/*
 * Binds a download screen into DownloadTabBinding, passing its FrameLayout root as container
 * together with a title bar and a tab grid. It accepts a DetailViewModel under variable id 18, but
 * executeBindings reads nothing from it and only clears the dirty flags.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.viewmodel.DetailViewModel;

public class DownloadPageBinding extends DownloadTabBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363062, 1);
    sViewsWithIds.put(2131362076, 2);
  }

  public DownloadPageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root at 0, the grid at 1 and the title bar at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DownloadPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lorvirel.appstore.widget.DownloadTitleBar) bindings[2]
        , (androidx.leanback.widget.TabVerticalGridView) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        );
    // The root is the base class's container field, so there is no separate mRoot here.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // Other ids return false so the caller can tell the variable was not handled.
        if (18 == variableId) {
      setData((com.lorvirel.appstore.viewmodel.DetailViewModel) variable);
      variableSet= true;
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setData(@Nullable DetailViewModel mData) {
    this.mData = mData;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
