/*
 * Abstract data-binding holder with a RoundGifImageView, three ViewStubProxy slots and a
 * PlateDetail variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lorvirel.appstore.json.model.contentPage.PlateDetail;
import com.lorvirel.widget.round.RoundGifImageView;

public abstract class PlateDetailBinding extends ViewDataBinding {
    @NonNull
    public final RoundGifImageView gifImage;
    /**
     * Each ViewStubProxy wraps a ViewStub whose layout is inflated only on demand, so check
     * isInflated() before reaching for its root or binding.
     */
    @NonNull
    public final ViewStubProxy firstStub;
    @NonNull
    public final ViewStubProxy secondStub;
    @NonNull
    public final ViewStubProxy thirdStub;
    /**
     * Null until assigned by a subclass or same-package code.
     */
    protected PlateDetail mPlateDetail;

    protected PlateDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundGifImageView gifImage, ViewStubProxy firstStub, ViewStubProxy secondStub, ViewStubProxy thirdStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gifImage = gifImage;
        this.firstStub = firstStub;
        this.secondStub = secondStub;
        this.thirdStub = thirdStub;
    }
}
