/*
 * Binds a TopicModel into a topic tile: icon, poster, recommendation text and app name go to four
 * views, and the model itself goes to the root layout's click binding. setModel stores the model,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings then
 * snapshots and clears the flags under the lock and pushes the values when either bit is set.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.json.model.TopicModel;

public class TopicItemBinding extends TopicBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sends the views with these ids to slots 5 and 6 of the mapped array; they are passed to the
     * base class as the ConstraintLayout and ProgressButton and are never bound to data.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topic_gif, 5);
        sViewsWithIds.put(R.id.topic_button, 6);
    }
    // views
    @NonNull
    private final com.lorvirel.widget.round.RoundConstraintLayout roundLayout;
    @NonNull
    private final android.widget.ImageView posterView;
    @NonNull
    private final android.widget.TextView recommendText;

    public TopicItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TopicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // Slot 2 becomes the inherited coverImage and slot 3 the inherited titleText, which the
        // constructor and executeBindings then use.
        super(bindingComponent, root, 0, (com.lorvirel.widget.ProgressButton) bindingComponents[6],
            (com.lorvirel.widget.round.RoundedImageView) bindingComponents[2],
            (android.widget.TextView) bindingComponents[3],
            (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[5]
        );
        // Tags are cleared on slots 0 to 4 only; slots 5 and 6 are left as they are.
        this.coverImage.setTag(null);
        this.roundLayout = (com.lorvirel.widget.round.RoundConstraintLayout) bindingComponents[0];
        this.roundLayout.setTag(null);
        this.posterView = (android.widget.ImageView) bindingComponents[1];
        this.posterView.setTag(null);
        this.recommendText = (android.widget.TextView) bindingComponents[4];
        this.recommendText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The views change only when the scheduled executeBindings runs; notifyPropertyChanged(5)
     * tells this binding's listeners that variable 5 changed, and a null model is allowed.
     */
    public void setModel(@Nullable TopicModel data){
        this.topicModel = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Copying then zeroing the flags under the lock means a setModel that arrives during this
        // pass sets a bit again and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topicModelAppName = null;
        java.lang.String topicModelPostrecomd = null;
        java.lang.String topicModelPoster = null;
        java.lang.String topicModelIcon = null;
        com.lorvirel.appstore.json.model.TopicModel topicModel = this.topicModel;

        // 0x3 tests both bits, so a new model or invalidateAll refreshes all five views; for
        // example flags 0x2 give 0x2 & 0x3 = 0x2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the four strings stay null and are still passed on, and
            // bindPlateClick receives null.
            if (topicModel != null) {
                // read topicModel.appName
                topicModelAppName = topicModel.getAppName();
                // read topicModel.postrecomd
                topicModelPostrecomd = topicModel.getPostrecomd();
                // read topicModel.poster
                topicModelPoster = topicModel.getPoster();
                // read topicModel.icon
                topicModelIcon = topicModel.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.coverImage, topicModelIcon);
            com.lorvirel.appstore.adapter.setup.ViewBindings.bindPlateClick(this.roundLayout, topicModel);
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadImageOrHide(this.posterView, topicModelPoster, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recommendText, topicModelPostrecomd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, topicModelAppName);
        }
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
        // 5 is the id of the topic model variable
        if (5 == variableId) {
            setModel((TopicModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
