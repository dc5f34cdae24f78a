/*
 * Binds a LinearLayout root whose five TextViews are found by id and handed to the superclass.
 * This class writes no data into them: it observes nothing, and executeBindings only clears the
 * dirty flag.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FiveTextBinding extends BaseTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These keys fill slots 1 to 5 of the six-slot bindings array; slot 0 is the root.
    sViewsWithIds.put(2131362948, 1);
    sViewsWithIds.put(2131363040, 2);
    sViewsWithIds.put(2131363035, 3);
    sViewsWithIds.put(2131363039, 4);
    sViewsWithIds.put(2131362951, 5);
  }

  @NonNull
  private final LinearLayout mRoot;

  /**
   * A single bit, 0x1, stands for everything. Starting at -1 keeps the binding pending until the
   * first pass.
   */
  private long mDirtyFlags = -1L;

  public FiveTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FiveTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable slots. The TextViews reach the superclass in the order 1, 5, 3, 4,
    // 2, which has to match its constructor parameters.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the lone bit and schedules a pass that does nothing except clear it again.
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
    // No slot is ever registered, so no change can arrive here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; afterwards hasPendingBindings reports false.
      mDirtyFlags = 0x0L;
    }
  }
}
