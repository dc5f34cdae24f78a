/*
 * Wraps a message dialog layout with a ConstraintLayout root, mapping a text view and a span text
 * view into SpanTextBinding. It keeps a DialogFragment handler, set through setVariable or
 * setHandler and read back with getHandler. No binding step uses the handler, so executeBindings
 * only clears dirty flags, and setting the handler only notifies property listeners.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import tv.huan.iot.R;

public class MessageBinding2 extends SpanTextBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362839, 1);
    // Slot 1 is the text view and slot 2 the span text view. The base constructor takes them in
    // reverse order, slot 2 first and then slot 1.
    sViewsWithIds.put(R.id.message, 2);
  }
  @NonNull
  private final ConstraintLayout mRoot;

  public MessageBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root plus the two mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private MessageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lorvirel.widget.span.SpanTextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    (this.mRoot).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Id 9 is cast to DialogFragment, so passing another type under this id throws
    // ClassCastException. Other ids return false.
    if (9 == variableId) {
        setHandler((androidx.fragment.app.DialogFragment) variable);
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

    /** The handler the screen hands to this binding. */
    @Nullable
    private androidx.fragment.app.DialogFragment mHandler;

    public void setHandler(@Nullable androidx.fragment.app.DialogFragment handler) {
        // No dirty bit is set, so changing the handler queues no rebind.
        this.mHandler = handler;
        notifyPropertyChanged(9);
    }

    @Nullable
    public androidx.fragment.app.DialogFragment getHandler() {
        return mHandler;
    }
}
