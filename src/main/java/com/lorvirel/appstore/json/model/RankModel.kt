/*
 * One ranking board: its id, icon, menu title and nullable list of app entries.
 */
package com.lorvirel.appstore.json.model

class RankModel {
    var app: List<@JvmSuppressWildcards RankAppModel>? = null
    //排行榜编号
    var rankid: Int = 0
    //底图icon
    var icon: String? = ""
    //菜单页名字
    var title: String = ""
}
