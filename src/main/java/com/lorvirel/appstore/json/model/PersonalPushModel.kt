/*
 * Gson-mapped holder for a personal push payload: an optional banner with its title, plus a titled
 * list of recommended items.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

class PersonalPushModel {
    var banner: PersonalBannerModel? = null

    @SerializedName(value = "bannertitle")
    var bannerTitle: String? = null

    @SerializedName(value = "rmdtitle")
    var rmdTitle: String? = null

    var rmds: List<PersonalRmdModel>? = null
}
