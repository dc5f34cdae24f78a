/*
 * Carries user and device details; city, latitude, longitude and province have no default and must
 * be passed as non-null strings, while every other property may stay null.
 */
package com.lorvirel.appstore.json.request

import com.google.gson.annotations.SerializedName

data class User(
  var appId: String? = null,
  var baiduId: String? = null,
  var city: String,
  var huanid: Int? = null,
  var ip: String? = null,
  var latitude: String,
  var longitude: String,
  var province: String,
  var umengId: String? = null,
  var userToken: String? = null,
  @SerializedName(value = "phone")
  var phone: String? = null,
  var userId: Long? = null,
  var areacode: String? = null,
  var ua: String? = null,
  var nickname: String? = null,
  var nettype: String? = null,
  var carrier: String? = null,
  var density: Int? = null,
  var serviceid: String? = null
)
