/*
 * Binds one MessageInfo to a list row. The poster goes to avatarImage, the readable flag shows or
 * hides badgeImage, the description fills descView, and titleView shows the title, or the app name
 * when the title is null. setMessageInfo stores the model, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2 for a full redraw. executeBindings takes and clears the
 * mask under synchronized(this), then derives extra local bits to decide whether the app name must
 * be read.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class MessageItemBinding4 extends MessageItemBinding3 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only slot 5 is found by id. Slots 1 to 4 are the views that receive data and slot 0 is the
    // root, so 6 slots are mapped.
    sViewsWithIds.put(R.id.right_view, 5);
  }

  // views
  @NonNull
  private final RoundConstraintLayout rootLayout;

  /**
   * Receives the title, or the app name when the title is null.
   */
  @NonNull
  private final TextView titleView;

  /**
   * Receives messageInfo.desc unchanged.
   */
  @NonNull
  private final TextView descView;

  private long dirtyBits = -1L;

  public MessageItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MessageItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RoundedImageView) bindings[1]
        , (RoundedImageView) bindings[2]
        , (TextView) bindings[5]
        );
    this.avatarImage.setTag(null);
    this.badgeImage.setTag(null);
    this.rootLayout = (RoundConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (TextView) bindings[3];
    this.titleView.setTag(null);
    this.descView = (TextView) bindings[4];
    this.descView.setTag(null);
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
      dirtyBits = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 5 is accepted; other ids return false, so the caller sees that the variable was not
    // taken.
    if (5 == variableId) {
      setMessageInfo((com.lorvirel.appstore.architecture.db.entity.MessageInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMessageInfo(@Nullable com.lorvirel.appstore.architecture.db.entity.MessageInfo MessageInfo) {
    this.messageInfo = MessageInfo;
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
    int deriveVisibilityViewGONEViewVISIBLE = 0;
    java.lang.Boolean messageInfoReadable = null;
    java.lang.String messageInfoPoster = null;
    java.lang.String messageInfoDescAppName = null;
    int derivePlusOne = 0;
    java.lang.String messageInfoTitle = null;
    com.lorvirel.appstore.architecture.db.entity.MessageInfo messageInfo = this.messageInfo;
    boolean derivePlusOneMessageInfoTitleNull = false;
    boolean deriveVisibilityViewGONEViewVISIBLEMessageInfoReadable = false;
    java.lang.String messageInfoDesc = null;

    if ((dirtyFlags & 0x3L) != 0) {



        if (messageInfo != null) {
          // read messageInfo.title
          messageInfoTitle = messageInfo.getTitle();
          // read messageInfo.readable
          messageInfoReadable = messageInfo.isReadable();
          // read messageInfo.poster
          messageInfoPoster = messageInfo.getPoster();
          // read messageInfo.desc
          messageInfoDesc = messageInfo.getDesc();
        }


        // A null messageInfo leaves the title null too, so this is true and the app-name path is
        // taken; that path also finds messageInfo null and shows nothing.
        derivePlusOneMessageInfoTitleNull = (messageInfoTitle) == (null);
        // read messageInfo.readable
        deriveVisibilityViewGONEViewVISIBLEMessageInfoReadable = ViewDataBinding.safeUnbox(messageInfoReadable);
      if((dirtyFlags & 0x3L) != 0) {
        if(derivePlusOneMessageInfoTitleNull) {
            // Bit 0x8 is what later lets getAppName run, so the app name is read only when the
            // title is null.
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(deriveVisibilityViewGONEViewVISIBLEMessageInfoReadable) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


          // read (messageInfo.title) == (null) ? 1 : 0
          derivePlusOne = ((derivePlusOneMessageInfoTitleNull) ? (1) : (0));
        // read messageInfo.readable ? View.VISIBLE : View.GONE
        deriveVisibilityViewGONEViewVISIBLE = ((deriveVisibilityViewGONEViewVISIBLEMessageInfoReadable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    java.lang.String messageInfoDescAppNameMessageInfoTitleMessageInfoAppName = null;


    // Example: a null title with appName "Mail" sets 0x8 above, so appName is read and the title
    // view later shows "Mail"; with the title "Update ready" the bit stays clear and appName is
    // never read.
    if (((dirtyFlags & 0x8L) != 0) && (messageInfo != null)) {
        // read messageInfo.appName
        messageInfoDescAppName = messageInfo.getAppName();
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // read messageInfo.title == null ? messageInfo.appName : messageInfo.title
            messageInfoDescAppNameMessageInfoTitleMessageInfoAppName = ((derivePlusOne) != (0) ? messageInfoDescAppName : messageInfoTitle);
    }

    if ((dirtyFlags & 0x3L) != 0) {

        com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.avatarImage, messageInfoPoster);
        // The badge is VISIBLE when readable is true, and GONE, which also frees its layout space,
        // when readable is false or null.
        this.badgeImage.setVisibility(deriveVisibilityViewGONEViewVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, messageInfoDescAppNameMessageInfoTitleMessageInfoAppName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, messageInfoDesc);
    }
  }

  // dirty flag
  /* flag mapping
      flag 0 (0x1L): messageInfo
      flag 1 (0x2L): null
      flag 2 (0x4L): messageInfo.title == null ? 1 : 0 == false
      flag 3 (0x8L): messageInfo.title == null ? 1 : 0 == true
      flag 4 (0x10L): messageInfo.readable ? View.VISIBLE : View.GONE == false
      flag 5 (0x20L): messageInfo.readable ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
