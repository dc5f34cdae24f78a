/*
 * Renders a SectionTitleModel's title as HTML in the root TextView. setDetailInfo stores the model
 * in itemModel, marks bit 0x1 and requests a rebind. executeBindings then parses the title with
 * Html.fromHtml and sets the result as the text. invalidateAll marks bit 0x2, which forces the
 * same path.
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

@SuppressWarnings("unchecked")
public class HtmlTextBinding2 extends ListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id map; the single TextView is the root and is found at slot 0.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final TextView titleText;

    private long dirtyFlags = -1L;

    public HtmlTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private HtmlTextBinding2(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0
        );
        titleText = (TextView) bindings[0];
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        // Id 5 takes the model and other ids return false. An argument that is neither a
        // SectionTitleModel nor null throws ClassCastException.
        if (5 == variableId) {
            setDetailInfo((SectionTitleModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDetailInfo(@Nullable SectionTitleModel DetailInfo) {
        // The model is read only in executeBindings, so the view changes on the next pass, not
        // here.
        this.itemModel = DetailInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // Snapshot and clear under the lock, so bits set by a setter during this pass survive
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        java.lang.CharSequence androidTextTitleModelTitleTextViewAndroidTextHtmlFromHtmlItemModelTitleText = null;
        SectionTitleModel ItemModel = itemModel;
        java.lang.String itemModelTitle = null;

        // Mask 0x3 covers the model bit and the full-rebind bit. For example, setDetailInfo sets
        // 0x1, 0x1 & 0x3 is 1, so the title is re-parsed and set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (ItemModel != null) {
                // read itemModel.title
                itemModelTitle = ItemModel.getTitle();
            }


            // read Html.fromHtml(itemModel.title)
            androidTextTitleModelTitleTextViewAndroidTextHtmlFromHtmlItemModelTitleText = android.text.Html.fromHtml(itemModelTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, androidTextTitleModelTitleTextViewAndroidTextHtmlFromHtmlItemModelTitleText);
        }
    }

}
