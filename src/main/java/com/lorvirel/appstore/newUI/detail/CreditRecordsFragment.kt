/*
 * Shows the user's credit records as a paged grid whose rows are bound by this fragment through
 * ComponentBinder. loadData runs the paging parent's load, then asks the ViewModel for credit
 * coupons. The ViewModel's message LiveData refreshes the grid, and recordCount switches between
 * the grid and the empty content layout. Each row has three buttons: claim, redeem/open, and web
 * link. Claiming enforces a one-hour wait using a stored timestamp per record. A user without a
 * phone is sent to the phone-binding screen first, and the claim is then sent from onResume after
 * returning.
 */
package com.lorvirel.appstore.newUI.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import com.syvovio.appstore.R
import com.lorvirel.appstore.adapter2.ComponentBinder
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.base.PagingFragment
import com.lorvirel.appstore.databinding.LoadingGridBinding
import com.lorvirel.appstore.databinding.CreditRecordBinding2
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.credit.CreditRecordsModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.newUI.ConsumerActivity
import com.lorvirel.appstore.newUI.CreditCommodityActivity
import com.lorvirel.appstore.newUI.WebViewActivity
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.currentTimeMillis
import com.lorvirel.appstore.utils.ext.mossRouter
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.viewmodel.CreditRecordViewModel
import com.lorvirel.appstore.widget.dialog.PayOrderDialog
import com.lorvirel.common.utils.PreferenceUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 积分记录
 */
