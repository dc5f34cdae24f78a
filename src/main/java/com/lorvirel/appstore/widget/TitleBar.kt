/*
 * Implements a TV-style title bar that shows a clock, a network icon, the user's avatar and
 * nickname, an upgrade count and an auto-scrolling message strip, plus an optional focus panel of
 * clickable frames. The init block inflates the main binding, and setFocusMode(true) inflates the
 * focus panel from a ViewStub. Because the focus panel may or may not exist, most updates write to
 * both bindings through null-safe calls. Event-bus observers are registered during init and
 * removed on detach. The minute clock coroutine and the message CountDownTimer start when the bar
 * becomes visible and stop when it is hidden or detached. setMessageData must run before
 * showMessageTip has any effect.
 */
package com.lorvirel.appstore.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.entity.MessageInfo
import com.lorvirel.appstore.databinding.RoundFrameBinding
import com.lorvirel.appstore.databinding.PosterGridBinding
import com.lorvirel.appstore.json.model.TopMenuModel
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.isLogin
import com.lorvirel.appstore.login.login
import com.lorvirel.appstore.newUI.ConsumerActivity
import com.lorvirel.appstore.newUI.MessageBoxActivity
import com.lorvirel.appstore.newUI.UpgradeActivity
import com.lorvirel.appstore.utils.AppManagerTag
import com.lorvirel.appstore.utils.DateUtil
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.NetworkEvent
import com.lorvirel.appstore.utils.eventBus.event.UserEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.getTopActivity
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.appstore.widget.dialog.CleanDialog
import com.lorvirel.appstore.widget.message.MessageAdapter
import com.lorvirel.common.ext.logInfo
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.common.utils.NetworkStatusHelper
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both the window-visibility and the setVisibility paths feed onVisibilityChangedInternal, so
 * timers follow either kind of hiding. The class is its own click listener for every frame in the
 * focus panel.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), android.view.View.OnClickListener {
    /**
     * Inflated in init, so it is non-null for the view's whole life; the !! uses in setFocusMode
     * depend on this.
     */
    private var titleBinding: PosterGridBinding? = null
    /**
     * Stays null until setFocusMode(true) inflates the stub and onFocusStubInflated binds it,
     * which is why every write to it is null-safe.
     */
    private var focusBinding: RoundFrameBinding? = null
    /**
     * Holds the clock coroutine; a non-null value stops startTimeUpdates from launching a second
     * loop.
     */
    private var timeJob: Job? = null
    /**
     * Holds the bus only while observers are registered; a null value tells onAttachedToWindow to
     * register again after a detach.
     */
    private var eventBus: EventBus? = null
    /**
     * The observer instances are kept so onDetachedFromWindow can remove the same objects it
     * added.
     */
    private var networkObserver: Observer<NetworkEvent>? = null
    private var loginObserver: Observer<LoginEvent>? = null
    private var userObserver: Observer<UserEvent>? = null
    private var messageAdapter: MessageAdapter<MessageInfo>? = null
    private var messageLayoutManager: LinearLayoutManager? = null
    /**
     * Remembered so setFocusMode can show the unread dot on a focus panel that is inflated later
     * than the message data arrives.
     */
    private var hasUnreadMessage: Boolean = false
    /**
     * Index passed to scrollToPosition on each timer tick, then incremented; it is reset to 0
     * whenever new data or a new tip arrives.
     */
    private var scrollPosition: Int = 0
    private var countDownTimer: CountDownTimer? = null
    /**
     * Message count from the last setMessageData call; setFocusMode shows roundFrame4 only when it
     * is non-zero.
     */
    private var messageCount: Int = 0
    private var topMenuModel: TopMenuModel? = null
    private var focusMode: Boolean = false

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaches the layout to this FrameLayout (attachToRoot = true) before initView reads any
        // binding field.
        titleBinding = DataBindingUtil.inflate(inflater, R.layout.layout_titlebar, this, true)
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Shows the avatar first, then registers observers so later login, user and network events
        // refresh the same views.
        updateUserInfo()
        registerEventObservers()
        titleBinding?.let {
            // build-variant checks
            if ("com.example.appstore" == "gxyx" || "vendor_a" == "vendor_a" || "vendor_a" == "vendor_b") {
                it.logoImage.visibility = View.GONE
            }
        }
        // Seeds the icon with the current status, because the observer only reacts to later
        // changes.
        updateNetworkIcon(NetworkStatusHelper.getNetStatus(context.applicationContext))
        // Shows a pending upgrade status message in titleText only when it is non-empty, so a
        // blank value does not clear existing text.
        UpgradeListViewModel.instance.statusMessage.value?.let {
            if (it.isNotEmpty()) {
                titleBinding?.titleText?.text = it
            }
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        onVisibilityChangedInternal(visibility)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        onVisibilityChangedInternal(visibility)
    }

    /**
     * Public so callers can force a refresh. When visible, it refreshes the user info and the
     * clock, starts the minute loop and restarts the message timer from a full period with cancel
     * then start. Otherwise it cancels the loop and the timer, and nulls the job so the next show
     * can launch a new loop.
     */
    fun onVisibilityChangedInternal(visibility: Int) {
        if (visibility == View.VISIBLE) {
            updateUserInfo()
            updateTime()
            startTimeUpdates()
            countDownTimer?.cancel()
            countDownTimer?.start()
        } else {
            timeJob?.cancel()
            timeJob = null
            countDownTimer?.cancel()
        }
    }

    fun updateTime() {
        titleBinding?.subtitleText?.text = DateUtil.formatNow("HH:mm")
    }

    /**
     * Skips when a loop is already running, so repeated visible events do not stack coroutines.
     */
    private fun startTimeUpdates() {
        if (timeJob != null) {
            return
        }
        // Runs on IO only to wait, then hops to Main for each view update; cancelling the job ends
        // the delay with a CancellationException that the catch below absorbs.
        timeJob = CoroutineScope(Dispatchers.IO).launch {
            var count = 0
            try {
                while (true) {
                    // the first wait aligns the clock to the start of the next minute
                    val delaySeconds = if (count == 0) {
                        // Example: at 12:00:37 the epoch seconds modulo 60 are 37, so the first
                        // wait is 23 s and lands on 12:01:00; exactly on a minute boundary the
                        // remainder is 0, so it waits the full 60 s.
                        60L - System.currentTimeMillis() / 1000 % 60L
                    } else {
                        60L
                    }
                    count++
                    delay(delaySeconds * 1000L)
                    withContext(Dispatchers.Main) {
                        updateTime()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Observers are created once and reused; the bus is re-fetched each time. When called again
     * after onDetachedFromWindow, the nulled fields produce fresh observer objects.
     */
    private fun registerEventObservers() {
        eventBus = EventBus.getInstance()
        if (networkObserver == null) {
            networkObserver = Observer<NetworkEvent> { event ->
                onNetworkEvent(event)
            }
        }
        if (loginObserver == null) {
            loginObserver = Observer<LoginEvent> { event ->
                onLoginEvent(event)
            }
        }
        if (userObserver == null) {
            userObserver = Observer { event ->
                onUserEvent(event)
            }
        }
        eventBus?.apply {
            // observeForever is not tied to a lifecycle, so these registrations last until
            // onDetachedFromWindow removes them.
            with(NetworkEvent::class.java).observeForever(networkObserver!!)
            with(LoginEvent::class.java).observeForever(loginObserver!!)
            with(UserEvent::class.java).observeForever(userObserver!!)
        }
    }

    private fun onNetworkEvent(event: NetworkEvent) {
        // update network icon
        updateNetworkIcon(event.status)
    }

    /**
     * A code of 0 loads the user's head image into both avatars and sets the nickname. Any other
     * code resets the focus panel text and both avatar views to their defaults.
     */
    private fun onLoginEvent(event: LoginEvent) {
        logInfo("userLoginObserver", "${event.code}_${event.msg}")
        if (event.code == 0) {
            // login success
            val user = LoginManager.instance.getUserInfo()
            if (user != null) {
                // When headImage is null the avatars keep whatever they already show; only the
                // nickname is updated.
                user.headImage?.let {
                    titleBinding?.posterImage4?.setOval(true)
                    GlideLoader.loadImage(it, titleBinding?.posterImage4,
                            dradelor.sdk.support.ui.R.color.white_10, dradelor.sdk.support.ui.R.color.white_10, true)

                    focusBinding?.image2?.setOval(true)
                    GlideLoader.loadImage(it, focusBinding?.image2,
                            dradelor.sdk.support.ui.R.color.white_10, dradelor.sdk.support.ui.R.color.white_10, true)
                }
                focusBinding?.textView1?.text = user.nickname
            }
        } else {
            // login fail or logout
            val binding = titleBinding ?: return
            focusBinding?.textView1?.text = binding.getString(R.string.there_is_no_user)
            binding.posterImage4.setOval(false)
            focusBinding?.image2?.setImageResource(R.drawable.default_user_icon)
            titleBinding?.posterImage4?.setImageResource(R.drawable.default_light_icon)
        }
    }

    /**
     * The event payload is not read; the current user is fetched again and only the main avatar is
     * reloaded.
     */
    private fun onUserEvent(event: UserEvent) {
        val user = LoginManager.instance.getUserInfo()
        if (user != null) {
            user.headImage?.let {
                titleBinding?.posterImage4?.setOval(true)
                GlideLoader.loadImage(it, titleBinding?.posterImage4,
                        dradelor.sdk.support.ui.R.color.white_10, dradelor.sdk.support.ui.R.color.white_10, true)
            }
        }
    }

    private fun updateNetworkIcon(status: Int) {
        // Status 1 selects the wifi-on icon and -1001 the fail icon; every other value, such as 0,
        // falls back to wifi-off.
        val res = when (status) {
            1 -> R.drawable.icon_status_bar_wifi_on
            -1001 -> R.drawable.icon_status_bar_fail
            else -> R.drawable.icon_status_bar_wifi_off
        }
        titleBinding?.playImage?.setImageResource(res)
    }

    /**
     * Called synchronously while the ViewStub inflates. It binds the focus panel, routes all six
     * frames to onClick and copies the current user info into the new views. It also copies the
     * upgrade count, because earlier setUnreadCount calls had no focus views to write to.
     */
    private fun onFocusStubInflated(viewStub: ViewStub, view: View) {
        val binding = DataBindingUtil.bind<ViewDataBinding>(view) as RoundFrameBinding
        focusBinding = binding
        binding.roundFrame3.setOnClickListener(this)
        binding.roundFrame1.setOnClickListener(this)
        binding.roundFrame2.setOnClickListener(this)
        binding.roundFrame4.setOnClickListener(this)
        binding.roundFrame6.setOnClickListener(this)
        binding.roundFrame5.setOnClickListener(this)
        updateUserInfo()
        val unreadAppCount = UpgradeListViewModel.instance.upgradeCount.value ?: 0
        // A count of 0 or below is skipped, leaving textView2 in its layout-default visibility.
        if (unreadAppCount > 0) {
            setUnreadCount(unreadAppCount)
        }
    }

    /**
     * Hides the unread dot in both bindings and clears the flag so a later setFocusMode does not
     * show it again.
     */
    fun clearUnreadTip() {
        if (titleBinding?.posterImage2?.visibility == VISIBLE) {
            titleBinding?.posterImage2?.visibility = View.GONE
        }
        if (focusBinding?.image1?.visibility == VISIBLE) {
            focusBinding?.image1?.visibility = View.GONE
        }
        hasUnreadMessage = false
    }

    /**
     * A logged-in state with a null user object leaves the avatars untouched but still calls
     * refresh. When logged out, both bindings go back to the non-oval default icons and the
     * no-user text.
     */
    fun updateUserInfo() {
        if (context.isLogin()) {
            // login success
            val user = LoginManager.instance.getUserInfo()
            if (user != null) {
                titleBinding?.let {
                    it.posterImage4.setOval(true)
                    GlideLoader.loadCircle(user.headImage, it.posterImage4,
                            dradelor.sdk.support.ui.R.color.white_10, dradelor.sdk.support.ui.R.color.white_10)
                }
                focusBinding?.let {
                    it.image2.setOval(true)
                    GlideLoader.loadCircle(user.headImage, it.image2,
                            dradelor.sdk.support.ui.R.color.white_10, dradelor.sdk.support.ui.R.color.white_10)
                    it.textView1.text = user.nickname
                }
            }
            LoginManager.instance.refresh()
        } else {
            focusBinding?.let {
                it.textView1.text = it.getString(R.string.there_is_no_user)
                it.image2.setOval(false)
                it.image2.setImageResource(R.drawable.default_user_icon)
            }

            titleBinding?.let {
                it.posterImage4.setOval(false)
                it.posterImage4.setImageResource(R.drawable.default_light_icon)
            }
        }
    }

    /**
     * Any count above 0 shows the number in both bindings; 0 or a negative value hides both labels
     * without changing their text.
     */
    fun setUnreadCount(unreadCount: Int) {
        if (unreadCount > 0) {
            titleBinding?.let {
                it.priceText.text = unreadCount.toString()
                it.priceText.visibility = View.VISIBLE
            }
            focusBinding?.let {
                it.textView2.text = unreadCount.toString()
                it.textView2.visibility = View.VISIBLE
            }
        } else {
            titleBinding?.priceText?.visibility = View.GONE
            focusBinding?.textView2?.visibility = View.GONE
        }
    }

    /**
     * Writes straight into titleText, the same view initView fills with the upgrade status
     * message, so the later call wins.
     */
    fun setSarftRecordNumber(data: String?) {
        titleBinding?.titleText?.text = data
    }

    /**
     * Does nothing until setMessageData has created the adapter. It pauses the scroll timer, jumps
     * back to the first message and decides the dot from hasUnread and the message_tip preference,
     * which defaults to true when unset.
     */
    fun showMessageTip(hasUnread: Boolean) {
        if (messageAdapter == null) {
            return
        }
        countDownTimer?.cancel()

        titleBinding?.recyclerView?.scrollToPosition(0)
        scrollPosition = 0
        //判断是否需要显示消息红点提示框
        val hasShow = PreferenceUtils.getBoolean(this.applicationContext(), "message_tip", true)
        if (hasUnread && hasShow) {
            hasUnreadMessage = true
            titleBinding?.posterImage2?.visibility = View.VISIBLE
            focusBinding?.image1?.visibility = View.VISIBLE
        } else {
            hasUnreadMessage = false
        }
        // Restarts the timer only while the window is visible, matching
        // onVisibilityChangedInternal, which would otherwise start it on the next show.
        if (windowVisibility == VISIBLE) {
            countDownTimer?.start()
        }
    }

    /**
     * Creates the layout manager once, then rebuilds the adapter and replaces the scroll timer on
     * every call. The focus listener, the click-disabled state and the dot are reapplied each
     * time. isOrangeFramework is not read.
     */
    fun setMessageData(list: MutableLiveData<List<MessageInfo>>, hasUnread: Boolean, isOrangeFramework: Boolean = false) {
        if (messageLayoutManager == null) {
            messageLayoutManager = object : LinearLayoutManager(context) {
                override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                    val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
                        // Milliseconds per pixel grow as density shrinks: density 2 gives 1.5
                        // ms/px, and a null metrics object falls back to 3 ms/px.
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                            return 3f / (displayMetrics?.density ?: 1f)
                        }
                    }
                    linearSmoothScroller.targetPosition = position
                    startSmoothScroll(linearSmoothScroller)
                }
            }
        }
        titleBinding?.apply {
            // The layout and list are disabled so presses go to the click listener from
            // setMessageClickBlock instead of the list items.
            posterLayout.isEnabled = false
            recyclerView.isEnabled = false
            posterLayout.setOnFocusChangeListener { v, hasFocus ->
                onMessageFocusChanged(this, v, hasFocus)
            }
            val hasShow = PreferenceUtils.getBoolean(applicationContext(), "message_tip", true)
            // The dot is shown only when the preference allows it and the caller reports unread
            // messages; either false hides it.
            hasUnreadMessage = hasShow && hasUnread
            posterImage2.visibility = if (hasUnreadMessage) View.VISIBLE else View.GONE
            messageCount = list.value?.size ?: 0
            messageAdapter = MessageAdapter(list, R.layout.item_box_message)
            // Seeds the selected state from the current focus, because the focus listener only
            // fires on later changes.
            messageAdapter?.setSelected(posterLayout.hasFocus())
            recyclerView.layoutManager = messageLayoutManager
            recyclerView.adapter = messageAdapter
            posterLayout.visibility = View.VISIBLE
            scrollPosition = 0
            countDownTimer?.cancel()
            // Long.MAX_VALUE as the total means it never finishes in practice and ticks every 10
            // s. Tick n scrolls to index n-1 (0, 1, 2, …), since the value is passed before the
            // increment.
            countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 10 * 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // With no data the timer cancels itself, but this tick still performs its
                    // scroll.
                    if ((messageAdapter?.getDataSize() ?: 0) <= 0) {
                        cancel()
                    }
                    recyclerView.scrollToPosition(scrollPosition++)
                }

                override fun onFinish() {}
            }
            countDownTimer?.start()
        }
    }

    /**
     * Mirrors focus into the adapter and greys the badge with a GRAY filter when focus leaves.
     * notifyDataSetChanged rebinds every item so the new selected state is drawn.
     */
    private fun onMessageFocusChanged(binding: PosterGridBinding, view: View?, hasFocus: Boolean) {
        messageAdapter?.setSelected(hasFocus)
        if (hasFocus) {
            binding.badgeImage.clearColorFilter()
        } else {
            binding.badgeImage.setColorFilter(Color.GRAY)
        }
        messageAdapter?.notifyDataSetChanged()
    }

    /**
     * Unlike the visibility path, this also drops the timer object, so only a new setMessageData
     * can restart scrolling; the zeroed count keeps setFocusMode from showing roundFrame4 again.
     */
    fun hideMessage() {
        countDownTimer?.cancel()
        countDownTimer = null
        messageCount = 0
        titleBinding?.posterLayout?.visibility = GONE
        focusBinding?.roundFrame4?.visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // initView already registered once, so this only runs after a detach has nulled eventBus,
        // for a view that is re-attached.
        if (eventBus == null) {
            registerEventObservers()
        }
    }

    /**
     * Stops both timers and removes the exact observer instances registered in
     * registerEventObservers. The !! calls rely on that registration having run from initView or
     * onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
        countDownTimer = null

        timeJob?.cancel()
        timeJob = null

        eventBus?.apply {
            with(NetworkEvent::class.java).removeObserver(networkObserver!!)
            with(LoginEvent::class.java).removeObserver(loginObserver!!)
            with(UserEvent::class.java).removeObserver(userObserver!!)
        }

        eventBus = null
        networkObserver = null
        loginObserver = null
        userObserver = null

        // The binding is unbound here but the field is kept, so later calls still reach the same
        // views.
        titleBinding?.let {
            it.posterImage4.setOnClickListener(null)
            it.unbind()
        }
    }

    /**
     * Only key-down events are filtered; up events always pass to the default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // roundFrame4 counts as the rightmost frame while it is visible; otherwise
                // roundFrame1 is. DPAD_RIGHT on the rightmost frame is consumed so focus cannot
                // leave the panel.
                val hasNewMessage = focusBinding?.roundFrame4?.let {
                    it.visibility == View.VISIBLE
                } ?: false
                if (hasNewMessage) {
                    if (focusBinding?.roundFrame4?.hasFocus() == true) return true
                } else if (focusBinding?.roundFrame1?.hasFocus() == true) return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Consuming DPAD_LEFT on roundFrame5 keeps focus from moving past the left edge of
                // the panel.
                if (focusBinding?.roundFrame5?.hasFocus() == true) return true
            }
            else -> {
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Stored only for the click-monitor URLs that onClick reports; with no model set, clicks still
     * navigate but report nothing.
     */
    fun setTopMenuData(topMenuModel: TopMenuModel) {
        this.topMenuModel = topMenuModel
    }

    /**
     * Making the stub visible inflates it the first time, which runs onFocusStubInflated
     * synchronously, so focusBinding is already set when the block below runs. Later calls just
     * toggle the inflated root. Focus mode hides bottomLayout and moves focus to roundFrame3;
     * leaving focus mode reverses both.
     */
    fun setFocusMode(focus: Boolean) {
        focusMode = focus
        if (focus) {
            // The inflate listener is installed only before the panel is bound, since a ViewStub
            // inflates once.
            if (focusBinding == null && titleBinding != null) {
                titleBinding!!.stubProxy.setOnInflateListener { stub, view -> onFocusStubInflated(stub, view) }
            }
            val binding = titleBinding!!
            // root is non-null after inflation, and before it the ViewStub itself is the view
            // whose visibility triggers inflation.
            val stubContainer = binding.stubProxy.root ?: binding.stubProxy.viewStub
            stubContainer?.visibility = View.VISIBLE
            focusBinding?.let {
                val newMessage = messageCount != 0
                it.roundFrame4.visibility = if (newMessage) View.VISIBLE else View.GONE
                if (hasUnreadMessage) {
                    it.image1.visibility = View.VISIBLE
                } else {
                    it.image1.visibility = View.GONE
                }
            }
            binding.bottomLayout.visibility = View.GONE
            focusBinding?.roundFrame3?.requestFocus()
        } else {
            val binding = titleBinding ?: return
            val stubContainer = binding.stubProxy.root ?: binding.stubProxy.viewStub
            stubContainer?.visibility = View.GONE
            binding.bottomLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Each branch first reports that menu item's click-monitor URLs with the value 50 when the
     * model provides them, then navigates.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.round_frame1 -> {
                // all app
                topMenuModel?.allApp?.clickMonitorUrls?.let { monitorUrls ->
                    ReportManager.instance.pointMonitor(monitorUrls, 50)
                }
                context.router(AppManagerTag.managerTag)
            }
            R.id.round_frame2 -> {
                topMenuModel?.clean?.clickMonitorUrls?.let { monitorUrls ->
                    ReportManager.instance.pointMonitor(monitorUrls, 50)
                }
                // Does nothing when there is no top activity to host the dialog.
                getTopActivity(context)?.let {
                    with(it) {
                        val tag = CleanDialog::class.java.simpleName
                        val fragmentManager = this.supportFragmentManager
                        val activityFragments = fragmentManager.fragments
                        val transaction = fragmentManager.beginTransaction()
                        val fragment = fragmentManager.findFragmentByTag(tag)
                        val dialog: CleanDialog
                        // An already added CleanDialog is removed in the same transaction before
                        // being shown again, so only one copy stays attached.
                        if (fragment != null && fragment.isAdded) {
                            dialog = fragment as CleanDialog
                            transaction.remove(fragment)
                        } else {
                            // Builds the dialog through its no-argument constructor by reflection,
                            // with accessibility forced on.
                            val constructor = CleanDialog::class.java.getDeclaredConstructor()
                            constructor.isAccessible = true
                            dialog = constructor.newInstance()
                        }
                        // Adding to the back stack lets a back press pop the dialog transaction.
                        transaction.addToBackStack(null)
                        compatShowDialog(false) { dialog.show(transaction, tag) }
                    }
                }
            }
            R.id.round_frame3 -> {
                topMenuModel?.login?.clickMonitorUrls?.let { monitorUrls ->
                    ReportManager.instance.pointMonitor(monitorUrls, 50)
                }
                // A logged-in user opens the consumer screen; otherwise the login flow starts.
                if (isLogin()) {
                    context.startActivity(Intent(context, ConsumerActivity::class.java))
                } else {
                    login()
                }
            }
            R.id.round_frame4 -> {
                // click message
                topMenuModel?.message?.clickMonitorUrls?.let { monitorUrls ->
                    ReportManager.instance.pointMonitor(monitorUrls, 50)
                }
                // The dot is cleared before opening the message box, so returning does not show it
                // again.
                clearUnreadTip()
                context.startActivity(Intent(context, MessageBoxActivity::class.java))
            }
            R.id.round_frame5 -> {
                // click search
                topMenuModel?.search?.clickMonitorUrls?.let { monitorUrls ->
                    ReportManager.instance.pointMonitor(monitorUrls, 50)
                }
                context.router("SEARCH")
            }
            R.id.round_frame6 -> {
                // click upgrade
                topMenuModel?.upgrade?.clickMonitorUrls?.let { monitorUrls ->
                    ReportManager.instance.pointMonitor(monitorUrls, 50)
                }
                context.startActivity(Intent(context, UpgradeActivity::class.java))
            }
            else -> {
            }
        }
    }

    /**
     * The callback always receives 0, whichever message is on screen. Passing null keeps a
     * listener that does nothing.
     */
    fun setMessageClickBlock(block: ((Int) -> Unit)?) {
        titleBinding?.posterLayout?.setOnClickListener {
            block?.invoke(0)
        }
    }
}
