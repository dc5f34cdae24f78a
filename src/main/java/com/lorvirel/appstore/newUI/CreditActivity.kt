/*
 * Shows the credit page: a list component filled from CreditViewModel content, topped by a header
 * that either prompts the user to log in or shows the avatar, nickname and credit total. initView
 * sets up the loading, error and empty layouts and subscribes to CreditEvent. initData requests
 * content and observes the view model's LiveData. The header is inflated in initComponentBinding
 * only once content arrives, and the login-state methods dereference it with !!, so they must run
 * after it exists. The credit total is also observed forever from UpgradeListViewModel, so that
 * observer is removed before re-registering and in onDestroy.
 */
package com.lorvirel.appstore.newUI

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.adapter.ItemClickListener
import com.lorvirel.appstore.holder.DataBindingViewHolder
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.ComponentGroupBindingImpl
import com.lorvirel.appstore.databinding.AppDetailBinding4
import com.lorvirel.appstore.databinding.CreditAppBinding
import com.lorvirel.appstore.databinding.CreditGoodsBinding
import com.lorvirel.appstore.databinding.CreditConfigBinding2
import com.lorvirel.appstore.databinding.PlateDetailBinding5
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig
import com.lorvirel.appstore.json.model.credit.CreditAppModel
import com.lorvirel.appstore.json.model.credit.CreditConfigModel
import com.lorvirel.appstore.json.model.credit.CreditGoodsModel
import com.lorvirel.appstore.json.model.credit.CreditTotalModel
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.isLogin
import com.lorvirel.appstore.login.login
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.timer.CountDownHelper
import com.lorvirel.appstore.utils.CreditManager
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.eventBus.event.CreditEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getResColor
import com.lorvirel.appstore.utils.ext.mossRouter
import com.lorvirel.appstore.utils.ext.putPointParam
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.appstore.viewmodel.CreditViewModel
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.glide.GlideLoader
import androidx.core.view.ViewCompat

/**
 * App商城-积分兑换 积分页
 */

