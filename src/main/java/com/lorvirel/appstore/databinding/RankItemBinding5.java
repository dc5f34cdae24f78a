/*
 * Shows one rank model in a list item by putting its title into a text view and turning its color
 * string into a drawable for the root layout. The root and title views are private fields here,
 * while the image view at slot 2 goes to the superclass. setModel, reached directly or through
 * setVariable id 5, stores the model and sets dirty bit 0x1; invalidateAll sets bit 0x2.
 * executeBindings takes and clears the mask under the lock and rebinds both views when either bit
 * is set.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ColorUtils;

/**
 * Binds one rank rankApp to the title text and the background of the root layout.
 */
public class RankItemBinding5 extends RankItemBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the image view is found through this map, at slot 2. Slots 0 and 1, the root and
        // the title, are not in it and have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362259, 2);
    }
    // views
    @NonNull
    private final TextView titleText;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // birth
    public RankItemBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View main) {
        this(bindingComponent, main, mapBindings(bindingComponent, main, 3, sIncludes, sViewsWithIds));
    }
    private RankItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // hasPendingBindings
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // invalidateAll
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-rebind bit. Together with the rankApp bit 0x1 it makes up the 0x3
            // mask tested in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // setVariable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted; other ids return false without touching the model, and a value
        // that is not a RankAppModel fails the cast.
        if (5 == variableId) {
            setModel((com.lorvirel.appstore.json.model.RankAppModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lorvirel.appstore.json.model.RankAppModel Model) {
        this.rankApp = Model;
        synchronized(this) {
            // Example: after construction the mask is 0x2; setModel makes it 0x3, a pass then
            // rebinds both views, and the mask ends at 0.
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
        synchronized(this) {
            // Taking and clearing the mask together under the lock keeps a setModel made during
            // the view updates from being wiped; its bit is set again and bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.RankAppModel modelModel = rankApp;
        android.graphics.drawable.Drawable modelBgcolorModelGetBgcolorBg = null;
        java.lang.String modelTitle = null;
        java.lang.String modelBgcolor = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When rankApp is null, title and color stay null.
                if (modelModel != null) {
                    // read rankApp.title
                    modelTitle = modelModel.getTitle();
                    // read rankApp.bgcolor
                    modelBgcolor = modelModel.getBgcolor();
                }
                // read ColorUtils.createColorDrawable(rankApp.bgcolor)
                modelBgcolorModelGetBgcolorBg = ColorUtils.createColorDrawable(modelBgcolor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // ColorUtils.createColorDrawable is called even when the model is null, then with a
            // null argument, and whatever it returns for that case becomes the root's background.
            ViewBindingAdapter.setBackground(this.rootLayout, modelBgcolorModelGetBgcolorBg);
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rankApp
        flag 1 (0x2L): null
    flag mapping end*/
}
