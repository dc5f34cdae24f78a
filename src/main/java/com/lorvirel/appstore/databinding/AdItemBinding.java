/*
 * Binds an ad card layout with a ConstraintLayout root. It pulls thirteen child views out by id:
 * an ad view, a focus button, a round frame, two images, a round constraint layout, a progress bar
 * and six text views. They are passed to AdCardBinding in the order its constructor expects. The
 * constructor maps the views, clears the root's tag, registers the root and requests a first
 * rebind through invalidateAll. With no bound variables, executeBindings only resets the dirty
 * flags.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class AdItemBinding extends AdCardBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 to 13 of the bindings array. The casts in the private constructor rely on
    // this slot order, so moving an id to another slot means changing the matching cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362371, 1);
    sViewsWithIds.put(2131361878, 2);
    sViewsWithIds.put(2131362839, 3);
    sViewsWithIds.put(2131362330, 4);
    sViewsWithIds.put(2131362601, 5);
    sViewsWithIds.put(2131361960, 6);
    sViewsWithIds.put(2131362897, 7);
    sViewsWithIds.put(2131362901, 8);
    sViewsWithIds.put(2131362903, 9);
    sViewsWithIds.put(2131362803, 10);
    sViewsWithIds.put(2131362004, 11);
    sViewsWithIds.put(2131362308, 12);
    sViewsWithIds.put(2131363016, 13);
  }
  @NonNull
  private final ConstraintLayout mRoot;

  public AdItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: the root at index 0 plus the thirteen mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private AdItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lorvirel.appstore.ad.widget.AdView) bindings[2]
        , (com.lorvirel.appstore.widget.FocusButton) bindings[6]
        , (com.lorvirel.widget.round.RoundFrameLayout) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[4]
        , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[1]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[13]
        );
    this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // mDirtyFlags is only touched under the binding's own lock, because setters and the rebind
      // pass may run on different threads.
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
    // Resetting to 0 here is what makes hasPendingBindings turn false once a pass has run.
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
