/*
 * Builds Retrofit service proxies from options stored by its setters, so the setters must run
 * before create(). Each create() call makes a new OkHttpClient with optional header injection,
 * millisecond timeouts and a logging interceptor. It then builds a Retrofit with a scalars
 * converter and, if Gson is enabled, a Gson converter that can encrypt request bodies.
 */
package com.lorvirel.common.network

import com.google.gson.GsonBuilder
import com.lorvirel.common.network.encode.GsonConverterFactory
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class ApiClient {
    private var httpClient: OkHttpClient? = null
    private var baseUrl: String? = null
    private var gsonEnabled = false
    private var logBody = false
    private var trustAllSsl = false
    /**
     * Both timeouts are in milliseconds, so 10000 means 10 seconds.
     */
    private var readTimeout: Long = 10000
    private var connectTimeout: Long = 10000
    private var encryptRequests = false
    private var headers: HashMap<String, String>? = null
    /**
     * Kept after the first Gson-enabled create(), so the encryption flag in force at that moment
     * applies to every later service.
     */
    private var converterFactory: Converter.Factory? = null

    fun setBaseUrl(uri: String) {
        baseUrl = uri
    }

    fun setHeaders(headers: HashMap<String, String>?) {
        this.headers = headers
    }

    fun setEncryptRequests(encrypt: Boolean) {
        encryptRequests = encrypt
    }

    fun <T> create(service: Class<T>): T {
        if (baseUrl.isNullOrEmpty()) TODO("Not yet implemented")
        val clientBuilder = OkHttpClient().newBuilder()
        if (headers != null) {
            // Added only if headers are non-null at this point, but the field is read again on
            // each request. header() replaces any value with the same name, and the method and
            // body are kept.
            clientBuilder.addInterceptor { chain ->
                val original = chain.request()
                val builder = original.newBuilder()
                for ((key, value) in headers.orEmpty()) {
                    builder.header(key, value)
                }
                builder.method(original.method(), original.body())
                chain.proceed(builder.build())
            }
        }
        clientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS)
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
        val logging = HttpLoggingInterceptor()
        // Logs bodies only after setLogBody(true); the interceptor is added either way.
        if (logBody) logging.setLevel(HttpLoggingInterceptor.LogLevel.BODY)
        else logging.setLevel(HttpLoggingInterceptor.LogLevel.NONE)
        clientBuilder.addInterceptor(logging)
        httpClient = clientBuilder.build()

        if (gsonEnabled && converterFactory == null) {
            converterFactory = GsonConverterFactory.create(
                    GsonBuilder()
                            .registerTypeAdapter(String::class.java, StringNullAdapter())
                            .create(), encryptRequests
            )
        }

        val builder: Retrofit.Builder = Retrofit.Builder().apply {
            client(httpClient!!)
            baseUrl(baseUrl!!)
            // Scalars comes first, so Retrofit gives it String and primitive bodies before Gson
            // sees them.
            addConverterFactory(ScalarsConverterFactory.create())
            converterFactory?.let { addConverterFactory(it) }
        }
        return builder.build().create(service)
    }

    fun setGsonEnabled(enabled: Boolean) {
        gsonEnabled = enabled
    }

    fun setLogBody(enabled: Boolean) {
        logBody = enabled
    }

    fun setTrustAllSsl(enabled: Boolean) {
        trustAllSsl = enabled
    }

}
