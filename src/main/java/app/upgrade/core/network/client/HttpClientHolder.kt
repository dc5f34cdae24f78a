package app.upgrade.core.network.client

import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The upgrade server's Retrofit. Calls name their full URL (@Url), so the base URL only has to be
 * a root: the one of the URL the caller hands to setBaseUrl.
 */
class HttpClientHolder private constructor() {
    private var baseUrl: HttpUrl? = null
    private var retrofit: Retrofit? = null

    @Synchronized
    fun setBaseUrl(url: String) {
        val root = HttpUrl.get(url).newBuilder().encodedPath("/").query(null).fragment(null).build()
        if (root != baseUrl) {
            baseUrl = root
            retrofit = null
        }
    }

    @Synchronized
    fun getRetrofit(): Retrofit {
        val base = baseUrl ?: throw IllegalStateException("upgrade base url not set")
        return retrofit ?: Retrofit.Builder()
            .baseUrl(base)
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .also { retrofit = it }
    }

    companion object {
        private val holder by lazy { HttpClientHolder() }

        @JvmStatic
        fun getInstance(): HttpClientHolder = holder
    }
}
