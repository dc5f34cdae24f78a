/*
 * Concrete binding with no variables. mapBindings collects the root and three id-tagged views into
 * a four-slot array, and the private constructor forwards slots 1 to 3 to FrameTextBinding and
 * keeps slot 0 as its own rounded root layout. One dirty-flag word drives the rebind cycle, as in
 * the other concrete bindings.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.widget.round.RoundConstraintLayout;

public class ImageBannerBinding extends FrameTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 3 must match the indexes read in the private constructor; slot 0 is the root.
    // slot 1 is the pages' container, which PayActivity adds its pages to by the id 0x7f0a0181
    sViewsWithIds.put(R.id.container_181, 1);
    sViewsWithIds.put(R.id.image, 2);
    sViewsWithIds.put(R.id.iv_materialNumber, 3);
  }

  /**
   * The root is held here rather than in the superclass, so only this class sees it typed as a
   * RoundConstraintLayout.
   */
  @NonNull
  private final RoundConstraintLayout rootLayout;

  /**
   * -1 marks everything pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public ImageBannerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the root slot plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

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
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private ImageBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // The cast fails at construction if the layout's root is not a RoundConstraintLayout; its tag
    // is then cleared so setRootTag can record this binding on the root view.
    this.rootLayout = (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

}
