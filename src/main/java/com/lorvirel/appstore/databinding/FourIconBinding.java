/*
 * Maps a five-view layout onto ImageTextItemBinding2: the root LinearLayout is kept here and the
 * other four views go to the parent constructor. No data is bound, so setVariable stores nothing
 * and executeBindings only clears the dirty mask.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.widget.round.RoundConstraintLayout;

public class FourIconBinding extends ImageTextItemBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 4 are found by these ids and slot 0 is the root, which is why mapBindings is
    // asked for 5 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_image_2, 1);
    sViewsWithIds.put(R.id.icon_image_3, 2);
    sViewsWithIds.put(R.id.icon_image_4, 3);
    sViewsWithIds.put(R.id.title_label, 4);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout5;

  private long dirtyBits = -1L;

  public FourIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FourIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the parent's parameter types in order; a layout whose slot 1 is not a
    // RoundConstraintLayout fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (RoundConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        );
    this.rootLayout5 = (LinearLayout) bindings[0];
    this.rootLayout5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyBits != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single flag 0x1 marks a full rebind, which only resets the mask in executeBindings.
      dirtyBits = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and stores nothing.
    return true;
  }





  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyBits = 0;
    }
  }

  // dirty flag
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
