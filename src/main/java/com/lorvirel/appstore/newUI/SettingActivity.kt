/*
 * Settings screen whose rows share one icon and one title that change to match the focused row,
 * and whose clicks handle logout, subscription settings, authorization management, two toggles and
 * the two agreement pages. initView reads the starting state of both toggles, registers this
 * activity as the focus and click listener on the seven row views, and listens for login results.
 * After that, onClick and onFocusChange both dispatch on the view id. The two Boolean fields
 * mirror the switches and are flipped, shown and saved together in onClick.
 */
package com.lorvirel.appstore.newUI

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseActivity
import com.lorvirel.appstore.databinding.SettingsItemBinding
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.isLogin
import com.lorvirel.appstore.login.login
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.startIntent
import com.lorvirel.appstore.utils.upgrade.UpgradeManager
import com.lorvirel.common.utils.PreferenceUtils

class SettingActivity : BaseActivity() ,View.OnFocusChangeListener, View.OnClickListener{
    private lateinit var mBinding: SettingsItemBinding

    /** 默认开启自动更新 */
    private var autoUpgradeEnabled = true

    /** 默认开启消息推荐 */
    private var messageRecommendEnabled = true

    /**
     * 已登录时跳转目标页面，否则发起登录。
     *
     * @param target 登录状态下的跳转目标，null 时直接发起登录。
     * @param requestCode 登录请求码。
     */
    private fun openAfterLogin(target: Class<*>?, requestCode: Int) {
        // Both conditions must hold to navigate, so a null target always starts a login, even for
        // a user who is already logged in.
        if (isLogin() && target != null) {
            startIntent(target)
        } else {
            login(requestCode)
        }
    }

    /**
     * 初始化设置页面。
     *
     * - 初始化自动更新开关，从 UpgradeManager 读取状态；
     * - 初始化消息推荐开关，从 PreferenceUtils 读取状态；
     * - 给各功能按钮设置焦点监听和点击监听；
     * - 使用 MouseFocusHelper 处理鼠标焦点；
     * - 通过 EventBus 监听登录事件，code 为 0 时根据 resultCode 执行操作。
     */
    override fun initView() {
        // The binding is lateinit, so this cast must run before any click or focus callback
        // touches mBinding.
        mBinding = dataBinding as SettingsItemBinding

        autoUpgradeEnabled = UpgradeManager.getInstance().shouldAutoUpgrade(true)
        // The switch is set from the field so that later toggles in onClick, which invert the
        // field, stay in step with what is shown.
        mBinding.secondSwitch.isChecked = autoUpgradeEnabled

        // A missing key yields true, which matches the field's default.
        messageRecommendEnabled = PreferenceUtils.getBoolean(
            applicationContext,
            "message_recommend",
            true
        )
        mBinding.messageRecommendSwitch.isChecked = messageRecommendEnabled

        // 焦点监听
        mBinding.itemFrame2.onFocusChangeListener = this
        // Every row reports to onFocusChange, which rewrites the shared icon and title.
        mBinding.itemFrame5.onFocusChangeListener = this
        mBinding.itemFrame1.onFocusChangeListener = this
        mBinding.itemFrame.onFocusChangeListener = this
        mBinding.itemFrame6.onFocusChangeListener = this
        mBinding.itemFrame3.onFocusChangeListener = this
        mBinding.itemFrame4.onFocusChangeListener = this

        // 点击监听
        mBinding.itemFrame2.setOnClickListener(this)
        // All rows route to onClick, which dispatches on the view id; ids that match no branch are
        // ignored.
        mBinding.itemFrame5.setOnClickListener(this)
        mBinding.itemFrame1.setOnClickListener(this)
        mBinding.itemFrame.setOnClickListener(this)
        mBinding.itemFrame6.setOnClickListener(this)
        mBinding.itemFrame3.setOnClickListener(this)
        mBinding.itemFrame4.setOnClickListener(this)

        // 鼠标焦点处理
        MouseFocusHelper.attach(mBinding.itemFrame2)
        MouseFocusHelper.attach(mBinding.itemFrame5)
        MouseFocusHelper.attach(mBinding.itemFrame1)
        MouseFocusHelper.attach(mBinding.itemFrame)
        MouseFocusHelper.attach(mBinding.itemFrame6)
        MouseFocusHelper.attach(mBinding.itemFrame3)
        MouseFocusHelper.attach(mBinding.itemFrame4)

        // This activity is passed as owner. Only events with code 0 are handled, and resultCode 8
        // equals the request code that the authorization row passes to openAfterLogin. So a login
        // started from that row goes on to authorization management.
        EventBus.getInstance().with(LoginEvent::class.java).observe(
            this) { loginEvent ->
                    if (loginEvent.code == 0) {

                        if (loginEvent.resultCode == Activity.RESULT_OK) {

                        } else if (loginEvent.resultCode == 8) {
                            // 跳转到授权管理
                            startIntent(AuthorizeManagerActivity::class.java)
                        }
                    }
                }
    }

