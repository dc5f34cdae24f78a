/*
 * Abstract data-binding holder with no view fields and a single DetailDescriptionModel variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.DetailDescriptionModel;

public abstract class DetailDescriptionBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass or same-package code sets it.
     */
    protected DetailDescriptionModel mDescription;

    protected DetailDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
