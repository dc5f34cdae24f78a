/*
 * Saves a GIF resource to a Glide cache file by copying the raw buffer that a GifResource holds.
 * Any other Resource<GifDrawable> leaves the file untouched and reports failure.
 */
package com.lorvirel.common.glide

import android.util.Log
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.util.ByteBufferUtil
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.io.IOException

class GifFileEncoder : ResourceEncoder<GifDrawable> {
    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        var isSuccess = false
        // Only GifResource exposes its source buffer, so other resource types return false.
        if (data is GifResource) {
            val buffer = data.getBuffer()
            try {
                ByteBufferUtil.toFile(buffer, file)
                isSuccess = true
            } catch (e: IOException) {
                // An IOException is printed rather than rethrown, so Glide sees only a false
                // result.
                e.printStackTrace()
            }
            Log.d("GifLib", "GifLibEncoder -> $isSuccess -> ${file.absolutePath}")
        }
        return isSuccess
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        // SOURCE marks the written file as original, untransformed data.
        return EncodeStrategy.SOURCE
    }
}
