/*
 * Gson model of a blacklist JSON: apps under "black_list", plus an "error_code" integer.
 */
package com.lorvirel.appstore.utils.black

import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.json.model.BlackApp

class BlackAppList {

    @SerializedName("black_list")
    var list:List<BlackApp>? = null
    @SerializedName("error_code")
    var code:Int? = 0
}
