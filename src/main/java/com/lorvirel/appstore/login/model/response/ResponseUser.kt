package com.lorvirel.appstore.login.model.response

import org.json.JSONObject

/**
 * A signed-in user as the account server returns it; also a row of the userHistory table, keyed by
 * (isLogin, userToken).
 */
class ResponseUser {
    /** When the row was saved, in ms. */
    var time: Long = 0
    var userId: Long = 0
    var appId: String? = null
    var baiduId: String? = null
    var umengId: String? = null
    var province: String? = null
    var city: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var ip: String? = null
    var openId: String? = null
    var nickname: String? = null
    var headImage: String? = null
    var phone: String? = null
    var sex: Int? = null
    var status: Int? = null
    var lastLoginDate: Long = 0
    var lastLoginIp: String? = null
    var lastLoginMac: String? = null
    var createDate: Long = 0
    var channelcode: String? = null
    var model: String? = null
    var manufacturer: String? = null
    var brand: String? = null
    var exp: Int = 0
    var explevel: Int = 0
    var currLevelExp: Int = 0
    var nextLevelExp: Int = 0
    @get:JvmName("getIsNewUser")
    @set:JvmName("setIsNewUser")
    var isNewUser: Int = 0
    @get:JvmName("getIsLogin")
    @set:JvmName("setIsLogin")
    var isLogin: String = "isLogin"
    var userToken: String = "userToken"
    /** OAuth2 code handed to a third-party app. */
    var code: String? = null
    var accessToken: String? = null
    var account_name: String? = null
    var avatarurl: String? = null
    var birthday: String? = null
    var email: String? = null
    var homeaddr: String? = null
    var huanid: String? = null
    var mobile: String? = null
    var tid: String? = null
    var token: String? = null
    var id: Int = 0
    var delFlag: String? = null
    var virCoin: Int = 0
    var sourcePackageName: String? = null

    /** The user as a third-party app signed in with [loginMode] receives it. */
    fun toCpJson(loginMode: Int): String = JSONObject().apply {
        put("userId", userId)
        put("userToken", userToken)
        put("nickname", nickname ?: "")
        put("headImage", headImage ?: "")
        put("phone", phone ?: "")
        put("loginMode", loginMode)
    }.toString()

    /** The OAuth2 answer for a third-party app: the code to exchange, and who it is for. */
    fun toCodeJson(): String = JSONObject().apply {
        put("code", code ?: "")
        put("nickname", nickname ?: "")
        put("headImage", headImage ?: "")
    }.toString()
}
