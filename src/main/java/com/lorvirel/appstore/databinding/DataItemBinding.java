/*
 * Binds a DataItemModel to a rounded row whose icon, title and subtitle views are held in
 * VideoAppBinding. setDataItem stores the model and sets dirty bit 1, and invalidateAll sets bit
 * 2. Once either bit is set, executeBindings loads the source icon, sets the source name as the
 * title, and shows the subtitle only when the item is installed. A null model leaves the icon and
 * title null and makes the subtitle GONE.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.videoapp.DataItemModel;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class DataItemBinding extends VideoAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final RoundConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public DataItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots for the root plus the three superclass views, all located by
        // binding tag because viewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return (dirtyFlags != 0); }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 2;}
        requestRebind();
    }

    @Override
    public boolean setVariable(int id, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is the only variable accepted; others return false.
        if (5 == id) {
            setDataItem((DataItemModel) variable);
        }else { variableSet = false; }
        return variableSet;
    }

    public void setDataItem(@Nullable DataItemModel dataItem) {
        this.dataItem = dataItem;
        synchronized (this) {dirtyFlags |= 1;}
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false; }

    @Override
    protected void executeBindings() {
        int subtitleTextVISIBLE  = 0;
        String sourcesName = null;
        boolean isInstall = false;
        String sourceIcon = null;
        long dirtyFlagsTemp;

        synchronized (this) {
            dirtyFlagsTemp = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Read once into a local so that both blocks below use the same model even if the setter
        // runs in the meantime.
        DataItemModel dataItemTemp = this.dataItem;
        if ((dirtyFlagsTemp & 3) != 0) {
            if (dataItemTemp != null) {
                sourcesName = dataItemTemp.getSourcesName();
                sourceIcon = dataItemTemp.getSourceIcon();
                isInstall = dataItemTemp.isInstall();
            }
            if ((dirtyFlagsTemp & 3) != 0) {
                dirtyFlagsTemp = isInstall ? (dirtyFlagsTemp | 8) : (dirtyFlagsTemp |  4);
            }
            // isInstall true gives 0 (View.VISIBLE); false, or a null model, gives 8 (View.GONE).
            subtitleTextVISIBLE = isInstall ? 0 : 8;
        }

        if ((dirtyFlagsTemp & 3) != 0) {
            ViewBindings.loadRoundedImageSimple(this.iconImage, sourceIcon);
            TextViewBindingAdapter.setText(this.titleText, sourcesName);
            this.subtitleText.setVisibility(subtitleTextVISIBLE);
        }
    }

    private DataItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the icon, title and subtitle from slots 1, 2 and 3 in that order.
        // Those views and the root then lose their binding tags.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (TextView) bindings[2],
            (TextView) bindings[3]);
        this.iconImage.setTag(null);
        this.rootLayout = (RoundConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Leaves the flags at 2, so the first pass runs before any model is set and binds the
        // null-model case.
        invalidateAll();
    }
}
