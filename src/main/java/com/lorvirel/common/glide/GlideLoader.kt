/*
 * Singleton image-loading facade that forwards each call unchanged to GlideHelper and keeps no
 * state of its own. It implements ImageLoader with two families of loads: resource-id loads that
 * accept a Fragment, and Drawable loads without one. It also offers cache clearing and request
 * pausing and resuming, scoped either to a Context or to a Fragment.
 */
package com.lorvirel.common.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import java.io.File

/**
 * 图片加载类，封装一层
 */
object GlideLoader : ImageLoader {

    /**
     * The Int overloads take resource ids plus an optional Fragment and pass them to
     * GlideHelper unchanged.
     */
    override fun loadApp(url: String?, view: ImageView?, placeResId: Int?, errorId: Int?, openSrcKey: Boolean, cacheKey: String?, fragment: Fragment?) {
        GlideHelper.loadApp(url, view, placeResId, errorId, openSrcKey, cacheKey, fragment)
    }

    override fun loadCircle(url: String?, view: ImageView?, placeResId: Int?, errorId: Int?, fragment: Fragment?) {
        GlideHelper.loadCircle(url, view, placeResId, errorId, fragment)
    }

    override fun loadGif(url: String?, view: ImageView?, placeResId: Int?, errorId: Int?, openSrcKey: Boolean?, fragment: Fragment?) {
        GlideHelper.loadGif(url, view, placeResId, errorId, openSrcKey, fragment)
    }

    override fun loadImage(url: String?, view: ImageView?, placeResId: Int?, errorId: Int?, openSrcKey: Boolean?, fragment: Fragment?) {
        GlideHelper.loadImage(url, view, placeResId, errorId, openSrcKey, fragment)
    }

    /**
     * The Drawable overloads from IBaseGlide carry no Fragment and forward straight to
     * GlideHelper.
     */
    override fun loadApp(url: String?, view: ImageView?, placeResId: Drawable?, errorId: Drawable?, openSrcKey: Boolean, cacheKey: String?) {
        GlideHelper.loadApp(url, view, placeResId, errorId, openSrcKey, cacheKey)
    }

    override fun loadCircle(url: String?, view: ImageView?, placeResId: Drawable?, errorId: Drawable?) {
        GlideHelper.loadCircle(url, view, placeResId, errorId)
    }

    override fun loadGif(url: String?, view: ImageView?, placeResId: Drawable?, errorId: Drawable?, openSrcKey: Boolean?) {
        GlideHelper.loadGif(url, view, placeResId, errorId, openSrcKey)
    }

    override fun loadImage(url: String?, view: ImageView?, placeResId: Drawable?, errorId: Drawable?, openSrcKey: Boolean?) {
        GlideHelper.loadImage(url, view, placeResId, errorId, openSrcKey)
    }

    /**
     * Unlike the URL loads, this takes a non-null ImageView and no placeholder or error image, and
     * a null Bitmap is passed through as is.
     */
    fun loadBitmap(bitmap: Bitmap?, imageView: ImageView) {
        GlideHelper.loadBitmap(bitmap, imageView)
    }

    /**
     * File counterpart of loadBitmap, with the same non-null ImageView and a nullable source.
     */
    fun loadFile(file: File?, imageView: ImageView) {
        GlideHelper.loadFile(file, imageView)
    }

    /**
     * Forwards to GlideHelper.clearDiskCache. The Context may be null.
     */
    fun clearDiskCache(context: Context?) {
        GlideHelper.clearDiskCache(context)
    }

    /**
     * Names differ from GlideHelper's: clearMemoryCache maps to clearMemory, clearRequest to
     * destroyRequests and clearView to clearImages.
     */
    fun clearMemoryCache(context: Context?) {
        GlideHelper.clearMemory(context)
    }

    fun clearRequest(context: Context?) {
        GlideHelper.destroyRequests(context)
    }

    fun clearView(view: View?) {
        GlideHelper.clearImages(view)
    }

    /**
     * The Context and Fragment overloads of resumeRequests and pauseRequests share names but route
     * to different helpers, so the argument's static type picks the path. A bare null literal
     * needs a cast to choose one.
     */
    fun resumeRequests(activity: Context?) {
        GlideHelper.resume(activity)
    }

    fun pauseRequests(activity: Context?) {
        GlideHelper.pause(activity)
    }

    fun resumeRequests(fragment: Fragment?) {
        GlideHelper.resumeFragment(fragment)
    }

    fun pauseRequests(fragment: Fragment?) {
        GlideHelper.pauseFragment(fragment)
    }

    /**
     * Takes a non-null Context and returns GlideHelper.isDestroyed's answer for it.
     */
    fun isActivityDestoryed(activity: Context): Boolean {
        return GlideHelper.isDestroyed(activity)
    }
}
