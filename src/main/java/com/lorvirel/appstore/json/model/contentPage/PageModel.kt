/*
 * Pairs a page's home layout with its list of search keys.
 */
package com.lorvirel.appstore.json.model.contentPage

import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.json.model.SearchKeyModel

class PageModel {

    @SerializedName("homeArrange")
    var homeArrange: HomeArrange? = null

    /**
     * With no SerializedName, Gson matches this by the name keyList.
     */
    var keyList : List<SearchKeyModel>? = null
}
