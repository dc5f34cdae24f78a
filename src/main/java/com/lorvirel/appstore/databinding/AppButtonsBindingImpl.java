/*
 * Binds a constraint-layout group of two buttons, a mark image and a divider that has no data
 * variables, so its binding cycle tracks a single dirty bit. The public constructor resolves the
 * views into a five-slot array with mapBindings, and the private constructor hands them to
 * ButtonImageTextBinding. invalidateAll then schedules a rebind whose executeBindings only clears
 * the flag.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.huan.iot.R;

public class AppButtonsBindingImpl extends ButtonImageTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.markImage, 1);
    sViewsWithIds.put(R.id.dividerLine, 2);
    sViewsWithIds.put(R.id.leftButton, 3);
    sViewsWithIds.put(R.id.relatedLayout, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public AppButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AppButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: slot 3 (leftButton) comes
    // first, then slots 4, 1 and 2.
    super(bindingComponent, root, 0
        , (com.lorvirel.appstore.widget.FocusButton) bindings[3]
        , (com.lorvirel.appstore.widget.FocusButton) bindings[4]
        , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    // Tags the root with this binding so the binding can be found again from the view.
    setRootTag(root);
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
    // No variables are declared, so every id is reported as set and the value is dropped.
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
