/*
 * Holds controller settings that Gson fills from JSON, with each field read from the key in its
 * @SerializedName, or from its own property name when it has none. Every field has an initializer,
 * so the class has a no-argument constructor, and a key missing from the JSON leaves that field at
 * its default.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

class ControllerModel {

    @SerializedName("url")
    var baseUrl: String = ""
    @SerializedName("toindex")
    var toIndex: Int? = 0 //是否跳转到主页

    @SerializedName("cacheTime")
    var apiCacheTime: Long? = null                  //api缓存时间

    @SerializedName("wl_uptime")
    var whiteUptime: Long? = null                   //白名单更新时间

    @SerializedName("bl_uptime")
    var blackUptime: Long? = null                   //屏蔽列表时间

    var pluginUpgradeTime: Int? = 360             //插件自动更新时间

    @SerializedName("ktime")
    var shutDownTime = 0                 //停机时间

    @SerializedName("kflag")
    var shutDownVm: Int? = null

    var pluginIntervalTime: Int? = null

    var openGMonitor: Int = 0

    var showvideo: Int? = 1

    var supportShowMonitor = 1

    var messageType = -1         //消息类型 默认-1

    var showOpenAlert: Int? = 1

    var autoUpgrade: Int? = 1          //是否支持自动更新
    var supportPush: Int? = 1          //是否支持push

    @SerializedName("iottime")
    var iotTime: Int? = 120             //iot上报时间周期

    @SerializedName("iotflag")
    var iotFlag: Int? = 0            //iot上报开关

    var referer: String? = null

    var agreementShowFlag = 1                //协议显示类型

    var miitRecordNumber: String?  = null          //工信部备案号

    var sarftRecordNumber: String? = null             //广电总局备案号
}
