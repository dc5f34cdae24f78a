/*
 * Factory that Glide calls to create AppIconLoader instances for ApkInfo models. Each loader
 * receives the Context captured when the factory was constructed.
 */
package com.lorvirel.common.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

//Loader的工厂类
public class AppIconLoaderFactory implements ModelLoaderFactory<ApkInfo, Drawable> {
    private final Context context;

    public AppIconLoaderFactory(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<ApkInfo, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new AppIconLoader(context);
    }

    /**
     * There is nothing to release, since the factory holds only the Context.
     */
    @Override
    public void teardown() {

    }
}
