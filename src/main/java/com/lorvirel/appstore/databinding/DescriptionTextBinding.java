/*
 * Shows a SectionTitleModel's title as HTML-formatted text in the layout's root TextView.
 * setDescriptionHolder (variable id 5) stores the model in mViewModel and sets bit 1, and
 * invalidateAll sets bit 2. When either bit is set, executeBindings converts the title with
 * Html.fromHtml and sets the result on the view. The model is not observed, so later changes to
 * its title appear only after it is set again or the binding is invalidated.
 */
package com.lorvirel.appstore.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.model.SectionTitleModel;

public class DescriptionTextBinding extends AppDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView descriptionView;
    private long mDirtyFlags = -1L;

    public DescriptionTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DescriptionTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, and the superclass takes no views, so the TextView
        // is kept in this class's own field.
        super(bindingComponent, root, 0);
        TextView textView = (TextView) bindings[0];
        this.descriptionView = textView;
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (5 != variableId) {
            return false;
        }
        // The variable must be a SectionTitleModel or null, because any other type fails this
        // cast.
        setDescriptionHolder((SectionTitleModel) variable);
        return true;
    }

    public void setDescriptionHolder(@Nullable SectionTitleModel DescriptionHolder) {
        // The value goes into the superclass field mViewModel, which executeBindings reads back.
        this.mViewModel = DescriptionHolder;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SectionTitleModel sectionTitleModel = this.mViewModel;
        // Mask 3 covers a new model (bit 1) and a full rebind (bit 2). After the constructor the
        // flags are 2, so the first pass runs even before any model is set.
        long changedFlags = dirtyFlags & 3;
        String titleString = null;
        CharSequence descriptionText = null;
        if (changedFlags != 0) {
            if (sectionTitleModel != null) {
                titleString = sectionTitleModel.getTitle();
                descriptionText = titleString;
            }
            // Html.fromHtml renders markup in the title as styled text instead of showing the tags
            // literally. With a null model, titleString stays null and is passed as is.
            descriptionText = Html.fromHtml(titleString);
        }
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
        }
    }
}
