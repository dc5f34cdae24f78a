/*
 * Resolves the 19 views of a video detail page and passes 18 of them to VideoDetailBinding,
 * keeping only the root FrameLayout itself. The layout binds no data: setVariable stores nothing
 * and executeBindings only clears the dirty mask. After construction the class serves purely as
 * typed access to the views.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.widget.video.PlayerView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class DetailPageBinding3 extends VideoDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each entry pairs a view id with its slot in the array that mapBindings returns; slots 1 to
    // 18 are found by id and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_label_6, 1);
    sViewsWithIds.put(R.id.title_label_7, 2);
    sViewsWithIds.put(R.id.avatar_image, 3);
    sViewsWithIds.put(R.id.favorite_button, 4);
    sViewsWithIds.put(R.id.info_layout, 5);
    sViewsWithIds.put(R.id.vertical_guide, 6);
    sViewsWithIds.put(R.id.detail_title_label, 7);
    sViewsWithIds.put(R.id.user_label, 8);
    sViewsWithIds.put(R.id.appAction_button, 9);
    sViewsWithIds.put(R.id.actionLayout, 10);
    sViewsWithIds.put(R.id.wrap_view, 11);
    sViewsWithIds.put(R.id.desc_label, 12);
    sViewsWithIds.put(R.id.desc_button, 13);
    sViewsWithIds.put(R.id.other_label, 14);
    sViewsWithIds.put(R.id.desc_layout, 15);
    sViewsWithIds.put(R.id.left_title_label, 16);
    sViewsWithIds.put(R.id.related_grid, 17);
    sViewsWithIds.put(R.id.video_player, 18);
  }

  // views
  @NonNull
  private final FrameLayout rootLayout6;

  private long dirtyBits = -1L;

  public DetailPageBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the slot count: the root plus the 18 ids listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private DetailPageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order of these casts follows the parent constructor's parameters, not the slot numbers,
    // so slot 14 comes first. Changing either side without the other passes a view to the wrong
    // field or fails the cast at runtime with ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[14]
        , (ImageView) bindings[16]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[15]
        , (LinearLayout) bindings[18]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[4]
        , (TvRecyclerView) bindings[11]
        , (SwitchCompat) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[5]
        , (TextView) bindings[13]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[17]
        , (FrameLayout) bindings[1]
        , (PlayerView) bindings[2]
        , (RoundConstraintLayout) bindings[6]
        );
    this.rootLayout6 = (FrameLayout) bindings[0];
    this.rootLayout6.setTag(null);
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
      // Bit 0x1 is the only flag. It marks a full rebind, which here does nothing beyond clearing
      // the mask.
      dirtyBits = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and stores nothing.
    return true;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the mask is all that happens here, so hasPendingBindings turns false after the
    // first pass.
    synchronized(this) {
      dirtyBits = 0;
    }
  }

  // dirty flag
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
