/*
 * Binds a layout with one text view and three focus buttons under a ConstraintLayout root, and
 * stores a DialogFragment as its variable. The constructor maps 5 slots and hands slots 2, 4, 3
 * and 1 to the parent in that order. setVariable routes id 9 to setDialog, which stores the dialog
 * and notifies property callbacks. No view takes a bound value, so executeBindings only clears the
 * flags, and the dialog is reached through getDialog.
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

public class FocusButtonBindingImpl extends FocusButtonsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131362839, 1);
    sViewsWithIds.put(2131361982, 2);
    sViewsWithIds.put(2131361988, 3);
    sViewsWithIds.put(2131361985, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public FocusButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FocusButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order (2, 4, 3, 1), so reordering these casts
    // would give the parent's fields different buttons.
    super(bindingComponent, root, 0
        , (FocusButton) bindings[2]
        , (FocusButton) bindings[4]
        , (FocusButton) bindings[3]
        , (TextView) bindings[1]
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
    // Id 9 is the same property id that setDialog notifies; any other id returns false.
    if (9 == variableId) {
        setDialog((androidx.fragment.app.DialogFragment) variable);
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

    /** The dialog the screen hands to this binding. */
    @Nullable
    private androidx.fragment.app.DialogFragment mDialog;

    /**
     * Notifies callbacks registered for property 9. It sets no dirty bit and calls no
     * requestRebind, so no binding pass follows.
     */
    public void setDialog(@Nullable androidx.fragment.app.DialogFragment dialog) {
        this.mDialog = dialog;
        notifyPropertyChanged(9);
    }

    /**
     * Returns the last dialog set, or null before any call to setDialog.
     */
    @Nullable
    public androidx.fragment.app.DialogFragment getDialog() {
        return mDialog;
    }
}
