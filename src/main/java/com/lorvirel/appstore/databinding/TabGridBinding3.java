/*
 * Binds a FrameLayout root containing one TabVerticalGridView, which is found by id and handed to
 * the superclass. No variable is stored and nothing is observed, so every rebind only resets the
 * dirty bit.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.TabVerticalGridView;

public class TabGridBinding3 extends TabGridBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Puts the view matching this key into slot 1 of the two-slot bindings array; the root takes
    // slot 0.
    sViewsWithIds.put(2131363062, 1);
  }

  @NonNull
  private final FrameLayout mRoot;

  /**
   * Starts at -1, so hasPendingBindings is true before the first pass.
   */
  private long mDirtyFlags = -1L;

  public TabGridBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private TabGridBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable slots, so onFieldChange can never be triggered by a registered
    // LiveData.
    super(bindingComponent, root, 0
        , (TabVerticalGridView) bindings[1]
        );
    this.mRoot = (FrameLayout) bindings[0];
    this.mRoot.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 marks everything dirty.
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
      // Only clears the bit; the grid view is never written to.
      mDirtyFlags = 0x0L;
    }
  }
}
