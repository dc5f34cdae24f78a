/*
 * Lists credit coupons in a paged grid where each row offers three actions: claim, redeem and open
 * a web page. bind works out per row whether the coupon's primeTime has passed by Api.serverTime,
 * and whether a one-hour claim cooldown is active, read from PreferenceUtils under the key
 * prizeId:createTime. Claiming needs a user with a phone number; without one the fragment keeps
 * the coupon, opens ConsumerActivity and sends the claim from onResume once a phone is present. A
 * non-empty view model message rebinds every row, so each row rereads its cooldown.
 */
package com.lorvirel.appstore.newUI.detail

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentBinder
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.base.PagingFragment
import com.lorvirel.appstore.databinding.GridPageBinding5
import com.lorvirel.appstore.databinding.CreditCouponBinding2
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.credit.CreditCouponModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.newUI.ConsumerActivity
import com.lorvirel.appstore.newUI.WebViewActivity
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.currentTimeMillis
import com.lorvirel.appstore.utils.ext.mossRouter
import com.lorvirel.appstore.utils.ext.showAlertDialog
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.viewmodel.CreditCouponViewModel
import com.lorvirel.appstore.widget.dialog.PayOrderDialog
import com.lorvirel.common.utils.PreferenceUtils
import java.text.SimpleDateFormat
import java.util.Locale

class CreditCouponFragment : PagingFragment<CreditCouponModel, CreditCouponViewModel>(), ComponentBinder {

    /**
     * Assigned in initView before any observer or row callback can reach it.
     */
    private lateinit var mBinding: GridPageBinding5


    override fun unbind(holder: ComponentViewHolder) {
        val itemBinding = holder.binding as CreditCouponBinding2
        itemBinding.buttonSecond.setOnClickListener(null);
        itemBinding.buttonThird.setOnClickListener(null);
    }

    override fun getArrayDataAdapter(): ArrayObjectAdapter =
        ArrayObjectAdapter(ComponentPresenter(R.layout.item_credit_coupon, this))

    override fun bind(holder: ComponentViewHolder, data: Any, payloads: List<Any>?) {
        val itemBinding = holder.binding as CreditCouponBinding2
        data as CreditCouponModel
        MouseFocusHelper.attach(itemBinding.buttonFirst)
        MouseFocusHelper.attach(itemBinding.buttonSecond)
        MouseFocusHelper.attach(itemBinding.buttonThird)
        // A primeTime of 0 or less means no cut-off. Example: primeTime 1000 and serverTime 1000
        // give true, so the marker shows and all three buttons only toast lose_prize.
        val isStart = (data.primeTime > 0) && (Api.serverTime >= data.primeTime)
        if (isStart) {//到达 primeTime 后显示标记
            itemBinding.imageSecond.visibility = View.VISIBLE
        } else {
            itemBinding.imageSecond.visibility = View.GONE
        }
        if (data.prizeType != 1) {//券种类
            // Only prize types other than 1 get the cooldown label. The stored value is in
            // milliseconds, and a difference of 1 to 3599999 ms means a claim within the last
            // hour. Example: a claim stored at 14:20 shows 15:20 followed by the wait text; a
            // zero, negative or hour-old difference restores the normal label.
            val lastModifyTimestamp = PreferenceUtils.getLong(this.applicationContext(), "${data.prizeId}:${data.createTime}", 0)
            val now = currentTimeMillis()
            val range = (now - lastModifyTimestamp)
            if (lastModifyTimestamp > 0 && range in 1..3599999) {
                itemBinding.buttonFirst.isClickable = false
                val cooldown: Long = 3600000
                // Locale.ROOT keeps the same digits on every device locale; the time is shown in
                // the device time zone.
                val dateTimeFormat = SimpleDateFormat("HH:mm", Locale.ROOT)
                val timeStamp = dateTimeFormat.format(lastModifyTimestamp + cooldown)
                val label = "${timeStamp}后再领取"
                itemBinding.buttonFirst.text = label
                itemBinding.buttonFirst.setTextColor(Color.parseColor("#717E8D"))
            } else {
                itemBinding.buttonFirst.isClickable = true
                itemBinding.buttonFirst.text = "领取"
                itemBinding.buttonFirst.setTextColor(Color.parseColor("#ffffff"))
            }
        }
        itemBinding.buttonFirst.setOnClickListener {
            onReceivePrizeClick(isStart, data, it)
        }
        itemBinding.buttonSecond.setOnClickListener {
            onRedeemClick(isStart, data, it)
        }
        itemBinding.buttonThird.setOnClickListener {
            onRedirectClick(isStart, data, it)
        }
    }

    // 领取优惠券
    private var currentPrize: CreditCouponModel? = null
    /**
     * Set, together with currentPrize, when a claim waits for the user to bind a phone; onResume
     * reads and clears it.
     */
    private var isNeedFinishTask = false

