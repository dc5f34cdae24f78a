/*
 * Holds the rounded image of a plate item and three ViewStubProxy holders for the title, subtitle
 * and footer areas, along with the PlateDetail they show. A subclass supplies the views and
 * implements setDetail.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.lorvirel.appstore.json.model.contentPage.PlateDetail;
import com.lorvirel.widget.round.RoundedImageView;

/**
 * Binding of a home plate item: image and three stubs; PlateDetailBinding4 builds it.
 */
public abstract class PlateDetailBinding3 extends ViewDataBinding {
    @NonNull
    public final RoundedImageView imageView;
    /**
     * Each holder wraps a ViewStub, so its inner view exists only once the stub is inflated; code
     * that reaches into a holder has to allow for it being uninflated.
     */
    @NonNull
    public final ViewStubProxy titleHolder;
    @NonNull
    public final ViewStubProxy subtitleHolder;
    @NonNull
    public final ViewStubProxy footerHolder;
    @Nullable
    protected PlateDetail plateDetail;

    protected PlateDetailBinding3(Object bindingComponent, View root, int localFieldCount, RoundedImageView imageView, ViewStubProxy titleHolder, ViewStubProxy subtitleHolder, ViewStubProxy footerHolder) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleHolder = titleHolder;
        this.subtitleHolder = subtitleHolder;
        this.footerHolder = footerHolder;
    }

    public abstract void setDetail(@Nullable PlateDetail detail);

    /**
     * Null until setDetail is called in a subclass.
     */
    @Nullable
    public PlateDetail getPlateDetail() {
        return plateDetail;
    }
}
