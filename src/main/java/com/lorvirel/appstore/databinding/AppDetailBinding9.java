/*
 * Fills an app detail screen from a DetailViewModel whose detail LiveData holds a DetailModel. The
 * constructor maps 19 slots, passes 16 views to the parent and keeps the root, record text and
 * introduce text itself; a local field count of 1 reserves observer slot 0 for the LiveData.
 * setAppDetail raises 0x2, a LiveData change arrives through onFieldChange as 0x1, and
 * invalidateAll sets 0x4. Any bit under the 0x7 mask makes executeBindings read the model again
 * and write the icon, title, description, level, record numbers and card visibility. The LiveData
 * is registered again on every pass, so the observer follows whichever view model is current.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.json.model.detail.DetailModel;
import com.lorvirel.appstore.viewmodel.DetailViewModel;

public class AppDetailBinding9 extends AppDetailBinding8  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 18 are matched by view id; the constructor's casts fix which view type each
        // slot must hold.
        sViewsWithIds.put(2131362874, 8);
        sViewsWithIds.put(2131362766, 9);
        sViewsWithIds.put(2131363098, 10);
        sViewsWithIds.put(2131361979, 11);
        sViewsWithIds.put(2131362193, 12);
        sViewsWithIds.put(2131361963, 13);
        sViewsWithIds.put(2131361936, 14);
        sViewsWithIds.put(R.id.openButton, 15);
        sViewsWithIds.put(2131361924, 16);
        sViewsWithIds.put(2131362796, 17);
        sViewsWithIds.put(2131362220, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final android.widget.TextView recordText;
    @NonNull
    private final android.widget.TextView introduceText;

    public AppDetailBinding9(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indices 0 to 18, the highest one the constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AppDetailBinding9(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and onFieldChange handles only local id
        // 0.
        super(bindingComponent, root, 1
            , (com.lorvirel.appstore.widget.FocusButton) bindings[16]
            , (com.lorvirel.widget.ProgressButton) bindings[14]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[13]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[15]
            , (com.lorvirel.widget.bubbleView.BubbleTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (HorizontalGridView) bindings[18]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[2]
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (HorizontalGridView) bindings[8]
            , (com.lorvirel.widget.StarView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Tags on the views that the layout marked for binding are cleared once the views are held
        // in fields.
        this.coverView.setTag(null);
        this.cardLayout.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.recordText = (android.widget.TextView) bindings[1];
        this.recordText.setTag(null);
        this.introduceText = (android.widget.TextView) bindings[4];
        this.introduceText.setTag(null);
        this.titleView.setTag(null);
        this.ratingView.setTag(null);
        this.starView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
         synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so the first pass writes every view even before a
                // view model is set.
                dirtyFlags = 0x4l;
        }
        requestRebind();
    }

    /**
     * Field id 0 raises 0x1 and returns true, which makes ViewDataBinding schedule a rebind; any
     * other field id is ignored.
     */
    private boolean onChangeData(MutableLiveData<DetailModel> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((MutableLiveData<DetailModel>) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted; any other id returns false and stores nothing.
        if (18 == variableId) {
            setAppDetail((DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppDetail(@Nullable DetailViewModel AppDetail) {
        this.appDetail = AppDetail;
        synchronized(this) {
            // 0x2 marks a new view model, so the next pass reads its LiveData and moves the
            // registration to it.
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized(this) {
            // Copying and then zeroing under the lock keeps changes that arrive during the pass
            // for a later pass.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        DetailViewModel appDetail = this.appDetail;
        long totalDirtyFlags = dirtyFlagsLocal;
        java.lang.String appDetailDataDescription = null;
        java.lang.String appDetailDataIcon = null;
        java.lang.String appDetailDataAppSimpleIntroduce = null;
        java.lang.String appDetailDataSarftRecordNumber = null;
        // These defaults of null strings and level 0 are what get written when the view model, its
        // LiveData or the value is null, so earlier content is cleared.
        int appDetailDataLevel = 0;
        boolean appDetailDataDescriptionIsEmpty = false;
        java.lang.String appDetailDataMiitRecordNumber = null;
        java.lang.String appDetailDataAppName = null;
        int appDetailDataDescriptionIsEmptyViewINVISIBLEViewVISIBLE = 0;

        if ((dirtyFlagsLocal & 0x7l) != 0) {
            androidx.lifecycle.LiveData appDetailDetailLiveData = null;
            if (appDetail != null) {
                // read appDetail.getDetailLiveData()
                appDetailDetailLiveData = appDetail.getDetailLiveData();
            }

            // Moves observer slot 0 to the current LiveData, or drops it when that is null;
            // without this, later value changes would never reach onChangeData.
            updateLiveDataRegistration(0, appDetailDetailLiveData)
            ;

            if (appDetailDetailLiveData != null) {
                // read appDetail.getDetailLiveData().getValue()
                DetailModel appDetailDetailLiveDataValue = (DetailModel) appDetailDetailLiveData.getValue();


                if (appDetailDetailLiveDataValue != null) {
                    // read App.getDescription()
                    appDetailDataDescription = appDetailDetailLiveDataValue.getDescription();
                    // read App.getIcon()
                    appDetailDataIcon = appDetailDetailLiveDataValue.getIcon();
                    // read App.getAppSimpleIntroduce()
                    appDetailDataAppSimpleIntroduce = appDetailDetailLiveDataValue.getAppSimpleIntroduce();
                    // read App.getSarftRecordNumber()
                    appDetailDataSarftRecordNumber = appDetailDetailLiveDataValue.getSarftRecordNumber();
                    // read App.getLevel()
                    appDetailDataLevel = appDetailDetailLiveDataValue.getLevel();
                    // read App.getMiitRecordNumber()
                    appDetailDataMiitRecordNumber = appDetailDetailLiveDataValue.getMiitRecordNumber();
                    // read App.getAppName()
                    appDetailDataAppName = appDetailDetailLiveDataValue.getAppName();
                }
            }


            // read App.getDescription().isEmpty()
            appDetailDataDescriptionIsEmpty = (appDetailDataDescription) != (null) ? ((appDetailDataDescription).isEmpty()) : (false);
            // A null description counts as not empty, so the card stays VISIBLE; "" gives isEmpty
            // true, bit 0x10 and INVISIBLE, while "Great app" gives bit 0x8 and VISIBLE.
            if((dirtyFlagsLocal & 0x7l) != 0) {
                if(appDetailDataDescriptionIsEmpty) {
                        // Bits 0x8 and 0x10 lie outside the 0x7 mask, so they do not change
                        // whether the views below are written.
                        dirtyFlagsLocal |= 0x10l;
                }
                else {
                        dirtyFlagsLocal |= 0x8l;
                }
            }


            // read App.getDescription().isEmpty() ? View.INVISIBLE : View.VISIBLE
            appDetailDataDescriptionIsEmptyViewINVISIBLEViewVISIBLE = (appDetailDataDescriptionIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
            // totalDirtyFlags carries the added bits out of the block, and the line after the
            // block copies them back into dirtyFlagsLocal.
            totalDirtyFlags = dirtyFlagsLocal;
        }
            dirtyFlagsLocal = totalDirtyFlags;
        if ((dirtyFlagsLocal & 0x7l) != 0) {
            // The icon URL may be null when no model is loaded, and it is still passed to the
            // image helper.
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.coverView, appDetailDataIcon);
            this.cardLayout.setVisibility(appDetailDataDescriptionIsEmptyViewINVISIBLEViewVISIBLE);
            // Both record numbers go to a single helper, which decides what recordText shows.
            com.lorvirel.appstore.adapter.setup.ViewBindings.setAdTaskTitle(this.recordText, appDetailDataSarftRecordNumber, appDetailDataMiitRecordNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introduceText, appDetailDataAppSimpleIntroduce);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, appDetailDataAppName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingView, appDetailDataDescription);
            // The level is 0 whenever no DetailModel is available.
            this.starView.setLevel(appDetailDataLevel);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        flag 0 (0x1l): appDetail.getDetailLiveData()
        flag 1 (0x2l): appDetail
        flag 2 (0x4l): null
        flag 3 (0x8l): App.getDescription().isEmpty() ? View.INVISIBLE : View.VISIBLE
        flag 4 (0x10l): App.getDescription().isEmpty() ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