class CreditRecordsFragment : PagingFragment<CreditRecordsModel, CreditRecordViewModel>(),
    ComponentBinder {

    private lateinit var binding: LoadingGridBinding

    /**
     * Set by a claim click when the user has no phone. onResume clears the flag once, while
     * pendingRecord stays until the next claim click overwrites it.
     */
    private var pendingPhoneBind = false
    private var pendingRecord: CreditRecordsModel? = null

    override fun getBaseGridView(): VerticalGridView {
        return binding.verticalGridView
    }

    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        // Each row uses this fragment as its binder, so bind and unbind below run for every item
        // view.
        return ArrayObjectAdapter(ComponentPresenter(R.layout.item_credit_record, this))
    }

    override fun initView() {
        binding = getDataBinding() as LoadingGridBinding
        binding.fragment = this
        MouseFocusHelper.attach(binding.actionButton)
        mViewModel.message.observe(this, this::onRecordsChanged)
        mViewModel.recordCount.observe(this, this::onCountChanged)
        // The action button always opens the credit commodity screen.
        binding.actionButton.setOnClickListener(this::onCreditCommodityClick)
    }

    override fun loadData(page: Int, pageSize: Int) {
        super.loadData(page, pageSize)
        mViewModel.loadCreditCoupons()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_credit_record
    }

    private fun onRecordsChanged(message: String?) {
        // The message text itself is not shown here; any non-empty value just forces a full rebind
        // of the grid.
        if(!TextUtils.isEmpty(message)){
            binding.verticalGridView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The progress bar is hidden on any count. Zero or a negative count shows the empty content
     * layout instead of the grid.
     */
    private fun onCountChanged(count: Int) {
        binding.progressBar.visibility = View.GONE
        if (count <= 0) {
            binding.verticalGridView.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        } else {
            binding.verticalGridView.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        }
    }

    /**
     * 跳转积分商城
     */
    private fun onCreditCommodityClick(view: View) {
        val intent = Intent(activity, CreditCommodityActivity::class.java)
        activity?.startActivity(intent)
    }

    /**
     * 绑定 ViewModel
     *
     * @return [CreditRecordViewModel]
     */
    override fun getViewModel(): Class<CreditRecordViewModel> {
        return CreditRecordViewModel::class.java
    }

    /**
     * Binds [data] to the item views of [holder].
     *
     * @param holder The ViewHolder whose views show the record.
     * @param data   The credit record model at position.
     * @param list
     */
    @SuppressLint("SetTextI18n")
    override fun bind(holder: ComponentViewHolder, data: Any, list: List<Any>?) {
        // The item layout must bind to CreditRecordBinding2 and each item must be a
        // CreditRecordsModel, or these casts throw.
        val binding = holder.binding as CreditRecordBinding2
        val model = data as CreditRecordsModel
        // An endTime of zero or less means the record never expires. With endTime 1000 and
        // serverTime 1000 the record is already expired. The value is fixed at bind time and
        // reused by all three click handlers.
        val isExpired = model.endTime > 0 && Api.serverTime >= model.endTime

        MouseFocusHelper.attach(binding.firstButton)
        MouseFocusHelper.attach(binding.secondButton)
        MouseFocusHelper.attach(binding.thirdButton)

        if (isExpired) {
            binding.secondImage.visibility = View.VISIBLE
        } else {
            binding.secondImage.visibility = View.GONE
        }

        // Only non-type-1 records get the claim state set here. For type 1 the first button keeps
        // whatever text and clickability the view already had.
        if (model.goodsType.toInt() != 1) {
            //领取按钮,检查领取时间是否已到（上次领取后一小时内不可再领取）
            val lastClaimTime = PreferenceUtils.getLong(
                applicationContext(),
                "${model.goodsId}:${model.createTime}",
                0L
            )
            val sinceLastClaim = currentTimeMillis() - lastClaimTime
            // The key is "goodsId:createTime", and 0 means never claimed. The wait lasts from 1 ms
            // up to one hour after the claim. Claimed at 10:15, the button shows 11:15 until then.
            // An elapsed time of 0 or a negative one, such as after a clock change, leaves the
            // button enabled.
            if (lastClaimTime > 0L && 1L <= sinceLastClaim && sinceLastClaim < 3600000L) {
                binding.firstButton.isClickable = false
                // Locale.ROOT fixes the digits, and the time is formatted in the device's default
                // time zone.
                val dateFormat = SimpleDateFormat("HH:mm", Locale.ROOT)
                val nextClaimTime = lastClaimTime + 3600000L
                val nextClaimTimeText = dateFormat.format(nextClaimTime)
                binding.firstButton.text = "${nextClaimTimeText}后再领取"
                binding.firstButton.setTextColor(Color.parseColor("#717E8D"))
            } else {
                binding.firstButton.isClickable = true
                binding.firstButton.text = "领取"
                binding.firstButton.setTextColor(Color.parseColor("#ffffff"))
            }
        }

        //领取
        binding.firstButton.setOnClickListener {
            //点击“领取”：
            // 若已过期，提示奖品已失效；
            // 若未过期且不在等待时间内，查看用户是否绑定手机，
            // a）已绑定：直接领取；
            // b）未绑定：跳转绑定手机号码页面，返回后再领取。
            if (isExpired) {
                getString(R.string.lose_prize).toast()
            } else {
                // The timestamp is read again at click time, so a claim made after this row was
                // bound still blocks a second claim within the hour.
                val lastClaimTime = PreferenceUtils.getLong(
                    applicationContext(),
                    "${model.goodsId}:${model.createTime}",
                    0L
                )
                val sinceLastClaim = currentTimeMillis() - lastClaimTime
                if (lastClaimTime > 0L && 1L <= sinceLastClaim && sinceLastClaim < 3600000L) {
                    return@setOnClickListener
                }
                val userInfo = LoginManager.instance.getUserInfo()
                // A missing user also counts as having no phone.
                if (TextUtils.isEmpty(userInfo?.phone)) {
                    pendingPhoneBind = true
                    pendingRecord = model
                    val intent = Intent(activity, ConsumerActivity::class.java)
                    intent.putExtra("isUpPhone", true)
                    intent.putExtra("isBack", true)
                    startActivity(intent)
                } else {
                    // userInfo cannot be null here because its phone was non-empty.
                    mViewModel.sendCardMsg(
                        userInfo!!.userToken,
                        model.goodsId.toLong(),
                        model.createTime,
                        model.exchangeNum
                    )
                }
            }
        }

        //跳转
        binding.secondButton.setOnClickListener {
            if (isExpired) {
                getString(R.string.lose_prize).toast()
            } else {
                // Type 1 shows a QR code dialog. Every other type is routed by package and
                // parameters, and any exception goes to ParamErrorHandler.
                when (model.goodsType.toInt()) {
                    1 -> {
                        activity?.let { it ->
                            val tag = PayOrderDialog::class.java.simpleName
                            val manager = it.supportFragmentManager
                            val fragmentList = manager.fragments
                            val transaction = manager.beginTransaction()
                            val existing = it.supportFragmentManager.findFragmentByTag(tag)
                            // A dialog already added under this tag is removed in the same
                            // transaction and shown again with the new title and image. Otherwise
                            // a new one is built through its declared no-argument constructor,
                            // made accessible first.
                            val dialog = if (existing != null && existing.isAdded) {
                                transaction.remove(existing)
                                existing as PayOrderDialog
                            } else {
                                PayOrderDialog::class.java.getDeclaredConstructor().apply {
                                    isAccessible = true
                                }.newInstance()
                            }
                            // Puts the show transaction on the back stack, so back pops the
                            // dialog.
                            transaction.addToBackStack(null)
                            dialog.apply {
                                title = "扫码领取"
                                imageUrl = model.customerQrcode
                            }
                            it.compatShowDialog(false) {
                                dialog.show(transaction, tag)
                            }
                        }
                    }
                    else -> {
                        tryCatch(ParamErrorHandler) {
                            activity?.let { ac ->
                                ac.mossRouter(
                                    model.packageName,
                                    model.param,
                                    model.openType,
                                    model.open,
                                    30
                                )
                            }
                        }
                    }
                }
            }
        }

        //打开跳转链接
        binding.thirdButton.setOnClickListener {
            if (isExpired) {
                getString(R.string.lose_prize).toast()
            } else {
                // Opens the record's redirect URL in WebViewActivity with a fixed channel extra.
                val intent = Intent(this.requireActivity(), WebViewActivity::class.java)
                intent.putExtra("channel", "com.example.appstore")
                intent.putExtra("url", model.redirect)
                startActivity(intent)
            }
        }
    }

    /**
     * Clears only the second and third button listeners when the row view is recycled.
     */
    override fun unbind(holder: ComponentViewHolder) {
        val binding = holder.binding as CreditRecordBinding2
        binding.secondButton.setOnClickListener(null)
        binding.thirdButton.setOnClickListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs after returning from the phone-binding screen. The flag is reset first so the claim
        // is tried once, and it is sent only if the user now has a phone.
        if (pendingPhoneBind) {
            pendingPhoneBind = false
            val userInfo = LoginManager.instance.getUserInfo()
            if (!TextUtils.isEmpty(userInfo?.phone) && pendingRecord != null) {
                mViewModel.sendCardMsg(
                    userInfo!!.userToken,
                    pendingRecord!!.goodsId.toLong(),
                    pendingRecord!!.createTime,
                    pendingRecord!!.exchangeNum
                )
            }
        }
    }

    companion object {
        fun create(): CreditRecordsFragment {
            return CreditRecordsFragment()
        }
    }
}
