/*
 * Shows a SectionTitleModel's title, parsed as HTML, in a single TextView that is also the
 * layout's root. setModel sets bit 0x1 and invalidateAll sets bit 0x2. When either bit is pending,
 * executeBindings passes the title through Html.fromHtml and sets the resulting Spanned as the
 * text.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DescriptionBinding extends BaseFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final TextView contentView;
    private long dirtyFlags = -1;
    public DescriptionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
    public void invalidateAll() {
        synchronized (this) {
                // Replaces all pending bits with 0x2, which executeBindings treats the same as 0x1
                // through its 0x3 mask.
                dirtyFlags = 0x2L;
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
            // Only variable id 5 is accepted, and it is stored in the sectionTitle field.
            if (5 == variableId) {
                setModel((com.lorvirel.appstore.model.SectionTitleModel) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * The sectionTitle is not observed, so title changes appear only after another setModel or
     * invalidateAll.
     */
    public void setModel(@Nullable com.lorvirel.appstore.model.SectionTitleModel TurboModel) {
        this.sectionTitle = TurboModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.text.Spanned HtmlFromHtmlTurboModelTitle = null;
        com.lorvirel.appstore.model.SectionTitleModel TurboModel = this.sectionTitle;
        java.lang.String TurboModelTitle = null;

        // The title is parsed again on every pass, so each setModel rebuilds the spans from the
        // markup.
        if ((dirtyFlags & 0x3L) != 0) {
            if(TurboModel != null) {
                // read TurboModel.title
                TurboModelTitle = TurboModel.getTitle();
            }

            // read android.text.Html.fromHtml(TurboModel.title)
            HtmlFromHtmlTurboModelTitle = android.text.Html.fromHtml(TurboModelTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, HtmlFromHtmlTurboModelTitle);
        }
    }
    private  DescriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to super means nothing is observed. Slot 0 from mapBindings is the root
        // view itself, kept as contentView.
        super(bindingComponent, root, 0
            );
        this.contentView = (TextView) bindings[0];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
