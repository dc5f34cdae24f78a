/*
 * Holds the developer and package identity sent with a request. The apikey and secretkey setters
 * send their value to a different field depending on AppConfig.isDebugBuild.
 */
package com.lorvirel.appstore.json.request

import com.lorvirel.appstore.utils.AppConfig

class Developer {
    /**
     * 渠道编码
     */
    var channelcode: String? = null
    var ak: String? = null

    /**
     * APK包名
     */
    var packagename: String? = null
    var vercode: Int? = null

    var spVercode: Int? = null


    /**
     * 在 AppConfig.isDebugBuild 为真时写入 ak，否则写入 apikey
     */
    var apikey: String? = null
        set(ak) {
            // The branch is taken at assignment time. Example: apikey = "x" in a debug build sets
            // ak to "x", while reading apikey still returns null.
            if (AppConfig.isDebugBuild) {
                this.ak = ak
            } else {
                field = ak
            }
        }

    /**
     * secret key，在 AppConfig.isDebugBuild 为真时写入 sk
     */
    var secretkey: String? = null
        set(sk) {
            if (AppConfig.isDebugBuild) {
                this.sk = sk
            } else {
                field = sk
            }
        }
    var vername: String? = null
    var sign: String? = null
    /**
     * sk is filled either directly or by the secretkey setter in debug builds.
     * AppConfig.isDebugBuild must hold its final value before secretkey is assigned.
     */
    var sk: String? = null


}
