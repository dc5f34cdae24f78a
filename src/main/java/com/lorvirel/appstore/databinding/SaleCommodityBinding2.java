/*
 * Binds a SaleCommodityModel's cover to the image of a rounded commodity row built by
 * SaleCommodityBinding. Of the seven slots mapBindings fills, the root and the cover at 0 and 1
 * come from binding tags, and slots 2 to 6 come by id. setSaleCommodity sets dirty bit 1 and
 * invalidateAll sets bit 2. executeBindings then passes only the cover string to
 * ViewBindings.loadImageOrHide; the divider, progress, right layout, price and content views get
 * no data here.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.SaleCommodityModel;
import com.lorvirel.widget.ExpandableTextView;
import com.lorvirel.widget.PriceTextView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class SaleCommodityBinding2 extends SaleCommodityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The cover image is not listed here, so it reaches slot 1 through its binding tag in the
     * layout.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.divider, 2);
        viewsWithIds.put(R.id.progress, 3);
        viewsWithIds.put(R.id.right_layout, 4);
        viewsWithIds.put(R.id.price_btn, 5);
        viewsWithIds.put(R.id.content_text, 6);
    }

    @NonNull
    private final RoundConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public SaleCommodityBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return (dirtyFlags != 0);}
    }

    @Override
    public void invalidateAll() {
        // Sets bit 2 and asks for a rebind; the constructor's call leaves the flags at 2 until a
        // model is set.
        synchronized (this) { dirtyFlags = 2;}
        requestRebind();
    }

    @Override
    public boolean setVariable(int id, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is bound; other ids report false.
        if (5 == id) {
            setSaleCommodity((SaleCommodityModel) variable);
        } else { variableSet = false;}
        return variableSet;
    }

    public void setSaleCommodity(@Nullable SaleCommodityModel saleCommodity) {
        this.saleCommodity = saleCommodity;
        synchronized (this) { dirtyFlags |= 1;}
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false;}

    @Override
    protected void executeBindings() {
        String saleCommodityCover = null;
        long dirtyFlagTemp;
        synchronized (this) {
            dirtyFlagTemp = dirtyFlags;
            dirtyFlags = 0L;
        }
        SaleCommodityModel saleCommodityTemp = this.saleCommodity;

        if ((dirtyFlagTemp & 3) != 0) {
            if (saleCommodityTemp != null) {
                saleCommodityCover = saleCommodityTemp.getCover();
            }
        }
        if ((dirtyFlagTemp & 3) != 0) {
            // Called with a null cover when the model is null, and always with false as the third
            // argument.
            ViewBindings.loadImageOrHide(this.coverImage, saleCommodityCover, false);
        }
    }

    private SaleCommodityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is slots 1, 2, 5, 6, 3, 4. Only the cover and the root lose their
        // binding tags, because the rest came by id.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (View) bindings[2],
            (PriceTextView) bindings[5], (TextView) bindings[6], (ExpandableTextView) bindings[3], (TextView) bindings[4]);
        this.coverImage.setTag(null);
        this.rootLayout = (RoundConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
