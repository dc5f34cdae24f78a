/*
 * Fills a short video item from a ShortVideoAppModel. setVideoApp (or setVariable with id 5)
 * stores the model in the superclass field video and sets dirty bit 0x1, and invalidateAll uses
 * bit 0x2. executeBindings copies and clears the flags, reads the title and horizontal cover, and
 * checks whether the cover is empty. It then updates the image, the click handler and the title
 * together whenever either bit is set.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.json.model.videoapp.ShortVideoAppModel;
import com.lorvirel.widget.round.RoundConstraintLayout;

public class ShortVideoItemBinding extends ShortVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coverImg, 3);
        sViewsWithIds.put(R.id.gradientImg, 4);
        sViewsWithIds.put(R.id.voiceImg, 5);
        sViewsWithIds.put(R.id.lin, 6);
    }

    private long dirtyFlags = -1L;

    public ShortVideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6, so the highest id-mapped index, 6, fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShortVideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (RoundConstraintLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            );
        // Tags are cleared only on the views located through layout markers. The views found by id
        // keep whatever tag the layout gave them.
        this.avatarImage.setTag(null);
        this.infoLayout.setTag(null);
        this.titleText.setTag(null);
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
                // Starts the cycle with the full-refresh bit. With no model set yet, the first
                // pass passes null to every helper.
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setVideoApp((ShortVideoAppModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoApp(@Nullable ShortVideoAppModel VideoApp) {
        this.video = VideoApp;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners hear of property 5 before the rebind is requested, and the view update itself
        // runs later in executeBindings.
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
        java.lang.String videoAppTitle = null;
        // This local defaults to false, so a null cover URL counts as not empty when it reaches
        // loadImageOrHide.
        boolean videoAppCoverHEmpty = false;
        java.lang.String videoAppCoverH = null;
        com.lorvirel.appstore.json.model.videoapp.ShortVideoAppModel videoApp = video;

        if ((dirtyFlags & 0x3L) != 0) {



                if (videoApp != null) {
                    // read videoApp.title
                    videoAppTitle = videoApp.getTitle();
                    // read videoApp.coverH
                    videoAppCoverH = videoApp.getCoverH();
                }


                // Example: a cover of "" passes true, "a.png" passes false, and null passes false
                // together with a null URL.
                if (videoAppCoverH != null) {
                    // read videoApp.coverH.isEmpty()
                    videoAppCoverHEmpty = videoAppCoverH.isEmpty();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same emptiness flag computed above is passed along with the URL, so the helper
            // gets both the value and the result of the check.
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadImageOrHide(this.avatarImage, videoAppCoverH, videoAppCoverHEmpty);
            // The whole model, even when null, is handed to the click binding, not just one of its
            // fields.
            com.lorvirel.appstore.adapter.setup.ViewBindings.bindPlateClick(this.infoLayout, videoApp);
            TextViewBindingAdapter.setText(this.titleText, videoAppTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): videoApp
        flag 1 (0x2L): null
    flag mapping end*/
}
