/*
 * Binds a card layout to two AlertDialog variables: the first supplies a poster image and a
 * LiveData list of apps, and the second is passed to the recycler adapter setup. The setters and
 * the LiveData observer each OR a bit into mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the flags under the object lock and runs only the branches whose masks overlap
 * those bits. Bit 0x1 marks a list change, 0x2 the first item, 0x4 the second item and 0x8 a full
 * invalidation.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.adapter.setup.AdapterSetup;
import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.App;
import com.lorvirel.appstore.widget.dialog.AlertDialog;

import java.util.List;

@SuppressWarnings("unchecked")
public class AppDetailBinding2 extends AppCardListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll replaces the value with 8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootView;

    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 9 of the array that mapBindings fills; slots 0 to 2 hold the
        // root, recyclerList and cardImage, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line2,3);
        sViewsWithIds.put(R.id.title,4);
        sViewsWithIds.put(R.id.frist_label,5);
        sViewsWithIds.put(R.id.version_tv,6);
        sViewsWithIds.put(R.id.version_dialog,7);
        sViewsWithIds.put(R.id.install_button1,8);
        sViewsWithIds.put(R.id.install_button2,9);
    }


    public AppDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 10 slots, which matches the highest index, 9, read in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Local field 0 is the LiveData registered in executeBindings; any other local field returns
     * false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onLiveDataChanged((MutableLiveData<List<App>>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(MutableLiveData<List<App>> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // A list change sets bit 0x1, which overlaps masks 0xf and 0xb but not 0xa, so
                    // the recycler is set up again while the poster is left alone.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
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
            // 8 lies inside 0xf, 0xb and 0xa, so every branch of executeBindings runs on the next
            // pass.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter that runs during binding leaves
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        AlertDialog firstItem = this.firstItem;
        AlertDialog secondItem = this.secondItem;
        MutableLiveData<List<App>> liveDataAppItems = null;
        String appItemPoster = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if (firstItem != null) {
                // With no first item the list stays null, and the registration below then drops
                // any earlier observer in slot 0.
                liveDataAppItems = firstItem.getAppList();
            }
            // Registering again on each pass keeps slot 0 observing whatever LiveData the current
            // first item returns.
            updateLiveDataRegistration(0, liveDataAppItems);
            if ((dirtyFlags & 0xbL) != 0 && liveDataAppItems != null) {
                List<App> liveDataValue = liveDataAppItems.getValue();
            }
            // Mask 0xa covers the first-item bit and the full-invalidation bit; a null first item
            // or null app leaves the poster null.
            if ((dirtyFlags & 0xaL) != 0) {
                App appItem = null;
                if (firstItem != null) {
                    appItem = firstItem.getApp();
                }
                if (appItem != null) {
                    appItemPoster = appItem.getPoster();
                }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindings.loadImageOrHide(this.cardImage, appItemPoster, false);
        }
        // Mask 0xf covers all four bits, so setting only the second item (0x4) rebuilds the
        // adapter without reloading the poster.
        if ((dirtyFlags & 0xfL) != 0) {
            // binds the live app list to the recycler, using the second item as listener
            AdapterSetup.setUp(this.recyclerList, liveDataAppItems, 2131558670, null, secondItem, null, false);
        }
    }

    private AppDetailBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 reserves one observable slot in the base class, the LiveData at local field 0.
        super(bindingComponent, root, 1
                , (com.lorvirel.appstore.widget.FocusButton) bindings[9]//cacleButton1
                , (com.lorvirel.appstore.widget.FocusButton) bindings[8]//cacleButton2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]//fristLabel
                , (android.widget.ImageView) bindings[2]//cardImage
                , (com.lorvirel.widget.round.RoundedImageView) bindings[3]//line21
                , (com.owen.tvrecyclerview.widget.TvRecyclerView) bindings[1]//recyclerList
                , (android.widget.TextView) bindings[6]//versionTv
                , (com.lorvirel.appstore.widget.FocusButton) bindings[7]//versionDialog
                , (com.lorvirel.widget.span.SpanTextView) bindings[4]//title
        );
            this.cardImage.setTag(null);
                this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
                this.mRootView.setTag(null);
            this.recyclerList.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Id 17 sets the second item and id 9 the first; any other id returns false.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
                if (17 == variableId) {
                    setSecondItem((AlertDialog) variable);
                }
                else if (9 == variableId) {
                    setFirstItem((AlertDialog) variable);
                }
                else {
                    variableSet = false;
                }
        return variableSet;
    }
        @Override
        public void setFirstItem(@Nullable AlertDialog firstItem) {
            this.firstItem = firstItem;
            synchronized (this) {
                    // Bit 0x2 lies inside all three masks, so a new first item reloads the poster,
                    // re-registers the list observer and rebuilds the adapter.
                    mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
        }
        @Override
        public void setSecondItem(@Nullable AlertDialog secondItem) {
            this.secondItem = secondItem;
            synchronized (this) {
                    // Bit 0x4 matches only mask 0xf, so only the adapter setup runs again with the
                    // new listener.
                    mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(17);
            super.requestRebind();
        }
}
