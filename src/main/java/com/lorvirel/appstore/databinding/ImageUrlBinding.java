/*
 * Holds one ImageView and a String that getImageUrl returns. The abstract setter is named
 * setTitle, and how its value reaches imageUrl and the image is left to a subclass.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import java.lang.String;

/**
 * Binding of an image loaded from a url; TitleBinding builds it.
 */
public abstract class ImageUrlBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    /**
     * Null until a subclass assigns it.
     */
    @Nullable
    protected String imageUrl;

    protected ImageUrlBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }
}
