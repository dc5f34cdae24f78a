/*
 * Holds the views of a layout with an image, a container and two text views, and binds no data to
 * them. mapBindings places the root LinearLayout at slot 0 and four id-matched views at slots 1 to
 * 4, and the constructor passes those four to the parent. The dirty flag only records whether the
 * first pass has run.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

@SuppressWarnings("unchecked")
public class RoundItemBinding extends ImageTextCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootView;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_container,1);
        // Slots 2 and 4 are keyed by literal id values rather than R fields, so they are matched
        // only while those values equal the ids in the layout.
        sViewsWithIds.put(2131362765,2);
        sViewsWithIds.put(R.id.icon_image,3);
        sViewsWithIds.put(2131362764,4);
    }


    public RoundItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings ignores the bits and only clears them.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    private RoundItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The argument order differs from the slot order; for example, slot 3 is passed first.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]//iconImage
                , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[1]//titleContainer
                , (android.widget.TextView) bindings[4]//title
                , (android.widget.TextView) bindings[2]//text
        );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Stores no variable and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }
}
