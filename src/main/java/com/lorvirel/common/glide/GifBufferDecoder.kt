package com.lorvirel.common.glide

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import pl.droidsonroids.gif.GifDrawable
import java.nio.ByteBuffer

/**
 * Decodes GIF bytes into an animated GifDrawable; other images are left to Glide's own decoders.
 */
class GifBufferDecoder(private val parsers: List<ImageHeaderParser>) : ResourceDecoder<ByteBuffer, GifDrawable> {

    companion object {
        /**
         * The drawable reads the bytes natively, so they must sit in a direct buffer.
         */
        fun toDirect(source: ByteBuffer): ByteBuffer {
            if (source.isDirect) return source
            val direct = ByteBuffer.allocateDirect(source.remaining())
            direct.put(source.duplicate())
            direct.flip()
            return direct
        }
    }

    override fun handles(source: ByteBuffer, options: Options): Boolean {
        return ImageHeaderParserUtils.getType(parsers, source) == ImageHeaderParser.ImageType.GIF
    }

    override fun decode(source: ByteBuffer, width: Int, height: Int, options: Options): Resource<GifDrawable> {
        val buffer = toDirect(source)
        return GifResource(GifDrawable(buffer), buffer)
    }
}
