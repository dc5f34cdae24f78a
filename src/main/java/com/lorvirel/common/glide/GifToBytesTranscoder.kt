package com.lorvirel.common.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.ByteBufferUtil
import pl.droidsonroids.gif.c_2

class GifToBytesTranscoder : ResourceTranscoder<c_2, ByteArray> {
    override fun transcode(toTranscode: Resource<c_2>, options: Options): Resource<ByteArray>? {
        // Only a GifResource exposes its raw buffer; any other Resource<c_2> yields null, so no
        // bytes are produced.
        return if (toTranscode is GifResource) {
            val buffer = toTranscode.getBuffer()
            BytesResource(ByteBufferUtil.toBytes(buffer))
        } else null
    }
}
