/*
 * Loads an image for a DetailDescriptionModel into the layout's root ImageView, using the string
 * from getDescription as the image source. setDetailDescription (variable id 5) stores the model
 * and sets bit 1, and invalidateAll sets bit 2. executeBindings passes the string to
 * ViewBindings.loadImageOrHide whenever either bit is set. The model is not observed, so edits
 * made after it is set reach the view only after the next set or invalidate.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.DetailDescriptionModel;

public class DetailDescriptionBinding2 extends DetailDescriptionBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Kept in this class because the superclass constructor receives no views.
     */
    @NonNull
    private final ImageView descriptionImage;
    /**
     * Starts with every bit set until the constructor's invalidateAll leaves only bit 2.
     */
    private long mDirtyFlags = -1L;

    public DetailDescriptionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DetailDescriptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ImageView imageView = (ImageView) bindings[0];
        this.descriptionImage = imageView;
        imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (5 != variableId) {
            return false;
        }
        // The variable must be a DetailDescriptionModel or null, because any other type fails this
        // cast.
        setDetailDescription((DetailDescriptionModel) variable);
        return true;
    }

    public void setDetailDescription(@Nullable DetailDescriptionModel DetailDescription) {
        this.mDescription = DetailDescription;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String descriptionPicURLDescriptionString = null;
        DetailDescriptionModel detailDescriptionModel = this.mDescription;
        // Mask 3 covers a new model (bit 1) and a full rebind (bit 2). For example, right after
        // construction the flags are 2, so the first pass loads whatever model is set by then, or
        // null.
        long changedFlags = dirtyFlags & 3;
        // A null model leaves the source string null, and that null is still passed to the image
        // call below.
        if (changedFlags != 0 && detailDescriptionModel != null) {
            descriptionPicURLDescriptionString = detailDescriptionModel.getDescription();
        }
        if (changedFlags != 0) {
            ViewBindings.loadImageOrHide(this.descriptionImage, descriptionPicURLDescriptionString, false);
        }
    }
}
