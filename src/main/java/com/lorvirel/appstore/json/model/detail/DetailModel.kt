/*
 * An app model for the detail page that extends App. It adds a background, video assets, a
 * pre-roll picture and video, page-open and entry monitor codes, launch routing, SDK versions, and
 * recommended and revision app lists, keyed for Gson.
 */
package com.lorvirel.appstore.json.model.detail

import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.RouterConfig
import com.lorvirel.appstore.widget.video.AssetModel

class DetailModel:App( ) {
    @SerializedName("bgpic")
    var backgroundResource: String? = null//背景
    var assets: List<AssetModel>? = null//应用包含的视频资源，0个或多个
    @SerializedName("uptype")
    var silenceUpgrade: Int? = null//是否静默升级
    var fspic: String? = null//前贴使用的图片
    var paurl: String? = null//前贴使用的视频
    var pflag: Int? = null//前贴是否正在使用
        /**
         * The private setter lets other code only read pflag; Gson still fills it by reflection.
         */
        private set
    var monitorOpenCodes: List<String>? = null//监测上报的Code(页面打开)
    var monitorIndexCodes: List<String>? = null//监测上报的Code(入口)
    var openParam: RouterConfig? = null
    var minSdkVersion: Int = 0
    var targetSdkVersion: Int = 0

    /**
     * detailCssType is a val that starts at 1, so code cannot reassign it.
     */
    val detailCssType: Int = 1

    //用于标识第几个 默认为第2个
    var toIndex: Int = 1

    @SerializedName("remdapps")
    var remdapps: List<App>? = null

    @SerializedName("revisions")
    var revisions: List<App>? = null


}
