/*
 * Holds one recommended app for a detail page, with its package, version, download URL, checksum
 * and images, plus an AssetModel that is attached after construction.
 */
package com.lorvirel.appstore.json.model.detail

import com.lorvirel.appstore.widget.video.AssetModel

data class DetailRecommendAssetModel
constructor(
    val apkpkgname: String,
    val appid: Int,
    var apkvercode: String = "0",
    val appkey: String,
    val appname: String,
    val assetid: String? = null,
    val fileurl: String,
    val icon: String,
    val image: String,
    val md5: String,
    val name: String,
    var postrecomd: String = "",
    val unDecode: Boolean
){
    // This is declared in the class body, so it is left out of equals, hashCode, toString and
    // copy, and a copy starts with it null.
    var assetModel: AssetModel? = null
}
