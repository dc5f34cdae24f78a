/*
 * Immutable section heading with value equality over title, visibility and position. hashCode
 * mixes the same three fields in that order and counts isShow as 1 or 0.
 */
package com.lorvirel.appstore.model

class SectionTitleModel(
    val title: String? = "",
    val isShow: Boolean = true,
    val position: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionTitleModel) return false
        if (title != other.title) return false
        if (isShow != other.isShow) return false
        if (position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        // A null title contributes 0 rather than throwing.
        var result = title.hashCode()
        result = 31 * result + (if (isShow) 1 else 0)
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "SectionTitleModel(title=$title, isShow=$isShow, position=$position)"
    }
}
