/*
 * Shows the authorization screen for a third-party app: the signed-in user's avatar and name or
 * masked phone, the requesting app's icon and label, and agreement links. Each link, whether it
 * comes from the remote list or the stored authorize URL, writes its URL and title into the shared
 * view model. It also remembers the clicked view so focus returns to it when the fragment is shown
 * again. Confirming pushes user info for the package, and cancelling raises the exit flag.
 */
package com.lorvirel.appstore.thirdlogin.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorvirel.appstore.databinding.ItemFocusBinding
import com.lorvirel.appstore.json.model.AgreementModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.common.utils.NetworkStatusHelper
import com.lorvirel.common.utils.PreferenceUtils
import dradelor.sdk.support.ui.R

class ThirdAuthrizeFragment : BaseThirdFragment() {
    private lateinit var mBinding : ItemFocusBinding
    private var itemAgreementView : TextView? =null
    /**
     * Compared with the view model's apploginMode; any other value leaves priceLayout and timeText
     * untouched.
     */
    private var LOGIN_MODEL_OFFICIAL = 0
    private val LOGIN_MODEL_WECHAT=1
    override fun initData() {
        // Each agreement list update refills the four link views; no request is made when the
        // package name is null.
        mViewModel.agreementList.observe(this){
            this.showAgreement(it)
        }
        mViewModel.appPackageName?.let {
            mViewModel.getAgreement(it)
        }
    }

    override fun initView() {
        mBinding = getDataBinding() as ItemFocusBinding
        mBinding.rightButton.setOnClickListener {
            // This check comes first: when offline, a toast is shown and nothing is reported or
            // pushed.
            if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())){
                val networkError = getString(com.lorvirel.appstore.R.string.auth_no_network)
                networkError.toast()
                return@setOnClickListener
            }
            mViewModel.reportThirdAppAction(4)
            // The click is reported even without a package name; pushUserInfo runs only when the
            // package has a non-empty label, otherwise the click ends silently.
            if (mViewModel.appPackageName != null) {
                val appName= PackageUtil.getAppLabel(mViewModel.appPackageName)
                if (appName.isNullOrEmpty())return@setOnClickListener
                mViewModel.pushUserInfo(mViewModel.appPackageName!!, appName)
            }
        }
        mBinding.leftButton.setOnClickListener {
            mViewModel.authExitObservable.value=true
        }
        // The user held in the shared view model wins and the login manager's user is the
        // fallback; both may be null, hence the safe calls below.
        val userResponse=if (mViewModel.userMode.value!=null){
            mViewModel.userMode.value
        }else{
            LoginManager.instance.getUserInfo()
        }
        GlideLoader.loadImage(userResponse?.headImage,
            mBinding.thumbImage,
            R.color.white_10,
            R.color.white_10,
            false)


        if (mViewModel.apploginMode==LOGIN_MODEL_OFFICIAL){
            mBinding.priceLayout.visibility=View.INVISIBLE
            mBinding.timeText.text=userResponse?.nickname
        }else if (mViewModel.apploginMode==LOGIN_MODEL_WECHAT){
            mBinding.priceLayout.visibility=View.VISIBLE
            // Example: 13812345678 has 11 characters, so positions 3 to 6 are replaced, giving
            // 138****5678; a number shorter than 7 characters is shown as is.
            userResponse?.phone?.let {
                // mask the middle digits of the phone number
                val phone = if (it.length >= 7) it.substring(3, 7) else null
                val maskedPhone = if (phone != null) it.replaceRange(3, 7, "****") else it
                mBinding.timeText.text=maskedPhone
            }

        }

        if (!mViewModel.appPackageName.isNullOrEmpty()) {
            loadImgByPkgName(mBinding.coverImage, mViewModel.appPackageName!!)
            mBinding.tagText.text=PackageUtil.getAppLabel(mViewModel.appPackageName)
        }

        // The contact line comes from preferences and falls back to the built-in text when the key
        // is unset.
        val contact = PreferenceUtils.getString(
            applicationContext(),
            "auth_contact",
            "\u6709\u7591\u95ee\u8bf7\u8054\u7cfb\u5ba2\u670d\uff0c\u5fae\u4fe1\u53f7\uff1aexample-support"
        )
        mBinding.titleText.text=contact
        mBinding.rightButton.requestFocus()
        mViewModel.reportThirdAppAction(3)

        // An empty or missing stored URL keeps this extra link hidden; otherwise priceText opens
        // that URL under a fixed string-resource title.
        val url = PreferenceUtils.getString(applicationContext(), "authorize_url", "")
        if (!url.isNullOrEmpty()) {
            mBinding.descText.visibility = View.VISIBLE
            mBinding.tagLayout.visibility=View.VISIBLE
            mBinding.priceText.visibility = View.VISIBLE
            mBinding.priceText.setOnClickListener {
                mViewModel.loadAgreementUrlObservable.value=url
                mViewModel.agreeTitleText.value = getString(com.lorvirel.appstore.R.string.umeng_eu_medium_network_str)
                // priceText is remembered for focus, so focus returns to it when this fragment is
                // shown again.
                itemAgreementView=mBinding.priceText

            }
        }
    }
    /**
     * Leaves the view unchanged when the name is empty or no icon is found.
     */
    private fun loadImgByPkgName(view: ImageView, packageName: String) {
        if (TextUtils.isEmpty(packageName)) {
            return
        }
        val drawable = PackageUtil.getAppIcon(packageName)
        if (drawable != null) {
            view.setImageDrawable(drawable)
        }
    }
    private fun showAgreement(agreementList: List<AgreementModel>?){
        if (agreementList.isNullOrEmpty())return
        mBinding.descText.visibility = View.VISIBLE
        mBinding.tagLayout.visibility=View.VISIBLE
        // Slots are filled in order. Example: a two-item list shows oldPriceText and countText and
        // hides ratingText and subtitleText; items past the fourth are ignored.
        val textViews= arrayListOf<TextView>(mBinding.oldPriceText,mBinding.countText,mBinding.ratingText,mBinding.subtitleText)
       for (index in 0..3){
           if (index<agreementList.size){
               val bean=agreementList[index]
               textViews[index].text=bean.name
               textViews[index].visibility = View.VISIBLE
               // The click publishes this item's URL and name for ThirdWebFragment and records the
               // view for refocusing.
               textViews[index].setOnClickListener {
                   mViewModel.loadAgreementUrlObservable.value=agreementList[index].url
                   mViewModel.agreeTitleText.value=agreementList[index].name
                   itemAgreementView=textViews[index]
               }
           }else{
               textViews[index].visibility = View.GONE
           }
       }
    }

    /**
     * Refocuses the last clicked agreement link when the fragment reappears; before any click,
     * nothing is refocused.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            itemAgreementView?.requestFocus()
        }
    }

    override fun getLayoutId(): Int {
        return com.lorvirel.appstore.R.layout.fragment_third_authrize
    }
}
