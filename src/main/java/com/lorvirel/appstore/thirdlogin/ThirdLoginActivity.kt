/*
 * Runs a sign-in and authorization flow for a requesting app and returns the outcome to its caller
 * as an activity result. initView reads launch parameters from intent extras, falling back to the
 * launch URI's query, and ends the screen early when they are unusable. initData then subscribes
 * to the view model's LiveData and to EventBus events, and each answer either picks the next page
 * or ends the flow. Pages are fragments swapped inside one container by changePager, while
 * currPosition, isLoginShow and isLoginPast carry state between callbacks. Every exit goes through
 * loginBack, which packs a result code and, on success, user JSON.
 */
package com.lorvirel.appstore.thirdlogin

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.ProgressBindingImpl
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.isLogin
import com.lorvirel.appstore.thirdlogin.fragment.ThirdAuthrizeFragment
import com.lorvirel.appstore.thirdlogin.fragment.ThirdBindFragment
import com.lorvirel.appstore.thirdlogin.fragment.ThirdLoginFragment
import com.lorvirel.appstore.thirdlogin.fragment.ThirdSwitchFragment
import com.lorvirel.appstore.thirdlogin.fragment.ThirdWebFragment
import com.lorvirel.appstore.thirdlogin.viewmodel.ThirdLoginViewModel
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.UserEvent
import com.lorvirel.appstore.utils.eventBus.event.UserWorkEvent
import com.lorvirel.appstore.utils.ext.toast

