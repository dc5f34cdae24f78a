/*
 * Binds one payment-order card: it shows the order's product and business names, shortened when
 * long, shows a refund line only when there is a positive refund, and loads the app icon. The
 * pay-channel icon comes from a remote URL when one is given; otherwise a local icon is picked
 * from the pay source string. Each bind also installs a focus listener. On focus the listener
 * reveals the buyer view and scales the card to 103%; on blur it hides that view and restores the
 * card's size.
 */
package com.lorvirel.appstore.widget.presenter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.R as AppR
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.databinding.PayOrderBinding2
import com.lorvirel.appstore.json.model.pay.PayOrderModel
import com.lorvirel.common.glide.GlideLoader
import dradelor.sdk.support.ui.R

/**
 * Presents PayOrderModel items; the holder's binding must be a PayOrderBinding2, or the casts in
 * bind and in focus handling throw ClassCastException.
 */
class PayOrderPresenter(layoutId: Int, itemClickListener: ItemClickListener?
) : ComponentPresenter(layoutId, sectionTitle = itemClickListener) {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)

        val cardBinding = (viewHolder as ComponentViewHolder).binding as PayOrderBinding2
        val payOrderModel = item as PayOrderModel

        cardBinding.setPayOrder(payOrderModel)
        val productName = payOrderModel.productName
        // A null or empty product name assigns no text here. A name longer than 13 characters
        // keeps its first 13 and gains "...", so a 20-character name shows as 16 characters.
        if (!productName.isNullOrEmpty()) {
            if (productName.length > 13) {
                val appName: String = productName.substring(0, 13) + "..."
                cardBinding.discount.text = appName
            } else {
                cardBinding.discount.text = productName
            }
        }
        val businessName = payOrderModel.businessName
        // Same rule with a 9-character cut: a 12-character business name shows its first 9
        // characters plus "...", 12 in all.
        if (!businessName.isNullOrEmpty()) {
            if (businessName.length > 9) {
                val orderNo: String = businessName.substring(0, 9) + "..."
                cardBinding.orderNo.text = orderNo
            } else {
                cardBinding.orderNo.text = businessName
            }
        }


        // The listener is replaced on every bind, so a recycled card reacts only for the holder it
        // was last bound to.
        cardBinding.root.setOnFocusChangeListener { view, hasFocus ->
            onPayFocusChanged(viewHolder, view, hasFocus)
        }
        // A zero or negative refund uses GONE, which removes the line's space from the layout
        // rather than just hiding it.
        if (payOrderModel.refundMoney > 0) {
            cardBinding.address.visibility = View.VISIBLE
            cardBinding.address.text = payOrderModel.getRefundPrice()
        } else {
            cardBinding.address.visibility = View.GONE
        }
        GlideLoader.loadImage(payOrderModel.appIcon, cardBinding.image, R.color.white_10, R.color.white_10, false)
        val payChannelIcon = payOrderModel.payChannelIcon
        // The remote icon wins whenever its URL is non-empty; only a null or empty URL falls back
        // to the source-based local icon.
        if (payChannelIcon.isNullOrEmpty()) {
            setPayChannelIcon(cardBinding.statusIcon, payOrderModel.paySource)
        } else {
            cardBinding.statusIcon.visibility = View.VISIBLE
            GlideLoader.loadImage(payOrderModel.payChannelIcon, cardBinding.statusIcon, R.color.white_10, R.color.white_10, false)
        }


    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
    }

    /**
     * Both branches set the buyer view's visibility and the card's scale, so focus gained and lost
     * always leave a consistent pair. Each animation runs over 50 ms.
     */
    private fun onPayFocusChanged(
        viewHolder: Presenter.ViewHolder,
        v: View?,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            (viewHolder as ComponentViewHolder).binding.let {
                val cardLayoutBinding = it as PayOrderBinding2
                cardLayoutBinding.buyer.setVisibility(View.VISIBLE)
                ViewCompat.animate(cardLayoutBinding.root)
                        .scaleX(1.03f).scaleY(1.03f)
                        .setDuration(50).start()
            }

        } else {
            (viewHolder as ComponentViewHolder).binding.let {
                val cardLayoutBinding = it as PayOrderBinding2
                cardLayoutBinding.buyer.setVisibility(View.GONE)
                ViewCompat.animate(cardLayoutBinding.root)
                        .scaleX(1f).scaleY(1f)
                        .setDuration(50).start()
            }
        }
    }

    private fun setPayChannelIcon(view: ImageView, paySource: String?) {
        // A null or empty source, like an unrecognised source, hides the icon.
        if (TextUtils.isEmpty(paySource)) {
            view.visibility = View.GONE
            return
        }
        // Matching is exact string equality; each recognised source maps to its own mipmap icon
        // and makes the view visible.
        when (paySource) {
            "\u652f\u4ed8\u5b9d\u6388\u6743\u652f\u4ed8" -> {
                view.visibility = View.VISIBLE
                view.setImageResource(AppR.mipmap.pay_channel_x)
            }
            "\u652f\u4ed8\u5b9d\u652f\u4ed8" -> {
                view.visibility = View.VISIBLE
                view.setImageResource(AppR.mipmap.pay_channel_alipay)
            }
            "\u5fae\u4fe1\u652f\u4ed8" -> {
                view.visibility = View.VISIBLE
                view.setImageResource(AppR.mipmap.pay_channel_vxpay)
            }
            "\u94f6\u8054\u652f\u4ed8" -> {
                view.visibility = View.VISIBLE
                view.setImageResource(AppR.mipmap.pay_channel_bankpay)
            }
            "\u4f18\u60e0\u5238" -> {
                view.visibility = View.VISIBLE
                view.setImageResource(AppR.mipmap.pay_channel_youhui)
            }

            else -> {
                view.visibility = View.GONE
            }
        }
    }

}
