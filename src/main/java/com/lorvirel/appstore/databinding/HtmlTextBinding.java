/*
 * Shows the title of a SectionTitleModel as HTML-formatted text in a single TextView that is also
 * the layout's root. setContent stores the model, sets bit 0x1 and requests a rebind.
 * executeBindings then parses the title with Html.fromHtml and passes the resulting CharSequence
 * to the text view. The superclass gets no views, so the text view is kept in this class.
 */
package com.lorvirel.appstore.databinding;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.model.SectionTitleModel;

public class HtmlTextBinding extends PageViewModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    /**
     * The root view itself is the text target; mapBindings puts it in slot 0 of a one-slot array.
     */
    @NonNull
    private final android.widget.TextView contentView;
    private long mDirtyFlags = 0xffffffffffffffffL;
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
                // Bit 0x2 marks a full invalidation. Together with 0x1 from setContent, it forms
                // the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setContent((SectionTitleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The parameter and the inherited field share the name viewModel, so the assignment needs
     * this.
     */
    public void setContent(@Nullable SectionTitleModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        java.lang.CharSequence contentRFromHtmlTitle = null;
        java.lang.String title = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionTitleModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the title null, and that null is still passed to Html.fromHtml.
            if (viewModel != null) {
                title = viewModel.getTitle();
            }
            // Markup is turned into styled spans. For example, a title of <b>New</b> yields the
            // text New displayed in bold, and the resulting spanned text is set rather than the
            // raw string.
            contentRFromHtmlTitle = Html.fromHtml(title);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The text is written in a second test of the same mask, after parsing has finished.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, contentRFromHtmlTitle);
        }
    }
    public HtmlTextBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HtmlTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.contentView = (android.widget.TextView) bindings[0];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
