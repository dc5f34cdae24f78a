/*
 * Declares the resource-id loading entry points on top of IBaseGlide, with default arguments so
 * callers can pass just a source and a view. The defaults differ per method: loadCircle leaves
 * both ids null, loadApp uses a null placeholder and an error id of -1, and loadGif and loadImage
 * default both ids to -1 with caching off.
 */
package com.lorvirel.common.glide

import android.widget.ImageView
import androidx.fragment.app.Fragment

interface ImageLoader : IBaseGlide{

    /**
     * 加载并圆角图片
     */
    fun loadCircle(
        string: String?, imageView: ImageView?,
        placeholderResId: Int? = null,
        errorDrawableId: Int? = null,
        fragment: Fragment? = null
    )


    /**
     * 加载逻辑只有app图标，包名等
     */
    fun loadApp(
        string: String?, imageView: ImageView?,
        placeholderResId: Int? = null,
        errorDrawableId: Int? = -1,
        packaged: Boolean = false,
        packageName: String? = null,
        fragment: Fragment? = null
    )
    /**
     * 加载gif图片
     */
    fun loadGif(
        string: String?, imageView: ImageView?,
        placeholderResId: Int? = -1,
        errorDrawableId: Int? = -1,
        cache: Boolean? = false,
        fragment: Fragment? = null
    )
    /**
     * 加载普通图片
     */
    fun loadImage(
        string: String?, imageView: ImageView?,
        placeholderResId: Int? = -1,
        errorDrawableId: Int? = -1,
        cache: Boolean? = false,
        fragment: Fragment? = null
    )
}
