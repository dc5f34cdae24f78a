package com.lorvirel.common.glide

import com.bumptech.glide.load.engine.Resource
import pl.droidsonroids.gif.GifDrawable
import java.nio.ByteBuffer

/**
 * A decoded GIF together with the bytes it was decoded from, so the source can be written to the
 * disk cache or handed on as bytes.
 */
class GifResource(private val drawable: GifDrawable, private val buffer: ByteBuffer) : Resource<GifDrawable> {

    /**
     * The source bytes from their start; each call gets its own view of them.
     */
    fun getBuffer(): ByteBuffer = buffer.duplicate().also { it.rewind() }

    override fun getResourceClass(): Class<GifDrawable> = GifDrawable::class.java

    override fun get(): GifDrawable = drawable

    override fun getSize(): Int = (drawable.allocationByteCount + buffer.capacity()).toInt()

    override fun recycle() {
        drawable.stop()
        drawable.recycle()
    }
}
