/*
 * Holds the views of a video list item (an image, a list player, a rounded frame, three text views
 * and a focus layer) along with a CommunityAssetModel, but binds nothing. setModel and
 * setVariable(5) only store the model on the superclass field, and executeBindings only clears the
 * dirty bits, so the views show whatever other code puts into them.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.video.CommunityAssetModel;
import com.lorvirel.appstore.widget.video.list.ListPlayerView;
import com.lorvirel.widget.round.RoundFrameLayout;

public class CommunityAssetItemBinding extends VideoItemBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Six id-only views take slots 1 to 6, slot 0 is the root and slot 7 the focus layer.
        viewsWithIds.put(2131362346, 1);
        viewsWithIds.put(2131362839, 2);
        viewsWithIds.put(2131362585, 3);
        viewsWithIds.put(2131362439, 4);
        viewsWithIds.put(2131362759, 5);
        viewsWithIds.put(2131362792, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View focusLayer;

    // Current State
    private long dirtyFlags = -1L;

    /** Maps the views under the given root into the bindings array. */
    public CommunityAssetItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 8 slots are the root, the six ids above and the focus layer tagged binding_7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewsWithIds));
    }

    private CommunityAssetItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order of these casts follows the superclass constructor's parameters, not the slot
        // numbers.
        super(bindingComponent, view, 0
                , (ImageView) bindings[1]
                , (ListPlayerView) bindings[4]
                , (RoundFrameLayout) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.focusLayer = (View) bindings[7];
        // The root and the focus layer are the views found by binding tag, so only their tags are
        // cleared.
        this.focusLayer.setTag(null);
        setRootTag(view);
        invalidateAll();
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

    /** Marks every binding dirty and requests a rebind. */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 and requests a rebind, though the pass that follows reads no bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /** Assigns a variable from the wrapped layout XML; returns whether the variable id was known. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // A value that is not a CommunityAssetModel makes the cast throw ClassCastException;
            // null is accepted.
            setModel((CommunityAssetModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable CommunityAssetModel Model) {
        // No dirty bit, property notification or rebind follows, so calling this changes nothing
        // on screen by itself.
        this.asset = Model;
    }

    // Binding Implementation
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the bits is all the pass does; it is what makes hasPendingBindings return
            // false afterwards.
            this.dirtyFlags = 0;
        }
    }

}
