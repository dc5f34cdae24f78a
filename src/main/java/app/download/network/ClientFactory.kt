package app.download.network

import okhttp3.OkHttpClient

/**
 * 这个接口封装 OkHttp Client 的创建
 */
interface ClientFactory {

    /**
     * Implementations choose the timeouts and other client settings used for downloads.
     */
    fun create(): OkHttpClient

}
