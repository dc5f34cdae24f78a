/*
 * Drives the personal-center header row. It wires clicks, focus and mouse focus on the header's
 * tiles, and shows either a logged-out placeholder or the current user's avatar, nickname and
 * credit figures. Each tile routes to its screen or to login. createViewHolder must run first,
 * because it stores the binding and the event bus that later binds and helpers use. A full
 * bindItem registers observers for user events and the upgrade count, onUnbindViewHolder detaches
 * and clears them, and payload binds only repaint through the stored binding.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.AppDetailHeaderBinding
import com.lorvirel.appstore.json.model.credit.CreditTotalModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.isLogin
import com.lorvirel.appstore.login.login
import com.lorvirel.appstore.newUI.ConsumerActivity
import com.lorvirel.appstore.newUI.CreditActivity
import com.lorvirel.appstore.newUI.CreditPropertyActivity
import com.lorvirel.appstore.newUI.DownloadActivity
import com.lorvirel.appstore.newUI.UninstallManagerActivity
import com.lorvirel.appstore.newUI.UpgradeActivity
import com.lorvirel.appstore.pay.PayOrderActivity
import com.lorvirel.appstore.utils.AppManagerTag
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.eventBus.event.UserEvent
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.startIntent
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.common.glide.GlideLoader

/**
 * activity is nullable; when it is null, the screen-opening branches in onClick do nothing, while
 * the login calls still run.
 */
