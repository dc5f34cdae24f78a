/*
 * Shows a ShortVideoTitleModel's key as a quoted label after the shared ComponentPresenter
 * binding.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.LinearTextBinding
import com.lorvirel.appstore.json.model.ShortVideoTitleModel

/**
 * 关联ShortVideoTitleModel
 */
class ShortVideoTitlePresenter : ComponentPresenter(R.layout.item_search_short_title) {
    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        viewHolder as ComponentViewHolder
        viewHolder.binding as LinearTextBinding
        item as ShortVideoTitleModel
        // The key is wrapped in curly quotes, so cat shows as “cat”; a null key shows as “null”
        // through Kotlin string concatenation.
        viewHolder.binding.labelText.text = "“" + item.key + "”"
    }
}
