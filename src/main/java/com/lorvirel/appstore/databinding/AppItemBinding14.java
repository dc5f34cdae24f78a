/*
 * Binds one App to a list item. setApp stores the model, marks it dirty and asks for a rebind, and
 * executeBindings later copies the app's title into nameText and loads its icon into iconImage. A
 * 64-bit dirtyBits mask, guarded by synchronized(this), tells executeBindings whether the app
 * changed (bit 0x1) or everything must be redrawn (bit 0x2, set by invalidateAll).
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class AppItemBinding14 extends AppItemBinding13 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final RoundConstraintLayout rootLayout;

  private long dirtyBits = -1L;

  public AppItemBinding14(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are resolved: index 0 is the root, and 1 and 2 are the icon and name views;
    // there are no includes and no views found only by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AppItemBinding14(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RoundedImageView) bindings[1]
        , (TextView) bindings[2]
        );
    // Clearing the tags after mapping removes the markers the binding library used to locate these
    // views.
    this.iconImage.setTag(null);
    this.rootLayout = (RoundConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // Makes sure the first pass runs even when no app is set, which leaves both views with a null
    // title and icon.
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
      dirtyBits = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 5 is accepted; any other id returns false, so the caller sees that the variable was
    // not taken.
    if (5 == variableId) {
      setApp((com.lorvirel.appstore.json.model.App) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setApp(@Nullable com.lorvirel.appstore.json.model.App App) {
    this.app = App;
    synchronized(this) {
      dirtyBits |= 1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = dirtyBits;
      dirtyBits = 0;
    }
    java.lang.String appTitle = null;
    java.lang.String appIcon = null;
    com.lorvirel.appstore.json.model.App app = this.app;

    // Example: after setApp alone, dirtyFlags is 1 and 1 & 3 is nonzero, so title and icon are
    // read; with a null app both stay null and the views are cleared.
    if (((dirtyFlags & 0x3L) != 0) && (app != null)) {
        // read app.title
        appTitle = app.getTitle();
        // read app.icon
        appIcon = app.getIcon();
    }

    if ((dirtyFlags & 0x3L) != 0) {

        com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.iconImage, appIcon);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, appTitle);
    }
  }

  // dirty flag
  /* flag mapping
      flag 0 (0x1L): app
      flag 1 (0x2L): null
    flag mapping end*/
}
