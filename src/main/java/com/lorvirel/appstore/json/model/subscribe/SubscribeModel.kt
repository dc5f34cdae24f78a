/*
 * Describes a subscription to one app, with packageName read from the JSON key _pn. Two models are
 * equal when their package names match, whatever their names or subscription types.
 */
package com.lorvirel.appstore.json.model.subscribe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @ClassName     SubscribeModel.kt
 * @Describe      订阅数据
 */
data class SubscribeModel(
    @SerializedName(value = "_pn")
    var packageName:String = "",

    var pkName: String? = null, //应用名称

    var wxSubType:Int = 0,
    var tvSubType:Int = 0,

    //icon logo
    @Expose(serialize = false)
    var icon: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        return if (other is SubscribeModel) {
            other.packageName == packageName
        } else {
            // Unlike the category models, other types give false directly instead of falling back
            // to super.
            false
        }
    }

    override fun hashCode(): Int {
        return packageName.hashCode()
    }
}
