/*
 * Supplies a lazily built Retrofit service for streamed file downloads. The OkHttp client gets 10
 * second timeouts and a TLS socket factory backed by the platform trust store.
 */
package com.lorvirel.appstore.download.network

import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.common.ext.logError
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object DownloadClient {

    private fun platformTrustManager(): X509TrustManager {
        // Initialising with a null KeyStore makes the factory use the platform's default trusted
        // certificates; first() throws if no X509 manager is returned.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    private fun buildSslSocketFactory(): SSLSocketFactory? {
        // Any failure is logged and turns into null, and the client then keeps OkHttp's default
        // socket factory.
        return runCatching {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(
                null, arrayOf<TrustManager>(platformTrustManager()),
                SecureRandom()
            )
            sslContext.socketFactory
        }.onFailure {
            logError("createSSLSocketFactory", "$it")
        }.getOrNull()
    }

    /**
     * 获取ServiceAPI
     */
    val service: DownloadApi by lazy {
        // Built on first access of service; Kotlin's default lazy is synchronized, so concurrent
        // callers share one instance.
        val client = OkHttpClient().newBuilder()
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
        val sslFactory = buildSslSocketFactory()
        DownloadClient.tryCatch {
            if (sslFactory != null) {
                client.sslSocketFactory(sslFactory, platformTrustManager())
            }
        }
        // Host names are verified with the default verifier for downloads
        val httpClient = client.build()

        // Retrofit requires a base URL, but both methods take an absolute @Url, which replaces it.
        Retrofit.Builder()
            .client(httpClient)
            .baseUrl("https://dl-appstore.example")
            .build()
            .create(DownloadApi::class.java)
    }

    interface DownloadApi {
        @GET
        @Streaming
        suspend fun download(
            @Url url: String
        ): Response<ResponseBody>

        /**
         * The Range value is sent as given; for example "bytes=1024-" asks for the file from byte
         * 1024 onward to resume a download.
         */
        @GET
        @Streaming
        suspend fun downloadRange(
            @Header("Range") bytesRangeStart: String,
            @Url url: String
        ): Response<ResponseBody>
    }

}
