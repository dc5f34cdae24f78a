/*
 * Binds a ranking card. The header shows either the poster image or the posterTitle text, and
 * below it a fixed grid lists at most five ranked entries. When the poster is present, Glide loads
 * it, and the request listener switches to the text header if the load fails. The entries are
 * tagged in place with their position and a last flag. A new PlateRankItemPresenter and adapter
 * are then built for the grid on each bind.
 */
package com.lorvirel.appstore.widget.presenter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dradelor.sdk.support.ad.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.VerticalGridBinding
import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig
import com.lorvirel.appstore.json.model.contentPage.PlateRankFixedRmdConfig
import com.lorvirel.appstore.utils.ext.applicationContext

class RankPresenter(private var title: String?) : ComponentPresenter(R.layout.layout_content_rank_item) {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val viewBinding = (viewHolder as ComponentViewHolder).binding as VerticalGridBinding
        val rank = item as PlateDetailConfig
        val poster = rank.poster
        // No poster means the text header is shown and no image request is made.
        if (poster.isNullOrEmpty()) {
            viewBinding.iconView.visibility = View.GONE
            viewBinding.titleText.visibility = View.VISIBLE
            viewBinding.titleText.text = rank.posterTitle
        } else {
            viewBinding.iconView.visibility = View.VISIBLE
            viewBinding.titleText.visibility = View.GONE
            Glide.with(applicationContext()).load(rank.poster).listener(object : RequestListener<Drawable> {
                // Returning false lets Glide still deliver the drawable to the target view as
                // usual.
                override fun onResourceReady(drawable: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    viewBinding.iconView.visibility = View.VISIBLE
                    viewBinding.titleText.visibility = View.GONE
                    viewBinding.iconView.setImageDrawable(drawable)
                    return false
                }

                // A failed load falls back to the same text header as the no-poster case.
                // Returning false lets Glide go on with its normal error handling.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    viewBinding.iconView.visibility = View.GONE
                    viewBinding.titleText.visibility = View.VISIBLE
                    viewBinding.titleText.text = (item as PlateDetailConfig).posterTitle
                    return false
                }
            }).into(viewBinding.iconView)
        }

        val rmdconfigs = rank.fixedRmdconfigs
        // Because this check passes only for a non-empty list, finalRanks below has at least one
        // entry.
        if (!rmdconfigs.isNullOrEmpty()) {
            val finalRanks = ArrayList<PlateRankFixedRmdConfig>()
            // Takes at most five entries. With 8 configs the positions are 0 to 4 and the entry at
            // position 4 is marked last; with 3 configs, the one at position 2 is.
            for (i in rmdconfigs.indices) {
                if (i == 5) {
                    break
                }
                val config = rmdconfigs[i]
                // This writes to the model objects themselves, so the position and last flag stay
                // on them after the bind.
                config.position = i
                config.isLast = false
                finalRanks.add(config)
            }
            val lastRank = finalRanks[finalRanks.size - 1]
            lastRank.isLast = true
            finalRanks.removeAt(finalRanks.size - 1)
            finalRanks.add(lastRank)

            // Each bind builds a new presenter and adapter, which replace whatever the grid showed
            // before.
            val presenter = PlateRankItemPresenter(viewBinding.gridView, rank.posterTitle)
            val adapter = ArrayObjectAdapter(presenter)
            adapter.addAll(0, finalRanks)
            // Scrolling is turned off, so the grid shows its entries in place while focus still
            // moves item by item.
            viewBinding.gridView.isScrollEnabled = false
            viewBinding.gridView.focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM
            viewBinding.gridView.clearAnimation()
            viewBinding.gridView.adapter = ItemBridgeAdapter(adapter)
        }
    }


    /**
     * Only delegates to the base presenter.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
    }
}
