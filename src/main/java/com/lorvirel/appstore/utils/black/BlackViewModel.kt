/*
 * Fetches the blacklist from the server and adds each returned app to the local database, through
 * one process-wide instance. The request runs on the IO dispatcher and is sent only when the
 * network is available. A received response with a positive server time also updates the shared
 * Api.serverTime. When nothing is received, the cached controller model loses its blacklist time
 * and is saved again. Unlike the file import, remote entries are added without checking for
 * existing rows.
 */
package com.lorvirel.appstore.utils.black

import androidx.lifecycle.AndroidViewModel
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.base.PlaceholderBase
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.BlackApp
import com.lorvirel.appstore.utils.controller.ApiControllerManager
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlackViewModel : AndroidViewModel(applicationContext()) {

    companion object {
        private val lazyInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BlackViewModel()
        }

        fun getInstance() = lazyInstance
    }

    /**
     * 请求远程黑名单并写入数据库
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun requestBlackList() {
        try {
            withContext(Dispatchers.IO) {
                var response: ApiResponseModel<List<BlackApp>?>? = null
                val placeholder = PlaceholderBase()
                try {
                    if (NetworkStatusHelper.isNetworkAvailable(placeholder.applicationContext())) {
                        val action = Api.buildActionType("blacklist")
                        response = Api.service.getBlackListAsync(action)
                    }
                    if (response != null) {
                        response.dataStatus = 0
                        // A servertime of zero or below leaves Api.serverTime unchanged.
                        if (response.servertime > 0) {
                            Api.serverTime = response.servertime
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (response == null) {
                    // Not fetched: the saved blacklist time is cleared, so the next controller
                    // answer requests the list again.
                    ApiControllerManager.instance.cachedModel()?.let {
                        it.blackUptime = null
                        PreferenceUtils.putObject(applicationContext(), "ApiControllerManager", it)
                    }
                    // A blank model is built through the declared no-argument constructor, made
                    // accessible first, so the insert step below always has a non-null response to
                    // read.
                    val constructor = ApiResponseModel::class.java.getDeclaredConstructor()
                    constructor.isAccessible = true
                    response = constructor.newInstance() as ApiResponseModel<List<BlackApp>?>
                }
                val blackList = response.data
                blackList?.forEach {
                    AppDatabase.instance.addBlack(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