class CreditActivity : BaseViewModelActivity<CreditViewModel>(), ItemClickListener<Any>, View.OnClickListener,
    ItemBinder<Any> {
    /**
     * Shows the loading layout and re-requests content; passed as the error layout's click
     * handler.
     */
    private var retryAction: (() -> Unit)? = null
    /**
     * Kept so the forever-registered observer can be removed later; without removal the shared
     * LiveData would keep a reference to this activity.
     */
    private var creditObserver: Observer<CreditTotalModel>? = null

    lateinit var mBinding: ComponentGroupBindingImpl
    /**
     * Null until initComponentBinding runs, which is why observers use ?. here.
     */
    private var viewBinding: AppDetailBinding4? = null

    /**
     * Set from a new intent and cleared at once after scrolling.
     */
    private var scrollTop = false

    override fun getViewModel() = CreditViewModel::class.java

    override fun getLayoutId() = R.layout.activity_credit

    override fun initView() {
        // Assumes activity_credit's generated binding is ComponentGroupBindingImpl; any other type
        // throws ClassCastException.
        mBinding = dataBinding as ComponentGroupBindingImpl
        retryAction = { mStatusLayoutManager?.showLoadingLayout(); mViewModel.getContentData() }
        mStatusLayoutManager = getStatusLayoutManager(mBinding.componentGroup, onErrorClick = retryAction)
        mStatusLayoutManager?.showLoadingLayout()

        mBinding.componentGroup.itemClickCall = this
        mBinding.componentGroup.itemBindCall = this
        // A loading CreditEvent triggers a delayed refresh with a progress bar; any other
        // CreditEvent reloads credit data immediately.
        EventBus.getInstance().with(CreditEvent::class.java).observe(this) {
            if (it.isLoading) {
                refreshWithDelay()
            } else {
                loadAllData()
            }
        }

    }

    override fun initData() {
        mViewModel.getContentData()
        mViewModel.contentList.observe(this) {
            // A null or empty list shows the empty layout, and no header is created.
            if (it.isNullOrEmpty()) {
                mStatusLayoutManager?.showEmptyLayout()
            } else {
                mStatusLayoutManager?.showSuccessLayout()
                // Each non-empty emission adds its items, refreshes the list and builds a header
                // through initComponentBinding.
                mBinding.componentGroup.addItems(it)
                mBinding.componentGroup.notifyDataChanged()
                initComponentBinding()
            }
        }
        // Copies each record's hasCredit onto the credit app with the same package name. Example:
        // apps [A, B] and records [B(true), A(false)] give A false and B true.
        mViewModel.appRecords.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            // Nothing happens until the view model has a non-null app list.
            val creditApps = mViewModel.apps ?: return@observe
            if (creditApps.isNullOrEmpty()) return@observe
            creditApps.forEach { app ->
                run loop@{
                    it.forEach {
                        if (app.pkage == it.packageName) {
                            app.setHasCreditReceive(it.hasCredit)
                            // Stops scanning records for this app after the first match, so later
                            // duplicates for the same package are ignored.
                            return@loop
                        }
                    }
                }
            }
        }
        // Writes into the header created by initComponentBinding, so it does nothing until content
        // has loaded.
        mViewModel.creditTotal.observe(this) {
            viewBinding?.sizeText?.text = it
        }
    }

    private fun initComponentBinding() {
        // Inflated with attachToRoot false; the component group takes the binding through
        // setViewDataBinding instead.
        val binding: AppDetailBinding4 =
            DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.layout_credit_header,
                mBinding.componentGroup, false
            )
        mBinding.componentGroup.setViewDataBinding(binding)

        viewBinding = binding

        // The selected state mirrors focus. Focus swaps the background and scales to 1.1 over 50
        // ms, and losing focus restores the background and scale 1.0.
        binding.container.setOnFocusChangeListener { view, hasFocus ->
            binding.container.isSelected = hasFocus
            if (hasFocus) {
                view.setBackgroundResource(R.drawable.ic_text_box_focus_bg_shape)
                ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).setDuration(50L).start()
            } else {
                view.setBackgroundResource(R.drawable.ic_text_box_unfocus_bg_shape)
                ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).setDuration(50L).start()
            }
        }
        MouseFocusHelper.attach(binding.secondButton)
        MouseFocusHelper.attach(binding.container)
        MouseFocusHelper.attach(binding.firstButton)
        MouseFocusHelper.attach(binding.thirdButton)

        binding.secondButton.setOnClickListener(this)
        binding.container.setOnClickListener(this)
        binding.firstButton.setOnClickListener(this)
        binding.thirdButton.setOnClickListener(this)
        // Must follow the assignment of viewBinding, because both UI branches dereference it with
        // !!.
        initLoginState()

    }


    private fun initLoginState() {
        if (isLogin()) {
            showLoggedInUi()
        } else {
            showLoginPrompt()
        }
        // A code of 0 shows the logged-in UI and refetches credits; any other code falls back to
        // the login prompt.
        EventBus.getInstance().with(LoginEvent::class.java).observe(this) {
            logDebug("refreshUserData", "${it.code}  ${it.msg}")
            when (it.code) {
                0 -> {
                    showLoggedInUi()
                    refreshCreditData()
                }
                else -> {
                    showLoginPrompt()
                }
            }
        }
    }

    /**
     * Fetches the credit total, the app record list used by the appRecords observer, and the
     * active states.
     */
    private fun loadAllData() {
        mViewModel.getTotalCredit()
        mViewModel.getAppRecordList()
        mViewModel.updateActive()
    }

    /**
     * In the logged-out header only the third button and the login container stay visible. The
     * container becomes focusable so remote navigation can reach it, and a click on it calls
     * login().
     */
    private fun showLoginPrompt() {
        viewBinding!!.secondImage.visibility = View.GONE
        viewBinding!!.titleText.visibility = View.GONE
        viewBinding!!.sizeText.visibility = View.GONE
        viewBinding!!.tagText.visibility = View.GONE
        viewBinding!!.secondButton.visibility = View.GONE
        viewBinding!!.firstButton.visibility = View.GONE
        viewBinding!!.thirdButton.visibility = View.VISIBLE
        viewBinding!!.container.visibility = View.VISIBLE
        viewBinding!!.container.isFocusable = true
    }

    private fun showLoggedInUi() {
        viewBinding!!.secondImage.visibility = View.VISIBLE
        viewBinding!!.titleText.visibility = View.VISIBLE
        viewBinding!!.sizeText.visibility = View.VISIBLE
        viewBinding!!.tagText.visibility = View.VISIBLE
        viewBinding!!.secondButton.visibility = View.VISIBLE
        viewBinding!!.firstButton.visibility = View.VISIBLE
        viewBinding!!.thirdButton.visibility = View.VISIBLE
        // INVISIBLE keeps the container's layout space, and making it unfocusable keeps focus on
        // the visible buttons.
        viewBinding!!.container.visibility = View.INVISIBLE
        viewBinding!!.container.isFocusable = false
        // With no user info, null is passed for both the image and the nickname.
        val userInfo = LoginManager.instance.getUserInfo()
        mBinding.apply {
            // 使用圆形头像时需要设置圆形
            viewBinding!!.secondImage.setOval(true)
            GlideLoader.loadImage(
                userInfo?.headImage, viewBinding!!.secondImage,
                dradelor.sdk.support.ui.R.color.white_10,
                dradelor.sdk.support.ui.R.color.white_10,
                true
            )
            viewBinding!!.titleText.text = userInfo?.nickname

        }
        // 响应式请求获取用户积分
        creditObserver?.let { UpgradeListViewModel.instance.totalCredit.removeObserver(it) }
        creditObserver = Observer<CreditTotalModel> {
            if (it != null) {
                // A null model clears the credit text instead of keeping the old value.
                viewBinding!!.sizeText.text = it.credits.toString()
            } else {
                viewBinding!!.sizeText.text = ""
            }
        }
        // observeForever ignores this activity's lifecycle, so the observer stays active until it
        // is removed here or in onDestroy.
        UpgradeListViewModel.instance.totalCredit.observeForever(creditObserver!!)
        // Triggers a fetch whose result reaches the observer above.
        UpgradeListViewModel.instance.fetchTotalCredit()
    }

    /**
     * 延迟刷新页面
     */
    private fun refreshWithDelay() {
        // The progress bar stays visible until the countdown's onFinish reloads all data.
        viewBinding?.progressBar?.visibility = View.VISIBLE
        CountDownHelper.start(1000L, 2, object : CountDownHelper.CountDownCallback {
            override fun onFinish() {
                loadAllData()
                viewBinding?.progressBar?.visibility = View.GONE
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(i: Long) {
            }
        })
    }

    /**
     * Lighter refresh used after login and on restart: only the credit total and the active states
     * are refetched.
     */
    private fun refreshCreditData() {
        UpgradeListViewModel.instance.fetchTotalCredit()
        mViewModel.updateActive()
    }

    /**
     * Chooses the action by the holder's binding type and casts data to the model paired with it;
     * a mismatched pair throws ClassCastException.
     */
    override fun itemClick(holder: DataBindingViewHolder, data: Any, position: Int) {
        when (holder.dataBinding) {
            is CreditConfigBinding2 -> {
                val model = data as CreditConfigModel
                val viewBinding = holder.dataBinding as CreditConfigBinding2
                if (isLogin()) {
                    // A finished activity only shows a toast. The "user_credits_reg_ch" code marks
                    // its points as already received and posts the first login. Other codes open
                    // their target through mossRouter with source 30.
                    if (model.activeFinish) {
                        val string = getString(R.string.finish_active)
                        string.toast()
                        logDebug("router", "active is finish")
                    } else {
                        if (model.activeCode == "user_credits_reg_ch") {
                            viewBinding.pointsText.text = getText(R.string.already_get_point)
                            viewBinding.pointsText.setTextColor(getResColor(com.lorvirel.widget.R.color.black_20))
                            CreditManager.getInstance().postFirstLogin()
                        } else {
                            mossRouter(
                                model.packageName,
                                model.param,
                                model.openType,
                                model.open,
                                30
                            )
                        }
                    }
                } else {
                    // For a logged-out user the registration item is marked as received before the
                    // login flow starts; any other item goes straight to login.
                    if (model.activeCode == "user_credits_reg_ch") {
                        viewBinding.pointsText.text = getText(R.string.already_get_point)
                        viewBinding.pointsText.setTextColor(getResColor(com.lorvirel.widget.R.color.black_20))
                    }
                    login()
                }
            }
            is CreditAppBinding -> {
                val app = data as CreditAppModel
                // The "更多" item reads a type from the action's query string. Example:
                // "x?type=5&a=1" gives query "type=5&a=1", and type becomes "5". Any parameter
                // whose text contains "type" matches, and the last match wins.
                if (app.appname == "更多") {
                    val action = app.action
                    if (action.isNullOrEmpty()) {
                        logDebug("router", "action is null")
                        return
                    }
                    val query = action.split("?")[1]
                    val params = query.split("&")
                    var type = ""
                    params.forEach {
                        if (it.contains("type")) {
                            type = it.split("=")[1]
                        }
                    }
                    // With no type found, nothing is opened.
                    if (type.isEmpty().not()) {
                        val intent = Intent(this, CreditAppActivity::class.java)
                        intent.putExtra("type", type)
                        intent.putPointParam(30, null, mViewModel.appTitle)
                        startActivity(intent)
                    }
                } else {
                    // An installed app is launched directly; otherwise its action is routed with
                    // source 30, the page's point channel or the default, and the page title.
                    if (PackageUtil.isInstalled(applicationContext(), app.pkage)) {
                        PackageUtil.runApp(this, app.pkage)
                    } else {
                        router(app.action, 30, pointChannel ?: PointConstants.defaultChannel(),
                            mViewModel.appTitle)
                    }
                }
            }
            is PlateDetailBinding5 -> {
                val config = data as PlateDetailConfig
                router(config)
            }
            is CreditGoodsBinding -> {
                val goods = data as CreditGoodsModel
                // The last goods tile opens the full commodity list; other tiles open the detail
                // page for their id.
                if (goods.isLast) {
                    startActivity(Intent(this, CreditCommodityActivity::class.java))
                } else {
                    val intent = Intent(this, CommodityActivity::class.java)
                    intent.putExtra("contentId", goods.id)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Compares the clicked view with each header view by equality; a null view throws before
        // any branch is reached.
        when (view!!) {
            viewBinding?.firstButton -> {
                val intent = Intent(this, CreditPropertyActivity::class.java)
                // Opens the property page with position 1 selected.
                intent.putExtra("selectedPosition",1)
                startActivity(intent)
            }
            viewBinding?.secondButton -> {
                startActivity(Intent(this, CreditDetailActivity::class.java))
            }
            viewBinding?.container -> login()
            viewBinding?.thirdButton -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("channel", "com.example.appstore")
                intent.putExtra("url", GlobalConfig.CREDIT_RULE)
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        creditObserver?.let {
            UpgradeListViewModel.instance.totalCredit.removeObserver(it)
            creditObserver = null
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing intent or extra counts as false. The flag is reset after one scroll to the
        // top.
        scrollTop = intent?.getBooleanExtra("isScrollTop", false) ?: false
        if (scrollTop) {
            scrollTop = false
            mBinding.componentGroup.scrollToPosition(0)
        }
    }

    override fun onRestart() {
        // Returning from a stopped state, for example from pages opened here, refreshes the credit
        // total and the active states.
        super.onRestart()
        refreshCreditData()
    }

    override fun bind(dataBinding: ViewDataBinding, data: Any, position: Int) {
        if (dataBinding is CreditConfigBinding2) {
            // Only the first config item asks for focus, 500 ms after binding, so focus lands on
            // it once the list has been laid out.
            if (position == 0) {
                dataBinding.root.postDelayed(Runnable { dataBinding.root.requestFocus() }, 500L)
            }
        } else if (dataBinding is CreditGoodsBinding) {
            MouseFocusHelper.attach(dataBinding.container)
            // A focused goods tile gets a white icon background and black text; losing focus
            // restores the dark background and white text.
            dataBinding.container.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    dataBinding.icon.setBackgroundResource(com.lorvirel.widget.R.color.white)
                    dataBinding.countText.setTextColor(getResColor(dradelor.sdk.support.ad.R.color.black))
                    dataBinding.nameText.setTextColor(getResColor(dradelor.sdk.support.ad.R.color.black))
                } else {
                    dataBinding.icon.setBackgroundResource(com.lorvirel.widget.R.color.color_3C3F46)
                    dataBinding.countText.setTextColor(getResColor(com.lorvirel.widget.R.color.white))
                    dataBinding.nameText.setTextColor(getResColor(com.lorvirel.widget.R.color.white))
                }
            }
        }
    }
}
