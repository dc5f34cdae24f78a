/*
 * Binds a category app tile to a CategoryModel: icon, name, download info, tags and a click
 * handler on the rounded root. setModel registers the model in observable slot 0, stores it and
 * sets dirty bit 1; a later change the model reports with field id 0 arrives through onFieldChange
 * and onChangeModel and sets the same bit. executeBindings copies and clears the flags under the
 * lock, reads the model once, writes its values into the views when bit 1 or 2 is set, then runs
 * any bindings already inflated from the two view stubs.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.CategoryModel;
import com.lorvirel.appstore.widget.BorderTextView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

import tv.huan.iot.R;

public class CategoryItemBinding2 extends CategoryItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 1 means the model changed and bit 2 means a full invalidation; the initial -1 covers
     * both.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RoundConstraintLayout rootRound;

    static {
        // Only slots 5 to 7 are found by id; slots 1 to 4 are found by their binding tags, which
        // the constructor clears after mapping.
        sViewsWithIds.put(R.id.cornerImage, 5);
        sViewsWithIds.put(R.id.reserveVIP, 6);
        sViewsWithIds.put(R.id.typeLabel, 7);

    }

    public CategoryItemBinding2(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 counts as a change; returning true lets the base class schedule a rebind,
     * false drops the event.
     */
    private boolean onChangeModel(CategoryModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object p, int p3) {
        switch (n) {
        case 0:
            return onChangeModel((CategoryModel) p, p3);
        default:
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        if (5 == variableId) {
            setModel((CategoryModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setModel(@Nullable CategoryModel model) {
        // Moves the change listener from the previous model to this one before the field is
        // replaced, so a model no longer shown stops dirtying this binding.
        updateRegistration(0, model);
        this.category = model;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Reports variable 5, the same id setVariable accepts, to observers of this binding.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Locals keep these defaults when the model is null, so a rebind with no model loads a
        // null image URL, null texts, and zero size and download count.
        long dirtyFlags = 0;
        String name = null;
        int downLoadCount = 0;
        int size = 0;
        String tags = null;
        String imgUrl = null;
        synchronized (this) {
            // Copying then clearing under the lock means a setModel that arrives while views are
            // updating sets a fresh bit and triggers its own rebind rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryModel model = this.category;
        // bit 0: model changed, bit 1: full invalidation
        if ((dirtyFlags & 3) != 0 && model != null) {
            name = model.getAppname();
            downLoadCount = model.getDownloadcnt();
            size = model.getSize();
            tags = model.getTags();
            imgUrl = model.getIcon();
        }

        if ((dirtyFlags & 3) != 0) {
            // The model itself goes to bindPlateClick even when null, so that helper receives null
            // whenever no model is set.
            ViewBindings.loadRoundedImageSimple(image, imgUrl);
            ViewBindings.bindPlateClick(rootRound, model);
            TextViewBindingAdapter.setText(nameText, name);
            ViewBindings.setDownloadInfo(tagText, size, downLoadCount);
            TextViewBindingAdapter.setText(borderText, tags);
        }
        // A stub has a binding only after it has been inflated; before that there is nothing to
        // execute.
        if (firstStub.getBinding() != null) {
            executeBindingsOn(firstStub.getBinding());
        }
        if (secondStub.getBinding() != null) {
            executeBindingsOn(secondStub.getBinding());
        }
    }

    private CategoryItemBinding2(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The 1 declares one observable slot, the slot 0 that setModel registers the model in.
        super(bindingComponent, view, 1, (RoundedImageView) bindings[1],
                new ViewStubProxy((ViewStub) bindings[5]),
                new ViewStubProxy((ViewStub) bindings[6]), (TextView) bindings[2],
                (TextView) bindings[7], (TextView) bindings[3],
                (BorderTextView) bindings[4]);
        this.image.setTag(null);
        this.rootRound = (RoundConstraintLayout) bindings[0];
        this.rootRound.setTag(null);
        // Linking each stub proxy to this binding lets a later inflation of the stub create its
        // own binding with this binding's component.
        firstStub.setContainingBinding(this);
        secondStub.setContainingBinding(this);
        this.nameText.setTag(null);
        this.tagText.setTag(null);
        this.borderText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
