/*
 * Presents one entry of a ranked list inside a VerticalGridView. Each card shows a rank badge and
 * number. Only the selected position shows the expanded card layout, while other rows show icon
 * and title. Focus moves the selection, and rows are refreshed by posting notifyItemChanged on a
 * handler, so the rebind runs after the focus callback returns. Key presses set selectEnabled,
 * which decides whether the previously selected row is refreshed and whether losing focus
 * collapses a row.
 */
package com.lorvirel.appstore.widget.presenter

import android.os.Handler
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridView
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.ImageCardBinding
import com.lorvirel.appstore.json.model.contentPage.PlateRankFixedRmdConfig
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.report.point.StayItemModel
import com.lorvirel.appstore.utils.ext.getTopActivity
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.widget.R

class PlateRankItemPresenter(
    private var verticalContent: VerticalGridView,
    private var sourceTag:String?
) : ComponentPresenter(2131558603) {

    /**
     * Position of the expanded card. It is shared by every row this presenter binds and starts at
     * the first row.
     */
    private var selectedPosition = 0
    /**
     * Cleared by every key event and by the first focus move it lets through. Set again on
     * ACTION_DOWN of BACK, LEFT, RIGHT, UP on the first row, or DOWN on the last row.
     */
    private var selectEnabled = true
    // rank badge backgrounds, indexed by item position
    private val rankBackgrounds = intArrayOf(
        2131230873, 2131230875,
        2131230874, 2131230872,
        2131230871
    )
    /**
     * Handler() binds to the looper of the thread that constructs the presenter, so posted
     * refreshes run there.
     */
    private var handler:Handler? = Handler()

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val holder = viewHolder as ComponentViewHolder
        val binding = holder.binding as ImageCardBinding
        item as PlateRankFixedRmdConfig
        // item.position indexes rankBackgrounds directly, so it must be 0 to 4. The label adds
        // one; for example, position 0 shows "1".
        binding.subtitleText.setBackgroundResource(rankBackgrounds[item.position])
        binding.subtitleText.text = "${item.position + 1}"
        binding.titleText.text = item.sceneTitle
        (item as StayItemModel).reportShowMonitor(44)
        GlideLoader.loadImage(item.poster, binding.firstImage, R.color.transparent)
        GlideLoader.loadApp(item.icon, binding.iconImage, 2131231219, 2131231219)

        // Rows come back here on notifyItemChanged, so all three views are set in both branches.
        if(item.position== selectedPosition){
            binding.cardLayout.visibility=View.VISIBLE
            binding.iconImage.visibility=View.GONE
            binding.titleText.visibility=View.GONE
        }else{
            binding.cardLayout.visibility=View.GONE
            binding.iconImage.visibility=View.VISIBLE
            binding.titleText.visibility=View.VISIBLE
        }

        binding.root.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val oldSelect = selectedPosition
                selectedPosition = item.position
                // When focus lands on a new row while selection is enabled, the old row is rebound
                // once and collapses, because its position no longer equals selectedPosition.
                // selectEnabled is then cleared until a key sets it again.
                if (oldSelect!= item.position&& selectEnabled){
                    selectEnabled = false
                    verticalContent?.let {
                        handler?.post {
                            verticalContent.getAdapter()?.notifyItemChanged(oldSelect)
                        }
                    }

                }
                // The focused row expands at once. It is also rebound after the post, which
                // applies the same expanded state.
                binding.secondImage.isVisible = true
                binding.cardLayout.visibility=View.VISIBLE
                binding.iconImage.visibility=View.GONE
                binding.titleText.visibility=View.GONE

                verticalContent?.let {
                    handler?.post {
                        verticalContent.getAdapter()?.notifyItemChanged(selectedPosition)
                    }
                }


            } else {
                // Losing focus collapses the row only while selection is disabled; otherwise the
                // row keeps its state until a rebind.
                if (!selectEnabled){
                    binding.cardLayout.visibility=View.GONE
                    binding.iconImage.visibility=View.VISIBLE
                    binding.titleText.visibility=View.VISIBLE
                }
                binding.secondImage.isVisible = false

            }
        }

        binding.root.setOnClickListener {
            getTopActivity(it.context)?.router(item, pointType = 44, pointChannel = PointConstants.defaultChannel(), pointTitle = sourceTag)
        }
        // Every key event first clears selectEnabled. Only ACTION_DOWN of the listed keys sets it
        // back.
        binding.root.setOnKeyListener { view, keyCode, keyEvent ->
            selectEnabled = false
            if (keyEvent.action == KeyEvent.ACTION_DOWN){
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        selectEnabled = true

                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (item.position==0){
                            selectEnabled = true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (item.isLast){
                            selectEnabled = true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        selectEnabled = true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {

                        selectEnabled = true

                    }

                }
            }
            // Returning false leaves the key to the normal focus handling of the grid.
            false

        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        // Passing null drops every pending post on this shared handler, including refreshes queued
        // by other rows of this presenter.
        handler?.removeCallbacksAndMessages(null)

    }
}
