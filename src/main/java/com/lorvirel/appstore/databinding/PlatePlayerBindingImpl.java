/*
 * Binds a plate page whose FrameLayout root also serves as the content container. The root holds a
 * title bar, two images, a video player and a tab grid. A DetailViewModel is accepted under id 18,
 * but setModel only stores it. executeBindings just clears the flags, so no view receives a value
 * from the model.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.TabVerticalGridView;

import com.lorvirel.appstore.viewmodel.DetailViewModel;
import com.lorvirel.appstore.widget.DownloadTitleBar;
import com.lorvirel.appstore.widget.video.PlatePlayer;

public class PlatePlayerBindingImpl extends PlatePageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 5 are found by these ids; slot 0 is the root itself.
    sViewsWithIds.put(2131362588, 1);
    sViewsWithIds.put(2131362242, 2);
    sViewsWithIds.put(2131362251, 3);
    sViewsWithIds.put(2131363062, 4);
    sViewsWithIds.put(2131362076, 5);
  }

  public PlatePlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PlatePlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, goes to the parent as the content container, so this class keeps no
    // separate root field.
    super(bindingComponent, root, 0
        , (DownloadTitleBar) bindings[5]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (PlatePlayer) bindings[1]
        , (TabVerticalGridView) bindings[4]
        , (FrameLayout) bindings[0]
        );
    this.contentContainer.setTag(null);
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
      // 0x2 is the full-invalidate bit; it keeps hasPendingBindings true until executeBindings
      // clears it.
      mDirtyFlags = 0x2L;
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
    // Only id 18 is accepted; any other id returns false.
    if (18 == variableId) {
      setModel((DetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable DetailViewModel model) {
    // Stores the model only: it sets no dirty bit, notifies no property and requests no rebind.
    this.mModel = model;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
