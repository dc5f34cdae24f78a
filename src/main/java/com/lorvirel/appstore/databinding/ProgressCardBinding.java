/*
 * Binds a card layout of images, containers, a progress bar and texts, all found by view id, with
 * no variables or expressions. The constructor maps 13 slots and passes slots 1 to 12 to
 * ThumbnailListBinding in that class's parameter order. It keeps the root layout and schedules a
 * pass that only clears the dirty flags.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressCardBinding extends ThumbnailListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are their slots; slot 0 is reserved for the root, found by its
    // tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362372, 1);
    sViewsWithIds.put(2131362319, 2);
    sViewsWithIds.put(2131362943, 3);
    sViewsWithIds.put(2131362944, 4);
    sViewsWithIds.put(2131362942, 5);
    sViewsWithIds.put(2131362386, 6);
    sViewsWithIds.put(2131362335, 7);
    sViewsWithIds.put(2131362990, 8);
    sViewsWithIds.put(2131362382, 9);
    sViewsWithIds.put(2131362786, 10);
    sViewsWithIds.put(2131362812, 11);
    sViewsWithIds.put(2131362601, 12);
  }
  @NonNull
  private final ConstraintLayout rootLayout;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ProgressCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, so onFieldChange always returns false.
    // Arguments follow the superclass parameter order: the progress bar is slot 12 but the sixth
    // view argument.
    super(bindingComponent, root, 0
        , (com.lorvirel.widget.round.RoundedImageView) bindings[2]
        , (com.lorvirel.widget.round.RoundedImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.ProgressBar) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once mapBindings has used it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report a pending pass until executeBindings
        // resets it.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions, a binding pass only clears the pending state.
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
  }
}
