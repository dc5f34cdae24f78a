package com.lorvirel.common.network

import com.lorvirel.common.ext.Logger
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Writes each request and its response to the app log (Logger.netD): at BODY the method, URL,
 * headers and body of both; at NONE nothing.
 */
class HttpLoggingInterceptor : Interceptor {

    enum class LogLevel { NONE, BODY }

    private companion object {
        const val MAX_BODY = 64 * 1024L
    }

    private var level = LogLevel.NONE

    fun setLevel(level: LogLevel) {
        this.level = level
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == LogLevel.NONE) {
            return chain.proceed(request)
        }
        // Uploads (multipart, e.g. the log file) and large bodies are named by size only.
        val requestBody = request.body()?.let { body ->
            val length = body.contentLength()
            if (body.contentType()?.type() == "multipart" || length < 0 || length > MAX_BODY) {
                "(${length}-byte body omitted)"
            } else {
                Buffer().also { body.writeTo(it) }.readUtf8()
            }
        }
        Logger.netD("--> ${request.method()} ${request.url()}\n${request.headers()}${requestBody ?: ""}")
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - start) / 1_000_000
        // peekBody leaves the body for the caller; up to MAX_BODY bytes are logged.
        val responseBody = response.peekBody(MAX_BODY).string()
        Logger.netD("<-- ${response.code()} ${request.url()} (${tookMs}ms)\n${response.headers()}$responseBody")
        return response
    }
}
