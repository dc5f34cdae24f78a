/*
 * Wraps the upgrade API call so that any exception becomes an UpgradeResponse with code -1 and the
 * exception message after a fixed prefix, instead of propagating to the caller.
 */
package upgrade.network

import app.upgrade.service.ServiceLocator
import okhttp3.RequestBody
import tv.huan.baselib.upgrade.logic.model.UpgradeResponse

class UpgradeNetwork {
    /**
     * The service is looked up once, when this object is constructed.
     */
    private val api = ServiceLocator.getService(UpgradeApi::class.java)
    suspend fun upgrade(
        encrypted: Int,
        url: String?,
        requestBody: RequestBody?
    ): UpgradeResponse {
        return try {
            api.upgrade(encrypted, url, requestBody)
        } catch (e: Exception) {
            val upgradeResponse = UpgradeResponse()
            upgradeResponse.code = -1
            upgradeResponse.msg = "\u5f02\u5e38: " + e.message
            upgradeResponse
        }
    }
}