class PersonalHeaderPresenter(private val activity: FragmentActivity?) : ComponentPresenter(R.layout.layout_personal_header),
    View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Set in createViewHolder and read by every helper, so partial refreshes and observer
     * callbacks paint the most recently created holder, not necessarily the one passed to
     * bindItem.
     */
    private var binding: AppDetailHeaderBinding? = null
    /**
     * Replaced in createViewHolder, created lazily in bindItem when null, and set to null on
     * unbind so a later full bind makes a new one.
     */
    private var upgradeCountObserver: Observer<Int>? = null
    private var upgradeViewModel: UpgradeListViewModel? = null
    /**
     * bindItem creates this only when it is null; onUnbindViewHolder clears it.
     */
    private var userEventObserver: Observer<UserEvent>? = null
    /**
     * Assigned only in createViewHolder; until then the safe call in bindItem skips the user-event
     * subscription.
     */
    private var eventBus: EventBus? = null

    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any, payloadList: List<Any>?) {
        super.bindItem(viewHolder, item, payloadList)
        // 处理部分刷新（通过 payload 区分更新类型）
        if (!payloadList.isNullOrEmpty()) {
            // The second underscore-separated part of the first payload selects the update. For a
            // payload whose text is "user_0" the key is "0" and the logged-out view is drawn,
            // "x_1" refreshes the user, and any other key repaints credits. Further payload
            // entries are ignored.
            val key = payloadList[0].toString().split("_")[1]

            when (key) {
                "0" -> {
                    // 未登录状态
                    binding?.apply {
                        // Logged-out look: square placeholder avatar, hidden nickname line and a
                        // login label on the button.
                        coverImage.setOval(false)
                        coverImage.setImageResource(R.drawable.personal_header_default_icon)
                        priceText.setText(getString(R.string.personal_header_title_login))
                        priceText.visibility = View.GONE
                        button.setText(getString(R.string.personal_header_button_login))
                    }
                    // Credit figures are hidden too, since there is no account to show them for.
                    binding?.titleText?.visibility = View.GONE
                    binding?.bubbleText?.visibility = View.GONE
                }
                "1" -> {
                    // 已登录状态
                    refreshUser()
                }
                else -> {
                    // Reads whatever credit total the shared view model holds now; a null value
                    // hides both credit views.
                    showCreditTotal(UpgradeListViewModel.instance.totalCredit.value)
                }
            }
            // A partial refresh stops here, so listeners and observers are not registered again.
            return
        }

        // 完整绑定（首次或无部分刷新）
        val binding = (viewHolder as ComponentViewHolder).binding as AppDetailHeaderBinding

        binding.apply {
            // Only these three views get the focus listener, so only they are raised above their
            // siblings when focused.
            frameLayout2.onFocusChangeListener = this@PersonalHeaderPresenter
            button.onFocusChangeListener = this@PersonalHeaderPresenter
            frameLayout1.onFocusChangeListener = this@PersonalHeaderPresenter

            // All eight tiles share one click handler that dispatches on view id.
            button.setOnClickListener(this@PersonalHeaderPresenter)
            frameLayout1.setOnClickListener(this@PersonalHeaderPresenter)
            frameLayout2.setOnClickListener(this@PersonalHeaderPresenter)
            frameLayout3.setOnClickListener(this@PersonalHeaderPresenter)
            frameLayout4.setOnClickListener(this@PersonalHeaderPresenter)
            frameLayout6.setOnClickListener(this@PersonalHeaderPresenter)
            frameLayout7.setOnClickListener(this@PersonalHeaderPresenter)
            frameLayout5.setOnClickListener(this@PersonalHeaderPresenter)

            MouseFocusHelper.attach(button)
            MouseFocusHelper.attach(frameLayout1)
            MouseFocusHelper.attach(frameLayout2)
            MouseFocusHelper.attach(frameLayout3)
            MouseFocusHelper.attach(frameLayout4)
            MouseFocusHelper.attach(frameLayout6)
            MouseFocusHelper.attach(frameLayout7)
            MouseFocusHelper.attach(frameLayout5)
        }

        // 监听用户事件变化
        if (userEventObserver == null) {
            userEventObserver = Observer { onUserEventReceived(it) }
        }
        // Because eventBus is null until createViewHolder has run, no user-event subscription is
        // made before that.
        eventBus?.with(UserEvent::class.java)?.observeForever(userEventObserver!!)

        // createViewHolder normally leaves an observer here, so this block runs only after an
        // unbind has cleared it.
        if (upgradeCountObserver == null) {
            upgradeViewModel = UpgradeListViewModel.instance
            upgradeCountObserver = Observer { onUpgradeCountChanged(it) }
        }
        upgradeViewModel?.upgradeCount?.observeForever(upgradeCountObserver!!)

        // 初始刷新用户信息
        refreshUser()
    }

    override fun createViewHolder(dataBinding: ViewDataBinding): ComponentViewHolder {
        binding = dataBinding as AppDetailHeaderBinding
        // Removing the earlier observer before creating a new one keeps one upgrade-count
        // subscription per presenter across holder creation.
        upgradeCountObserver?.let { upgradeViewModel?.upgradeCount?.removeObserver(it) }
        upgradeViewModel = UpgradeListViewModel.instance
        upgradeCountObserver = Observer { onUpgradeCountChanged(it) }
        upgradeViewModel?.upgradeCount?.observeForever(upgradeCountObserver!!)
        eventBus = EventBus.getInstance()
        return super.createViewHolder(dataBinding)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.personalHeaderButton -> {
                // The main button logs in when signed out and opens the consumer screen when
                // signed in.
                if (!isLogin()) {
                    login()
                } else {
                    activity?.startIntent(ConsumerActivity::class.java)
                }
            }
            R.id.personalHeaderMyUpgrade -> {
                activity?.startIntent(UpgradeActivity::class.java)
            }
            R.id.personalHeaderMyDownload -> {
                activity?.startIntent(DownloadActivity::class.java)
            }
            R.id.personalHeaderMyUpload -> {
                // This tile routes by tag rather than by activity class.
                activity?.router(AppManagerTag.managerTag)
            }
            R.id.personalHeaderMyBackup -> { // Uninstall manager
                activity?.startIntent(UninstallManagerActivity::class.java)
            }
            R.id.personalHeaderMyCredits -> {
                activity?.startIntent(CreditActivity::class.java)
            }
            R.id.personalHeaderMoreCredits -> {
                // The credit-property and order screens need an account; request codes 2 and 7 are
                // passed to login when the user is signed out.
                navigateOrLogin(CreditPropertyActivity::class.java, 2)
            }
            R.id.personalHeaderMyOrder -> {
                navigateOrLogin(PayOrderActivity::class.java, 7)
            }
        }
    }

    override fun onFocusChange(view: View?, focus: Boolean) {
        if (focus) {
            // bringToFront reorders the view within its parent, so the focused tile is drawn over
            // its neighbours.
            view?.bringToFront()
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        // Undoes the full bind: clears the click and focus listeners on this holder's own binding.
        val binding = (viewHolder as ComponentViewHolder).binding as AppDetailHeaderBinding

        binding.apply {
            button.setOnClickListener(null)
            frameLayout1.setOnClickListener(null)
            frameLayout2.setOnClickListener(null)
            frameLayout3.setOnClickListener(null)
            frameLayout4.setOnClickListener(null)
            frameLayout6.setOnClickListener(null)
            frameLayout7.setOnClickListener(null)
            frameLayout5.setOnClickListener(null)

            frameLayout2.onFocusChangeListener = null
            button.onFocusChangeListener = null
            frameLayout1.onFocusChangeListener = null
        }

        // Observers are detached before being nulled; after this, a full bindItem must create them
        // again.
        if (upgradeCountObserver != null) {
            upgradeViewModel?.upgradeCount?.removeObserver(upgradeCountObserver!!)
        }
        eventBus?.with(UserEvent::class.java)?.removeObserver(userEventObserver!!)

        upgradeCountObserver = null
        upgradeViewModel = null
        userEventObserver = null
    }

    /**
     * 用户信息变化通知
     */
    private fun onUserEventReceived(event: UserEvent) {
        // A user change repaints the profile and the credit figures from the current total.
        refreshUser()
        showCreditTotal(UpgradeListViewModel.instance.totalCredit.value)
    }
    /**
     * 数量变化时刷新角标
     */
    private fun onUpgradeCountChanged(count: Int) {
        // The upgrade count is shown as a badge in subtitleText.
        showCreditBadge(count, binding?.subtitleText)
    }

    /**
     * 登陆跳转
     */
    private fun navigateOrLogin(clazz: Class<*>?, requestCode: Int) {
        // If either check fails (no login, or a null class), the method falls back to login with
        // the caller's request code.
        if (isLogin() && clazz != null) {
            activity?.startIntent(clazz)
        } else {
            login(requestCode)
        }
    }

    /**
     * 显示数量角标
     */
    private fun showCreditBadge(count: Int, textView: TextView?) {
        // Shared by the upgrade and credit badges. A positive count is shown as text and any other
        // count hides the view: 12 shows "12", 0 hides it. A null view is ignored.
        if (textView == null) return
        if (count > 0) {
            textView.text = count.toString()
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * 刷新积分显示
     */
    private fun showCreditTotal(total: CreditTotalModel?) {
        if (total == null) {
            binding?.titleText?.visibility = View.GONE
            binding?.bubbleText?.visibility = View.GONE
            return
        }

        // The expiry bubble shows only when credits are about to expire, with that amount
        // formatted into the string resource.
        if (total.nextExpireCredits > 0) {
            binding?.bubbleText?.text = String.format(getString(R.string.personal_credit_expire_title), total.nextExpireCredits)
            binding?.bubbleText?.visibility = View.VISIBLE
        } else {
            binding?.bubbleText?.visibility = View.GONE
        }

        // Total credits reuse the badge rule, so a balance of 0 hides titleText.
        showCreditBadge(total.credits, binding?.titleText)
    }

    /**
     * 用户信息更新
     */
    private fun refreshUser() {
        // Without user info the method returns early, leaving whatever the header already shows
        // and starting no credit fetch.
        val userInfo = LoginManager.instance.getUserInfo() ?: return
        binding?.apply {
            // Signed-in look: round avatar, visible nickname, a personal-center label on the
            // button, and the avatar loaded from headImage.
            coverImage.setOval(true)
            priceText.setText(userInfo.nickname)
            priceText.visibility = View.VISIBLE
            button.setText(getString(R.string.personal_header_button_person_center))
            with(GlideLoader) {
                GlideLoader.loadImage(
                    userInfo.headImage,
                    coverImage,
                    dradelor.sdk.support.ui.R.color.white_10,
                    dradelor.sdk.support.ui.R.color.white_10,
                    true
                )
            }
        }
        // Requests a fresh credit total on each refresh. This method does not paint it;
        // showCreditTotal does, when called with the view model's value.
        UpgradeListViewModel.instance.fetchTotalCredit()
    }
}
