/*
 * Shows the title of a SectionTitleModel in a layout whose root is itself the single TextView.
 * setItem stores the model in itemState, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then reads the title and writes it to the view, clearing the view when the item is null.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleTextBinding2 extends ListItemBinding2 {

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
  private final TextView titleView;

  private long dirtyBits = -1L;

  public TitleTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Only one slot is mapped: the root, which is also the view that shows the title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private TitleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.titleView = (TextView) bindings[0];
    this.titleView.setTag(null);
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
      // Bit 0x2 forces a full rebind. It differs from 0x1 so that setItem and invalidateAll can be
      // told apart, though executeBindings treats both the same through the 0x3 mask.
      dirtyBits = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (5 == variableId) {
      setItem((com.lorvirel.appstore.model.SectionTitleModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.lorvirel.appstore.model.SectionTitleModel Item) {
    this.itemState = Item;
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
    java.lang.String itemTitle = null;
    com.lorvirel.appstore.model.SectionTitleModel item = itemState;

    // Example: setItem(null) leaves dirtyFlags at 1, so this block is skipped and itemTitle stays
    // null; the next block still runs and clears the text.
    if (((dirtyFlags & 0x3L) != 0) && (item != null)) {
        // read item.title
        itemTitle = item.getTitle();
    }

    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
    }
  }

  // dirty flag
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
