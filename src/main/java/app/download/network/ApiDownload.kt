package app.download.network

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 声明网络接口
 */
interface ApiDownload {

    /**
     * 下载大文件：用 @Streaming 避免 OOM
     */
    @Streaming
    @GET
    suspend fun downloadFile(
        @Url url: String,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>
    ): Response<ResponseBody>

}
