package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.LongVideoAppBinding2
import com.lorvirel.appstore.json.model.videoapp.LongVideoAppModel
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.SearchContentIndexEvent
import com.lorvirel.common.glide.GlideLoader
import dradelor.sdk.support.ui.R

class SearchLongVideoPresenter : ComponentPresenter(2131558684) {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val viewHolder2 = viewHolder as ComponentViewHolder
        val mBinding = viewHolder2.binding as LongVideoAppBinding2
        item as LongVideoAppModel
        // When actor is null or empty the title text is left unchanged.
        if (item.actor?.isNullOrEmpty() == false) {
            mBinding.title.text = "主演：${item.actor}"
        }
        // Tags are comma separated; only the first two are ever shown.
        val tagList = item.tags?.split(",")
        if (item.tags.isNullOrEmpty() || tagList.isNullOrEmpty()) {
            mBinding.size.visibility = View.GONE
            mBinding.downloads.visibility = View.GONE
        } else {
            if (tagList.isNullOrEmpty()) {
                mBinding.size.visibility = View.GONE
                mBinding.downloads.visibility = View.GONE
            }else
            if (tagList.size >= 2) {
                // Both tags fit only when their combined length is at most 7, e.g. "1.2GB" and
                // "30万" total 8, so only the size is shown.
                if (tagList[0].length + tagList[1].length > 7 ){
                    mBinding.size.visibility = View.VISIBLE
                    mBinding.size.text = tagList[0]
                    mBinding.downloads.visibility = View.GONE
                }else{
                    mBinding.size.visibility = View.VISIBLE
                    mBinding.size.text = tagList[0]
                    mBinding.downloads.visibility = View.VISIBLE
                    mBinding.downloads.text = tagList[1]
                }

            }else if (tagList.size == 1){
                mBinding.size.visibility = View.VISIBLE
                mBinding.size.text = tagList[0]
                mBinding.downloads.visibility = View.GONE
            }
        }
        val codeList = item.sourceCodes?.split(",")
        if (item.sourceCodes.isNullOrEmpty()) {
            mBinding.tagLayout.visibility = View.GONE
        } else {
            // The source badge appears only for exactly one source code; "a,b" hides it.
            if (codeList.isNullOrEmpty() || codeList.size > 1) {
                mBinding.tagLayout.visibility = View.GONE
            } else {
                mBinding.tagLayout.visibility = View.VISIBLE
                // The name is shown as given, with no splitting, unlike the codes.
                mBinding.rating.text = item.sourceNames
                GlideLoader.loadImage(
                    item.sourceIcons, mBinding.icon4,
                    dradelor.sdk.support.ui.R.color.white_10,
                    dradelor.sdk.support.ui.R.color.white_10,
                    false,
                )

            }
        }
        if (!item.coverV.isNullOrEmpty()) {
            GlideLoader.loadImage(
                item.coverV,
                mBinding.icon2,
                R.color.white_10,
                R.color.white_10,
                false
            )
        }
        // Each focus gain posts this item's isLeftinList flag; losing focus posts nothing.
        mBinding.container.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                EventBus.getInstance().with(SearchContentIndexEvent::class.java)
                    .setValue(SearchContentIndexEvent(item.isLeftinList))
            }
        }

    }
}
