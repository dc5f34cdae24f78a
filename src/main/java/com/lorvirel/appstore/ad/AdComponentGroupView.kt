/*
 * Packs a list of ad task items into one component entry, using the download-ad item layout, and
 * adds it to the inherited component group. It then refreshes the group. The attach and detach
 * overrides only call super.
 */
package com.lorvirel.appstore.ad

import android.content.Context
import android.util.AttributeSet
import com.lorvirel.appstore.R
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.binding.component.ComponentGroupView
import com.lorvirel.appstore.model.ComponentDataModel

/**
 * 广告专用的组件管理器
 */
class AdComponentGroupView(context: Context, attrs: AttributeSet?) :
    ComponentGroupView(context, attrs, 0) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setAdData(adData: List<AdTaskContentModel>) {
        // The column count equals the number of ads, so three ads give three columns.
        add(ComponentDataModel(data = adData, itemLayoutId = R.layout.item_down_ad_view,column = adData.size))
        notifyDataChanged()
    }

}
