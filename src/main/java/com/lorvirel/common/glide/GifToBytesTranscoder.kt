package com.lorvirel.common.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.ByteBufferUtil
import pl.droidsonroids.gif.GifDrawable

class GifToBytesTranscoder : ResourceTranscoder<GifDrawable, ByteArray> {
    override fun transcode(toTranscode: Resource<GifDrawable>, options: Options): Resource<ByteArray>? {
        // Only a GifResource exposes its raw buffer; any other Resource<GifDrawable> yields null, so no
        // bytes are produced.
        return if (toTranscode is GifResource) {
            val buffer = toTranscode.getBuffer()
            BytesResource(ByteBufferUtil.toBytes(buffer))
        } else null
    }
}
