package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.AppInfo
import com.lorvirel.appstore.json.model.subscribe.SubscribeModel
import com.lorvirel.appstore.json.request.SubscribeActionType
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.PackageUtil

/**
 * Following apps: the categories offered, which apps the user follows, and following more.
 */
class SubscribeRepository : BaseRepository() {

    suspend fun getAppCategory() = apiRequest {
        Api.service.getAppCategoryAsync(Api.buildActionType("appcat"))
    }

    /** Which of [packages] the user follows. */
    suspend fun getSubscribedAppList(packages: List<String>) = apiRequest {
        Api.service.checkSubscribe(AppConfig.mossBaseUrl + "api/v1/subscribe/check",
            subscribeActionType("check", packages.map { SubscribeModel(it) }))
    }

    /** Every app the user follows. */
    suspend fun getRemoteSubscribeList() = apiRequest {
        Api.service.checkSubscribe(AppConfig.mossBaseUrl + "api/v1/subscribe/check", subscribeActionType("check", null))
    }

    suspend fun postSubscribedAppList(subscribes: List<SubscribeModel>) = apiRequest {
        Api.service.postSubscribe(AppConfig.mossBaseUrl + "api/v1/subscribe/post", subscribeActionType("subscribe", subscribes))
    }

    /**
     * Whether the user follows [packageName]; true when that can't be told (no network, no
     * answer), so nothing is offered twice.
     */
    suspend fun checkDefTrue(packageName: String): Boolean {
        val response = getSubscribedAppList(listOf(packageName))
        if (response.dataStatus != 0) {
            return true
        }
        return response.data?.any { it.packageName == packageName && (it.tvSubType == 1 || it.wxSubType == 1) } ?: false
    }

    /**
     * The installed apps not in [remoteList] yet, which the user may still follow; system apps are
     * left out when [filterSystemApps].
     */
    suspend fun getLocalSubscribeData(remoteList: List<SubscribeModel>?, filterSystemApps: Boolean = true): List<AppInfo>? {
        val followed = remoteList?.map { it.packageName }?.toSet() ?: emptySet()
        return PackageUtil.getAllApps(filterSystemApps).filter { it.apkpkgname !in followed }
    }

    private fun subscribeActionType(action: String, subscribes: List<SubscribeModel>?): SubscribeActionType {
        val moss = Api.buildMossActionType(action)
        return SubscribeActionType().also {
            it.action = action
            it.developer = moss.developer
            it.device = moss.device
            it.user = moss.user
            it.subscribes = subscribes
        }
    }
}
