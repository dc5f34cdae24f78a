/*
 * Fixed name paired with the time of construction, formatted as text.
 */
package com.lorvirel.appstore.json.model

import com.lorvirel.appstore.utils.DateUtil

class BootCompleteModel {
    val name:String = "turn_on_time"
    val value:String = DateUtil.formatNow("yyyy:MM:dd HH:mm:ss")
}
