/*
 * Contract for image loads with Drawable placeholders, covering app icons with an optional cache
 * key, plain images, GIFs and circular images. Defaults declared here also apply to GlideLoader's
 * overrides, which Kotlin does not let restate them.
 */
package com.lorvirel.common.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView

interface IBaseGlide {

    /**
     * openSrcKey is a non-null Boolean here, while loadImage and loadGif accept null.
     */
    fun loadApp(url: String?, view: ImageView?, placeResId: Drawable? = null, errorId: Drawable? = null, openSrcKey: Boolean = false, cacheKey: String? = null)

    fun loadImage(url:String?, view: ImageView?, placeResId: Drawable? = null, errorId: Drawable? = null, openSrcKey: Boolean? = false)

    fun loadGif(url: String?, view: ImageView?, placeResId: Drawable? = null, errorId: Drawable? = null, openSrcKey: Boolean? = false)

    fun loadCircle(url: String?, view: ImageView?, placeResId: Drawable? = null, errorId: Drawable? = null)

}
