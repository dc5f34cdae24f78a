/*
 * Wraps a layout with a ConstraintLayout root and hands five child views to DualButtonBinding: two
 * focus buttons, two rounded images and a text view. Construction maps the views into an array by
 * id, clears the root's tag, then calls invalidateAll, which schedules one rebind. No variables
 * are bound, so executeBindings only clears the dirty flags, and the root is the only view this
 * class keeps for itself.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ActionButtonsBinding extends DualButtonBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the root,
    // and the casts in the private constructor depend on these slot numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362346, 1);
    sViewsWithIds.put(2131362249, 2);
    sViewsWithIds.put(2131362839, 3);
    sViewsWithIds.put(2131361986, 4);
    sViewsWithIds.put(2131361985, 5);
  }
  @NonNull
  private final ConstraintLayout mRoot;

  public ActionButtonsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 6 covers the root plus the five mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActionButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lorvirel.appstore.widget.FocusButton) bindings[5]
        , (com.lorvirel.appstore.widget.FocusButton) bindings[4]
        , (com.lorvirel.widget.round.RoundedImageView) bindings[2]
        , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    (this.mRoot).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One set bit is enough because nothing is bound. Any nonzero value keeps hasPendingBindings
      // true until executeBindings runs.
      mDirtyFlags = 1;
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
