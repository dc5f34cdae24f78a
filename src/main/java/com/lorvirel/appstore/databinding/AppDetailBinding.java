/*
 * Abstract data-binding holder with no view fields, carrying only a SectionTitleModel variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.model.SectionTitleModel;

public abstract class AppDetailBinding extends ViewDataBinding {
    /**
     * Null until a subclass or same-package code assigns it; this class declares no setter.
     */
    protected SectionTitleModel mViewModel;

    protected AppDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
