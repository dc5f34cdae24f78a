/*
 * Binds a progress button layout whose rounded root constraint layout contains a button, a rounded
 * image, a progress bar, four text views and an inner constraint layout, and passes those eight
 * views to ButtonProgressBinding. The public constructor maps the tree into a nine-slot array:
 * index 0 is the root and indexes 1 to 8 are the views registered by id in the static block. Dirty
 * state is one long guarded by the instance lock. Because executeBindings only clears it, nothing
 * here updates the views.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class ProgressButtonBinding2 extends ButtonProgressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362249, 1);
    sViewsWithIds.put(2131362839, 2);
    sViewsWithIds.put(2131362601, 3);
    sViewsWithIds.put(2131362894, 4);
    sViewsWithIds.put(2131362895, 5);
    sViewsWithIds.put(2131362970, 6);
    sViewsWithIds.put(2131363085, 7);
    sViewsWithIds.put(2131361951, 8);
  }
  // views
  @NonNull
  private final RoundConstraintLayout rootLayout;

  public ProgressButtonBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 9 must exceed the highest index in sViewsWithIds, which is 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ProgressButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
     // The casts reorder slots to match the parent constructor: slot 8 goes first as the Button
     // and slot 1 second as the image, so changing either order sends the wrong view to each
     // parameter.
     super(bindingComponent, root, 0, (Button) bindings[8], (RoundedImageView) bindings[1], (ProgressBar) bindings[3]
         , (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (ConstraintLayout) bindings[7]);
    this.rootLayout = (RoundConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; any non-zero value makes hasPendingBindings return true and
        // leads to a rebind.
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
    switch (localFieldId) {
    }
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
