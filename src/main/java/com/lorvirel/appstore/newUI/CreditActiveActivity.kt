/*
 * Hosts a two-tab credit activity screen that loads its data through CreditActiveViewModel and
 * swaps two fragments in one container. initData reads the activity code, type and name from the
 * launch intent, then starts the load; each non-null model the view model publishes rebuilds the
 * tab adapter and shows the current tab. Tabs are switched by the D-pad and back keys in
 * dispatchKeyEvent and by switchTab, which also swaps the background image. Credit and successful
 * login events from the app bus refresh the prize count and record list, and the tab index
 * survives activity recreation.
 */
package com.lorvirel.appstore.newUI

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.CreditActiveBinding2
import com.lorvirel.appstore.json.model.credit.CreditActiveModel
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.newUI.detail.CreditActiveAppFragment
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.CreditEvent
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.viewmodel.CreditActiveViewModel
import com.lorvirel.appstore.widget.FocusButton
import com.lorvirel.appstore.widget.pager.ViewPagerAdapter
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.widget.round.RoundConstraintLayout

class CreditActiveActivity : BaseViewModelActivity<CreditActiveViewModel>() {

    /**
     * Each key is looked up first as a string extra and then as a query parameter of the intent's
     * data URI, so deep links and direct starts both work.
     */
    companion object {
        private const val CREDIT_ACTIVE_CODE = "activeCode"
        private const val CREDIT_ACTIVE_TYPE = "type"
        private const val CREDIT_ACTIVE_NAME = "name"
    }

    private var activeTabFactory: ViewPagerAdapter? = null
    /**
     * Index of the shown tab, 0 or 1; restored in onCreate and saved in onSaveInstanceState.
     */
    private var position = 0
    /**
     * Fragment hidden by the next switchTab before the target tab is shown.
     */
    private var currentFragment: Fragment? = null

    lateinit var mBinding: CreditActiveBinding2

    override fun getLayoutId(): Int {
        return R.layout.activity_credit_active
    }

    override fun getViewModel(): Class<CreditActiveViewModel> {
        return CreditActiveViewModel::class.java
    }

    override fun prepareBackgroundConfig(): Boolean {
        return false
    }

    override fun initData() {
        var code = intent?.getStringExtra(CREDIT_ACTIVE_CODE)
        if (TextUtils.isEmpty(code)) {
            code = intent?.data?.getQueryParameter(CREDIT_ACTIVE_CODE)
        }
        mViewModel.activeCode = code
        // Without an activity code, a toast is shown and the activity finishes before any observer
        // is registered or data is requested.
        if (mViewModel.activeCode.isNullOrEmpty()) {
            "活动参数错误".toast()
            finish()
            return
        }
        var type = intent?.getStringExtra(CREDIT_ACTIVE_TYPE)
        if (TextUtils.isEmpty(type)) {
            type = intent?.data?.getQueryParameter(CREDIT_ACTIVE_TYPE)
        }
        var activeName = intent?.getStringExtra(CREDIT_ACTIVE_NAME)
        if (TextUtils.isEmpty(activeName)) {
            activeName = intent?.data?.getQueryParameter(CREDIT_ACTIVE_NAME)
        }

        // Every non-null model replaces the adapter and reshows the stored position; fragments
        // already added under their tag are reused, so the new adapter only builds tabs not yet
        // present.
        mViewModel.activeLiveData.observe(this, Observer<CreditActiveModel> model@{ activeModel ->
            if (activeModel == null) {
                return@model
            }
            activeTabFactory = ViewPagerAdapter(type, activeName, this)
            switchTab(position)
        })
        getData()
    }

    override fun getData() {
        super.getData()
        mViewModel.loadCreditActiveData()
    }

    override fun initView() {
        mBinding = dataBinding as CreditActiveBinding2
        mBinding.lifecycleOwner = this
        // The error layout's click handler shows the loading layout and requests the data again.
        mStatusLayoutManager = getStatusLayoutManager(
            mBinding.container,
            0,
            "活动异常，请稍后尝试",
            onErrorClick = {
                mStatusLayoutManager?.showLoadingLayout()
                getData()
            },
            errorButtonVisible = false
        )
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The restored index is what the model observer passes to switchTab.
        savedInstanceState?.let {
            position = savedInstanceState.getInt("position")
        }

        EventBus.getInstance().with(CreditEvent::class.java)
            .observe(this, Observer {
                onCreditEvent(it)
            }
            )
        EventBus.getInstance().with(LoginEvent::class.java)
            .observe(this, Observer {
                onLoginEvent(it)
            }
            )

    }

    private fun onCreditEvent(event: CreditEvent) {
        mViewModel.loadActivePrizeCount()
        mViewModel.loadAppRecordList()

    }

    private fun onLoginEvent(event: LoginEvent) {
        // Only a login event with code 0 triggers the refresh.
        if (event.code == 0) {
            mViewModel.loadActivePrizeCount()
            mViewModel.loadAppRecordList()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", position)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val focus = window.decorView.findFocus()
        // Keys are handled only once a model has loaded and only on ACTION_DOWN; anything not
        // consumed below falls through to the normal dispatch.
        mViewModel.activeLiveData.value?.let {
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                        // Back or escape on the second tab returns to the first and consumes the
                        // key; on the first tab it goes on to normal back handling.
                        if (position == 1) {
                            switchTab(0)
                            return true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> if (position == 0 && focus != null) {
                        val next = focus.focusSearch(View.FOCUS_DOWN)
                        // 向下找不到可聚焦的视图时，切换到第二个tab
                        if (next == null || focus is RoundConstraintLayout && next is FocusButton) {
                            switchTab(1)
                            return true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // This switch does not consume the key, so the up event is still
                        // dispatched after the tab changes.
                        if (position == 1 && focus?.focusSearch(View.FOCUS_UP) == null) {
                            switchTab(0)
                        }
                    }
                    else -> return super.dispatchKeyEvent(event)
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun loadBackground(index: Int) {
        mViewModel.activeLiveData.value?.let {
            // Index 0 uses backgroundImage; any other index uses secondBackgroundImage.
            val imageUrl = if (index == 0) {
                it.backgroundImage
            } else {
                it.secondBackgroundImage
            }
            GlideLoader.loadImage(
                url = imageUrl, view = mBinding.image,
                placeResId = dradelor.sdk.support.ui.R.color.white_10,
                errorId = dradelor.sdk.support.ui.R.color.white_10, openSrcKey = true
            )
        }
    }

    fun switchTab(index: Int) {
        loadBackground(index)
        if (index == 0) {
            // Returning to the first tab resets the second tab's scroll, so it opens at the top
            // next time.
            supportFragmentManager.findFragmentByTag("1")?.let {
                (it as CreditActiveAppFragment).scrollToTop()
            }
        }
        // Fragments are tagged with their index as a string, which is how existing tabs are found
        // again.
        var fragment = supportFragmentManager.findFragmentByTag("$index")
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        currentFragment?.let {
            fragmentTransaction.hide(it)
        }
        if (fragment == null) {
            // Throws if no adapter exists yet, so this path needs a loaded model.
            fragment = activeTabFactory?.createFragment(index)!!
            fragmentTransaction.add(mBinding.container.id, fragment, index.toString())
        } else {
            fragmentTransaction.show(fragment)
        }
        fragmentTransaction.commit()
        // The commit runs later, but the stored fragment and index change at once, so the key
        // handling sees the new tab immediately.
        currentFragment = fragment
        this.position = index
    }

}
