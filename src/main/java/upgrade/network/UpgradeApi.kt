/*
 * Declares one Retrofit suspend POST to a caller-supplied URL, carrying an "enc" header and a raw
 * body and parsing the reply into UpgradeResponse.
 */
package upgrade.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import tv.huan.baselib.upgrade.logic.model.UpgradeResponse

interface UpgradeApi {
    @POST
    suspend fun upgrade(
        @Header("enc") encrypted: Int,
        @Url url: String?, @Body requestBody: RequestBody?
    ): UpgradeResponse
}
