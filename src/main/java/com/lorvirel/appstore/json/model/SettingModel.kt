/*
 * Settings entry data; selfUpgrade is declared in the body, so it stays out of equals, hashCode
 * and copy.
 */
package com.lorvirel.appstore.json.model

data class SettingModel(
    var title: String,
    var drawableId: Int,
    var backgroundColor: String
) {
    var selfUpgrade: Boolean = false
}
