/*
 * Binds one credit activity card. The constructor takes an icon, three texts and an inner
 * RoundConstraintLayout from the tagged views. A CreditConfigModel arrives through setCreditConfig
 * or setVariable id 5. Each change ORs a bit into mDirtyFlags under the lock and asks for a
 * rebind. executeBindings swaps the bits out and, when either bit is set, loads the picture into
 * the icon through ViewBindings.loadRoundedImageSimple and sets the title and points texts.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.credit.CreditConfigModel;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

/**
 * Binding of item_credit_active.xml: the root at slot 0 and the views at slots 1 to 5, found by their binding_K tags.
 */
public class CreditConfigBinding2 extends CreditConfigBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mRootLayout;
    /**
     * Bit 0x1 marks a new config and 0x2 a full refresh; invalidateAll in the constructor replaces
     * the starting -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CreditConfigBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CreditConfigBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RoundedImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (RoundConstraintLayout) bindings[5]);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.pointsText.setTag(null);
        this.descText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setCreditConfig((CreditConfigModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before requesting the rebind, so the pass that follows reads it; observers
     * of property 5 are notified in between.
     */
    public void setCreditConfig(@Nullable CreditConfigModel creditConfig) {
        this.creditConfig = creditConfig;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under one lock means a setCreditConfig that races with this pass
            // either lands in this snapshot or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all three views take their values from the same model.
        CreditConfigModel config = creditConfig;
        // Mask 0x3 passes for flags 0x1, 0x2 or 0x3; flags of 0 skip every write.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null config passes null to the icon and both texts, clearing what an earlier model
            // set.
            ViewBindings.loadRoundedImageSimple(iconView, config == null ? null : config.getPicture());
            TextViewBindingAdapter.setText(titleText, config == null ? null : config.getActiveName());
            TextViewBindingAdapter.setText(pointsText, config == null ? null : config.getCedits());
        }
    }
}