    /**
     * Expired coupons and coupons claimed within the hour return early, so the handler itself
     * enforces the cooldown and does not depend on the button state alone.
     */
    private fun onReceivePrizeClick(isStart: Boolean, data: Any, view: View) {
        if (isStart) {
            getString(R.string.lose_prize).toast()
            return
        }
        val lastModifyTimestamp = PreferenceUtils.getLong(this.applicationContext(), "${(data as CreditCouponModel).prizeId}:${data.createTime}", 0)
        val now = currentTimeMillis()
        val range = (now - lastModifyTimestamp)
        // 限制每小时领取优惠券。
        if (lastModifyTimestamp > 0 && range in 1..3599999) {
            return
        }
        val user = LoginManager.instance.getUser()
        // A null or empty phone, including no logged-in user, opens ConsumerActivity with
        // isUpPhone and isBack set, and the coupon is kept for onResume.
        if (TextUtils.isEmpty(user?.phone)) {
            isNeedFinishTask = true
            currentPrize = data
            val intent = Intent(activity, ConsumerActivity::class.java)
                    .apply {
                        putExtra("isUpPhone", true)
                        putExtra("isBack", true)
                    }
            startActivity(intent)
        } else {
            // user is non-null here, because a non-empty phone implies a user.
            user?.let {
                mViewModel.sendCardMessage(it.userToken, data.prizeId, data.createTime)
            }
        }
    }

    private fun onRedeemClick(isStart: Boolean, data: Any, view: View) {
        // 兑换优惠券。
        if (isStart) {
            getString(R.string.lose_prize).toast()
            return
        }
        data as CreditCouponModel
        // Type 1 coupons are claimed by scanning customerQrcode in a dialog; other types open
        // their target through mossRouter, and anything it throws goes to ErrorHandler instead of
        // crashing the fragment.
        if (data.prizeType == 1) {
            activity?.let {
                it.showAlertDialog<PayOrderDialog> {
                    title = "扫码领取"
                    imageUrl = data.customerQrcode
                }
            }
        } else {
            tryCatch(ErrorHandler) {
                activity?.let {
                    it.mossRouter(data.packageName, data.openParam, data.openType, data.routerStr, 30)
                }
            }

        }
    }

    private fun onRedirectClick(isStart: Boolean, data: Any, view: View) {
        // 跳转优惠券。
        if (isStart) {
            getString(R.string.lose_prize).toast()
            return
        }
        // requireActivity throws if the fragment is detached, unlike the activity?.let used by the
        // other two actions.
        val intent = Intent(requireActivity(), WebViewActivity::class.java)
        intent.putExtra("channel", "com.syvovio.appstore")
        intent.putExtra("url", (data as CreditCouponModel).redirect)
        startActivity(intent)
    }


    override fun initView() {
        mBinding = getDataBinding() as GridPageBinding5
        mBinding.fragment = this
        mViewModel.emptyLiveData.observe(this, Observer<Boolean> {
            updateLoadingState(it)
        })
        mViewModel.messageLiveData.observe(this, Observer { message ->
            refreshAdapter(message)
        })
    }


    /**
     * Driven by emptyLiveData: true shows listLayout and hides the grid, false does the reverse.
     */
    private fun updateLoadingState(isLoaded: Boolean) {
        mBinding.loadingBar.visibility = View.GONE
        if (isLoaded) {
            mBinding.listLayout.visibility = View.VISIBLE
            mBinding.gridView.visibility = View.GONE
        } else {
            mBinding.gridView.visibility = View.VISIBLE
            mBinding.listLayout.visibility = View.GONE
        }

    }

    /**
     * Null or empty messages are ignored; otherwise every row is rebound, which reruns bind's
     * preference read and updates the claim labels.
     */
    private fun refreshAdapter(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        mBinding.gridView.adapter?.notifyDataSetChanged()
    }


    override fun getBaseGridView(): VerticalGridView = mBinding.gridView

    override fun loadData(page: Int, pageSize: Int) {
        super.loadData(page, pageSize)
        val user = LoginManager.instance.getUser()
        // A logged-out user passes a null token; page and pageSize reach only the superclass.
        mViewModel.loadCouponList(user?.userToken)
    }

    /**
     * Shared tryCatch handler: prints the stack trace and shows a toast.
     */
    object ErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable) {
            it.printStackTrace()
            "参数异常".toast()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so one return from ConsumerActivity sends at most one claim;
        // if the user still has no phone, nothing is sent.
        if (isNeedFinishTask) {
            isNeedFinishTask = false
            LoginManager.instance.getUser()?.let {
                if (!TextUtils.isEmpty(it.phone) && currentPrize != null) {
                    mViewModel.sendCardMessage(it.userToken, currentPrize!!.prizeId, currentPrize!!.createTime)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_credit_coupon

    override fun getViewModel(): Class<CreditCouponViewModel> = CreditCouponViewModel::class.java

    companion object {
        fun create(): CreditCouponFragment {
            return CreditCouponFragment()
        }
    }
}
