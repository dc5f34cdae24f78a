/*
 * Wraps a list screen layout with a LinearLayout root, mapping six child views into
 * ProgressListBinding: a focus button, a progress bar, three text views and a vertical grid. It
 * also holds an Activity that callers set through setVariable or setActivity. No binding step
 * reads that activity, so executeBindings only clears dirty flags, and setting the activity only
 * notifies property listeners.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CategoryListBinding extends ProgressListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362839, 1);
    sViewsWithIds.put(2131361970, 2);
    sViewsWithIds.put(2131362843, 3);
    sViewsWithIds.put(2131362829, 4);
    sViewsWithIds.put(2131362601, 5);
    sViewsWithIds.put(2131363062, 6);
  }
  @NonNull
  private final LinearLayout mRoot;

  public CategoryListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root at index 0 plus the six mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CategoryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lorvirel.appstore.widget.FocusButton) bindings[2]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (androidx.leanback.widget.VerticalGridView) bindings[6]
        );
    this.mRoot = (android.widget.LinearLayout) bindings[0];
    (this.mRoot).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only whether the value is nonzero matters: it keeps hasPendingBindings true until the next
      // pass, and the bit itself is not tested anywhere here.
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
    // Variable id 9 is routed to setActivity and other ids return false. The cast throws
    // ClassCastException if something other than an Activity is passed under id 9.
    if (9 == variableId) {
        setActivity((android.app.Activity) variable);
        return true;
    }
    boolean variableSet = false;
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

    /** The activity the screen hands to this binding. */
    @Nullable
    private android.app.Activity mActivity;

    /**
     * Stores the reference without touching mDirtyFlags, so no rebind is queued.
     * notifyPropertyChanged(9) only informs registered callbacks.
     */
    public void setActivity(@Nullable android.app.Activity activity) {
        this.mActivity = activity;
        notifyPropertyChanged(9);
    }

    @Nullable
    public android.app.Activity getActivity() {
        return mActivity;
    }
}
