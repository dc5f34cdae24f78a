/*
 * Holds one home menu entry that Gson fills from JSON, with the keys pic, currentPic and bgPic
 * landing in menuPic, unFocusPic and pagerBgPic. Other fields, such as localResId, plugin data and
 * focusStatus, are set outside that mapping. Equality and hashing use menuCode alone, so menus
 * sharing a code collapse in sets and map keys.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

data class HomeMenuModel(
        @SerializedName("action")
        var action: String? = null,
        @SerializedName("id")
        var id: Int = -1,
        @SerializedName("menuCode")
        var menuCode: String = "0",
        @SerializedName("menuName")
        var menuName: String = "",
        @SerializedName("sort")
        var sort: Int = 0,
        @SerializedName("status")
        var status: Int? = null,
        var menuType: Int = 1,
        @SerializedName("pic")
        var menuPic: String? = null,
        var focusPic: String? = null,
        @SerializedName("currentPic")
        var unFocusPic: String? = null,
        @SerializedName("bgPic")
        var pagerBgPic: String? = null,

        var localResId: Int = -1,

        var communityId: Int? = null,
        var pluginCode: String? = null,
        var pluginPath: String? = null,

        ) {

    /**
     * Declared in the body, so data-class copy and toString leave it out.
     */
    var focusStatus: Int = 0

    // Menus are considered equal when they share the same menu code
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other is HomeMenuModel) {
            return other.menuCode == this.menuCode
        }
        // Any other type falls back to identity comparison, which yields false.
        return super.equals(other)
    }

    /**
     * Keeps hashing consistent with equals; unset menus all share the default code's hash.
     */
    override fun hashCode(): Int {
        return menuCode.hashCode()
    }


}
