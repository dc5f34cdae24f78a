/*
 * Shows a video plate's poster image. setConfig (or setVariable with id 5) stores a
 * PlateVideoConfig in the superclass field config and sets dirty bit 0x1, and invalidateAll uses
 * bit 0x2. executeBindings copies and clears the flags under the lock and reads the field as a
 * PlateDetailConfig. When either bit is set, it loads the poster into the cover image through
 * loadImageOrHide with a fixed false flag.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig;
import com.lorvirel.appstore.json.model.contentPage.PlateVideoConfig;
import com.lorvirel.appstore.widget.video.VoiceImageView;
import com.lorvirel.widget.TextProgressBar;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class PlateVideoBinding extends VideoPlateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plate_border, 2);
        sViewsWithIds.put(R.id.folder, 3);
        sViewsWithIds.put(R.id.plate_voice, 4);
    }

    private long dirtyFlags = -1L;

    public PlateVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4, and the highest id-mapped slot is 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlateVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (VoiceImageView) bindings[4]
            , (RoundConstraintLayout) bindings[0]
            , (TextProgressBar) bindings[3]
            , (View) bindings[2]
            );
        this.coverImage.setTag(null);
        this.container.setTag(null);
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
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // The cast throws ClassCastException if a non-null object of another type is passed
            // for id 5.
            setConfig((PlateVideoConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfig(@Nullable PlateVideoConfig Config) {
        // The field is read later as a PlateDetailConfig, so a PlateVideoConfig can be assigned
        // here only because it is one, as the compiler requires.
        this.config = Config;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String configPoster = null;
        // Copying the field to a local fixes which config this pass uses, even if setConfig runs
        // again during it.
        PlateDetailConfig config = this.config;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null config leaves the poster null, and null is still passed on to
                // loadImageOrHide.
                if (config != null) {
                    // read config.poster
                    configPoster = config.getPoster();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The third argument is always false on this path, unlike in callers that compute it
            // from the URL.
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadImageOrHide(this.coverImage, configPoster, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): config
        flag 1 (0x2L): null
    flag mapping end*/
}