class ThirdLoginActivity : BaseViewModelActivity<ThirdLoginViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_third_login
    }

    /**
     * Page indices; each value's string form is also the fragment tag, so a page is created once
     * and afterwards reused through show and hide.
     */
    object PAGER{
        const val PAGER_LOGIN = 0
        const val PAGER_BIND = 1
        const val PAGER_AUTHRIZE = 2
        const val PAGER_AGREEMENT = 3
        const val PAGER_SWITCH = 4
    }

    private lateinit var mBinding: ProgressBindingImpl

    /**
     * Values of mViewModel.grantType, read from the "grantType" extra with default 0; loginBack
     * uses them to choose between toCpJson and toCodeJson.
     */
    object GRANT{
        const val GRANT_NORMAL = 0
        const val GRANT_CODE = 1
    }

    /**
     * Result codes written under the "code" extra by loginBack; only ERROR_CODE_SUCESS (0) and
     * ERROR_CODE_OLD_AUTHIRZE (1) also attach "userinfo".
     */
    private var ERROR_CODE_SUCESS = 0
    private val ERROR_CODE_FAIL = -5
    private val ERROR_CODE_EXCEPTION = -4
    private val ERROR_CODE_EXIT = -2
    private val ERROR_CODE_OLD_AUTHIRZE = 1
    private val ERROR_CODE_LOGINMODEL = -1

    /**
     * Accepted values of apploginMode once parsed; initView rejects every other value, which is
     * why later code can call apploginMode!!.toInt() without a check.
     */
    private var LOGIN_MODEL_OFFICIAL = 0
    private val LOGIN_MODEL_WECHAT = 1
    var loginResultCode = -1

    /**
     * Holds the result code while the OAuth2 code is fetched, and is handed to loginBack when
     * oauth2Code emits.
     */
    private var currBackCode = 0

    /**
     * True when the page shown before the latest switch was PAGER_LOGIN; pressing back on the
     * agreement page uses it to decide where to return.
     */
    private var isLoginShow = false

    private var lastFragment : Fragment ?= null

    var apploginMode : String ?= "0"
    public var appPackageName:String ?= null

    /**
     * Set only when the account check reports healthy; with GRANT_CODE it makes the flow fetch an
     * authorization code and attach it to the returned user.
     */
    private var isLoginPast = false

    /**
     * Starts at -1 so that the first changePager call is never skipped as a repeat.
     */
    private var currPosition = -1

    private var loginType :String ?= "0"

    private var loginChannel:String ?= ""


    var pollingMillisTotal : Long ?= 0

    private fun changePager(position: Int){
        if(mBinding.progressBar.visibility == View.VISIBLE){
            mBinding.progressBar.visibility = View.GONE
        }
        // The progress bar is hidden before this early return, so any page request ends the
        // waiting state even when the page stays the same.
        if(position == currPosition) return
        // Looked up by tag so that a page added earlier and later hidden is shown again with its
        // state, instead of being recreated.
        var fragment = supportFragmentManager.findFragmentByTag(position.toString())
        val ft = supportFragmentManager.beginTransaction()

        // Reads the outgoing position before it is overwritten below: moving from PAGER_LOGIN (0)
        // to PAGER_AGREEMENT (3) sets it true, while moving from PAGER_AUTHRIZE (2) sets it false.
        isLoginShow = currPosition == 0

        if(fragment == null){
            fragment = when(position){
                PAGER.PAGER_LOGIN -> {
                    ThirdLoginFragment()
                }
                PAGER.PAGER_BIND -> {
                    ThirdBindFragment()
                }
                PAGER.PAGER_AUTHRIZE -> {
                    ThirdAuthrizeFragment()
                }
                PAGER.PAGER_AGREEMENT -> {
                    ThirdWebFragment()
                }
                PAGER.PAGER_SWITCH -> {
                    ThirdSwitchFragment()
                }
                else -> null
            }

            ft.add(R.id.flTemplate, fragment!!, position.toString())
        }else{
            ft.show(fragment)
        }
        // The old page is hidden in the same transaction, so the swap happens in a single commit.
        lastFragment?.let { ft.hide(it) }
        ft.commit()
        lastFragment=fragment
        currPosition = position
    }

    override fun getViewModel(): Class<ThirdLoginViewModel> {
        return ThirdLoginViewModel::class.java
    }

    override fun prepareBackgroundConfig(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * On login, bind and authorize pages, Back or Escape reports ERROR_CODE_EXIT (-2) and
     * finishes. The agreement page returns to the page it came from and consumes the key. On the
     * switch page, an open delete view is closed through EventBus instead of leaving.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if(event.action == KeyEvent.ACTION_DOWN && (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ESCAPE )){
                when(currPosition){
                    PAGER.PAGER_LOGIN -> {
                        loginBack(ERROR_CODE_EXIT)
                    }
                    PAGER.PAGER_BIND -> {
                        loginBack(ERROR_CODE_EXIT)
                    }
                    PAGER.PAGER_AUTHRIZE -> {
                        loginBack(ERROR_CODE_EXIT)
                    }
                    PAGER.PAGER_AGREEMENT -> {
                        if(isLoginShow){
                            changePager(PAGER.PAGER_LOGIN)
                        }else{
                            changePager(PAGER.PAGER_AUTHRIZE)
                        }
                        return true
                    }
                    PAGER.PAGER_SWITCH -> {
                       // When the delete view is not showing, the key falls through to the default
                       // handling below.
                       if(mViewModel.isDeleteShow){
                           EventBus.getInstance().with(UserWorkEvent::class.java).value = UserWorkEvent(null,UserWorkEvent.USER_DELETE_HIDE)
                           return true
                       }
                    }

                }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Polling in the view model is stopped and the page fragments are removed before the activity
     * itself finishes.
     */
    override fun finish() {
        mViewModel?.stopPolling()
        releaseFragment()
        super.finish()
    }

    /**
     * Removes the fragments tagged login, authorize, agreement and bind in one transaction.
     * commitAllowingStateLoss is used because finish can run after state has been saved, where a
     * plain commit would throw.
     */
    private fun releaseFragment(){
        val ft = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag(PAGER.PAGER_LOGIN.toString())?.let {
            ft.remove(it)
        }

        supportFragmentManager.findFragmentByTag(PAGER.PAGER_AUTHRIZE.toString())?.let {
            ft.remove(it)
        }

        supportFragmentManager.findFragmentByTag(PAGER.PAGER_AGREEMENT.toString())?.let {
            ft.remove(it)
        }

        supportFragmentManager.findFragmentByTag(PAGER.PAGER_BIND.toString())?.let {
            ft.remove(it)
        }
        ft.commitAllowingStateLoss()
        lastFragment = null
    }

    override fun initData() {
        // initView's gates may already have ended the screen (and left mBinding unset)
        if (isFinishing) return
        // Answer to checkPhone: a bound phone moves on to queryAuth for the requesting package,
        // while an unbound one shows the bind page.
        mViewModel.phoneStateMode.observe(this,{
            if(it == null) return@observe
            if(it.isBound){
                appPackageName?.let { packageName ->
                    mViewModel.queryAuth(packageName,apploginMode!!.toInt())
                }
            }else{
                showBind()
            }
        })

        // A non-empty agreement URL switches to the agreement page.
        mViewModel.loadAgreementUrlObservable.observe(this,{
            if(!it.isNullOrEmpty()){
                changePager(PAGER.PAGER_AGREEMENT)
            }
        })

        // A user that carries a phone number means binding succeeded; it is reported as
        // ERROR_CODE_OLD_AUTHIRZE (1), so loginBack attaches the user data.
        mViewModel.userMode.observe(this,{
            if(it == null) return@observe
            if(!it.phone.isNullOrEmpty()){
                getString(R.string.bind_sucess).toast()
                loginBack(ERROR_CODE_OLD_AUTHIRZE)
            }
        })
        // Answer to queryAuth: true means the app is already authorized and the flow ends with
        // code 1; false shows the authorize page.
        mViewModel.authStateObservable.observe(this,{
            if(it){
                loginBack(ERROR_CODE_OLD_AUTHIRZE)
            }else{
                showAuthorize()
            }
        })
        // Only GRANT_CODE after a passed account check needs one more round trip. In that case the
        // success code is parked in currBackCode, and the oauth2Code observer finishes the flow.
        // Example: grantType 1 with isLoginPast true calls getCodeByUser; grantType 0 calls
        // loginBack(0) at once.
        mViewModel.authResultObservable.observe(this,{
            if(it){
                if(mViewModel.grantType != GRANT.GRANT_CODE || !isLoginPast){
                    loginBack(ERROR_CODE_SUCESS)
                }else{
                    currBackCode = ERROR_CODE_SUCESS
                    mViewModel.getCodeByUser()
                }
            }else{
                loginBack(ERROR_CODE_FAIL)
            }

        })

        mViewModel.authExitObservable.observe(this,{
            if(it){
                loginBack(ERROR_CODE_EXIT)
            }
        })

        mViewModel.oauth2Code.observe(this,{
            loginBack(currBackCode)
        })

        // Result of checkAccount. When healthy, loginType "0" or "2" goes through
        // checkByLoginMode, "1" checks the phone whatever the mode, "3" opens the switch page, and
        // any other value leaves the page as it is. When unhealthy, the QR login page is shown.
        mViewModel.accountHealthObservable.observe(this,{
            when{
                it -> {
                    isLoginPast = true
                    when(loginType){
                        "0","2"-> {
                            checkByLoginMode()
                        }
                        "1"-> {
                            appPackageName?.let { packageName ->
                                mViewModel.checkPhone(packageName,apploginMode!!)
                            }
                        }
                        "3" -> {
                            showUserSwitch()
                        }
                        else -> {

                        }
                    }
                }
                else -> {
                    showQrLogin()
                }
            }
        })

        // A null state or a non-zero code shows the login page; otherwise it branches on login
        // mode exactly like checkByLoginMode.
        mViewModel.userState.observe(this,{
            when{
                it == null || it.code != 0 ->{
                    showQrLogin()
                }
                else -> {
                    //判断登录模式，分为官方登录和微信登录
                    when(apploginMode!!.toInt()){
                        LOGIN_MODEL_OFFICIAL -> {
                           appPackageName?.let { packageName ->
                               mViewModel.queryAuth(packageName,apploginMode!!.toInt())
                           }
                        }
                        LOGIN_MODEL_WECHAT -> {
                           appPackageName?.let { packageName ->
                               mViewModel.checkPhone(packageName,apploginMode!!)
                           }
                        }
                    }
                }
            }
        })

        // USER_LOGIN asks for the login page; USER_LOGIN_CURRENT continues with the current
        // account through the mode check.
        EventBus.getInstance().with(UserWorkEvent::class.java).observe(this,{
            when(it.state){
                UserWorkEvent.USER_LOGIN -> {
                    showQrLogin()
                }
                UserWorkEvent.USER_LOGIN_CURRENT -> {
                  checkByLoginMode()
                }
            }
        })


        // A completed login resumes at the mode check without going through checkAccount, so
        // isLoginPast keeps whatever value it already had.
        EventBus.getInstance().with(LoginEvent::class.java).observe(this,{
            when(it.code){
                LoginEvent.LOGIN_SUCCESS ->{
                    checkByLoginMode()
                }
            }
        })

        // Any UserEvent restarts the check through show().
        EventBus.getInstance().with(UserEvent::class.java).observe(this,{
            show()
        })

        // When no one is logged in, the spinner stays up until a UserEvent triggers show(); the
        // next changePager call then hides it.
        if(LoginManager.instance.isLoggedIn()){
            show()
        }else{
            mBinding.progressBar.visibility = View.VISIBLE
        }
    }



    /**
     * With a logged-in user this asks for the account's health, whose answer arrives through
     * accountHealthObservable; without one it goes straight to login.
     */
    private fun show(){
        if(this.isLogin()){
            mViewModel.checkAccount()
        }else{
            showQrLogin()
        }
    }

    private fun showQrLogin(){
        changePager(PAGER.PAGER_LOGIN)
    }

    private fun showUserSwitch(){
        changePager(PAGER.PAGER_SWITCH)
    }

    private fun showAuthorize(){
        changePager(PAGER.PAGER_AUTHRIZE)
    }

    /**
     * Mode 0 queries the app's authorization, with the answer in authStateObservable; mode 1 first
     * checks phone binding, with the answer in phoneStateMode. Nothing happens when appPackageName
     * is null.
     */
    private fun checkByLoginMode(){
        //判断登录模式，分为官方登录和微信登录
        when(apploginMode!!.toInt()){
            LOGIN_MODEL_OFFICIAL -> {
                appPackageName?.let { packageName ->
                    mViewModel.queryAuth(packageName,apploginMode!!.toInt())
                }
            }
            LOGIN_MODEL_WECHAT -> {
                appPackageName?.let { packageName ->
                    mViewModel.checkPhone(packageName,apploginMode!!)
                }
            }
        }
    }

    /**
     * Skipped when the bind page is already current, so a repeated unbound answer leaves the page
     * and the progress bar untouched.
     */
    private fun showBind(){
        if(currPosition != PAGER.PAGER_BIND){
            changePager(PAGER.PAGER_BIND)
        }
    }



    /**
     * Takes the user from userMode, or from LoginManager when that is null. Example: code 0 with
     * GRANT_CODE and isLoginPast true copies oauth2Code.value into user.code before toCodeJson;
     * GRANT_NORMAL yields toCpJson(apploginMode); any other grant gives "". The activity result is
     * always 99, and the outcome travels in "code".
     */
    private fun loginBack(code: Int){
        val intent =  Intent()
        intent.putExtra("code",code)
        if(code == ERROR_CODE_SUCESS || code == ERROR_CODE_OLD_AUTHIRZE){
            var user = mViewModel.userMode.value
            if(user == null){
                user = LoginManager.instance.getUserInfo()
            }
            user?.let {
                intent.putExtra("userinfo",
                    when(mViewModel.grantType){
                        GRANT.GRANT_NORMAL ->  it.toCpJson(apploginMode!!.toInt())
                        GRANT.GRANT_CODE -> {
                            if(isLoginPast){
                                it.code = mViewModel.oauth2Code.value
                            }
                            it.toCodeJson()
                        }
                        else -> ""
                    })
            }
        }
        setResult(99,intent)
        finish()
    }

    /**
     * Each parameter is read from the intent extra first, then from the URI query parameter of the
     * same name when the extra is empty. A missing loginChannel finishes without setting a result.
     * A loginMode that is missing or not "0"/"1" ends with code -1; for example, "?loginMode=2"
     * parses to 2 and is rejected.
     */
    override fun initView() {
        loginChannel = intent.getStringExtra("loginChannel")
        if(TextUtils.isEmpty(loginChannel)){
            loginChannel = intent?.data?.getQueryParameter("loginChannel")
        }

        if(TextUtils.isEmpty(loginChannel)){
            finish()
            return
        }

        // grantType has no URI fallback; when the extra is absent it defaults to 0, which is
        // GRANT_NORMAL.
        mViewModel.grantType = intent.getIntExtra("grantType",0)
        loginType = intent.getStringExtra("loginType")
        if(TextUtils.isEmpty(loginType)){
            loginType = intent?.data?.getQueryParameter("loginType")
        }

        appPackageName = intent.getStringExtra("appPn")
        if(TextUtils.isEmpty(appPackageName)){
            appPackageName = intent?.data?.getQueryParameter("appPn")
        }

        // The view model receives the package name before loginMode is validated, so it is set
        // even when the flow ends below.
        mViewModel.appPackageName = appPackageName

        apploginMode = intent.getStringExtra("loginMode")
        if(TextUtils.isEmpty(apploginMode)){
            apploginMode = intent?.data?.getQueryParameter("loginMode")
        }
        if(apploginMode.isNullOrEmpty()){
            loginBack(ERROR_CODE_LOGINMODEL)
            return
        }

        when(apploginMode!!.toIntOrNull()){
            LOGIN_MODEL_OFFICIAL,LOGIN_MODEL_WECHAT -> {

            }
            else -> {
                loginBack(ERROR_CODE_LOGINMODEL)
                return
            }
        }

        mViewModel.apploginMode = apploginMode!!.toInt()

        // Gives changePager and initData access to progressBar through the data binding.
        mBinding = dataBinding as ProgressBindingImpl
    }
}
