/*
 * Binds a product card layout: a ConstraintLayout root holding a rounded container, a rounded
 * image, three text views and two focus buttons. The seven views are passed to the parent as typed
 * fields. The class stores no variables and observes no fields, so executeBindings only clears the
 * dirty flags. Its work is to have mapBindings find the views by id and hand them to the parent.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class DetailBindingImpl extends ProductCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each view id maps to a fixed slot from 1 to 7. The constructor casts by slot number, so
    // changing a number here changes which view lands in which parent field.
    sViewsWithIds.put(2131363089, 1);
    sViewsWithIds.put(2131362271, 2);
    sViewsWithIds.put(2131363037, 3);
    sViewsWithIds.put(2131363023, 4);
    sViewsWithIds.put(2131363022, 5);
    sViewsWithIds.put(2131361951, 6);
    sViewsWithIds.put(2131361947, 7);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public DetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order: slot 7 goes first and
    // slot 1 goes last.
    super(bindingComponent, root, 0
        , (FocusButton) bindings[7]
        , (FocusButton) bindings[6]
        , (RoundedImageView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (RoundConstraintLayout) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private long mDirtyFlags = -1L;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag. It keeps hasPendingBindings true until the next executeBindings
      // clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
}
