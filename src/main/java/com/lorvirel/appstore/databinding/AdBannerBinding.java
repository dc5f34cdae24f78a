/*
 * Abstract data-binding holder for a layout whose only referenced view is an AdView; a subclass
 * supplies the instance.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.widget.AdView;

public abstract class AdBannerBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so it refers to the same view for the binding's whole
     * life.
     */
    @NonNull
    public final AdView adView;

    protected AdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
    }
}
