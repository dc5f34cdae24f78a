/*
 * Runs the credit draw page: it observes four LiveData streams on a CreditActiveViewModel shared
 * with the host activity, turns list item clicks into prize requests, and shows a prize dialog for
 * each result. The prize's info is held in prizeInfo until the activeTimeLiveData stream delivers
 * a non-empty string, and only then is the QR claim dialog shown. The drawing flag and the view
 * model's prizeLoading flag together block a new draw while a request or a prize dialog is still
 * open. The three buttons open the detail screen, the rules web page or the property screen, and
 * the two that need an account first wait for a successful login.
 */
package com.lorvirel.appstore.newUI.detail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemClickListener
import com.lorvirel.appstore.holder.DataBindingViewHolder
import com.lorvirel.appstore.base.BaseBindingFragment
import com.lorvirel.appstore.databinding.CreditDrawBinding3
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.credit.CreditDrawModel
import com.lorvirel.appstore.json.model.credit.CreditPrizeModel
import com.lorvirel.appstore.json.model.credit.PrizeInfoModel
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.isLogin
import com.lorvirel.appstore.login.login
import com.lorvirel.appstore.newUI.CreditActiveActivity
import com.lorvirel.appstore.newUI.CreditDetailActivity
import com.lorvirel.appstore.newUI.CreditPropertyActivity
import com.lorvirel.appstore.newUI.WebViewActivity
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.eventBus.event.CreditEvent
import com.lorvirel.appstore.utils.ext.showAlertDialog
import com.lorvirel.appstore.utils.ext.startIntent
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.viewmodel.CreditActiveViewModel
import com.lorvirel.appstore.widget.dialog.CreditPrizeDialog
import com.lorvirel.appstore.widget.dialog.PayOrderDialog

/**
 * Serves as both the click listener for the three buttons and the item click target for the draw
 * list, and it is passed to the layout as its page model.
 */
