/*
 * Binds a container layout: a ConstraintLayout root holding one FrameLayout, with a
 * SpecialActivity as its only settable variable. The public constructor maps the view tree into a
 * two-slot array. The private constructor hands slot 1 to the parent as the frame, keeps slot 0 as
 * the root, tags the root and calls invalidateAll. executeBindings only clears the dirty flags,
 * because no view takes a bound value.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.SpecialActivity;

public class ContainerBindingImpl extends ItemContainerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Puts this view id into slot 1 of the array that mapBindings fills; slot 0 is always the
    // root.
    sViewsWithIds.put(2131362176, 1);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings builds an array of 2 views before this object's fields exist, and the private
    // constructor then casts each slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up again from that view.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The -1 start value is overwritten by invalidateAll in the constructor body, because field
   * initializers run just after super returns.
   */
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
      mDirtyFlags = 0x2L;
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
    // Only id 9 is accepted; any other id returns false so the caller knows the variable was not
    // taken.
    if (9 == variableId) {
      setItem((SpecialActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SpecialActivity item) {
    this.mItem = item;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
