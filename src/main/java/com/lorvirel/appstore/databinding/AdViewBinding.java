/*
 * Abstract base binding with the same shape as AdTaskBinding5: one final AdView taken from the
 * layout and a protected AdTaskContentModel slot left for subclasses.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.model.AdTaskContentModel;
import com.lorvirel.appstore.ad.widget.AdView;

public abstract class AdViewBinding extends ViewDataBinding {

    /**
     * Stays null unless a subclass assigns it, because no setter is declared here.
     */
    protected AdTaskContentModel adTaskContent;
    @NonNull
    public final AdView adView;

    protected AdViewBinding(Object bindingComponent, View root,
                            int variableId, AdView adView) {
        super(bindingComponent, root, variableId);
        this.adView = adView;
    }
}
