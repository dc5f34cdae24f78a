/*
 * Holds request parameters as one mutable object whose properties are all nullable and start as
 * null, so a caller sets only those a given request needs. Gson writes each property under a JSON
 * key equal to its Kotlin name, except for the three with a SerializedName.
 */
package com.lorvirel.appstore.json.request

import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.utils.upgrade.InstallAppModel

class Param {
  var activityCode: String? = null

  var apkpkgname: String? = null

  var appName: String? = null

  var appPn: String? = null

  var appid: String? = null

  var appkey: String? = null

  var callPackage: String? = null

  var channelCode: String? = null

  var classify: Int? = null

  var contentId: String? = null

  var contentType: Int? = null

  var ftype: Int? = null

  var grantBase: Int? = null

  var grantPhone: Int? = null

  var grantType: Int? = null

  var guessWord: String? = null

  /**
   * Read and written under the JSON key "apps", not the property name.
   */
  @SerializedName(value = "apps")
  var installAppModels: List<InstallAppModel>? = null

  var keyword: String? = null

  var loginMode: String? = null

  /**
   * Mapped to the JSON key "url", so the Kotlin name differs from the wire name.
   */
  @SerializedName(value = "url")
  var oldApkUrl: String? = null

  var packageName: String? = null

  var pinyinInitials: String? = null

  var pkgname: String? = null

  var pkgnamemd5: String? = null

  var pn: String? = null

  /**
   * The JSON key is the all-lowercase "rankid", unlike the camel-case property.
   */
  @SerializedName(value = "rankid")
  var rankId: Int? = null

  var rows: Int? = null

  var searchtype: Int? = null

  var sourcemd5: String? = null

  var sourcevercode: String? = null

  var start: Int? = null

  var title: String? = null

  var type: Int? = null

  var vc: String? = null

  var vn: String? = null
}
