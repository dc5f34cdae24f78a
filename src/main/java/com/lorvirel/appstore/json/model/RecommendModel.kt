/*
 * Gson-mapped recommendation block whose type code selects how it is handled, carrying titles, a
 * poster, button text and a list of apps.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

class RecommendModel {
    // 应用名称
    var title: String? = ""

    // 副标题
    var subTitle: String? = ""

    // 主类型，取值见 SEARCH、OPEN、PERSONAL、OPENREM、EXIT
    var type: Int = 0

    // 次类型
    var subType: Int = 0

    /**
     * Gson fills this from either the app key or the retentions key; the covariant list accepts
     * App or any subtype.
     */
    @SerializedName(alternate = ["retentions"], value = "app")
    var app: List<out App>? = null

    // 图片右下角显示按钮文字
    var buttonName: String? = ""

    // 推荐海报图
    var bgpic: String? = null

    /**
     * 判断需要单独进行处理的item是否需要显示标题
     */
    var titleShowStatus: String? = ""
    var titleShowState: Int? = 0

    /**
     * Codes for type; they are not consecutive, so match on the names rather than on ranges.
     */
    companion object {
        const val SEARCH = 1
        const val  OPEN = 2
        const val PERSONAL = 4
        const val EXIT = 9
        const val OPENREM = 5
    }
}
