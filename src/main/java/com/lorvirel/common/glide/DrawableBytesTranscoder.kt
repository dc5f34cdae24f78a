/*
 * Picks a byte transcoder by the drawable's runtime class and delegates to it, so a Glide request
 * can ask for bytes whatever drawable it loaded. The caller supplies the three inner transcoders
 * and the bitmap pool.
 */
package com.lorvirel.common.glide

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import pl.droidsonroids.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawable as GlideGifDrawable

/**
 * Turns a loaded Drawable into bytes: a bitmap as encoded image, Glide's GIF and the app's
 * GifDrawable as their GIF bytes. Other drawables give null.
 */
class DrawableBytesTranscoder(
    private val bitmapPool: BitmapPool,
    private val bitmapBytesTranscoder: ResourceTranscoder<Bitmap, ByteArray>,
    private val gifDrawableBytesTranscoder: ResourceTranscoder<GlideGifDrawable, ByteArray>,
    private val gifToBytesTranscoder: ResourceTranscoder<GifDrawable, ByteArray>
) : ResourceTranscoder<Drawable, ByteArray> {

    @Suppress("UNCHECKED_CAST")
    override fun transcode(toTranscode: Resource<Drawable>, options: Options): Resource<ByteArray>? {
        val drawable = toTranscode.get()
        // Checked in order; the first matching class wins.
        return when {
            drawable is BitmapDrawable ->
                bitmapBytesTranscoder.transcode(BitmapResource.obtain(drawable.bitmap, bitmapPool)!!, options)
            drawable is GlideGifDrawable ->
                gifDrawableBytesTranscoder.transcode(toTranscode as Resource<GlideGifDrawable>, options)
            drawable is GifDrawable ->
                gifToBytesTranscoder.transcode(toTranscode as Resource<GifDrawable>, options)
            else -> null
        }
    }
}
