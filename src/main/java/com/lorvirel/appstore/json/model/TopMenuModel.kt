/*
 * Gson-mapped top menu with one TopMenuDetailModel per entry; entries missing from the JSON stay
 * null.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

class TopMenuModel {
    var message: TopMenuDetailModel? = null
    var clean: TopMenuDetailModel? = null
    var upgrade: TopMenuDetailModel? = null
    var search: TopMenuDetailModel? = null
    /**
     * Filled from the JSON key myApps.
     */
    @SerializedName("myApps")
    var allApp: TopMenuDetailModel? = null
    var login: TopMenuDetailModel? = null
}
