/*
 * Binds a LinearLayout holding one ImageView found by id, and keeps a DialogFragment passed in
 * through variable id 9 or setDialog. The dialog is only stored and announced with
 * notifyPropertyChanged(9). executeBindings writes nothing to the views, so the stored dialog is
 * only read back through getDialog.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ImageLayoutBinding2 extends ImageBinding4 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Puts the view matching this key into slot 1 of the two-slot bindings array.
    sViewsWithIds.put(2131362258, 1);
  }

  @NonNull
  private final LinearLayout mRoot;

  private long mDirtyFlags = -1L;

  public ImageLayoutBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ImageLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable slots; the ImageView from slot 1 goes to the superclass.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        );
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the only bit, so the scheduled pass just clears it.
        mDirtyFlags = 0x1L;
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
    // Id 9 is cast to DialogFragment, so a value of another type throws ClassCastException. Any
    // other id returns false and stores nothing.
    if (9 == variableId) {
        setDialog((androidx.fragment.app.DialogFragment) variable);
        return true;
    }
    boolean variableSet = false;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

    /** The dialog the screen hands to this binding. */
    @Nullable
    private androidx.fragment.app.DialogFragment mDialog;

    /**
     * This sets no dirty bit and requests no rebind. Listeners to property 9 are told of the
     * change, but the views stay as they are.
     */
    public void setDialog(@Nullable androidx.fragment.app.DialogFragment dialog) {
        this.mDialog = dialog;
        notifyPropertyChanged(9);
    }

    @Nullable
    public androidx.fragment.app.DialogFragment getDialog() {
        // Null until a dialog is set, and null again after setDialog(null).
        return mDialog;
    }
}
