/*
 * Binds a RankAppModel to a rounded tile whose click handling, background color and title come
 * from the model. setRankApp stores the model and sets dirty bit 1, and invalidateAll sets bit 2.
 * executeBindings snapshots and clears the flags. On either bit, it installs the click handler,
 * replaces the background with a drawable built from the model's color string, and sets the title.
 * The root and the title are its only two views, both found by binding tag.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ColorUtils;
import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.RankAppModel;
import com.lorvirel.widget.round.RoundConstraintLayout;

public class RankAppBinding3 extends RankAppBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final RoundConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    private long dirtyFlags = -1L;

    public RankAppBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return (dirtyFlags != 0); }
    }

    @Override
    public void invalidateAll() {
        // Bit 2 alone marks the whole binding stale; the -1 start value is overwritten here during
        // construction.
        synchronized (this) {dirtyFlags = 2;}
        requestRebind();
    }

    @Override
    public boolean setVariable(int id, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is the only variable; other ids return false.
        if(5 == id) {setRankApp((RankAppModel) variable);}
        else { variableSet = false; }
        return variableSet;
    }

    public void setRankApp(@Nullable RankAppModel rankApp) {
        this.rankApp = rankApp;
        synchronized (this) {dirtyFlags |= 1;}
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false;}

    @Override
   protected void executeBindings() {
        String title = null;
        String bgcolor = null;
        long dirtyFlagsTemp;

        synchronized (this) {
            dirtyFlagsTemp = dirtyFlags;
            dirtyFlags = 0L;
        }
        // A null model still reaches bindPlateClick and createColorDrawable, with a null color
        // string, and the title is set to null.
        RankAppModel rankAppTemp = this.rankApp;
        if ((dirtyFlagsTemp & 3) != 0) {
            if (rankAppTemp != null) {
                title = rankAppTemp.getTitle();
                bgcolor = rankAppTemp.getBgcolor();
            }
        }
        if ((dirtyFlagsTemp & 3) != 0) {
            // The click handler gets the whole model. The background is rebuilt on every
            // qualifying pass, even when the color string is unchanged.
            ViewBindings.bindPlateClick(this.rootLayout, rankAppTemp);
            ViewBindingAdapter.setBackground(this.rootLayout, ColorUtils.createColorDrawable(bgcolor));
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    private RankAppBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (RoundConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
