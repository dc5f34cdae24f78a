/*
 * Binds a login screen layout whose root constraint layout holds a wrapping horizontal grid and an
 * image, reusing HorizontalGridBinding2 for those two views. The public constructor maps the
 * inflated tree into a three-slot array, and the private one casts slots 1 and 2 into the parent
 * and keeps slot 0 as the root. State lives in one dirty-flag word guarded by the instance lock:
 * invalidateAll marks it, hasPendingBindings reads it, and executeBindings only clears it, because
 * nothing here writes to the views.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.ConsumerLoginActivity;
import com.lorvirel.appstore.widget.WrapHorizontalGridView;

public class ConsumerLoginBinding extends HorizontalGridBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362243, 1);
    sViewsWithIds.put(2131362220, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ConsumerLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 3 covers the root at index 0 plus the two id-mapped views at indexes 1 and 2 from the
    // static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ConsumerLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
     super(bindingComponent, root, 0, (WrapHorizontalGridView) bindings[2], (ImageView) bindings[1]
         );
    this.rootLayout = (ConstraintLayout) bindings[0];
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
        mDirtyFlags = 0x2L;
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
    // Only id 9 is recognised; any other id returns false, telling the caller this binding has no
    // such variable.
    if (9 == variableId) {
      setActivity((ConsumerLoginActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setActivity(@Nullable ConsumerLoginActivity Activity) {
    this.activity = Activity;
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
      flag 1 (0x2L): activity
    flag mapping end*/
}
