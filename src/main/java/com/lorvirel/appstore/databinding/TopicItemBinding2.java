/*
 * Shows a topic card's poster and makes the card clickable. setTopic (or setVariable with id 5)
 * stores a TopicModel in the superclass field topic and sets dirty bit 0x1, and invalidateAll uses
 * bit 0x2. executeBindings copies and clears the flags, reads the poster once, and loads it into
 * the icon image with a fixed false flag. It then binds the click on the root view.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.json.model.TopicModel;
import com.lorvirel.widget.ProgressButton;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class TopicItemBinding2 extends TopicCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the detail button is found by id, at slot 3. The root (slot 0), the container (slot
        // 1) and the icon (slot 2) are found through layout markers.
        sViewsWithIds.put(R.id.buttonDetail, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    private long dirtyFlags = -1L;

    public TopicItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TopicItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout at slot 0 is not one of the superclass views and is kept in
        // the private root field. The container passed here is the inner view at slot 1.
        super(bindingComponent, root, 0
            , (ProgressButton) bindings[3]
            , (RoundConstraintLayout) bindings[1]
            , (RoundedImageView) bindings[2]
            );
        this.container.setTag(null);
        this.iconImage.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Called last, after every view field is set, so the rebind it requests never finds an
        // unassigned view.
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
            // A wrong non-null type for id 5 fails at this cast, before any state changes.
            setTopic((TopicModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopic(@Nullable TopicModel Topic) {
        this.topic = Topic;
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
        java.lang.String topicPoster = null;
        // The field is read once into a local, so the image and the click binding in this pass use
        // the same topic.
        com.lorvirel.appstore.json.model.TopicModel topic = this.topic;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null topic gives a null poster, and the click binding also receives null.
                if (topic != null) {
                    // read topic.poster
                    topicPoster = topic.getPoster();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The false flag is fixed here and is never derived from whether the poster is empty.
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadImageOrHide(this.iconImage, topicPoster, false);
            // Clicks are bound on the outer root rather than container.
            com.lorvirel.appstore.adapter.setup.ViewBindings.bindPlateClick(this.root, topic);
        }
    }
    /* flag mapping
        flag 0 (0x1L): topic
        flag 1 (0x2L): null
    flag mapping end*/
}
