package upgrade.network

import o.y.i_2
import o.y.o_2
import o.y.y
import okhttp3.RequestBody
import tv.huan.baselib.upgrade.logic.model.UpgradeResponse

/**
 * Instances come from ServiceLocator.getService, as in UpgradeNetwork.
 */
interface UpgradeApi {
    @o_2
    suspend fun upgrade(
        @i_2("enc") version: Int,
        @y java_url: String?, @o.y.a requestBody: RequestBody?
    ): UpgradeResponse
}
