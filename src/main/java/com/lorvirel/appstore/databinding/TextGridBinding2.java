/*
 * Binds a LinearLayout root holding a TextView and a VerticalLoadMoreGridView, both found by id
 * and handed to the superclass. The class stores no variables and observes nothing, so
 * executeBindings only clears the one dirty bit.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;

public class TextGridBinding2 extends TitleGridBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 receives the view matching this key and slot 2 the one below; slot 0 is the root in a
    // three-slot array.
    sViewsWithIds.put(2131362839, 1);
    sViewsWithIds.put(2131363062, 2);
  }

  @NonNull
  private final LinearLayout mRoot;

  /**
   * Starts at -1, so the binding reports pending work until the first pass.
   */
  private long mDirtyFlags = -1L;

  public TextGridBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TextGridBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable slots. The TextView from slot 1 comes before the grid from slot 2, matching
    // the superclass constructor order.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (VerticalLoadMoreGridView) bindings[2]
        );
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit in use, standing for everything.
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
      // Clearing the bit is all a pass does; neither view is written.
      mDirtyFlags = 0x0L;
    }
  }
}
