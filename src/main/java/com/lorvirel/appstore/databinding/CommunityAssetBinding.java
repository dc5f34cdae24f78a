/*
 * Fills an app card from a CommunityAssetModel: icon, category, name, and a line built from size
 * and download count. setModel stores the model in the parent's assetModel field and sets bit 0x1,
 * and invalidateAll sets 0x2. executeBindings copies and clears the flags under the lock, reads
 * five getters once, and writes four views through ViewBindings and TextViewBindingAdapter. The
 * other parent views, such as the player, progress button and expandable text, are only cast and
 * handed over; nothing here writes to them.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.video.list.ListPlayerView;
import com.lorvirel.widget.ExpandableTextView;
import com.lorvirel.widget.ProgressButton;
import com.lorvirel.widget.round.RoundFrameLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class CommunityAssetBinding extends CommunityItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 sets all bits, so the first executeBindings passes the 0x3 test before any model is set.
     */
    private long mDirtyFlags = -1;

    static {
        // Only slots 5 to 11 are found by view id. Slots 1 to 4 are the four views executeBindings
        // writes, and the constructor clears their tags along with the root's.
        sViewsWithIds.put(2131362585, 5);
        sViewsWithIds.put(2131362439, 6);
        sViewsWithIds.put(2131362759, 7);
        sViewsWithIds.put(2131362792, 8);
        sViewsWithIds.put(2131362346, 9);
        sViewsWithIds.put(2131362778, 10);
        sViewsWithIds.put(2131361936, 11);
    }

    public CommunityAssetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: slot 0 for the root and slots 1 to 11 for the views handed to the
        // parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is taken. A wrong type throws ClassCastException from the cast, and other ids
        // return false.
        if (5 == variableId) {
            setModel((com.lorvirel.appstore.json.model.video.CommunityAssetModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lorvirel.appstore.json.model.video.CommunityAssetModel Model) {
        // The model is stored before bit 0x1 is set, so a rebind caused by the flag always reads
        // this model.
        this.assetModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.video.CommunityAssetModel model = this.assetModel;
        // These defaults reach the views when the model is null: null for the three strings and 0
        // for size and download count.
        java.lang.String modelGetAppcategory = null;
        java.lang.String modelGetAppname = null;
        java.lang.String modelGetAppicon = null;
        int modelGetSize = 0;
        int modelGetDownloadcnt = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // All five getters sit inside one null check. A null model therefore still reaches
                // the write step with the defaults rather than skipping it.
                if (model != null) {
                    // read model.size
                    modelGetSize = model.getSize();
                    // read model.appcategory
                    modelGetAppcategory = model.getAppcategory();
                    // read model.downloadcnt
                    modelGetDownloadcnt = model.getDownloadcnt();
                    // read model.appname
                    modelGetAppname = model.getAppname();
                    // read model.appicon
                    modelGetAppicon = model.getAppicon();
                }
        }
        // Uses the same 0x3 mask as the read step, so values are written only in a pass where they
        // were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.coverImage, modelGetAppicon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, modelGetAppcategory);
            // Size and download count go in together, so the count view gets both from the same
            // model snapshot. With a null model it receives 0 and 0.
            com.lorvirel.appstore.adapter.setup.ViewBindings.setDownloadInfo(this.countView, modelGetSize, modelGetDownloadcnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, modelGetAppname);
        }
    }

    private CommunityAssetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, so the slot indices below are not
        // ascending. Slot 1 becomes coverImage.
        super(bindingComponent, root, 0
            , (ProgressButton) bindings[11]
            , (RoundedImageView) bindings[1]
            , (ImageView) bindings[9]
            , (ListPlayerView) bindings[6]
            , (RoundFrameLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ExpandableTextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            );
        // Only the views that executeBindings writes, and the root, have their tags cleared.
        this.coverImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
