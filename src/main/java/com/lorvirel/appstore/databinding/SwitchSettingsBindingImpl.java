/*
 * Binds a settings row: a LinearLayout root holding two rounded frames, two switch buttons and two
 * text views, all handed to the parent as typed fields. The frames sit in slots 1 and 2 and have
 * their tags cleared after mapping. The other four views are found through the id map. The class
 * stores no variables, so executeBindings only clears the dirty flags.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.SwitchButton;
import com.lorvirel.widget.round.RoundFrameLayout;

public class SwitchSettingsBindingImpl extends SwitchSettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids fill slots 3 to 6; slots 1 and 2, the frames, are not listed.
    sViewsWithIds.put(2131362839, 3);
    sViewsWithIds.put(2131362721, 4);
    sViewsWithIds.put(2131362813, 5);
    sViewsWithIds.put(2131362718, 6);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public SwitchSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SwitchSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order: frames from slots 2 then 1, switches from 6
    // then 4, and texts from 5 then 3.
    super(bindingComponent, root, 0
        , (RoundFrameLayout) bindings[2]
        , (RoundFrameLayout) bindings[1]
        , (SwitchButton) bindings[6]
        , (SwitchButton) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    this.frameLeft.setTag(null);
    this.frameRight.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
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
      // 0x1 is the only flag; it keeps hasPendingBindings true until executeBindings resets it.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
