/*
 * Shows one app tile. setApp stores an App, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later reads the icon, title, tags, size and download count from it and pushes
 * them into the image, title, subtitle and rating views, then hands the root and the app to
 * bindPlateClick. Bit 0x2 is the full invalidation used by the constructor. The lock guards only
 * the flag word: the pass snapshots and clears it, then works from the local copy, so changes made
 * during a pass set fresh bits for the next one.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.App;

public class AppItemBinding5 extends AppItemBinding4  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no id table, mapBindings finds the four child views through their binding tags alone,
    // and the constructor clears those tags afterwards.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final com.lorvirel.widget.round.RoundConstraintLayout mRoot;

  public AppItemBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AppItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.image.setTag(null);
    this.mRoot = ( (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0]);
    this.mRoot.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.ratingText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for everything. executeBindings tests mask 0x3, so both this and setApp's
      // 0x1 lead to a full pass.
      mDirtyFlags = 2;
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
        // Only variable id 5 is accepted. Any other id returns false so the caller knows it was
        // not handled.
        if (5 == variableId) {
      setApp((com.lorvirel.appstore.json.model.App) variable);
      variableSet= true;
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setApp(@Nullable App mApp) {
    this.mApp = mApp;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int appSize = 0;
    java.lang.String appTitle = null;
    boolean appTagsEmpty = false;
    java.lang.String appAppSimpleIntroduce = null;
    int appTitleEmptyINVISIBLEVISIBLE = 0;
    java.lang.String rea = null;
    java.lang.String appTags = null;
    java.lang.String appIcon = null;
    int appDownloadcnt = 0;
    com.lorvirel.appstore.json.model.App mApp = this.mApp;
    boolean appTitleEmpty = false;

    // When mApp is null the defaults stay: null texts and icon, size and download count 0, and a
    // title that counts as not empty.
    if ((dirtyFlags & 0x3L) != 0) {
        if (mApp != null) {
          appSize = mApp.getSize();
          appTitle = mApp.getTitle();
          appTags = mApp.getTags();
          appDownloadcnt = mApp.getDownloadcnt();
          appIcon = mApp.getIcon();
        }
        if (appTitle != null) {
          appTitleEmpty = appTitle.isEmpty();
        }
      if ((dirtyFlags & 0x3L) != 0) {
        // Bits 0x10 and 0x20 record which branch of the title test was taken, and 0x4 and 0x8 do
        // the same for the tags test. Only 0x8 is read later.
        if (appTitleEmpty) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }
        if (appTags != null) {
          appTagsEmpty = appTags.isEmpty();
        }
      if ((dirtyFlags & 0x3L) != 0) {
        if (appTagsEmpty) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }


        // An empty title hides the subtitle with INVISIBLE, which keeps its space in the layout. A
        // null title leaves it VISIBLE.
        appTitleEmptyINVISIBLEVISIBLE = ((appTitleEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
    }
      // The introduction is fetched only on the empty-tags branch, the only case where it is
      // shown.
      if (((dirtyFlags & 0x8L) != 0)) {
        if (mApp != null) {
          appAppSimpleIntroduce = mApp.getAppSimpleIntroduce();
        }
      }
    // without tags the short introduction is shown instead
    if ((dirtyFlags & 0x3L) != 0) {
        // A null tags string counts as not empty, so rea is then null rather than the
        // introduction. For example, tags "" gives the introduction and tags "game" gives "game".
        rea = ((appTagsEmpty) ? (appAppSimpleIntroduce) : (appTags));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.image, appIcon);
        com.lorvirel.appstore.adapter.setup.ViewBindings.bindPlateClick(this.mRoot, mApp);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, rea);
        this.subtitleText.setVisibility(appTitleEmptyINVISIBLEVISIBLE);
        com.lorvirel.appstore.adapter.setup.ViewBindings.setDownloadInfo(this.subtitleText, appSize, appDownloadcnt);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, appTitle);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