    /**
     * 处理按钮点击事件。
     *
     * 根据按钮 ID 执行不同操作：
     * - 取消登录
     * - 订阅设置（跳转 SubscribeSettingActivity）
     * - 授权管理（需登录验证，跳转 AuthorizeManagerActivity）
     * - 自动更新开关（切换并保存状态）
     * - 消息推荐开关（切换并保存状态）
     * - 跳转用户协议和隐私政策
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Logout runs directly, with no confirmation step.
            R.id.centerFrame     -> LoginManager.instance.cancelLogin()
            // Subscription settings opens without the login check used for authorization
            // management.
            R.id.thirdFrame -> startActivity(Intent(this, SubscribeSettingActivity::class.java))
            // Request code 8 is what the login observer in initView matches to resume this
            // navigation.
            R.id.fourthFrame   -> openAfterLogin(AuthorizeManagerActivity::class.java,
                8
            )

            R.id.Linear -> {
                // Invert, show, then persist as an Int, for example true becomes false and stores
                // 0 under "auto_upgrade_user".
                autoUpgradeEnabled = !autoUpgradeEnabled
                mBinding.secondSwitch.isChecked = autoUpgradeEnabled

                PreferenceUtils.putInt(
                    applicationContext(), "auto_upgrade_user",
                    if (autoUpgradeEnabled) 1 else 0
                )
            }

            R.id.fifthFrame -> {
                messageRecommendEnabled = !messageRecommendEnabled
                mBinding.messageRecommendSwitch.isChecked = messageRecommendEnabled

                // Saved as a Boolean under the same key that initView reads, so the next visit
                // shows this state.
                PreferenceUtils.putBoolean(
                    applicationContext,
                    "message_recommend",
                    messageRecommendEnabled
                )
            }
            R.id.firstFrame -> {
                // Both agreement rows open WebViewActivity with the same channel and differ only
                // in the type query parameter of the URL.
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("channel", "com.example.appstore")
                intent.putExtra("url","https://portal.example/agreement/index.html?type=userAgreement")
                startActivity(intent)
            }
            R.id.secondFrame -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("channel", "com.example.appstore")
                intent.putExtra("url","https://portal.example/agreement/index.html?type=privacyPolicy")
                startActivity(intent)
            }
        }
    }

    /**
     * 处理焦点变化，更新图标与标题文本。
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {

        // Every branch of the when assigns both vals, which satisfies Kotlin's definite-assignment
        // rule without initial values.
        val imageResId: Int
        val titleText: Int

        when (v.id) {
            R.id.thirdFrame       -> {
                imageResId = R.drawable.sub_icon_setting_selected
                titleText = R.string.tab_text_setting
            }
            R.id.firstFrame           -> {
                imageResId = R.drawable.login_icon_userprotocol_selected
                titleText = R.string.login_user_protocol
            }
            R.id.secondFrame        -> {
                imageResId = R.drawable.login_icon_privacy_policy_selected
                titleText = R.string.login_privacy_protocol
            }
            R.id.fourthFrame          -> {
                imageResId = R.drawable.login_icon_device_manage_selected
                titleText = R.string.login_authorize_manager
            }
            R.id.centerFrame           -> {
                imageResId = R.drawable.sub_icon_logout_selected
                titleText = R.string.login_logout
            }
            R.id.Linear        -> {
                imageResId = R.drawable.sub_icon_auto_upgrade_selected
                titleText = R.string.setting_auto_update
            }
            R.id.fifthFrame   -> {
                imageResId = R.drawable.sub_icon_noti_selected
                titleText = R.string.setting_message_recommend
            }
            else                -> {
                imageResId = 0
                titleText = 0
            }
        }

        // hasFocus is not checked, so both losing and gaining focus set the icon and title, and
        // the most recent call decides what is shown.
        mBinding.iconImage.setImageResource(imageResId)
        mBinding.titleText.text = getString(titleText)
    }

    override fun getLayoutId(): Int {
        // initView casts dataBinding to SettingsItemBinding, so this layout must produce that
        // binding type.
        return R.layout.activity_setting
    }

}
