/*
 * Gson-mapped holder of ordinary and sensitive permission lists; either stays null when its JSON
 * key is missing.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

class AppPermissionModel(
    @SerializedName("permission")
    var permissionList: List<PermissionDescriptionModel>? = null,
    @SerializedName("sensitivePermission")
    var sensitivePermissionList: List<PermissionDescriptionModel>? = null
)
