/*
 * Turns a Retrofit request object into a UTF-8 JSON body, first encrypting part of the payload
 * when encryption is on and the object is Encryptable.
 */
package com.lorvirel.common.network.encode

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.lorvirel.common.network.Encryptable
import retrofit2.Converter
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class JsonRequestBodyConverter<T>
internal constructor(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>,
        private val encryptEnabled: Boolean
) : Converter<T, RequestBody> {

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        var body = value
        // The encryptable part is serialized with HTML escaping off, encrypted, and stored back on
        // the same object. encryptConvert() then runs, so the adapter below writes the mutated
        // object. A null entity skips encryption.
        if (encryptEnabled && body is Encryptable<*>) {
            val waitEncryptEntity = body.encryptEntity()
            if (waitEncryptEntity != null) {
                val encryptStr = RsaCrypto.encrypt(GsonBuilder().disableHtmlEscaping().create().toJson(waitEncryptEntity))
                body.setEncryptStr(encryptStr)
                // 重新调用convert 将加密实体转换为加密实体字符串
                body.encryptConvert()
            }
        }
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF8_CHARSET)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, body)
        // Closing the writer flushes it into the buffer; reading bytes before this could give an
        // empty or cut-off body.
        jsonWriter.close()
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
    }

    companion object {
        private val MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8")
        private val UTF8_CHARSET = Charset.forName("UTF-8")
    }
}
