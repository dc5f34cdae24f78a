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

    private var level = LogLevel.NONE

    fun setLevel(level: LogLevel) {
        this.level = level
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == LogLevel.NONE) {
            return chain.proceed(request)
        }
        val requestBody = request.body()?.let { body ->
            Buffer().also { body.writeTo(it) }.readUtf8()
        }
        Logger.netD("--> ${request.method()} ${request.url()}\n${request.headers()}${requestBody ?: ""}")
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - start) / 1_000_000
        // peekBody leaves the body for the caller; up to 1 MB is logged.
        val responseBody = response.peekBody(1024 * 1024).string()
        Logger.netD("<-- ${response.code()} ${request.url()} (${tookMs}ms)\n${response.headers()}$responseBody")
        return response
    }
}
