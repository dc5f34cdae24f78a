/*
 * Adds GIF support to a Glide registry: decoders that turn streams and buffers into GifDrawable,
 * an encoder that writes them to cache files, and transcoders that turn drawables into byte
 * arrays. A single GifBufferDecoder decodes ByteBuffer sources directly and is wrapped by
 * GifStreamDecoder for InputStream sources.
 */
package com.lorvirel.common.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder
import pl.droidsonroids.gif.GifDrawable
import java.io.InputStream
import java.nio.ByteBuffer

object GifRegistrar {
    /**
     * Lets Java callers invoke GifRegistrar.registerComponents directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun registerComponents(glide: Glide, registry: Registry) {
        // Output type shared by both byte-array transcoder registrations below.
        val byteArrayClass = ByteArray::class.java
        GifBufferDecoder.Companion
        val parsers = registry.imageHeaderParsers
        // The header parsers are read from the registry, so they include whatever parsers were
        // registered before this call.
        val decoder = GifBufferDecoder(parsers)

        // Shared by the Drawable transcoder and the direct GifDrawable-to-bytes registration below.
        val gifToBytesTranscoder = GifToBytesTranscoder()
        val bitmapBytesTranscoder = BitmapBytesTranscoder()
        val gifDrawableTranscoder = GifDrawableBytesTranscoder()

        // prepend puts these ahead of Glide's built-in decoders for the same source types, so GifDrawable
        // decoding is tried first.
        registry.prepend("Animation", InputStream::class.java, GifDrawable::class.java,
                GifStreamDecoder(registry.imageHeaderParsers, decoder, glide.arrayPool)
            )
            .prepend("Animation", ByteBuffer::class.java, GifDrawable::class.java, decoder)
            .prepend(GifDrawable::class.java, GifFileEncoder())
            .register(
                Drawable::class.java, byteArrayClass,
                DrawableBytesTranscoder(
                    glide.bitmapPool,
                    bitmapBytesTranscoder,
                    gifDrawableTranscoder,
                    gifToBytesTranscoder
                )
            )
            .register(GifDrawable::class.java, byteArrayClass, gifToBytesTranscoder)
    }
}
