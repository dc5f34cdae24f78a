/*
 * Binds a RankAppModel onto a ranking tile: a rounded icon, a rank image, a plain image filled
 * from a background color, a marquee title and a clickable container. With no id map, all 5 slots
 * come from the layout's binding tags. setModel raises 0x1 and invalidateAll sets 0x2.
 * executeBindings reads the title, bgcolor and icon when any bit in 0x3 is set and writes every
 * view. An empty title hides iconView and rankView and makes the container unfocusable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.RankAppModel;

public class RankAppBinding extends RankItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.lorvirel.widget.round.RoundConstraintLayout container;
    @NonNull
    private final android.widget.ImageView icon;
    @NonNull
    private final com.lorvirel.widget.marquee.MarqueeTextView title;

    public RankAppBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A null id map means every one of the 5 views is found through its binding tag, not by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RankAppBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 2 become the parent's iconView and rankView, and slots 0, 1 and 4 are kept
        // in this class's own fields.
        super(bindingComponent, root, 0
            , (com.lorvirel.widget.round.RoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.iconView.setTag(null);
        this.rankView.setTag(null);
        this.container = (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (com.lorvirel.widget.marquee.MarqueeTextView) bindings[4];
        this.title.setTag(null);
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
                dirtyFlags = 0x2l;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false.
        if (5 == variableId) {
            setModel((RankAppModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable RankAppModel Model) {
        this.rankAppModel = Model;
        synchronized(this) {
            // Bit 0x1 is raised before requestRebind so the scheduled pass reads the new model.
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(5);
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
        RankAppModel model = rankAppModel;
        long totalDirtyFlags = dirtyFlagsLocal;
        String bgcolor = null;
        String iconUrl = null;
        // With a null model the title stays null, so noTitle is false: both views stay VISIBLE and
        // the container stays focusable.
        boolean noTitle = false;
        boolean visibilit = false;
        int noTitleViewGone = 0;
        java.lang.String temp_Title = null;


        if ((dirtyFlagsLocal & 0x3l) != 0) {
            if (model != null) {
                // read model.title
                temp_Title = model.getTitle();
                // read model.bgcolor
                bgcolor = model.getBgcolor();
                // read model.icon
                iconUrl = model.getIcon();
            }


            // read model.title.isEmpty()
            noTitle = (temp_Title) != (null) ? ((temp_Title).isEmpty()) : (false);
            // For example, a title of "" gives noTitle true, so iconView and rankView are GONE and
            // the container is unfocusable, while "Top 10" or null keeps them VISIBLE and
            // focusable.
            if((dirtyFlagsLocal & 0x3l) != 0) {
                if(noTitle) {
                        // Bits 0x4 and 0x8 lie outside the 0x3 mask, so they do not change whether
                        // the views below are written.
                        totalDirtyFlags |= 0x8l;
                }
                else {
                        totalDirtyFlags |= 0x4l;
                }
            }


            visibilit = !noTitle;


            // read model.title.isEmpty() ? View.GONE : View.VISIBLE
            noTitleViewGone = (noTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
            // The added bits come back into dirtyFlagsLocal here, but the test below checks only
            // 0x3.
            dirtyFlagsLocal = totalDirtyFlags;
        if ((dirtyFlagsLocal & 0x3l) != 0) {
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.iconView, iconUrl);
            this.iconView.setVisibility(noTitleViewGone);
            this.rankView.setVisibility(noTitleViewGone);
            // The click binding receives the model even when it is null.
            com.lorvirel.appstore.adapter.setup.ViewBindings.bindPlateClick(this.container, model);
            this.container.setFocusable(visibilit);
            // The bgcolor string is turned into a drawable by ColorUtils and set on the plain
            // image view.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, com.lorvirel.appstore.adapter.setup.ColorUtils.createColorDrawable(bgcolor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, temp_Title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and every field change reports false.
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        flag 0 (0x1l): model
        flag 1 (0x2l): null
        flag 2 (0x4l): model.getTitle().isEmpty() ? View.GONE : View.VISIBLE
        flag 3 (0x8l): model.getTitle().isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
