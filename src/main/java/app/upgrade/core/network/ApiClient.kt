/*
 * Wraps the serialized request JSON in a JSON-typed OkHttp body and sends it through
 * UpgradeNetwork with the mode flag (1 encrypted, 0 plain) and the base URL.
 */
package app.upgrade.core.network

import okhttp3.MediaType
import okhttp3.RequestBody
import tv.huan.baselib.upgrade.logic.model.UpgradeResponse
import upgrade.network.UpgradeNetwork

object ApiClient {
    private val service = UpgradeNetwork()
    suspend fun requestUpgrade(
        encrypted: Int,
        url: String?,
        json: String?
    ): UpgradeResponse {
        val body = RequestBody.create(
            MediaType.get("application/json; charset=utf-8"),
            json
        )
        return service.upgrade(encrypted, url, body)
    }
}
