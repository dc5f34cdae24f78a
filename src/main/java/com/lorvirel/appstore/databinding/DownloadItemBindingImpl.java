/*
 * Binds a download detail item: a FrameLayout root holding a video player, a rounded container, a
 * rounded poster image, a download text view and a title. Setting the download info sets flag 0x1
 * and requests a rebind. executeBindings reads the icon and title, uses the app name when the
 * title is empty, loads the icon into the poster and sets the title text. Only the poster and
 * title receive values; the player, container and download text are found by id and handed to the
 * parent.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.json.model.App;
import com.lorvirel.appstore.widget.progress.DownloadTextView;
import com.lorvirel.appstore.widget.video.DetailPlayer;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class DownloadItemBindingImpl extends DownloadDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 and 2, the poster and title, are not listed here; the constructor clears their tags
    // after mapping.
    sViewsWithIds.put(2131362064, 3);
    sViewsWithIds.put(2131362075, 4);
    sViewsWithIds.put(2131362598, 5);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  public DownloadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DownloadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (DetailPlayer) bindings[3]
        , (RoundConstraintLayout) bindings[4]
        , (RoundedImageView) bindings[1]
        , (DownloadTextView) bindings[5]
        , (TextView) bindings[2]
        );
    this.poster.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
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
      // 0x2 is the full-invalidate bit; under the 0x3 mask it runs the same reads as a new
      // download info would.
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
    // Id 5 matches the property id that setDownloadInfo passes to notifyPropertyChanged.
    if (5 == variableId) {
      setDownloadInfo((DownloadInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDownloadInfo(@Nullable DownloadInfo downloadInfo) {
    this.mDownloadInfo = downloadInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setter called during this pass leaves
    // its bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    App downloadInfo = mDownloadInfo;
    String downloadInfoIcon = null;
    String downloadInfoTitle = null;
    boolean downloadInfoTitleEmpty = false;
    String downloadInfoAppName = null;
    String downloadInfoTitleEmptyDownloadInfoAppNameDownloadInfoTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {
            // With a null info, both icon and title stay null. The poster then gets a null source
            // and the title text is set to null.
            if (downloadInfo != null) {
                // read downloadInfo.title
                downloadInfoTitle = downloadInfo.getTitle();
                // read downloadInfo.icon
                downloadInfoIcon = downloadInfo.getIcon();
            }

            // A null title leaves the empty test false, so the null title itself is chosen below
            // rather than the app name.
            if (downloadInfoTitle != null) {
                // read downloadInfo.title.isEmpty()
                downloadInfoTitleEmpty = downloadInfoTitle.isEmpty();
            }
        if((dirtyFlags & 0x3L) != 0) {
            if(downloadInfoTitleEmpty) {
                    // These bits go only into the local copy and steer this pass alone: 0x8
                    // enables the app-name read, and 0x4 marks a non-empty title.
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
    }
    // the app name is only read when the title is empty
    if ((dirtyFlags & 0x8L) != 0 && downloadInfo != null) {
        // read downloadInfo.appName
        downloadInfoAppName = downloadInfo.getAppName();
    }
    if ((dirtyFlags & 0x3L) != 0) {
            // read downloadInfo.title.isEmpty() ? downloadInfo.appName : downloadInfo.title
            downloadInfoTitleEmptyDownloadInfoAppNameDownloadInfoTitle = downloadInfoTitleEmpty ? downloadInfoAppName : downloadInfoTitle;
    }
    if ((dirtyFlags & 0x3L) != 0) {
            // The icon string goes to the shared rounded-image loader, and the chosen text goes to
            // the standard TextView adapter.
            ViewBindings.loadRoundedImageSimple(this.poster, downloadInfoIcon);
            TextViewBindingAdapter.setText(this.titleText, downloadInfoTitleEmptyDownloadInfoAppNameDownloadInfoTitle);
    }
  }
  /* flag mapping
        flag 0 (0x1L): downloadInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): downloadInfo.title.isEmpty() is false
        flag 3 (0x8L): downloadInfo.title.isEmpty() is true
      flag mapping end*/
}
