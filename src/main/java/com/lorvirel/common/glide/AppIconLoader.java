/*
 * Glide model loader that accepts every ApkInfo and pairs it with an AppIconFetcher. Each pair is
 * keyed by an ObjectKey over the ApkInfo itself, so cache hits depend on ApkInfo's equals and
 * hashCode.
 */
package com.lorvirel.common.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

public class AppIconLoader implements ModelLoader<ApkInfo, Drawable> {
    private final Context context;

    public AppIconLoader(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public LoadData<Drawable> buildLoadData(@NonNull ApkInfo apkInfo, int width, int height, @NonNull Options options) {
        // Width, height and options are ignored, so the fetcher always loads the icon at its
        // natural size.
        return new LoadData<>(new ObjectKey(apkInfo), new AppIconFetcher(context, apkInfo));

    }

    @Override
    public boolean handles(@NonNull ApkInfo apkInfo) {
        return true;
    }
}
