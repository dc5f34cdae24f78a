/*
 * Holds an app detail description and whether it has images. Equality and hash use only the
 * description, so hasImgDescription is ignored.
 */
package com.lorvirel.appstore.json.model

/*应用详情：描述符*/

data class DetailDescriptionModel(
    val description: String,
    val hasImgDescription: Boolean = false
) {
    override fun equals(obj: Any?): Boolean {
        if (obj == null) {
            return false
        }
        return obj == description
    }

    override fun hashCode(): Int {
        return description.hashCode()
    }
}
