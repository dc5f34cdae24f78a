/*
 * Abstract data-binding holder for a layout with one AdView and an AdTaskContentModel variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.model.AdTaskContentModel;
import com.lorvirel.appstore.ad.widget.AdView;

public abstract class AdTaskBinding extends ViewDataBinding {
    @NonNull
    public final AdView adView;
    /**
     * Starts null and has no setter in this class, so only a subclass or same-package code assigns
     * it.
     */
    protected AdTaskContentModel mAdTaskContent;

    protected AdTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
    }
}
