/*
 * Fills an app card from one app model: the title goes into the title text view, and the package
 * and activity names go to the rounded icon loader. Setting the model through setVariable or
 * setInfo ORs bit 0x1 into a dirty mask and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings later takes and clears the mask under the object's lock and reads the model
 * once. It pushes values to the views only if either bit was set. The view references live in the
 * superclass, which the private constructor fills from the array mapBindings returns.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

/**
 * Binds one appInfo object to the icon and title views. The other six views are only looked up by id
 * and get no values here.
 */
public class AppInfoBinding3 extends AppDetailBinding10  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The keys in this map lead to slots 3 to 8 of the nine-slot bindings array. Slots 0 to 2,
        // the card, icon and title, are not in it, and the constructor clears their tags after
        // mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362314, 3);
        sViewsWithIds.put(2131362388, 4);
        sViewsWithIds.put(2131361969, 5);
        sViewsWithIds.put(2131361970, 6);
        sViewsWithIds.put(2131362832, 7);
        sViewsWithIds.put(2131363051, 8);
    }

    // birth
    public AppInfoBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View main) {
        this(bindingComponent, main, mapBindings(bindingComponent, main, 9, sIncludes, sViewsWithIds));
    }
    private AppInfoBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (RoundConstraintLayout) bindings[0]
            , (RoundedImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            );
        this.cardLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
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
            // This assigns rather than ORs, so any pending 0x1 is dropped, but 0x2 alone still
            // passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // setVariable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged; a value of another type
        // fails the cast with a ClassCastException.
        if (5 == variableId) {
            setInfo((com.lorvirel.appstore.json.model.AppInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.lorvirel.appstore.json.model.AppInfo Info) {
        this.appInfo = Info;
        synchronized(this) {
            // Example: right after construction the mask is 0x2; setInfo makes it 0x3, so the next
            // executeBindings takes the bind branch and leaves the mask at 0.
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
        // Copying and zeroing together under the lock means a setInfo that arrives while the views
        // are being updated sets a fresh bit and is bound on the next pass rather than wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AppInfoTitlePng = null;
        java.lang.String AppInfoTitlePkg = null;
        java.lang.String AppInfoTitleTitle = null;
        // The field is read once into a local, so the strings and the null check all come from the
        // same model even if setInfo replaces it meanwhile.
        com.lorvirel.appstore.json.model.App info2Info = appInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // When appInfo is null, all three strings stay null and are still passed on to the
                // icon loader and the title.
                if (info2Info != null) {
                    // read appInfo.title
                    AppInfoTitleTitle = info2Info.getTitle();
                    // read appInfo.apkpkgname
                    AppInfoTitlePkg = info2Info.getApkpkgname();
                    // read appInfo.activityname
                    AppInfoTitlePng = info2Info.getActivityname();
                }
        }
        // Runs for a new appInfo (0x1), a full invalidation (0x2) or both (0x3 = 0x1 | 0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.loadRoundedImage(this.imageView, AppInfoTitlePkg, AppInfoTitlePng);
            TextViewBindingAdapter.setText(this.titleView, AppInfoTitleTitle);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
