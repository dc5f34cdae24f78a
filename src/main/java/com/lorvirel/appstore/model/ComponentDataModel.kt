/*
 * Mutable settings for one component section: title, data, item layout, grid size, orientation,
 * item filters and display flags. equals compares all ten properties by value, and hashCode folds
 * in the same ten, so equal models hash alike. Every property is a var, so changing one after the
 * model is stored in a hash-based collection changes its hash.
 */
package com.lorvirel.appstore.model

import androidx.recyclerview.widget.RecyclerView
import com.lorvirel.appstore.filter.ItemFilter

class ComponentDataModel(
    var title: String? = null,
    var data: Any? = null,
    var itemLayoutId: Int? = null,
    var column: Int = 1,
    var row: Int = 1,
    var orientation: Int = RecyclerView.HORIZONTAL,
    var itemLinkers: List<ItemFilter<Any>>? = null,
    var isShowTitle: Int = 1,  // 标题显示状态
    var parent: Int = 2,   // 显示的父页面
    var imgList: List<String>? = null,

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ComponentDataModel) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (data != other.data) {
            return false
        }
        if (itemLayoutId != other.itemLayoutId) {
            return false
        }
        if (column != other.column) {
            return false
        }
        if (row != other.row) {
            return false
        }
        if (orientation != other.orientation) {
            return false
        }
        // Lists compare element by element, and ItemFilter keeps identity equality, so filters
        // match only when they are the same instances.
        if (itemLinkers != other.itemLinkers) {
            return false
        }
        if (isShowTitle != other.isShowTitle) {
            return false
        }
        if (parent != other.parent) {
            return false
        }
        if (imgList != other.imgList) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for a null title. Each later step takes 31
        // times the running value and adds the field. With null title, data and itemLayoutId,
        // column 1 gives 1, then row 1 gives 32.
        var result = title.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (itemLayoutId ?: 0)
        result = 31 * result + column
        result = 31 * result + row
        result = 31 * result + orientation
        result = 31 * result + (itemLinkers?.hashCode() ?: 0)
        result = 31 * result + isShowTitle
        result = 31 * result + parent
        result = 31 * result + (imgList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ComponentDataModel(title=$title, data=$data, itemLayoutId=$itemLayoutId, column=$column, row=$row, orientation=$orientation, itemLinkers=$itemLinkers, isShowTitle=$isShowTitle, parent=$parent, imgList=$imgList)"
    }


}
