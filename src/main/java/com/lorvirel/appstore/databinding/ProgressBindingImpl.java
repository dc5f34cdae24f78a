/*
 * Binds a frame layout that holds a page container and a progress bar, with no data variables, so
 * its binding cycle tracks one bit. The public constructor fills a three-slot array through
 * mapBindings, and the private constructor passes the container and progress bar on to
 * ProgressFrameBinding. invalidateAll then schedules a rebind that only clears the flag.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.huan.iot.R;

public class ProgressBindingImpl extends ProgressFrameBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the pages' container flTemplate and slot 2 is markProgress, matching the order passed to the
    // superclass. Slot 0 is the root.
    sViewsWithIds.put(com.lorvirel.appstore.R.id.flTemplate, 1);
    sViewsWithIds.put(R.id.markProgress, 2);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  public ProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must agree with the slot types: slot 1 must be a FrameLayout and slot 2 a ProgressBar,
    // or the constructor throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the root tag after mapping; the next call puts this binding on the root view.
    this.rootLayout.setTag(null);

    setRootTag(root);
    // Sets bit 0 and requests a rebind. Since mDirtyFlags starts with all bits set,
    // hasPendingBindings is true from construction until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // No variables are bound here, so every id counts as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
