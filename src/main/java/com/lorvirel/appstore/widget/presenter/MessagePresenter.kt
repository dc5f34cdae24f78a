/*
 * Binds a message row. After the base presenter's binding, it hides the time label for messages of
 * type 1 and otherwise shows a relative time from the message date. The click listener is handed
 * to ComponentPresenter through its sectionTitle parameter.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.architecture.db.entity.MessageInfo
import com.lorvirel.appstore.databinding.MessageItemBinding4
import com.lorvirel.appstore.utils.FormatUtil

class MessagePresenter(layoutId: Int, clickListener: ItemClickListener?) :
    ComponentPresenter(layoutId, sectionTitle = clickListener) {
    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        item as MessageInfo
        ((viewHolder as ComponentViewHolder).binding as MessageItemBinding4).let {

            // Holders are recycled, so both branches set visibility. A row reused after showing a
            // type 1 message therefore shows its time again.
            if (item.type == 1) {
                it.timeText.visibility = View.GONE
            } else {
                it.timeText.text = FormatUtil.formatTimeAgo(item.date)
                it.timeText.visibility = View.VISIBLE
            }

        }


    }



    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)


    }
}