class CreditDrawFragment : BaseBindingFragment<CreditActiveViewModel>(),
    ItemClickListener<CreditDrawModel>, View.OnClickListener {

    companion object {
        fun newInstance(): CreditDrawFragment {
            val fragment = CreditDrawFragment()
            // Attaches an empty Bundle so the arguments are never null.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Time of the last accepted item click, used by the 1000 ms debounce in itemClick.
     */
    private var lastClickTime = 0L
    /**
     * Set to true while the prize dialog is built and back to false in its dismiss callback, so
     * startDraw refuses new draws while the dialog is showing.
     */
    private var drawing = false
    /**
     * Prize from the last successful draw, waiting for a non-empty activeTimeLiveData value; it is
     * cleared once the QR dialog is shown, so each prize's QR dialog opens only once.
     */
    private var prizeInfo: PrizeInfoModel? = null
    /**
     * Each pending flag is set before login() and cleared by the first login callback, so later
     * LoginEvent deliveries to the extra observers added by repeated clicks do not open the screen
     * again.
     */
    private var pendingLogin = false
    private var pendingPropertyLogin = false
    lateinit var mBinding: CreditDrawBinding3
    override fun getViewModel(): Class<CreditActiveViewModel> {
        return CreditActiveViewModel::class.java
    }

    override fun initViewModel() {
        // Scoped to the activity, so selectedDraw, the counts and the loading state are shared
        // with the host activity and survive this fragment's view being recreated.
        mViewModel = ViewModelProvider(requireActivity()).get(getViewModel())
    }

    override fun initView() {
        mBinding = getDataBinding() as CreditDrawBinding3
        // Lets LiveData-bound expressions in the layout update with the view's lifecycle.
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        mBinding.setViewModel(mViewModel)
        mBinding.setPageModel(this)
        mBinding.thirdButton.setOnClickListener(this)
        mBinding.firstButton.setOnClickListener(this)
        mBinding.secondButton.setOnClickListener(this)

        MouseFocusHelper.attach(mBinding.thirdButton)
        MouseFocusHelper.attach(mBinding.firstButton)
        MouseFocusHelper.attach(mBinding.secondButton)
    }

    override fun initData() {
        // All four observers follow viewLifecycleOwner, so they stop when the view is destroyed.
        mViewModel.prizeRecordLiveData.observe(viewLifecycleOwner) {
            onPrizeListChanged(it)
        }
        mViewModel.prizeLiveData.observe(viewLifecycleOwner) {
            onPrizeResult(it)
        }
        mViewModel.activeNumLiveData.observe(viewLifecycleOwner) {
            onCountChanged(it)
        }
        mViewModel.activeTimeLiveData.observe(viewLifecycleOwner) {
            onQrCodeResult(it)
        }
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.firstButton -> {
                if (!isLogin()) {
                    pendingLogin = true
                    // A new LoginEvent observer is added on every logged-out click, and the
                    // navigation only happens if pendingLogin is still true.
                    EventBus.getInstance().with(LoginEvent::class.java).observe(viewLifecycleOwner) {
                        onLoginForDetail(it)
                    }
                    login()
                    return
                }

                activity?.startIntent(CreditDetailActivity::class.java)
            }
            mBinding.secondButton -> {
                val intent = Intent(requireActivity(), WebViewActivity::class.java)
                intent.putExtra(
                    "channel",
                    "com.example.appstore"
                )
                // The rules page is loaded in the in-app WebViewActivity together with a fixed
                // channel extra.
                intent.putExtra("url", GlobalConfig.CREDIT_ACTIVE_RULE)
                startActivity(intent)
            }
            mBinding.thirdButton -> {
                if (!isLogin()) {
                    pendingPropertyLogin = true
                    EventBus.getInstance().with(LoginEvent::class.java).observe(viewLifecycleOwner) {
                        onLoginForProperty(it)
                    }
                    login()
                    return
                }

                activity?.let {
                    val intent = Intent(it, CreditPropertyActivity::class.java)
                    intent.putExtra("index", 0)
                    it.startActivity(intent)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_credit_active_draw
    }

    private fun onPrizeListChanged(data: List<String>?) {
        mBinding.marqueeView.visibility = View.VISIBLE
        mBinding.marqueeView.setDataAndScroll(data)
    }

    /**
     * A null value, such as the one written in onDestroyView, is ignored. A response without data
     * only shows its message, and only when that message is not empty.
     */
    private fun onPrizeResult(model: ApiResponseModel<CreditPrizeModel>?) {
        if (model == null) return
        val data = model.data
        if (data == null) {
            if (model.message.isNotEmpty()) {
                model.message.toast()
            }
            return
        }
        // Lowers the displayed count locally without going below zero, e.g. 3 becomes 2 and 0
        // stays 0; the new value reaches onCountChanged through its observer.
        val count = mViewModel.activeNumLiveData.value ?: 0
        if (count > 0) {
            mViewModel.activeNumLiveData.value = count - 1
        }
        val prizeInfo = data.prizeInfo
        this.prizeInfo = prizeInfo
        showPrizeDialog(model)
        // Prize type 4 posts CreditEvent(false) to the app's event bus.
        if (prizeInfo?.prizeType == 4) {
            EventBus.getInstance().with(CreditEvent::class.java).value = CreditEvent(false)
        }
        // Every code except 20, 22 and 24 marks the selected draw as opening, and the dialog's
        // dismiss callback resets it.
        if (model.code != 20 && model.code != 22 && model.code != 24) {
            mViewModel.selectedDraw?.opening = true
        }
    }

    private fun onCountChanged(it: Int) {
        // Negative counts are shown as 0, so -1 gives the credit_prize text with 0.
        val count = when (it < 0) {
            true -> 0
            else -> it
        }
        mBinding.titleText.text =
            String.format(getString(R.string.credit_prize), count)
    }

    private fun onQrCodeResult(qrCode: String?) {
        val prize = prizeInfo ?: return
        // Null or empty values leave prizeInfo in place, so a later non-empty value can still show
        // the dialog. The image comes from the prize's customerQrcode, not from the observed
        // string.
        if (!TextUtils.isEmpty(qrCode)) {
            val qrUrl = prize.customerQrcode
            activity?.let {
                it.showAlertDialog<PayOrderDialog> { val dialog = this
                    dialog.title = "扫码领取"
                    dialog.imageUrl = qrUrl
                }
            }
            prizeInfo = null
        }
    }

    private fun onLoginForDetail(event: LoginEvent) {
        if (event.code == 0 && pendingLogin) {
            activity?.startIntent(CreditDetailActivity::class.java)
        }
        pendingLogin = false
    }

    private fun onLoginForProperty(event: LoginEvent) {
        if (event.code == 0 && pendingPropertyLogin) {
            activity?.let {
                val intent = Intent(it, CreditPropertyActivity::class.java)
                intent.putExtra("index", 0)
                it.startActivity(intent)
            }
        }
        pendingPropertyLogin = false
    }

    private fun startDraw(model: CreditDrawModel) {
        // A logged-out user is sent to login, and the draw is dropped rather than queued.
        if (!isLogin()) {
            login()
            return
        }
        // prizeLoading covers a request in flight. drawing covers the time the prize dialog is
        // open, until it is dismissed.
        if (mViewModel.prizeLoading || drawing) {
            "抽奖进行中，请稍后尝试".toast()
            return
        }
        // Must be set before loadPrize so that the result handler and the dialog's dismiss
        // callback update this same model's opening flag.
        mViewModel.selectedDraw = model
        mViewModel.loadPrize()
    }

    override fun itemClick(holder: DataBindingViewHolder, data: CreditDrawModel, position: Int) {
        val currentTime = System.currentTimeMillis()
        // Ignored clicks do not move lastClickTime, e.g. with the last accepted click at 4500, a
        // click at 5200 is dropped and one at 5600 is accepted.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime
            startDraw(data)
        }

    }

    private fun showPrizeDialog(model: ApiResponseModel<CreditPrizeModel>) {
        activity?.let {
            it.showAlertDialog<CreditPrizeDialog> { val dialog = this
                drawing = true
                dialog.prizeModel = model
                dialog.imageUrl = mViewModel.windowBackground
                dialog.onPrizeClick = setOnPrizeClick@{
                    dialog.dismiss()
                    // The argument is the code passed in by the dialog's prize click, and the
                    // dialog is always dismissed first.
                    when (it) {
                        20, 22 -> {
                            // Codes 20 and 22 switch the host to tab 1, and the cast requires the
                            // dialog's host to be a CreditActiveActivity.
                            if (dialog.activity != null) {
                                (dialog.activity as CreditActiveActivity).switchTab(1)
                            }
                        }

                        1 -> {
                            // Without prize info the click ends with no navigation.
                            val prize = dialog.prizeModel.data?.prizeInfo ?: return@setOnPrizeClick
                            when (prize.prizeType) {
                                1 -> {
                                    // Type 1 reloads the active prize count instead of leaving the
                                    // page.
                                    mViewModel.loadActivePrizeCount()
                                }

                                // All other prize types open the property screen at position 0.
                                2 -> {
                                    dialog.activity?.let { host ->
                                        val intent = Intent(host, CreditPropertyActivity::class.java)
                                        intent.putExtra("selectedPosition", 0)
                                        host.startActivity(intent)
                                    }
                                }

                                4, 5 -> {
                                    dialog.activity?.let { host ->
                                        val intent = Intent(host, CreditPropertyActivity::class.java)
                                        intent.putExtra("selectedPosition", 0)
                                        host.startActivity(intent)
                                    }
                                }

                                else -> {
                                    dialog.activity?.let { host ->
                                        val intent = Intent(host, CreditPropertyActivity::class.java)
                                        intent.putExtra("selectedPosition", 0)
                                        host.startActivity(intent)
                                    }
                                }
                            }
                        }

                        // These codes go straight to the property screen at position 0.
                        2, 3, 5, 23, 24 -> {
                            //跳转至我的道具
                            dialog.activity?.let { host ->
                                val intent = Intent(host, CreditPropertyActivity::class.java)
                                intent.putExtra("selectedPosition", 0)
                                host.startActivity(intent)
                            }
                        }
                    }
                }
                dialog.onConfirmClick = {
                }
                // Dismissing clears both locks, which lets startDraw accept the next draw.
                dialog.onDismissCallback = {
                    drawing = false
                    mViewModel.selectedDraw?.opening = false
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.prizeRecordLiveData.removeObservers(this)
        mViewModel.prizeLiveData.removeObservers(this)
        // LiveData hands its current value to new observers, so clearing it stops a recreated view
        // from replaying the last prize, which would otherwise lower the count again and reopen
        // the dialog.
        mViewModel.prizeLiveData.value = null
    }

    override fun onResume() {
        super.onResume()
    }
}
