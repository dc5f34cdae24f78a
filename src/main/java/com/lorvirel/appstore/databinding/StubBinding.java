/*
 * Abstract base binding with a rounded image, a FrameLayout and three ViewStubProxy wrappers. The
 * constructor stores all five in public final fields.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lorvirel.widget.round.RoundedImageView;

public abstract class StubBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView imageView;
    /**
     * A ViewStubProxy stands in for a ViewStub. Its getRoot() returns null until the stub is
     * inflated, and isInflated() tells whether the real view exists yet.
     */
    @NonNull
    public final ViewStubProxy firstStub;
    @NonNull
    public final ViewStubProxy secondStub;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ViewStubProxy thirdStub;


    protected StubBinding(Object bindingComponent, View root,
                          int variableId, RoundedImageView imageView,
                          ViewStubProxy firstStub, ViewStubProxy secondStub,
                          FrameLayout frameLayout, ViewStubProxy thirdStub) {
        super(bindingComponent, root, variableId);
        this.imageView = imageView;
        this.firstStub = firstStub;
        this.secondStub = secondStub;
        this.frameLayout = frameLayout;
        this.thirdStub = thirdStub;
    }
}
