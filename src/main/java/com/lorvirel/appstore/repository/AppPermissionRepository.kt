package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.request.Param

/**
 * The permissions an app asks for, as the store lists them on its detail page.
 */
class AppPermissionRepository : BaseRepository() {

    suspend fun getData(packageName: String) = apiRequest {
        Api.service.getAppPermission(Api.buildActionType("apppermission", Param().apply {
            apkpkgname = packageName
        }))
    }
}
