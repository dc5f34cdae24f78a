/*
 * Credit-center screen that shows the logged-in user's avatar, nickname, token, level and masked
 * phone number, and lets them log in, log out, or bind or change a phone number through a QR code.
 * The layout switches between two panels: `footerLayout`, the account summary built by
 * `updatePhoneView`, and `headerLayout`, the QR panel built by `showBind`. The `isUpPhone` extra
 * opens straight into the QR panel. The `isBack` extra makes a successful bind or a back press
 * close the activity. View-model LiveData deliver the QR bitmap, the user level and the bind
 * result, and `LoginEvent`s from the bus refresh the screen on code 0 and close it on code 2.
 */
package com.lorvirel.appstore.newUI

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.ConsumerBinding
import com.lorvirel.appstore.json.model.credit.CreditPhoneModel
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.logout
import com.lorvirel.appstore.login.model.response.ResponseUserLevel
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.putPointParam
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.appstore.viewmodel.ConsumerViewModel
import app.upgrade.core.UpgradeManager
import com.lorvirel.common.glide.GlideLoader

/**
 * 积分中心
 */

class ConsumerActivity : BaseViewModelActivity<ConsumerViewModel>() {

    lateinit var mBinding: ConsumerBinding

    /**
     * Used both to check whether the plugin exists and as a parameter in the grade-rule URI.
     */
    private val partKey: String = "credit-mall"

    override fun getLayoutId(): Int {
        return R.layout.activity_consumer
    }

    override fun getViewModel(): Class<ConsumerViewModel> {
        return ConsumerViewModel::class.java
    }

    /**
     * Read from the intent in `initView`, and never changed afterwards.
     */
    private var mIsUpPhone = false
    private var mIsBack = false

    override fun initView() {
        mIsUpPhone = intent.getBooleanExtra("isUpPhone", false)
        mIsBack = intent.getBooleanExtra("isBack", false)

        mBinding = dataBinding as ConsumerBinding
        MouseFocusHelper.attach(mBinding.primaryButton)
        MouseFocusHelper.attach(mBinding.secondaryButton)
        MouseFocusHelper.attach(mBinding.quinaryButton)
        MouseFocusHelper.attach(mBinding.quaternaryButton)
        MouseFocusHelper.attach(mBinding.tertiaryButton)

        // Runs before the click listeners and the QR observer are set, and may already request a
        // QR code through `showBind`.
        refreshUserInfo()

        //退出
        mBinding.quaternaryButton.setOnClickListener(::onLogoutClick)
        //登录
        mBinding.tertiaryButton.setOnClickListener(::onLoginClick)
        //绑定手机号码
        mBinding.primaryButton.setOnClickListener(::onBindPhoneClick)
        //更换手机号码
        mBinding.secondaryButton.setOnClickListener(::onChangePhoneClick)
        //判断是否有规则页面
        if (UpgradeManager.hasPlugins(partKey)) {
            // The grade-rule button is shown only when a plugin exists for `partKey`.
            mBinding.quinaryButton.visibility = View.VISIBLE
        } else {
            mBinding.quinaryButton.visibility = View.GONE
        }
        //成长等级规则
        mBinding.quinaryButton.setOnClickListener(::onGradeRuleClick)
        //显示二维码
        mViewModel.phoneCodeImage.observe(this, ::onQrcodeLoaded)
    }


    private fun onQrcodeLoaded(it: Bitmap?) {
        // A null bitmap is ignored, so any image already in `coverImage` stays.
        if (it != null) {
            GlideLoader.loadBitmap(it, mBinding.coverImage)
        }
    }

    private fun onGradeRuleClick(view: View) {
        val jumpIntent = Intent(Intent.ACTION_VIEW)
        jumpIntent.putPointParam(
            45,
            pointChannel = pointChannel, pointTitle = pointTitle
        )
        // Limits the VIEW intent to this app's own packages, so only its router can handle the
        // URI.
        jumpIntent.setPackage(packageName)
        jumpIntent.data =
            Uri.parse("appstore://store.example:8888/router?action=EXTRA_URL&partKey=$partKey&page=grade_rule")
        startActivity(jumpIntent)
    }

    /**
     * A null or empty value means no phone is bound; `showBind` and `updatePhoneView` both branch
     * on it.
     */
    private var phone: String? = ""

    /**
     * Change and bind share `showBind`, which picks the mode from `phone`.
     */
    private fun onChangePhoneClick(view: View) {
        showBind()
    }

    private fun onBindPhoneClick(view: View) {
        showBind()
    }

    private fun onLoginClick(view: View) {
        this.startActivity(Intent(this, ConsumerLoginActivity::class.java))
    }

    private fun onLogoutClick(view: View) {
        this.logout()
    }

    private fun onLoginEvent(event: LoginEvent) {
        // Codes other than 0 and 2 are ignored. Code 2 finishes the screen and then clears the
        // stored total credit.
        when (event.code) {
            0 -> {
                refreshUserInfo()
            }
            2 -> {
                finish()
                UpgradeListViewModel.instance.clearTotalCredit()
            }
        }
    }

