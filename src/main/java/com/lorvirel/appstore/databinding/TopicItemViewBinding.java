/*
 * Loads the poster of a TopicModel into the rounded image of a topic card and leaves its other
 * views unbound. setModel stores the model in mTopic, sets dirty bit 0x1, notifies property 5 and
 * requests a rebind, while invalidateAll sets bit 0x2. When either bit is set, executeBindings
 * reads topic.getPoster. It passes that value to ViewBindings.loadImageOrHide, or null when there
 * is no model.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.TopicModel;

public class TopicItemViewBinding extends TopicBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These entries fill slots 2 to 5 by view id; slot 0 is the root and slot 1 is not listed
        // here.
        sViewsWithIds.put(2131363079, 2);
        sViewsWithIds.put(2131362601, 3);
        sViewsWithIds.put(2131362256, 4);
        sViewsWithIds.put(2131362801, 5);
    }

    public TopicItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the image in slot 1 and the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TopicItemViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: the image from slot 1 comes
        // first, then slots 4, 0, 3, 5 and 2.
        super(bindingComponent, root, 0
            , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
            , (com.lorvirel.appstore.widget.video.VoiceImageView) bindings[4]
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0]
            , (com.lorvirel.widget.TextProgressBar) bindings[3]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[5]
            , (android.view.View) bindings[2]
            );
        // The image and the container are the views with bound values, so their tags are cleared
        // before the root is tagged with this binding.
        this.image.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces pending bits with the full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted, and its value is cast to TopicModel.
        if (5 == variableId) {
            setModel((TopicModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TopicModel Model) {
        this.mTopic = Model;
        synchronized(this) {
            // ORing keeps a pending 0x2, so a full pass is not downgraded.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under one lock lets a setModel during the bind leave its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        long dirtyFlagsRead = dirtyFlags;
        java.lang.String topicPoster = null;
        com.lorvirel.appstore.json.model.TopicModel topic = this.mTopic;

        // After setModel alone the flags are 0x1, so the new model's poster is read; with a null
        // model topicPoster stays null.
        if (((dirtyFlagsRead & 0x2L) != 0) || ((dirtyFlagsRead & 0x1L) != 0)) {

            // The null check means a card without a model loads null instead of throwing.
            if(topic != null) {
                // read topic.poster
                topicPoster = topic.getPoster();
            }


        }
        // Same mask as the read above, so loadImageOrHide runs on every pass that saw a bit set.
        if ((dirtyFlagsRead & 0x3L) != 0) {
            ViewBindings.loadImageOrHide(this.image, topicPoster, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
