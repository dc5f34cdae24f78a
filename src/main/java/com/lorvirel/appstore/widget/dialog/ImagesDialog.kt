/*
 * Shows an app's description images in a swipeable pager with one dot indicator per image, above
 * the download controls from DownloadDialog. initData hands the binding's download text and
 * content layout to the base class first. It then dismisses the dialog if descriptions is null or
 * empty. Page changes move the filled dot, and left and right keys page through the images.
 */
package com.lorvirel.appstore.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.get
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.impl.BaseBindingAdapter
import com.lorvirel.appstore.databinding.DownloadItemBinding
import com.lorvirel.appstore.json.model.DetailDescriptionModel
import com.lorvirel.appstore.utils.DisplayUtil

/**
 * App description images, support view pager.
 */
open class ImagesDialog : DownloadDialog() {
    private var binding: DownloadItemBinding? = null
    var currentPage = 0

    override fun initData() {
        binding = mDataBinding as DownloadItemBinding

        progressView = binding?.downloadText
        actionView = binding?.contentLayout

        // progressView and actionView must be assigned before this call, because the base initData
        // reads them.
        super.initData()

        binding?.downloadInfo = downloadInfo
        if (descriptions.isNullOrEmpty()) {
            dismiss()
            return
        }

        binding?.apply {
            val adapter = BaseBindingAdapter(
                MutableLiveData(descriptions),
                R.layout.item_detail_description_img
            )
            pager.adapter = adapter

            val padding = DisplayUtil.getDimensionPx(R.dimen.length_10).toInt()
            val params = LinearLayout.LayoutParams(padding, padding).apply {
                setMargins(0, 0, 10, 0)
            }
            // Each dot starts hollow; the page callback fills the selected one.
            for (i in descriptions!!.indices) {
                val view = View(context)
                view.layoutParams = params
                view.setBackgroundResource(R.drawable.hollow_circle_round)
                lpDot.addView(view)
            }

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Clear the dot of the previous page before filling the new one, then store
                    // the new position for the next change and for key handling.
                    lpDot[currentPage]
                        .setBackgroundResource(R.drawable.hollow_circle_round)
                    lpDot[position].setBackgroundResource(R.drawable.solid_circle)
                    currentPage = position
                }
            })
            // Jump without animation to currentPage, which is 0 unless it was set before the
            // dialog is shown.
            pager.setCurrentItem(currentPage, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        layoutId = R.layout.dialog_detail_img
        super.onCreate(savedInstanceState)
    }

    /**
     * Left moves back one page while currentPage is above 0, and right moves forward one page
     * while currentPage is below the image count. Both report the key as handled even when no move
     * happens. Any other key returns false.
     */
    override fun onDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        var handle = true
        binding?.apply {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (currentPage > 0) {
                        pager.setCurrentItem(pager.currentItem - 1, true)
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (currentPage < descriptions!!.size) {
                        pager.setCurrentItem(pager.currentItem + 1, true)
                    }
                }
                else -> {
                    handle = false
                }
            }
        }
        return handle
    }

    var descriptions: ArrayList<DetailDescriptionModel>? = null
}
