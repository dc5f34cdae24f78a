/*
 * Abstract data-binding holder with no view fields and a single PersonalBannerModel variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.PersonalBannerModel;

public abstract class PersonalBannerBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass or same-package code sets it.
     */
    protected PersonalBannerModel mBannerModel;

    protected PersonalBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
