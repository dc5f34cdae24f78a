/*
 * Binds a topic tile: setTopic and setPosition store their values, set separate dirty bits and
 * request a rebind, and executeBindings applies only the parts whose bits are set. Bit 0x1 is
 * position, 0x2 is topic and 0x4 is a full rebind from invalidateAll. The topic feeds the root's
 * click binding and the scene view's data, and the position feeds the scene view's position.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.TopicModel;
import com.lorvirel.appstore.widget.TopicSceneView;

@SuppressWarnings("unchecked")
public class TopicSceneBinding extends TopicBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TopicSceneView sceneView;

    private long dirtyFlags = -1L;

    public TopicSceneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots from layout tags: the root ConstraintLayout and the TopicSceneView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private TopicSceneBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        sceneView = (TopicSceneView) bindings[1];
        sceneView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 15 expects an Integer and id 5 a TopicModel, and unknown ids return false. A value of
        // another type throws ClassCastException.
        if (15 == variableId) {
            setPosition((Integer) variable);
        } else if (5 == variableId) {
            setTopic((TopicModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTopic(@Nullable TopicModel Topic) {
        this.topicModel = Topic;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (fieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so setters that run during the pass leave their
            // bits for the next one.
            this.dirtyFlags = 0L;
        }
        int androidxDatabindingViewDataBindingSafeUnboxPositionInt0 = 0;
        java.lang.Integer Position = position;
        com.lorvirel.appstore.json.model.TopicModel Topic = topicModel;

        // position changed or full rebind
        if ((dirtyFlags & 0x5L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(position)
                    androidxDatabindingViewDataBindingSafeUnboxPositionInt0 = androidx.databinding.ViewDataBinding.safeUnbox(Position);
        }
        // topic changed or full rebind
        if ((dirtyFlags & 0x6L) != 0) {
            // For example, setPosition(3) alone leaves the flags at 0x1. Since 0x1 & 0x6 is 0, the
            // click binding and data are not reapplied, while 0x1 & 0x5 is 1 and the scene view
            // gets position 3.
            com.lorvirel.appstore.adapter.setup.ViewBindings.bindPlateClick(this.rootLayout, Topic);
            this.sceneView.setData(Topic);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Applied after setData within a pass, so on a full rebind the data is in place before
            // the position is set.
            this.sceneView.setPosition(androidxDatabindingViewDataBindingSafeUnboxPositionInt0);
        }
    }

}
