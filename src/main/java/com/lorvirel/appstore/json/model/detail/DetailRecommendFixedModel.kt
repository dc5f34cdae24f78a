/*
 * Carries a fixed recommendation entry. The ids, ctype, dataid, title, showTitle and contentType
 * must be given at construction, while the other fields default to null or 0.
 */
package com.lorvirel.appstore.json.model.detail

data class DetailRecommendFixedModel
(
    var appkey:String? =null,
    var appname:String? =null,
    var cid:Int =0,
    val contentId: Int,
    val cornerStyle:Int,
    val ctype:Int,
    val dataid:String,
    var directInstall: Int? = null,
    var monitorCodes:List<String>? =null,
    var showMonitorCodes:List<String>? =null,
    var poster:String? =null,
    val showTitle:Int,
    val title:String,
    val contentType: Int,
    var openType: String? =null,
    var action:String? =null,
    var packageName:String? =null,
    val urlscheme: String? = null,
    var activity:String? =null,
    var parameter:String? =null,
)
