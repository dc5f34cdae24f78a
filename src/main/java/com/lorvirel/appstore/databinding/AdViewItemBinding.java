/*
 * Abstract item binding that keeps a non-null AdView and a protected AdTaskContentModel slot; it
 * only forwards the root and field count to ViewDataBinding, leaving model assignment and view
 * updates to subclasses.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.model.AdTaskContentModel;
import com.lorvirel.appstore.ad.widget.AdView;

public abstract class AdViewItemBinding extends ViewDataBinding {
    @NonNull
    public final AdView adView;
    protected AdTaskContentModel mModel;

    protected AdViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
    }
}
