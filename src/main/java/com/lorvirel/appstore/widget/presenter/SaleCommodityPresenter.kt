/*
 * Binds a sale item: its sale price, a struck-through original price when that differs, the sales
 * volume through a format string, and a description of at most two lines. Both prices go through
 * formatPrice, which adds the currency sign.
 */
package com.lorvirel.appstore.widget.presenter

import android.graphics.Paint
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.SaleCommodityBinding2
import com.lorvirel.appstore.json.model.SaleCommodityModel
import com.lorvirel.appstore.utils.ext.getString

class SaleCommodityPresenter(layoutId: Int) : ComponentPresenter(layoutId) {

    /**
     * Drops a fractional part of zero, e.g. 12.0 gives "￥12" while 12.5 stays "￥12.5" and 12.05
     * stays "￥12.05".
     */
    private fun formatPrice(price: Float): String {
        var priceStr = price.toString()
        val splits = priceStr.split(".")
        if (splits.size > 1) {
            var point = splits[1]
            // Reducing "0" to its first character and testing for a trailing zero always gives an
            // empty string, so every other fraction passes through unchanged.
            if (point == "0") {
                point = point.substring(0, 1)
                if (point.endsWith("0")) {
                    point = ""
                }
            }
            priceStr = if (point.isEmpty()) {
                splits[0]
            } else {
                "${splits[0]}.$point"
            }
        }

        priceStr = "￥$priceStr"
        return priceStr
    }

    override fun bindItem(viewHolder: ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)

        val componentViewHolder = viewHolder as ComponentViewHolder
        val binding = componentViewHolder.binding as SaleCommodityBinding2

        val data = item as SaleCommodityModel

        binding.priceText.text = formatPrice(data.salesPrice)

        // E.g. price 99 and salesPrice 79 show "￥79" plus a struck-through "￥99". A price of 0, or
        // one equal to the sale price, hides the original with GONE, so it takes no space.
        if ((data.price != 0f) && (data.price != data.salesPrice)) {
            binding.originalPriceText.apply {
                includeFontPadding = false
                // These flags replace all of the paint's existing flags rather than adding to
                // them.
                paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                text = formatPrice(data.price!!)
                visibility = View.VISIBLE
            }
        } else {
            binding.originalPriceText.visibility = View.GONE
        }
        binding.tagText.text = String.format(getString(R.string.sale_number_format), data.salesVolume)

        binding.descriptionText.apply {
            maxLines = 2
            setOriginalText(data.productName)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
    }
}
