/*
 * Binds a constraint-layout pair of focus buttons around a content frame, with no data variables,
 * so only one dirty bit is tracked. The public constructor fills a four-slot array with
 * mapBindings, and the private constructor passes the views on to TwoButtonFrameBinding. Each
 * rebind request ends in executeBindings, which simply clears the flag.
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

public class ButtonPairBindingImpl extends TwoButtonFrameBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, so content, firstButton and secondButton take slots 1, 2 and 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.firstButton, 2);
    sViewsWithIds.put(R.id.secondButton, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ButtonPairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ButtonPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows TwoButtonFrameBinding's parameters: slots 2 and 3 (the buttons) come before
    // slot 1 (the frame).
    super(bindingComponent, root, 0
        , (com.lorvirel.appstore.widget.FocusButton) bindings[2]
        , (com.lorvirel.appstore.widget.FocusButton) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    // Sets bit 0 so the first executeBindings pass runs; until that pass, hasPendingBindings
    // reports true.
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
    // Reads the flags under the lock that guards every write to them, so it sees a consistent
    // value.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist here, so any id is accepted and ignored.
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
