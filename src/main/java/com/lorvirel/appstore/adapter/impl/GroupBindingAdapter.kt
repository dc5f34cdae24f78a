/*
 * Gives ComponentDataModel rows their layout by their position in the filter list rather than by
 * predicate.
 */
package com.lorvirel.appstore.adapter.impl

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.model.ComponentDataModel

class GroupBindingAdapter(groupData: MutableLiveData<List<ComponentDataModel>?>) :
    BaseBindingAdapter<ComponentDataModel>(groupData) {

    /**
     * 按位置返回对应分组的 view 类型，没有匹配时返回 footer 类型或 -1
     * @param i 位置
     * @return 返回view类型
     */
    override fun viewTypeOf(i: Int): Int {
        if (groups != null) {
            for (groupIndex in groups!!.indices) {
                val filter = groups!![groupIndex]
                // For example, with three filters, index 1 uses groups[1].limit, while index 5
                // falls through to the footer type or -1.
                if (i == groupIndex) {
                    return filter.limit
                }
            }
        }
        if (getFooter() != null) {
            return footerViewType1
        }
        return -1
    }
}
