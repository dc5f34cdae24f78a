package com.lorvirel.appstore.widget

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import pl.droidsonroids.gif.GifDrawable

/**
 * For GifDrawable drawables, calls reset() and sets loopCount before display. Both callbacks return false, so
 * Glide still sets the resource or handles the failure itself.
 */
@SuppressLint("CheckResult")
class GlideImageListener(private val loopCount: Int) :
    RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        if (resource is GifDrawable) {
            resource.reset()
            resource.loopCount = loopCount
        }
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        e?.printStackTrace()
        return false
    }
}
