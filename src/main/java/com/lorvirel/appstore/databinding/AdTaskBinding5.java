/*
 * Abstract base binding that exposes the layout's AdView as a non-null final field. The
 * constructor forwards the component, root and variable id to ViewDataBinding, then stores the
 * view.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.model.AdTaskContentModel;
import com.lorvirel.appstore.ad.widget.AdView;

public abstract class AdTaskBinding5 extends ViewDataBinding {

    /**
     * Layout variable slot. Nothing in this class assigns it, so it stays null until a subclass
     * sets it.
     */
    protected AdTaskContentModel adTaskContent;
    @NonNull
    public final AdView adView;

    protected AdTaskBinding5(Object bindingComponent, View root,
                             int variableId, AdView adView) {
        super(bindingComponent, root, variableId);
        this.adView = adView;
    }
}
