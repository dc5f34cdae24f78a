/*
 * Binds an auth-status model to a card. setModel stores the model and marks it dirty, and
 * requestRebind schedules executeBindings. executeBindings reads the model's three auth flags, app
 * name and icon path and pushes them into five views. Each flag shows or hides one text view, the
 * name goes into nameText and the icon path into avatarImage. dirtyFlags is shared by the setter
 * and the bind pass, and both touch it only under the lock on this binding.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConsumerAuthBinding2 extends ConsumerAuthBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }
    // views
    @NonNull
    private final com.lorvirel.widget.round.RoundConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    // 0x1: model changed, 0x2: everything invalidated
    private long dirtyFlags = -1;

    public ConsumerAuthBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for six slots: slot 0 is the root layout, slots 1 to 4 go to the superclass and
        // slot 5 becomes titleText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private ConsumerAuthBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.avatarImage.setTag(null);
        this.rootLayout = (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false and leaves the model
        // unchanged.
        if (5 == variableId) {
            setModel((com.lorvirel.appstore.json.model.ConsumerAuthModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.lorvirel.appstore.json.model.ConsumerAuthModel mAuthModel) {
        this.mAuthModel = mAuthModel;
        synchronized (this) {
            // ORs in the model bit without dropping a pending full invalidation; right after
            // construction the flags are 0x2 and become 0x3 here.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and resets the field under the lock. A setModel that arrives during
        // this pass sets 0x1 again and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.ConsumerAuthModel model = mAuthModel;
        String pathLogo = null;
        int baseAuthVisibilityInt = 0;
        String appName;
        int allAuthVisibilityInt;
        int phoneAuthVisibilityInt;
        // The mask 0x3 covers both the model bit and the full-invalidation bit; if neither is set,
        // the views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean hasAllAuth;
            boolean hasBaseAuth;
            boolean hasPhoneAuth;
            if (model != null) {
                hasAllAuth = model.getHasAllAuth();
                hasBaseAuth = model.getHasBaseAuth();
                appName = model.getAppName();
                pathLogo = model.getAppIcon();
                hasPhoneAuth = model.getHasPhoneAuth();
            } else {
                appName = null;
                pathLogo = null;
                hasPhoneAuth = false;
                hasAllAuth = false;
                hasBaseAuth = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasAllAuth
                        ? 0x80L
                        : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasBaseAuth
                        ? 0x20L
                        : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasPhoneAuth
                        ? 0x8L
                        : 0x4L;
            }

            // Example: hasAllAuth true, hasBaseAuth false and hasPhoneAuth true give tipText
            // VISIBLE, titleText GONE and statusText VISIBLE.
            allAuthVisibilityInt = (((hasAllAuth) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            baseAuthVisibilityInt = (((hasBaseAuth) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            phoneAuthVisibilityInt = (((hasPhoneAuth) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        } else {
            // This branch runs only when 0x3 is clear, and the views below are guarded by the same
            // test, so these zeros are never applied.
            appName = null;
            phoneAuthVisibilityInt = 0;
            allAuthVisibilityInt = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The icon path, null or not, is handed to the app's image helper for avatarImage.
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.avatarImage, pathLogo);
            this.titleText.setVisibility(baseAuthVisibilityInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, appName);
            this.statusText.setVisibility(phoneAuthVisibilityInt);
            this.tipText.setVisibility(allAuthVisibilityInt);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
