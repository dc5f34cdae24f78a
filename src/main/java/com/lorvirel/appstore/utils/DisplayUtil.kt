package com.lorvirel.appstore.utils

import android.content.Context
import androidx.annotation.DimenRes
import com.lorvirel.appstore.utils.ext.applicationContext

/**
 * Screen sizes and unit conversions.
 */
object DisplayUtil {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** [dp] in pixels at the density of [context]'s screen, rounded. */
    @JvmStatic
    @JvmOverloads
    fun dpToPxByContext(dp: Int, context: Context = applicationContext()): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getDimensionPx(@DimenRes resId: Int): Float = applicationContext().resources.getDimension(resId)
}
