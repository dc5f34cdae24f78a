/*
 * Sends monitor reports through a Retrofit interface. A lazily built client turns MossApi into a
 * service, and the two suspend methods use a plain flag to pick one of its four calls. Each call
 * takes the full target URL and returns the response body as a String.
 */
package com.lorvirel.appstore.report

import com.lorvirel.common.network.ApiClient
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

class MossReportClient {

    /**
     * Built on first use, so the base URL, body logging and SSL option are fixed from then on, and
     * every call shares this one instance.
     */
    private val apiDelegate: MossApi by lazy {
        ApiClient().apply {
            setBaseUrl("https://monitor-moss.example/")
            setLogBody(true)
            setTrustAllSsl(false)
        }.create(MossApi::class.java)
    }

    private fun api(): MossApi = apiDelegate
    interface MossApi {
        @GET
        @Headers("enc:1", "pkg:com.example.appstore")
        suspend fun getReport(@Url url: String): String

        @GET
        suspend fun getWithUserAgent(
            @Url url: String,
            @Header("User-Agent") ua: String
        ): String

        @Headers("enc:1", "Content-Type:application/json;charset=UTF-8")
        @POST
        suspend fun postEncoded(
            @Url url: String,
            @Body body: String
        ): String

        @Headers("Content-Type:application/json;charset=UTF-8")
        @POST
        suspend fun postJson(
            @Url url: String,
            @Body body: String
        ): String
    }


    /**
     * When plain is true, the request carries the fixed enc and pkg headers and encodedUa is
     * ignored; otherwise encodedUa goes out as the User-Agent header with no fixed headers.
     */
    suspend fun reportMonitor(url: String, encodedUa: String, plain: Boolean): String {
        return if (plain) {
            api().getReport(url)
        } else {
            api().getWithUserAgent(url, encodedUa)
        }
    }

    /**
     * When plain is true, data goes through postEncoded, which adds the enc:1 header; when false,
     * it goes through postJson with only the JSON content type.
     */
    suspend fun reportMonitorEncoded(data: String, url: String, plain: Boolean): String {
        return if (plain) {
            api().postEncoded(url, data)
        } else {
            api().postJson(url, data)
        }
    }
}
