package com.lorvirel.common.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder
import pl.droidsonroids.gif.c_2
import java.io.InputStream
import java.nio.ByteBuffer

object GifRegistrar {
    @JvmStatic
    fun registerComponents(glide: Glide, registry: Registry) {
        val byteArrayClass = ByteArray::class.java
        GifBufferDecoder.Companion
        val parsers = registry.imageHeaderParsers
        // One decoder instance serves the ByteBuffer path directly and backs the InputStream
        // decoder.
        val decoder = GifBufferDecoder(parsers)

        // Shared by the Drawable transcoder and the direct c_2-to-bytes registration below.
        val gifToBytesTranscoder = GifToBytesTranscoder()
        val bitmapBytesTranscoder = BitmapBytesTranscoder()
        val gifDrawableTranscoder = GifDrawableBytesTranscoder()

        // prepend puts these ahead of Glide's built-in decoders for the same source types, so c_2
        // decoding is tried first.
        registry.prepend("Animation", InputStream::class.java, c_2::class.java,
                GifStreamDecoder(registry.imageHeaderParsers, decoder, glide.arrayPool)
            )
            .prepend("Animation", ByteBuffer::class.java, c_2::class.java, decoder)
            .prepend(c_2::class.java, GifFileEncoder())
            .register(
                Drawable::class.java, byteArrayClass,
                DrawableBytesTranscoder(
                    glide.bitmapPool,
                    bitmapBytesTranscoder,
                    gifDrawableTranscoder,
                    gifToBytesTranscoder
                )
            )
            .register(c_2::class.java, byteArrayClass, gifToBytesTranscoder)
    }
}
