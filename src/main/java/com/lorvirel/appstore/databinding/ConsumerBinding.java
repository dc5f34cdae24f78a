/*
 * Binds a layout of buttons, images, containers and texts that are all found by view id, with no
 * binding expressions. The constructor maps 19 slots, passes 18 of them to the superclass and
 * keeps the root frame. It then requests one pass, and that pass only clears the dirty flags. The
 * activity variable is stored but never read in this class.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConsumerBinding extends ConsumerActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Every bound view except the root comes from this map, keyed by view id, with its slot number
    // as the value. Slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362243, 1);
    sViewsWithIds.put(2131362390, 2);
    sViewsWithIds.put(2131361976, 3);
    sViewsWithIds.put(2131362271, 4);
    sViewsWithIds.put(2131362948, 5);
    sViewsWithIds.put(2131362227, 6);
    sViewsWithIds.put(2131363036, 7);
    sViewsWithIds.put(2131363031, 8);
    sViewsWithIds.put(2131362965, 9);
    sViewsWithIds.put(2131361923, 10);
    sViewsWithIds.put(2131361922, 11);
    sViewsWithIds.put(2131361939, 12);
    sViewsWithIds.put(2131361926, 13);
    sViewsWithIds.put(2131362355, 14);
    sViewsWithIds.put(2131362916, 15);
    sViewsWithIds.put(2131363021, 16);
    sViewsWithIds.put(2131362921, 17);
    sViewsWithIds.put(2131362327, 18);
  }
  @NonNull
  private final FrameLayout rootFrame;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ConsumerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ConsumerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, which is why onFieldChange always returns
    // false. Arguments follow the superclass parameter order, not slot order: slots 11 and 10 come
    // first.
    super(bindingComponent, root, 0
        , (com.lorvirel.appstore.widget.FocusButton) bindings[11]
        , (com.lorvirel.appstore.widget.FocusButton) bindings[10]
        , (com.lorvirel.appstore.widget.FocusButton) bindings[13]
        , (com.lorvirel.appstore.widget.FocusButton) bindings[12]
        , (com.lorvirel.appstore.widget.FocusButton) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (com.lorvirel.widget.round.RoundedImageView) bindings[4]
        , (android.widget.ImageView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    // Clears the tag on the root frame that mapBindings read; the other 18 views were found by id.
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until the pass runs; the particular bit
        // has no other meaning here.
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
    // Only id 9 is accepted and cast to the activity type; any other id returns false.
    if (9 == variableId) {
        setActivity((com.lorvirel.appstore.newUI.ConsumerActivity) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setActivity(@Nullable com.lorvirel.appstore.newUI.ConsumerActivity Activity) {
    // Only stores the reference. executeBindings reads nothing, so no dirty bit or rebind is
    // needed.
    this.activity = Activity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions to apply, a pass only clears the pending state.
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
  }
}
