/*
 * Describes one banner item whose content ids, poster, title and display flags are required
 * read-only values. The launch-related fields, such as openType, packageName, activity, urlscheme
 * and monitorCodes, are mutable, nullable and optional, with openType defaulting to an empty
 * string.
 */
package com.lorvirel.appstore.json.model

data class PersonalBannerModel(
    val appkey: String,
    val appname: String,
    val cid: Int,
    val contentId: Int,
    val contentType: Int,
    val cornerStyle: Int,
    val ctype: Int,
    val dataid: String,
    val directInstall: Int,
    var monitorCodes: List<String>? = null,
    val poster: String,
    val posterType: Int,
    val showTitle: Int,
    val title: String,
    var openType: String? = "",
    var packageName: String? = null,
    var activity: String? = null,
    var parameter: String? = null,
    var urlscheme: String? = null,
    var action: String? = null
)
