/*
 * Wraps a download list card with a ConstraintLayout root and maps nine child views into
 * CheckableCardBinding: two focus buttons, an image, a checkbox, two rounded images, two frames
 * and a text view. A click listener can be stored on the binding and read back, but no binding
 * step attaches it to a view, so executeBindings only clears dirty flags.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class DownloadItemBinding2 extends CheckableCardBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 9 follow this table. The base constructor receives them in a different order (8,
    // 9, 7, 5 and so on), so each cast must match its slot number, not the order of these entries.
    sViewsWithIds.put(2131362346, 1);
    sViewsWithIds.put(2131362249, 2);
    sViewsWithIds.put(2131362839, 3);
    sViewsWithIds.put(2131362457, 4);
    sViewsWithIds.put(2131362007, 5);
    sViewsWithIds.put(2131362456, 6);
    sViewsWithIds.put(2131362006, 7);
    sViewsWithIds.put(2131361985, 8);
    sViewsWithIds.put(2131361986, 9);
  }
  @NonNull
  private final ConstraintLayout mRoot;

  public DownloadItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root plus the nine mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DownloadItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lorvirel.appstore.widget.FocusButton) bindings[8]
        , (com.lorvirel.appstore.widget.FocusButton) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
        , (com.lorvirel.widget.round.RoundedImageView) bindings[2]
        , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[4]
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
      // One set bit keeps hasPendingBindings true until the first pass clears it.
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

  @Nullable
  private android.view.View.OnClickListener mListener;

  /**
   * A plain store: no dirty bit, notification or rebind follows, and this binding attaches the
   * listener to no view.
   */
  public void setListener(@Nullable android.view.View.OnClickListener listener) {
    this.mListener = listener;
  }

  @Nullable
  public android.view.View.OnClickListener getListener() {
    return mListener;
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
