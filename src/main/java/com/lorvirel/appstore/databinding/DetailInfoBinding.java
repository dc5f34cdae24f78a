/*
 * Turns a DetailModel into four text lines: category, developer name, formatted size, and a
 * version/date string. setModel stores the model in detailModel and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings reads five getters, formats size and version with
 * FormatUtil, and builds three lines through getString with one format argument each. It then
 * writes all four views through TextViewBindingAdapter. Slots 5 and 6, a Guideline and a text
 * view, are found by id and passed to the parent without being bound.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.utils.FormatUtil;
import com.lorvirel.widget.round.RoundConstraintLayout;

public class DetailInfoBinding extends DetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final RoundConstraintLayout rootLayout;

    /**
     * -1 sets every bit, so the first executeBindings fills the views before any model is set.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 5 is found through a resource constant and slot 6 through a numeric id. Slots 1 to
        // 4, the bound text views, are not in this table.
        sViewsWithIds.put(tv.huan.iot.R.id.guideline, 5);
        sViewsWithIds.put(2131362767, 6);
    }

    public DetailInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
        // Id 5 goes to setModel after a cast that throws ClassCastException for another type.
        // Other ids return false.
        if (5 == variableId) {
            setModel((com.lorvirel.appstore.json.model.detail.DetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lorvirel.appstore.json.model.detail.DetailModel Model) {
        // Stored before bit 0x1 is raised, so the rebind always reads this model.
        this.detailModel = Model;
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
        // The model is read through the App type; every getter used below is reached through it.
        com.lorvirel.appstore.json.model.App model = this.detailModel;
        java.lang.String modelGetOnlinetime = null;
        java.lang.String modelGetApkvername = null;
        int modelGetSize = 0;
        // The derived strings start as null and are all assigned whenever the 0x3 test passes.
        java.lang.String formatSizeModelGetSize = null;
        java.lang.String priceViewResourcesGetStringPric = null;
        java.lang.String ratingViewResourcesGetStringSiz = null;
        java.lang.String titleViewResourcesGetStringCate = null;
        java.lang.String FormatVersionDateModelGetApkve = null;
        java.lang.String modelGetCategory = null;
        java.lang.String modelGetDevelopername = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves size at 0 and the four strings null. formatSize still runs
                // on 0, and formatVersionDate receives two nulls.
                if (model != null) {
                    // read model.size
                    modelGetSize = model.getSize();
                    // read model.category
                    modelGetCategory = model.getCategory();
                    // read model.onlinetime
                    modelGetOnlinetime = model.getOnlinetime();
                    // read model.developername
                    modelGetDevelopername = model.getDevelopername();
                    // read model.apkvername
                    modelGetApkvername = model.getApkvername();
                }
                // read FormatUtil.formatSize(model.size)
                formatSizeModelGetSize = FormatUtil.formatSize(modelGetSize);
                if((dirtyFlags & 0x3L) != 0) {
                    // Each getString call fills one format argument into a string resource, taken
                    // from the view's own Resources. With a null model the category and developer
                    // arguments are null.
                    titleViewResourcesGetStringCate = this.titleView.getResources().getString(2131886295, modelGetCategory);
                    priceViewResourcesGetStringPric = this.priceView.getResources().getString(2131886297, modelGetDevelopername);
                    // read FormatUtil.formatVersionDate(model.apkvername, model.onlinetime)
                    FormatVersionDateModelGetApkve = FormatUtil.formatVersionDate(modelGetApkvername, modelGetOnlinetime);
                    // ratingView gets a resource string built around the formatted size from
                    // formatSize, not a rating value.
                    ratingViewResourcesGetStringSiz = this.ratingView.getResources().getString(2131886303, formatSizeModelGetSize);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleViewResourcesGetStringCate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, priceViewResourcesGetStringPric);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingView, ratingViewResourcesGetStringSiz);
            // sizeView receives the combined version and date string from formatVersionDate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeView, FormatVersionDateModelGetApkve);
        }
    }

    private DetailInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent in its parameter order, so slot indices below are not ascending.
        // Slot 5 is the Guideline.
        super(bindingComponent, root, 0
            , (Guideline) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RoundConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        this.ratingView.setTag(null);
        // Tags are cleared only on the root and the four views that executeBindings writes.
        this.sizeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
