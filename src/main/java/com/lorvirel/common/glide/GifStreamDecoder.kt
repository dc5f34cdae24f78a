/*
 * Detects GIFs by their header on a stream and decodes them by reading every byte into memory and
 * passing a wrapped buffer to GifBufferDecoder.
 */
package com.lorvirel.common.glide

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import pl.droidsonroids.gif.GifDrawable
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * Reads a GIF stream whole and decodes it with the buffer decoder.
 */
class GifStreamDecoder(
    private val parsers: List<ImageHeaderParser>,
    private val bufferDecoder: GifBufferDecoder,
    private val arrayPool: ArrayPool
) : ResourceDecoder<InputStream, GifDrawable> {

    override fun handles(source: InputStream, options: Options): Boolean {
        // The array pool backs Glide's header read.
        return ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF
    }

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<GifDrawable>? {
        val bytes = source.readBytes()
        // The wrapped heap array is not direct, so GifBufferDecoder copies it once more into a
        // direct buffer; width and height are passed on but not used there.
        return bufferDecoder.decode(ByteBuffer.wrap(bytes), width, height, options)
    }
}
