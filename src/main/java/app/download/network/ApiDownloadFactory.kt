/*
 * Turns an OkHttp client and a base URL into a Retrofit implementation of ApiDownload.
 */
package app.download.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * api工厂类，这里放的就是创建得到api的业务逻辑
 */
internal object ApiDownloadFactory {

    /**
     * 通过client 和 baseUrl 创建得到一个 ApiDownload 的逻辑
     */
    fun create(client: OkHttpClient, baseUrl: String): ApiDownload {
        // Retrofit needs a base URL, but an absolute @Url passed to downloadFile replaces it for
        // that call.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiDownload::class.java)
    }


}
