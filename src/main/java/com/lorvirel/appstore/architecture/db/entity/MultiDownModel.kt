/*
 * Serializable record of one download thread's byte range and current position for a package
 * version; -1 marks unset values.
 */
package com.lorvirel.appstore.architecture.db.entity

import java.io.Serializable

class MultiDownModel : Serializable {
    var current: Long = 0
    var packageName = ""
    var versionCode = -1
    var threadId = -1
    var url = ""
    var startLocation: Long = -1
    var endLocation: Long = -1

}
