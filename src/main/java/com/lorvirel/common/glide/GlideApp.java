/*
 * Static helpers that cast Glide's request manager for a Context or a Fragment to GlideRequests.
 * The cast succeeds only when Glide is set up to build GlideRequests instances.
 */
package com.lorvirel.common.glide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Entry points returning the app's typed request managers.
 */
public final class GlideApp {

    @NonNull
    public static GlideRequests withContext(@NonNull Context context){
        return (GlideRequests) Glide.with(context);
    }



    @NonNull
    public static GlideRequests withFragment(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }



}
