/*
 * Binds a long-video app card to a LongVideoAppModel. The vertical cover goes to icon2, the update
 * info to subtitle and the asset name to category, and the model is attached to container through
 * bindPlateClick. A model arrives through setModel or setVariable id 5, which set bit 0x1 and
 * request a rebind; the constructor's invalidateAll sets 0x2. executeBindings takes and clears the
 * bits under the lock. When either bit is set, it reads the model and calls the ViewBindings
 * helpers and TextViewBindingAdapter. Only four of the fourteen views receive data; the others are
 * only passed to the superclass.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.videoapp.LongVideoAppModel;

public class LongVideoAppBinding2 extends LongVideoAppBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids fill slots 4 to 13. Slots 1 to 3 and the root at slot 0 are located through
        // binding tags.
        sViewsWithIds.put(2131362305, 4);
        sViewsWithIds.put(2131362419, 5);
        sViewsWithIds.put(2131362320, 6);
        sViewsWithIds.put(2131362804, 7);
        sViewsWithIds.put(2131362325, 8);
        sViewsWithIds.put(2131362334, 9);
        sViewsWithIds.put(2131362317, 10);
        sViewsWithIds.put(2131362754, 11);
        sViewsWithIds.put(2131363018, 12);
        sViewsWithIds.put(2131363019, 13);
    }

    // Number of observable local fields tracked by this binding
    private static final int LIST_ITEMS = 0;

    private long mDirtyFlags = -1L;

    public LongVideoAppBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are the root, three tagged views and ten id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LongVideoAppBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, LIST_ITEMS
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the binding tags of the four data-bound views after mapping.
        this.icon2.setTag(null);
        this.container.setTag(null);
        this.subtitle.setTag(null);
        this.category.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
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
        if (5 == variableId) {
            setModel((LongVideoAppModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable LongVideoAppModel Model) {
        this.appModel = Model;
        synchronized(this) {
            // The OR keeps any pending full-rebind bit 0x2, so one pass serves both requests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset share one lock, so a setModel during binding leaves its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appModelCoverV = null;
        java.lang.String appModelAssetName = null;
        java.lang.String appModelUpdateInfo = null;
        com.lorvirel.appstore.json.model.videoapp.LongVideoAppModel appModel = this.appModel;
        boolean appModelCoverVIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all three strings null: both text views are cleared, and the
                // helpers receive null.
                if (appModel != null) {
                    // read appModel.coverV
                    appModelCoverV = appModel.getCoverV();
                    // read appModel.updateInfo
                    appModelUpdateInfo = appModel.getUpdateInfo();
                    // read appModel.assetName
                    appModelAssetName = appModel.getAssetName();
                }


                // read appModel.coverV.isEmpty()
                appModelCoverVIsEmpty = (appModelCoverV)!= null ? (appModelCoverV).isEmpty(): false;
        }
        // The empty flag passed to loadImageOrHide is true only for a non-null, zero-length cover.
        // A null cover gives false, together with a null path.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorvirel.appstore.adapter.setup.ViewBindings.loadImageOrHide(this.icon2, appModelCoverV, appModelCoverVIsEmpty);
            // Runs on every data pass with the current model, which may be null.
            com.lorvirel.appstore.adapter.setup.ViewBindings.bindPlateClick(this.container, appModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, appModelUpdateInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, appModelAssetName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
