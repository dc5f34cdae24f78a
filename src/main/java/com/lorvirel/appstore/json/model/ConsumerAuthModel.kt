/*
 * Serializable consent state for a consumer app. Each flag counts as granted only when its Int
 * equals 1. hasAllAuth needs both flags.
 */
package com.lorvirel.appstore.json.model

import java.io.Serializable

class ConsumerAuthModel : Serializable{
    var authBase: Int = 0
    var authPhone: Int = 0
    var appName: String = ""
    var appPkgName: String = ""
    var appIcon: String = ""

    val hasAllAuth: Boolean
        get() {
            return authBase == 1 && authPhone == 1
        }

    val hasBaseAuth: Boolean
        get() {
            return authBase == 1
        }

    val hasPhoneAuth: Boolean
        get() {
            return authPhone == 1
        }
}
