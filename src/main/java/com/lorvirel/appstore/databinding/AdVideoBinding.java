/*
 * Binds the video ad layout: the constructor collects its seven views into the superclass fields,
 * and the binding keeps a dirty-flag word that invalidateAll sets and executeBindings clears. No
 * variable or observable field feeds any view, so each bind pass only resets the flags.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.ad.widget.AdView;
import com.lorvirel.appstore.widget.video.PlayerView;
import com.lorvirel.widget.span.SpanTextView;

@SuppressWarnings("unchecked")
public class AdVideoBinding extends VideoAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the array mapBindings fills, with slot 0 left for the root. Each
     * slot must match its cast in the private constructor: R.id.ad_auth sits at slot 4, so that
     * view must be a LinearLayout or construction throws ClassCastException.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.rounded, 1);
        viewsWithIds.put(R.id.adViewHeader, 2);
        viewsWithIds.put(R.id.ad_title, 3);
        viewsWithIds.put(R.id.ad_auth, 4);
        viewsWithIds.put(2131362930, 5);
        viewsWithIds.put(R.id.loading_header, 6);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single
     * full-rebind bit 0x1.
     */
    private long dirtyFlags = -1L;

    public AdVideoBinding(@Nullable DataBindingComponent bindingComponent,
                          @NonNull View root) {
        // Asks for seven slots: the six id-mapped views plus the root FrameLayout at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private AdVideoBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[4]
                , (AdView) bindings[2]
                , (SpanTextView) bindings[3]
                , (TextView) bindings[5]
                , (FrameLayout) bindings[0]
                , (PlayerView) bindings[1]
        );
        playerContainer.setTag(null);
        // Registers this binding on the root so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        return true;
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

}