    override fun initData() {
        mViewModel.userLevel.observe(this, ::onUserLevelChanged)
        mViewModel.creditPhone.observe(this, ::onPhoneBound)
        EventBus.getInstance().with(LoginEvent::class.java).observe(this, ::onLoginEvent)
    }

    private fun refreshUserInfo() {
        // May be null; the text views then show the nickname and token as null, and no level
        // request is made.
        val user = LoginManager.instance.getUserInfo()

        mBinding.avatarImage?.setOval(true)
        GlideLoader.loadImage(
            url = user?.headImage,
            view = mBinding.avatarImage,
            placeResId = dradelor.sdk.support.ui.R.color.white_10,
            errorId = dradelor.sdk.support.ui.R.color.white_10,
            openSrcKey = true
        )
        mBinding.priceText?.text = user?.nickname
        mBinding.descText?.text = "UID:${user?.userToken}"
        phone = user?.phone

        // With `isUpPhone`, the screen goes straight to the QR panel, so the summary panel is not
        // built here.
        if (mIsUpPhone) {
            //直接更改手机号码
            showBind()
        } else {
            //展示原先的主界面
            updatePhoneView()
        }

        if (user != null) {
            mViewModel.getUserLevel(user.userToken)
        }
    }

    override fun finish() {
        // Clears the QR image and cancels the view model's pending work before the activity
        // closes.
        GlideLoader.clearView(mBinding.coverImage)
        mViewModel.cancel()
        super.finish()
    }

    private fun updatePhoneView() {
        GlideLoader.clearView(mBinding.coverImage)
        // Leaving the QR panel clears its image and cancels the view model's work, the same as
        // `finish` does.
        mViewModel.cancel()

        if (TextUtils.isEmpty(phone)) {
            mBinding.ratingText.visibility = View.GONE
            mBinding.secondaryButton.visibility = View.GONE
            mBinding.primaryButton.visibility = View.VISIBLE
        } else {
            mBinding.ratingText.visibility = View.VISIBLE
            // Replaces indices 3 to 6, so "13812345678" becomes "138****5678". The phone must have
            // at least 7 characters for this call.
            val maskedPhone = phone?.replaceRange(3, 7, "****")
            mBinding.ratingText?.text = maskedPhone
            mBinding.secondaryButton.visibility = View.VISIBLE
            mBinding.primaryButton.visibility = View.GONE
        }
        mBinding.headerLayout.visibility = View.GONE
        mBinding.footerLayout.visibility = View.VISIBLE
        // Focus starts on the logout button each time the summary is shown.
        mBinding.quaternaryButton.requestFocus()
    }

    /**
     * 显示绑定/更改页面
     */

    private fun showBind() {
        // With no phone bound, the bind title is shown and the set-phone QR code is requested.
        // Otherwise the change title and the current account are shown and the change-phone QR
        // code is requested.
        if (TextUtils.isEmpty(phone)) {
            mBinding.subtitleText.visibility = View.GONE
            mBinding.titleText.text = getString(R.string.consumer_bind_title2)
            mBinding.countText.text = getString(R.string.consumer_bind_tip)
            mViewModel.getSetPhoneCode()
        } else {
            val user = LoginManager.instance.getUserInfo()
            mBinding.titleText.text = getString(R.string.consumer_bind_title)
            mBinding.subtitleText.visibility = View.VISIBLE
            mBinding.countText.text = getString(R.string.consumer_bind_tip2)
            mBinding.subtitleText.text = "当前登录账号：${user?.nickname}"
            mViewModel.getUpPhoneCode()
        }
        mBinding.footerLayout.visibility = View.GONE
        mBinding.headerLayout.visibility = View.VISIBLE

    }

    private fun onPhoneBound(it: CreditPhoneModel?) {
        // A null result is ignored. On success, `phone` is updated so the summary shows the new
        // masked number, unless `isBack` closes the screen instead.
        if (it != null) {
            phone = it.phone
            getString(R.string.bind_sucess).toast()
            if (mIsBack) {
                finish()
            } else {
                updatePhoneView()
            }
        }
    }

    private fun onUserLevelChanged(it: ResponseUserLevel?) {
        //更新等级信息
        if (it != null) {
            // A null or empty level leaves the level views as they were; nothing is hidden.
            if (!it.currentLevel.isNullOrEmpty()) {
                mBinding.posterImage.visibility = View.VISIBLE
                mBinding.extraText.text = it.currentLevel
            }
        }
    }

    /**
     * Back is checked in order: `isBack` closes the screen, an open QR panel returns to the
     * summary, and otherwise the default back behaviour runs.
     */
    override fun onBackPressed() {
        if (mIsBack) {
            this.finish()
            return
        }
        if (mBinding.headerLayout.visibility == View.VISIBLE) {
            updatePhoneView()
            return
        }
        super.onBackPressed()
    }
}
