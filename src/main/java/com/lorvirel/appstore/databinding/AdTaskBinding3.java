/*
 * Exposes the single AdView of an ad task layout and keeps the AdTaskContentModel the layout is
 * bound to.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.model.AdTaskContentModel;
import com.lorvirel.appstore.ad.widget.AdView;

public abstract class AdTaskBinding3 extends ViewDataBinding {
    /**
     * Bound content model. It is only declared here, and assigning it is left to subclasses.
     */
    protected AdTaskContentModel mTaskContent;
    @NonNull
    public final AdView adView;

    protected AdTaskBinding3(Object parserBase, View root, int localFieldCount
        , AdView adView
    ) {
        super(parserBase, root, localFieldCount);
        this.adView = adView;
    }
}
