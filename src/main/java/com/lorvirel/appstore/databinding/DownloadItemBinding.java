/*
 * Binds a DownloadInfo to a card, putting its icon in coverImage and its app name in titleText.
 * setDownloadInfo stores the value, sets bit 0x1 and requests a rebind, and invalidateAll sets bit
 * 0x2. executeBindings acts when either bit falls within mask 0x3. Slots 0 to 2 (the root, cover
 * and title) are found by tag and slots 3 to 6 by the id map; only the views found by tag have
 * their tags cleared.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.json.model.App;

@SuppressWarnings("unchecked")
public class DownloadItemBinding extends DownloadPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootView;

    static {
        sIncludes = null;
        // These ids fill slots 3 to 6; slots 1 and 2 come from tags and are the only child views
        // this binding writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text,3);
        sViewsWithIds.put(R.id.color_bg,4);
        sViewsWithIds.put(R.id.container,5);
        sViewsWithIds.put(R.id.status,6);
    }


    public DownloadItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, with the status view at the highest index, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 lies inside 0x3, so the first pass binds the icon and title even before any info
            // has been set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted; any other id returns false, and a non-null value of another type
        // fails the cast.
        if (5 == variableId) {
            setDownloadInfo((DownloadInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDownloadInfo(@Nullable DownloadInfo downloadInfo) {
        this.mDownloadInfo = downloadInfo;
        synchronized (this) {
            // Bit 0x1 also lies inside 0x3, so each new value refreshes both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String downloadInfoAppName = null;
        java.lang.String downloadInfoIcon = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        App downloadInfo = this.mDownloadInfo;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null value leaves both name and icon null, and both are still passed to the view
            // calls below.
            if (downloadInfo != null) {
                downloadInfoAppName = downloadInfo.getAppName();
                downloadInfoIcon = downloadInfo.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.loadRoundedImageSimple(this.coverImage, downloadInfoIcon);
            TextViewBindingAdapter.setText(this.titleText, downloadInfoAppName);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    private DownloadItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 means no observable fields, and onFieldChange returns false for every call.
        super(bindingComponent, root, 0
                , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[5]//container
                , (com.lorvirel.widget.round.RoundedImageView) bindings[1]//coverImage
                , (android.widget.LinearLayout) bindings[4]//colorBg
                , (com.lorvirel.appstore.widget.progress.DownloadTextView) bindings[6]//status
                , (android.widget.TextView) bindings[2]//titleText
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]//text
        );
        this.coverImage.setTag(null);
        // The root is kept in this class rather than in the parent.
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
