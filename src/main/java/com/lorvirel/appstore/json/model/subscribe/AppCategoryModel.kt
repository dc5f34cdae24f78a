/*
 * Describes a category parsed with Gson, with its apps read from the JSON key apps. Equality and
 * hashing use only code, so name, appList and checked are ignored.
 */
package com.lorvirel.appstore.json.model.subscribe

import com.google.gson.annotations.SerializedName

/**
 * @ClassName     AppCategoryModel.kt
 * @Describe      APP分类信息
 */
data class AppCategoryModel(
    var code: Int = -1,
    var name: String = "",
    @SerializedName(value = "apps")
    var appList: List<AppCategoryInfoModel>? = null,
) {

    var checked: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        return if (other is AppCategoryModel) {
            other.code == code
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Returning code keeps hashing consistent with equals, which compares code alone.
        return code
    }
}
