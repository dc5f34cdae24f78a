/*
 * Runs the store's home screen: a tab strip over a swipe-disabled ViewPager2 whose pages are built
 * from the view model's menu list, plus a title bar with message, upgrade and credit indicators.
 * Startup is staged: initView wires paging and plays the splash ad, load() defers the rest by two
 * seconds, and a PermissionEvent leads through checkPermission to handlerStart, which shows a
 * one-time recommendation dialog or runs the upgrade checks. Tabs can be inserted later, for
 * downloaded plugins or for a detail page requested by an incoming Uri, and dynamicMenu keeps the
 * pager and selection in step when that happens. Key handling moves focus between content, tabs
 * and title bar, and Back ends in an exit-retention dialog at most once per calendar day.
 */
package com.lorvirel.appstore.newUI

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemClickListener
import com.lorvirel.appstore.holder.DataBindingViewHolder
import com.lorvirel.appstore.architecture.db.MessageObserver
import com.lorvirel.appstore.architecture.db.entity.MessageInfo
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.HomeTabBinding
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.loader.DownloadLoaderDefault
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.ExitRetentionModel
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.HomeMenuModel
import com.lorvirel.appstore.json.model.RecommendModel
import com.lorvirel.appstore.newUI.detail.AppDetailFragment
import com.lorvirel.appstore.newUI.detail.BaseTabGridFragment
import com.lorvirel.appstore.newUI.detail.PersonalFragment
import com.lorvirel.appstore.newUI.detail.PlateFragment
import com.lorvirel.appstore.newUI.detail.PluginFragment
import com.lorvirel.appstore.newUI.detail.RankFragment
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.DateUtil
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.RouterPage
import com.lorvirel.appstore.utils.StartupTracker
import com.lorvirel.appstore.utils.StatsHelper
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.NetworkEvent
import com.lorvirel.appstore.utils.eventBus.event.PermissionEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.currentTimeMillis
import com.lorvirel.appstore.utils.ext.injectViewModel
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.utils.iot.ApiManager
import com.lorvirel.appstore.utils.usage.UsageApp
import com.lorvirel.appstore.viewmodel.HomeViewModel
import com.lorvirel.appstore.viewmodel.MessageBoxViewModel
import com.lorvirel.appstore.widget.TabLayout
import com.lorvirel.appstore.widget.TitleBar
import com.lorvirel.appstore.widget.dialog.AlertDialog
import com.lorvirel.appstore.widget.dialog.ExitRetentionDialog
import com.lorvirel.appstore.plugin.PluginUpgrader
import com.lorvirel.appstore.utils.permission.PermissionManager
import com.lorvirel.appstore.utils.subscribe.SubscribeManager
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.appstore.utils.upgrade.UpgradeManager
import com.lorvirel.appstore.ad.AdManager
import com.lorvirel.appstore.ad.AdSplashPlayer
import com.lorvirel.appstore.service.InitializeJobImpl
import com.lorvirel.appstore.transform.StringTransformer
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.JsonUtils
import com.lorvirel.common.utils.PreferenceUtils
import app.download.network.DownloadState
import tv.lanbefen.base_lib.irouter.Router
import java.io.File
import java.util.Observer as JObserver

open class HomeActivity : BaseViewModelActivity<HomeViewModel>(), ItemClickListener<UsageApp> {

    override fun getViewModel(): Class<HomeViewModel> = HomeViewModel::class.java

    /**
     * Name of the recommend tab; its index is the home position for Back, the anchor for the
     * inserted detail tab and the target of new intents.
     */
    private val recommendMenuName by lazy { getString(R.string.item_navigation) }

    /**
     * Set by the first handlerStart so later permission results or events can't start the
     * recommend/upgrade flow twice; cleared only in onDestroy.
     */
    private var hasHandlerStart: Boolean = false
    private var adSplashPlayer: AdSplashPlayer? = null
    /**
     * Epoch millis of the last time the exit dialog was shown, loaded from "exit_retention_time"
     * in lazy(); null until then, which showExitRetention treats like "not yet shown today".
     */
    private var exitCache: Long? = null
    /**
     * Built once in onPluginPartKey and reused for every plugin upgrade request, so each request
     * reports back to the same handler.
     */
    private var pluginDownloadBlock: ((String?, DownloadState) -> Unit)? = null
    private var lazyHandler: Handler? = null
    private var sceneObserver: JObserver? = null

    private lateinit var mBinding: HomeTabBinding
    private var pagerAdapter: HomePagerAdapter? = null
    /**
     * Menu list shared with HomePagerAdapter: its size is the page count and its entries pick each
     * page's fragment type.
     */
    private var fragments: ArrayList<HomeMenuModel>? = null
    private var titleBar: TitleBar? = null
    private var mMessageViewModel: MessageBoxViewModel? = null
    private var messageObserver: Observer<List<MessageInfo>>? = null
    private var netObserver: Observer<NetworkEvent>? = null
    private var pagerCallBack: ViewPager2.OnPageChangeCallback? = null
    /**
     * Index at which the detail tab is inserted; recomputed in onMenuData as the recommend tab's
     * index plus one.
     */
    private var stubDetailPosition = 1
    private var stubDetailUri: String? = null
    private var messageChangeObserver: MessageObserver? = null


    /**
     * Registers a scene command named "TAB_CHANGE_" plus the menu code; registerScene's observer
     * strips that same prefix to find the tab again.
     */
    private fun addSceneCommand(menuCode: String?, menuName: String?) {
        StatsHelper.instance.notifySceneEvent(
            this, "TAB_CHANGE_$menuCode", getString(R.string.tab_change_prefix) + menuName, menuName
        )
    }

    private fun checkPermission() {
        // Runtime requests are needed only when both the device and the app's target SDK are at
        // least Android 6.0; otherwise the flow starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && applicationContext().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M) {//6.0才用动态权限
            try {
                var allWriteSd = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                var fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                if (allWriteSd && fineLocation) {
                    // 有权限
                    handlerStart()
                } else {
                    // GPS state decides whether location is worth requesting; with GPS off, a
                    // missing location grant is ignored.
                    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    val gpsEnable = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
                    if (!allWriteSd && !fineLocation && gpsEnable) {//没写读取权限和没有定位权限且gps开关打开
                        // Both grants missing and GPS on: one request for location, read and write
                        // storage together, with request code 1.
                        ActivityCompat.requestPermissions(this, mPermissions, 1)
                    } else {
                        if (!allWriteSd) {
                            // When storage is missing but location is granted, this request is
                            // sent and handlerStart below also runs; the later permission result
                            // calls handlerStart again, which then returns at its hasHandlerStart
                            // guard.
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ), 1
                            )
                        }
                        if (!fineLocation && gpsEnable) {
                            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
                        } else {
                            handlerStart()
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            handlerStart()
        }
    }

    private fun contentScrollTop() {
        // Looks the shown page up by the "f"+position tag; pages that aren't BaseTabGridFragment
        // are left as they are.
        val contentFragment = pagerAdapter?.getFragment(mBinding.viewPager.currentItem)
        if (contentFragment is BaseTabGridFragment<*>) {
            contentFragment.scrollToTop()
        }
    }

    /**
     * Puts a new tab at tabPosition and keeps the selection on the same tab. Example: selection at
     * 3, insert at 2, so the pager is told of the insertion, every index is rebound and the
     * selection moves to 4.
     */
    private fun dynamicMenu(item: HomeMenuModel, tabPosition: Int) {
        mBinding.tabLayout.updateItem(item, tabPosition)
        val position = mBinding.tabLayout.selectPosition
        if (position >= tabPosition) {
            pagerAdapter?.notifyItemInserted(tabPosition)
            // fragments!! assumes onMenuData has already stored the menu list.
            pagerAdapter?.notifyItemRangeChanged(0, fragments!!.size)
            mBinding.tabLayout.setSelection(position + 1)
        } else {
            // Insertion after the selected tab: the entry at tabPosition is dropped from the list
            // returned by fm.fragments, and that position is rebound instead of inserted.
            val fm = supportFragmentManager
            val trans = fm.beginTransaction()
            val sfList = fm.fragments
            if (sfList.isNotEmpty()) {
                sfList.apply {
                    if (size > tabPosition) {
                        removeAt(tabPosition)
                    }
                }
            }
            trans.commit()
            pagerAdapter?.notifyItemChanged(tabPosition)
        }
    }

    /**
     * Back from the recommend tab lands here. At most once per calendar day it shows
     * ExitRetentionDialog with a list of recommended apps; in every other case the activity
     * finishes.
     */
    private fun showExitRetention() {
        val currentTimeMillis = currentTimeMillis()
        // A zero clock reading gives no usable date, so the activity just closes.
        if (currentTimeMillis == 0L) {
            finish()
            return
        }

        val cache = exitCache
        // True when no cache exists, or when now is later than the cache and falls on another
        // formatted date. Example: cached yesterday 23:00, now 08:00, so the dates differ and the
        // dialog may show; cached 07:00 today, so it finishes.
        val exitToday = cache?.let {
            currentTimeMillis > it && DateUtil.formatDate(currentTimeMillis) != DateUtil.formatDate(it)
        } != false
        if (cache == null || exitToday) {
            // isBindExitRequest is true while an app-detail load started below is still pending; a
            // second Back during that wait clears it and closes.
            if (!isBindExitRequest) {
                // Recommendations are preloaded by loadExitRecommendData(9) in lazy(); if none
                // have arrived, the activity exits without a dialog.
                val data = mViewModel.exitRecommendData
                val recommendData = data.value
                if (recommendData == null) {
                    finish()
                    return
                } else {
                    val apps = recommendData.app
                    // Sub-types 0 and 1 with a non-empty app list show the list as it is, without
                    // any reordering.
                    if (recommendData.subType == 0 || recommendData.subType == 1) {
                        if (!apps.isNullOrEmpty()) {
                            logDebug("exitRetentiono", "有推荐活动 优先展示推荐活动")
                            // Saves the show time both in memory and in preferences, so the
                            // once-a-day check holds across launches.
                            exitCache = currentTimeMillis
                            PreferenceUtils.putLong(applicationContext(), "exit_retention_time", currentTimeMillis)
                            val msgBox = ExitRetentionDialog::class.java.simpleName
                            val fragments = supportFragmentManager.fragments
                            val ft = supportFragmentManager.beginTransaction()
                            val exitRetentionFg = supportFragmentManager.findFragmentByTag(msgBox)
                            // An instance already added under this tag is removed in the same
                            // transaction and then reused; otherwise a new one comes from the
                            // no-arg constructor made accessible by reflection.
                            val exitRetention = if (exitRetentionFg != null && exitRetentionFg.isAdded) {
                                ft.remove(exitRetentionFg)
                                exitRetentionFg as ExitRetentionDialog
                            }else{
                                val messageBoxConstructor = ExitRetentionDialog::class.java.getDeclaredConstructor()
                                messageBoxConstructor.isAccessible = true
                                messageBoxConstructor.newInstance()
                            }
                            // The dialog is shown through a back-stack transaction, so Back first
                            // pops the dialog rather than calling this method again.
                            ft.addToBackStack(null)
                            exitRetention.apply {
                                // Confirm only dismisses, which keeps the user in the store; close
                                // finishes the activity.
                                setOnConfirmClick {
                                    exitRetention.dismiss()
                                }
                                setOnCloseClick {
                                    finish()
                                }
                                setRecommend(recommendData)
                            }
                            compatShowDialog(false) { exitRetention.show(ft, msgBox) }
                            return
                        }
                    }
                    // The observer is attached once per activity. It shows the dialog when a
                    // detail load started below finishes.
                    if (!isBindExit) {
                        isBindExit = true
                        // When the fetched detail arrives it goes first, followed by the other
                        // recommended apps with the same package name filtered out, so the app
                        // never appears twice.
                        mViewModel.exitAppDetailData.observe(this, {
                            isBindExitRequest = false
                            it?.let { app ->
                                if (!app.apkpkgname.isNullOrEmpty()) {
                                    val list = arrayListOf(app)
                                    for (custom in apps!!) {
                                        if (custom.apkpkgname != app.apkpkgname) {
                                            list.add(custom)
                                        }
                                    }
                                    recommendData.app = list
                                }
                            }
                            // Whether or not a detail was fetched, an empty list ends in finish
                            // and no dialog.
                            val recommendApps = recommendData.app
                            if (recommendApps.isNullOrEmpty()) {
                                logDebug("exitRetentiono", "没有推荐应用数据")
                                finish()
                                return@observe
                            }
                            exitCache = currentTimeMillis
                            PreferenceUtils.putLong(applicationContext(), "exit_retention_time", currentTimeMillis)
                            val msgBox = ExitRetentionDialog::class.java.simpleName
                            val fragments = supportFragmentManager.fragments
                            val ft = supportFragmentManager.beginTransaction()
                            val exitRetentionFg = supportFragmentManager.findFragmentByTag(msgBox)
                            val exitRetention = if (exitRetentionFg != null && exitRetentionFg.isAdded) {
                                ft.remove(exitRetentionFg)
                                exitRetentionFg as ExitRetentionDialog
                            } else {
                                val messageBoxConstructor = ExitRetentionDialog::class.java.getDeclaredConstructor()
                                messageBoxConstructor.isAccessible = true
                                messageBoxConstructor.newInstance()
                            }
                            ft.addToBackStack(null)
                            exitRetention.apply {
                                setOnConfirmClick {
                                    exitRetention.dismiss()
                                }
                                setOnCloseClick {
                                    finish()
                                }
                                setRecommend(recommendData)
                            }
                            compatShowDialog(false) { exitRetention.show(ft, msgBox) }
                        })
                    }
                    // Optional transformer service; its "app_recommend" output is a JSON list
                    // whose first entry names the package to put at the front.
                    if (ApiManager.getImpl(StringTransformer::class.java) != null) {
                        val transformData = ApiManager.getImpl(StringTransformer::class.java).transform("app_recommend")
                        if (!transformData.isNullOrEmpty()) {
                            val aiApps = JsonUtils.parseJsonList(transformData, ExitRetentionModel::class.java)
                            if (!aiApps.isNullOrEmpty()) {
                                logDebug("exitRetentiono", "ai推荐有数据")
                                val packageName = aiApps[0].packageName
                                val nextApp = mViewModel.exitAppDetailData.value
                                // If the cached detail doesn't match that package, a load starts
                                // and this call returns; the observer above shows the dialog once
                                // the load completes.
                                if (nextApp == null || nextApp.apkpkgname != packageName) {
                                    isBindExitRequest = true
                                    mViewModel.loadExitAppDetail(packageName)
                                    return
                                }
                                // The cached detail already matches, so the list is rebuilt right
                                // here: that app first, then every other app except copies of its
                                // package.
                                val list = arrayListOf<App>()
                                list.add(nextApp)
                                for (custom in apps!!) {
                                    if (custom.apkpkgname != nextApp.apkpkgname) {
                                        list.add(custom)
                                    }
                                }
                                recommendData.app = list
                            }
                        } else {
                            logDebug("exitRetentiono", "ai推荐没有数据")
                        }
                    } else {
                        logDebug("exitRetentiono", "ai推荐服务未找到")
                    }

                    // Reached when the first-entry path didn't apply or the cached detail already
                    // matched; an empty list still just finishes.
                    val recommendApps = recommendData.app
                    if (recommendApps.isNullOrEmpty()) {
                        logDebug("exitRetentiono", "没有推荐应用数据")
                        finish()
                        return
                    }
                    exitCache = currentTimeMillis
                    PreferenceUtils.putLong(applicationContext(), "exit_retention_time", currentTimeMillis)
                    val msgBox = ExitRetentionDialog::class.java.simpleName
                    val fragments = supportFragmentManager.fragments
                    val ft = supportFragmentManager.beginTransaction()
                    val exitRetentionFg = supportFragmentManager.findFragmentByTag(msgBox)
                    val exitRetention = if (exitRetentionFg != null && exitRetentionFg.isAdded) {
                        ft.remove(exitRetentionFg)
                        exitRetentionFg as ExitRetentionDialog
                    } else {
                        val messageBoxConstructor = ExitRetentionDialog::class.java.getDeclaredConstructor()
                        messageBoxConstructor.isAccessible = true
                        messageBoxConstructor.newInstance()
                    }
                    ft.addToBackStack(null)
                    exitRetention.apply {
                        setOnConfirmClick {
                            exitRetention.dismiss()
                        }
                        setOnCloseClick {
                            finish()
                        }
                        setRecommend(recommendData)
                    }
                    compatShowDialog(false) { exitRetention.show(ft, msgBox) }
                }
            } else {
                // Back again while the detail is loading: clear the pending flag and close without
                // waiting.
                isBindExitRequest = false
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Single entry into the post-permission flow. While "show_remd" in the "channel" preferences
     * is still "0", it waits for recommend data of type 2; after that dialog has been shown once
     * the flag is "1", and only the upgrade checks run.
     */
    private fun handlerStart() {
        if (hasHandlerStart) return
        hasHandlerStart = true
        val value = PreferenceUtils.getString(applicationContext, "show_remd", "0","channel")
        if (value == "0") {
            registerDialog()
            // The dialog observer is registered before the load starts, so the result can't arrive
            // with nobody observing it.
            mViewModel.loadRecommendData(2)
        } else {
            handlerUpgrade()
        }
    }

    /**
     * Sets the view model's paused flag from "message_readable", attaches the list observer only
     * once, and fetches messages on every call, so notifyMessage and onActivityResult can call it
     * again to refresh.
     */
    private fun initMessageBox() {
        val applicationContext = applicationContext
        val value = PreferenceUtils.getBoolean(applicationContext, "message_readable", false)
        mMessageViewModel?.run {
            paused = value
            if (messageObserver == null) {
                messageObserver = Observer {
                    initMessageBoxObserved(this, it)
                }
                getListData().observe(this@HomeActivity, messageObserver!!)
            }
            getMessageData()
        }
    }

    private fun initMessageBoxObserved(messageViewModel: MessageBoxViewModel, it: List<MessageInfo>?) {
        // An empty or null list hides the title bar's message area entirely.
        if (it.isNullOrEmpty()) {
            titleBar?.hideMessage()
            return
        }
        val applicationContext = applicationContext
        val messageTip = PreferenceUtils.getBoolean(applicationContext, "message_tip", true)
        // The tip shows only when the "message_tip" preference is still on and the view model's
        // messageType is 1.
        val showTip = messageTip && messageViewModel.messageType == 1
        titleBar?.setMessageData(messageViewModel.getListData(), showTip)
    }

    /**
     * Deferred setup that runs two seconds after initView through load(): exit cache, messages,
     * upgrade count and credits, install switch, silent-store job and the exit and top-menu data.
     */
    private fun lazy() {
        // Default 0L counts as a date long past, so the first Back of a fresh install can show the
        // exit dialog.
        exitCache = PreferenceUtils.getLong(applicationContext(), "exit_retention_time", 0L)
        initMessageBox()
        mMessageViewModel?.unreadLiveData?.observe(this, Observer {
            titleBar?.showMessageTip(it)
        })

        UpgradeListViewModel.instance.apply {
            upgradeCount.observe(this@HomeActivity, Observer {
                mBinding.titleBar.setUnreadCount(it)
            })
            totalCredit.observe(this@HomeActivity, Observer {
                mBinding.titleBar.setSarftRecordNumber(it?.credits?.toString())
            })
        }
        AppConfig.setEnableInstall(
            PreferenceUtils.getBoolean(this, "show_back", true)
        )
        titleBar?.setMessageClickBlock {
            // Opens the message box with request code 1000 and clears the unread state at once,
            // before the box reports anything back.
            startActivityForResult(Intent(this, MessageBoxActivity::class.java), 1000)
            mMessageViewModel?.resetMessageType()
            titleBar?.clearUnreadTip()
        }
        registerScene()

        val applicationContext = applicationContext
        InitializeJobImpl.getInstance(applicationContext)
            .handleWork("store_silence", true)

        ReportManager.instance.setSourceCode(javaClass.simpleName)
        // Preloads the exit recommendations so showExitRetention can read them synchronously on
        // Back.
        mViewModel.loadExitRecommendData(9)
        mViewModel.topMenuData.observe(this, Observer {
            titleBar?.setTopMenuData(it)
        })
        mViewModel.loadTopMenuData()
    }

    private fun load() {
        // Handler() binds to the calling thread's Looper. It is kept in lazyHandler so
        // releaseMemory can drop the pending lazy() call if the screen goes away first.
        val mHandler = Handler()
        mHandler.postDelayed({
            lazy()
        }, 2000L)
        lazyHandler = mHandler
    }

    /**
     * Passes the new intent's data explicitly, instead of relying on selectTab's default of the
     * activity's intent.data; rectify is true.
     */
    private fun onNewIntentTab(intent: Intent?) {
        val data = intent?.data
        val position = mViewModel.indexOfMenuName(recommendMenuName)
        selectTab(position, data, true)
    }

    private fun onSelectPager() {
        // Swiping is off; pages change only through tab selection.
        mBinding.viewPager.isUserInputEnabled = false
        // The pager's own list takes focus only when its page has nothing focusable, so Down from a
        // tab enters the page even where none of the page's views lies straight below that tab.
        val pages = mBinding.viewPager.getChildAt(0) as RecyclerView
        pages.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        // The pages beside the shown one stay laid out off-screen (focus search lays them out too),
        // so they block focus: keys never move it onto a page that isn't shown.
        val blockHidden = { page: View, shown: Int ->
            (page as ViewGroup).descendantFocusability = if (pages.getChildAdapterPosition(page) == shown)
                ViewGroup.FOCUS_BEFORE_DESCENDANTS else ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
        pages.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) = blockHidden(view, mBinding.viewPager.currentItem)
            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        pagerCallBack = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // pagerDragging makes onKeyDown drop DPAD_DOWN while a page is being dragged.
                pagerDragging = state == ViewPager2.SCROLL_STATE_DRAGGING
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                for (i in 0 until pages.childCount) blockHidden(pages.getChildAt(i), position)
            }
        }
        mBinding.viewPager.registerOnPageChangeCallback(pagerCallBack!!)
        // Handler for every tab selection. Position -1 with a code opens a community page,
        // position 0 with the rectify flag opens search, and every other case switches the pager
        // to that menu.
        mBinding.tabLayout.selectTabBlock = { position, menuCode, rectifyContentUnit ->
            PointConstants.resumeShowMonitor = false
            if (mBinding.searchStub.isInflated) {
                // The stub's own view, or its inflated root once the stub is used. Leaving a tab
                // while the search tip shows turns the tip off for good.
                val root: View = mBinding.searchStub.viewStub ?: mBinding.searchStub.root
                if (root.visibility == View.VISIBLE) {
                    PreferenceUtils.putBoolean(applicationContext, "contentSearchTip", false)
                    root.visibility = View.GONE
                }
            }

            if (position == -1 && menuCode != null) {
                router("community?communityId=$menuCode")
            } else if (position == 0 && rectifyContentUnit) {
                router("SEARCH")
            } else {
                // The first tab shows the search tip until the "contentSearchTip" preference has
                // been cleared above.
                if (position == 0) {
                    if (PreferenceUtils.getBoolean(applicationContext, "contentSearchTip", true)) {
                        val root: View = mBinding.searchStub.viewStub ?: mBinding.searchStub.root
                        root.visibility = View.VISIBLE
                    }
                }
                // Needs menuData loaded and position in range; both !! throw otherwise.
                val model = mViewModel.menuData.value!![position!!]
                setBackground(0, model.pagerBgPic)
                expandTitleBar(true)
                val currPage = mBinding.viewPager.currentItem
                // Animates only between neighbouring pages. Example: current 2 and target 3 lies
                // in 2..4, so it scrolls smoothly; current 0 and target 3 does not, so it jumps.
                val diff = position - 1..position + 1
                mBinding.viewPager.setCurrentItem(position, (currPage in diff))
                // Each selection, including reselecting the current tab, returns the page to its
                // top.
                contentScrollTop()
            }
        }
    }

    private fun registerDialog() {
        mViewModel.recommendData.observe(this, { it ->
            registerDialogObserved(it)
        })
    }

    /**
     * Only type 2 matters. With no apps it goes straight to the upgrade checks; otherwise
     * "show_remd" is set to "1" first, so later launches skip this dialog.
     */
    private fun registerDialogObserved(recommendData: RecommendModel?) {
        recommendData ?: return
        if (recommendData.type == 2) {
            if (recommendData.app == null) {
                handlerUpgrade()
            } else {
                PreferenceUtils.putString(this, "show_remd", "1","channel")
                val msgBox = AlertDialog::class.java.simpleName
                val fragments = supportFragmentManager.fragments
                val ft = supportFragmentManager.beginTransaction()
                val fg = supportFragmentManager.findFragmentByTag(msgBox)
                // Same reuse-or-create pattern as the exit dialog: remove an already added
                // instance and reuse it, or build one through its no-arg constructor.
                val messageBox = if (fg != null && fg.isAdded) {
                    ft.remove(fg)
                    fg as AlertDialog
                } else {
                    val messageBoxConstructor = AlertDialog::class.java.getDeclaredConstructor()
                    messageBoxConstructor.isAccessible = true
                    messageBoxConstructor.newInstance()
                }
                ft.addToBackStack(null)
                messageBox.apply {
                    setTitle("您可能需要这些应用")
                    setAppList(mViewModel.appListData)
                    setNegativeButton("不再显示") {}
                    // Installs the whole list: each app already installed is skipped, and each
                    // other app gets a new download task tagged with pointType 9.
                    setPositiveButton("一键安装", null, false, true){
                        val data = getAppList()
                        data!!.value!!.apply {
                            for (app in this){
                                if (PackageUtil.isInstalled(this@HomeActivity, app.apkpkgname)){
                                    continue
                                }
                                var provider = mViewModel.downloadManager
                                // Without a download manager on the view model, the default loader
                                // is used, with its root dir set to the download folder and a
                                // trailing separator.
                                if (provider == null){
                                    provider = DownloadLoaderDefault.getInstance()
                                    provider.setRootDir(File(SystemUtils.getRootDir(),SystemUtils.getDownloadDir(false)).absolutePath + File.separator)
                                }
                                val execute = IDownloadManager.MODEL_NEW
                                val downloadInfo = DownloadInfo(app)
                                downloadInfo.pointType = 9
                                provider.execute(execute, downloadInfo, false)
                            }
                        }
                    }
                    // Tapping a row opens that app's detail page, passing 9 to router.
                    setOnItemClick {
                        this@HomeActivity.router("APPDETAIL?apkpkgname=${it.apkpkgname}", 9)
                    }
                }
                compatShowDialog(false) { messageBox.show(ft, msgBox) }
            }
        }
    }

    /**
     * The observer is created once but handed to StatsHelper on every call; releaseMemory removes
     * it.
     */
    private fun registerScene() {
        if (sceneObserver == null) {
            sceneObserver = JObserver { o, arg ->
                val intent = arg as Intent
                // Commands that start with "TAB_CHANGE_" carry a menu code after those 11
                // characters. Example: "TAB_CHANGE_game" gives "game", which is looked up by
                // indexOfMenuCode; any failure is swallowed by tryCatch.
                val command = intent.getStringExtra("_command")
                if (command != null && command.startsWith("TAB_CHANGE_")) {
                    tryCatch {
                        val categoryCode = command.substring(11)
                        val position = mViewModel.indexOfMenuCode(categoryCode)
                        selectTab(position, null, false)
                    }
                }
            }
        }
        StatsHelper.instance.addSceneObserver(this, sceneObserver)
    }

    /**
     * A Uri can override position. With toRecommend=1 it opens the detail tab, inserted only the
     * first time; otherwise it opens the tab whose menu name matches the "params" query value.
     * With no Uri, position is used as given.
     */
    private fun selectTab(position: Int, uri: Uri? = intent.data, rectify: Boolean = false) {
        var tabPosition = position
        uri?.run {
            val params = getQueryParameter("params")
            val newInfo = getQueryParameter("toRecommend")
            if (newInfo == "1") {
                // Kept so the detail page can read it later through getStubDetailUri.
                stubDetailUri = toString()
                var currentPosition = stubDetailPosition
                // exitRentendShown keeps a second detail request from inserting a second tab; it
                // then only selects the existing one.
                if (!mViewModel.exitRentendShown) {
                    val menuName = getString(R.string.app_detail)
                    dynamicMenu(HomeMenuModel(menuName = menuName, menuType = -9), currentPosition)
                }
                mViewModel.exitRentendShown = true
                tabPosition = stubDetailPosition
            } else {
                tabPosition = mViewModel.indexOfMenuName(params)
            }
        }
        logDebug("selectTab", "Uri $uri  tabPosition:$tabPosition")

        mBinding.tabLayout.setSelection(tabPosition, rectify)
    }

    /**
     * Outside touch mode, keys go first to the shown BaseTabGridFragment and only reach the normal
     * dispatch if that page doesn't consume them; a key that interceptMouseEvent accepts closes
     * the activity.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // mGoHome is cleared on every key event, touch mode included.
        mGoHome = false
        return if (window.decorView.isInTouchMode) {
            super.dispatchKeyEvent(event)
        } else {
            if (interceptMouseEvent(event)) {
                finish()
                true
            } else {
                // 先交给当前页面处理按键
                val contentFragment = pagerAdapter?.getFragment(mBinding.viewPager.currentItem)
                if (contentFragment is BaseTabGridFragment<*> && contentFragment.dispatchKeyEvent(event)) {
                    true
                } else {
                    super.dispatchKeyEvent(event)
                }
            }
        }
    }

    /**
     * Despite its name, this shows or hides the tab strip; the title bar is not touched.
     */
    fun expandTitleBar(expand: Boolean) {
        mBinding.tabLayout.visibility = if (expand) View.VISIBLE else View.GONE
    }

    /**
     * Inflates toolbarStub the first time it is called and returns its mClTbRoot container; throws
     * if that view is missing.
     */
    fun getParentView(): FrameLayout{
        mBinding.toolbarStub.let {
            if (!it.isInflated) it.viewStub?.inflate()
        }
        val root = with(mBinding.toolbarStub) {
            this.root
        }
        return root.findViewById<FrameLayout>(R.id.mClTbRoot)!!
    }

    override fun getLayoutId() = R.layout.activity_home

    override fun getPointParam(intent: Intent?) {
        super.getPointParam(intent)
        // Set after super so this fixed channel replaces whatever the base class read from the
        // intent.
        pointChannel = "com.example.appstore"
    }

    fun getStubDetailUri(): String? {
        return stubDetailUri
    }

    fun getTabLayout(): TabLayout {
        return mBinding.tabLayout
    }

    /**
     * Subscription check runs until "show_subscribed" turns true; then the upgrade alert
     * broadcast, the upgrade check and the auto-upgrade run, in that order.
     */
    fun handlerUpgrade() {
        val value = PreferenceUtils.getBoolean(applicationContext,"show_subscribed", false)
        if (!value) {
            SubscribeManager.instance.checkUnsubscribed()
        }
        UpgradeManager.getInstance().sendAlertBroadcast()
        UpgradeManager.getInstance().checkUpgradeIfNeeded(this)
        UpgradeManager.getInstance().autoUpgrade()
    }

    override fun initData() {
        mViewModel.apply {
            pendingPluginCode.observe(this@HomeActivity, { partKey ->
                onPluginPartKey(partKey)
            })
            menuData.observe(this@HomeActivity, { list ->
                onMenuData(list)
            })
            // Menu data that is already loaded is reused, for example when the view model outlives
            // the activity; the observer above then receives it without a new load.
            if (null == menuData.value) {
                loadMenuData()
            }
        }
    }

    /**
     * Starts a plugin upgrade 500 ms after a plugin code is posted. Only a CancelledState report
     * acts: the matching menu entry is taken out of menuIndexMap, its scene command is registered,
     * the plugin is loaded and its tab inserted.
     */
    private fun onPluginPartKey(partKey: String?) {
        if (partKey.isNullOrEmpty()) return
        if (pluginDownloadBlock == null) {
            pluginDownloadBlock = block@{ downloadKey, state ->
                logDebug("pluginData", "downComplete partKey:$downloadKey  status:$state")
                if (state is DownloadState.CancelledState) {
                    try {
                        if (!downloadKey.isNullOrEmpty()) {
                            val map = mViewModel.menuIndexMap
                            if (!map.isNullOrEmpty()) {
                                for (model in mViewModel.menuIndexMap!!.keys) {
                                    if (model.pluginCode == downloadKey) {
                                        val position = mViewModel.menuIndexMap!![model]
                                        logDebug("pluginData", "loadPlugin :$downloadKey  position:$position ")
                                        if (position != null) {
                                            // Removing the entry before inserting means a second
                                            // report for the same key finds nothing and adds no
                                            // second tab.
                                            mViewModel.menuIndexMap?.remove(model)
                                            addSceneCommand(model.menuCode, model.menuName)
                                            Router.loadPlugin(downloadKey)
                                            dynamicMenu(model, position)
                                            return@block
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
        logDebug("pluginData", "download partKey:$partKey ")
        mBinding.tabLayout.postDelayed({
            PluginUpgrader.upgradePlugins(partKey, pluginDownloadBlock)
        }, 500L)
    }

    /**
     * Rebuilds tabs and pager from a fresh menu list. A new adapter is created each time, the
     * pager jumps to the recommend tab without animation, and a Uri in the launching intent may
     * then redirect the selection.
     */
    private fun onMenuData(list: ArrayList<HomeMenuModel>) {
        StartupTracker.instanceLazy.markHomeLoaded()
        fragments = list
        mBinding.tabLayout.setData(list)
        val index = mViewModel.indexOfMenuName(recommendMenuName)
        // Example: recommend at index 1, so a requested detail tab goes in at index 2, right after
        // it.
        stubDetailPosition = index + 1
        pagerAdapter = HomePagerAdapter(this)
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.viewPager.setCurrentItem(index, false)
        selectTab(index)
        for (i in 0 until list.size) {
            val menuName = list[i].menuName
            addSceneCommand(list[i].menuCode, menuName)
        }
    }

    /**
     * Gets the binding first, since the later steps use it; re-checks permissions on each
     * PermissionEvent; plays the splash ad; then sets up paging and schedules lazy().
     */
    override fun initView() {
        mBinding = dataBinding as HomeTabBinding
        mBinding.lifecycleOwner = this
        mStatusLayoutManager = getStatusLayoutManager(mBinding.viewPager)
        titleBar = mBinding.titleBar
        EventBus.getInstance().with(PermissionEvent::class.java).observe(this, {
            checkPermission()
        })

        val splashAdPlayer = AdSplashPlayer(this)
        // When the splash ends, AdManager is marked not initialized and auth is refreshed.
        splashAdPlayer.play {
            AdManager.instance.initialized = false
            PermissionManager.getInstance().refreshAuth()
        }
        adSplashPlayer = splashAdPlayer
        onSelectPager()
        load()
    }

    fun lowMemory() {
        tryCatch {
            Glide.get(this).clearMemory()
        }
    }

    override fun noticeInputType(type: Int) {
        mBinding.tabLayout.setInputModel(type)
        super.noticeInputType(type)
    }

    /**
     * With no messages loaded yet, this does the full init and fetch; otherwise it only asks the
     * view model to notify.
     */
    fun notifyMessage() {
        logDebug("notifyMessage", "notify IOT Message")
        val data = mMessageViewModel?.getListData()?.value

        if (data.isNullOrEmpty()) {
            initMessageBox()
        } else
            mMessageViewModel?.notifyMessage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Checks the result code, not the request code, against 1000 before reloading the message
        // box.
        if (resultCode == 1000) {
            initMessageBox()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        PackageUtil.launched = false
        // Set before super.onCreate, so code reached from the base class during creation already
        // finds mMessageViewModel.
        mMessageViewModel = injectViewModel("messageViewModel", MessageBoxViewModel::class.java)
        super.onCreate(savedInstanceState)
        // Observer objects are created only when absent, and each is registered once per onCreate.
        if (null == netObserver) {
            netObserver = Observer {
                onNetworkEventReceived(it)
            }
        }
        val channel = EventBus.getInstance().with(NetworkEvent::class.java)
        channel.observe(this, netObserver!!)
        if (null == messageChangeObserver) {
            messageChangeObserver = MessageObserver(this)
            val contentResolver = contentResolver
            // Listens for inserts under the message-info Uri plus "/add", descendants included;
            // releaseMemory unregisters it.
            contentResolver?.registerContentObserver(
                Uri.parse(AppConfig.getMessageInfoUri() + "/add"),
                true,
                messageChangeObserver!!
            )
        }
    }

    private fun onNetworkEventReceived(it: NetworkEvent?) {
        // For any status other than -1001, menus are reloaded while exactly two entries exist, and
        // messages are fetched if the list is empty. A null event throws at !!.
        if(it!!.status!=-1001){
            if (fragments?.size == 2) {
                mViewModel.loadMenuData()
            }
            val list = mMessageViewModel?.messageList
            if(list.isNullOrEmpty())
            mMessageViewModel?.getMessageData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets a new instance run handlerStart again.
        hasHandlerStart = false
    }

    /**
     * Outside touch mode, Back steps out in stages: from content to the tabs, then to the
     * recommend tab, then to the exit dialog. Up and Down move focus between title bar and tabs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (window.decorView.isInTouchMode) {
            super.onKeyDown(keyCode, event)
        } else {
            event ?: return super.onKeyDown(keyCode, event)
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_ESCAPE, KeyEvent.KEYCODE_BACK -> {
                            // Focus is inside a page or the title bar: move it to the tabs and
                            // collapse the status bar before going any further.
                            if (!mBinding.tabLayout.hasFocus()) {
                                titleBar?.setFocusMode(false)
                                mBinding.statusBar.visibility = View.GONE
                                mBinding.tabLayout.requestFocus()
                                return true
                            }

                            val fragmentsData = mViewModel.menuData.value
                            val fragmentSize = fragmentsData?.size ?: 0
                            val index = mViewModel.indexOfMenuName(recommendMenuName)
                            // With more than two menus and the recommend tab not selected, Back
                            // selects it first and waits for the next press.
                            if (fragmentSize > 2 && fragmentSize > index) {
                                if (mBinding.tabLayout.selectPosition != index) {
                                    mBinding.tabLayout.setSelection(index)
                                    return true
                                }
                            }
                            showExitRetention()
                            return true
                        }
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            if (mBinding.tabLayout.hasFocus()) {
                                // Focus mode is switched on before super handles the key, which
                                // then moves focus up into the title bar.
                                titleBar?.setFocusMode(true)
                                mBinding.statusBar.visibility = View.VISIBLE
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            // Down is swallowed while a page drag is in progress.
                            if (pagerDragging) return true
                            if (titleBar?.hasFocus() == true) {
                                titleBar?.setFocusMode(false)
                                mBinding.statusBar.visibility = View.GONE
                                mBinding.tabLayout.requestFocus()
                                return true
                            }
                        }
                    }
                }
            }
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Intents marked innerRoute come from routing inside the app and leave the screen
        // untouched.
        if (intent?.getBooleanExtra("innerRoute", false) == true) {
            return
        }
        try {
            titleBar?.setFocusMode(false)
            mBinding.statusBar.visibility = View.GONE
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val packageName = packageName
        val launcherActivityName =
            PackageUtil.getLauncherActivityName(this@HomeActivity, packageName)
        val stack = applicationContext().activityStack
        // Finishes each stacked activity whose simple class name isn't contained in the launcher
        // activity's name. Example: launcher "x.HomeActivity" keeps HomeActivity and finishes a
        // detail activity; with no launcher name, nothing is finished.
        if (!stack.isNullOrEmpty()) for (activity in stack) {
            if (null != launcherActivityName) {
                if (!launcherActivityName.contains(activity.javaClass.simpleName)) {
                    activity.finish()
                }
            }
        }
        // Posted to the tab layout so tab selection runs after the messages already queued there.
        mBinding.tabLayout.post {
            onNewIntentTab(intent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 matches both request forms in checkPermission. Denials are only logged;
        // any non-empty result still starts the flow, while an empty result starts nothing.
        if (requestCode == 1) {
            var index = 0
            if (grantResults.isNotEmpty()) {
                while (index < grantResults.size) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        logDebug("onRequestPermissionsResult", "${permissions[index]} PERMISSION_DENIED")
                    }
                    index++
                }
                handlerStart()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        UpgradeListViewModel.instance.clearTotalCredit()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Undoes the registrations made in initView, lazy and onCreate. Every step shares one try
     * block, so a throw, such as !! on a null pagerCallBack, skips all the steps after it.
     */
    override fun releaseMemory() {
        try {
            val mPagerCallBack = pagerCallBack
            mBinding.viewPager.unregisterOnPageChangeCallback(mPagerCallBack!!)
            pagerCallBack = null

            super.releaseMemory()
            mMessageViewModel?.getListData()?.removeObservers(this@HomeActivity)
            messageObserver = null
            // Views are removed and the adapter reference dropped, so getFragment and
            // contentScrollTop do nothing from here on.
            mBinding.viewPager.removeAllViews()
            pagerAdapter = null
            mMessageViewModel?.unreadLiveData?.removeObservers(this@HomeActivity)
            UpgradeListViewModel.instance.upgradeCount.removeObservers(this@HomeActivity)
            netObserver = null
            mBinding.tabLayout.selectTabBlock = null
            StatsHelper.instance.removeSceneObserver(this@HomeActivity, sceneObserver)
            sceneObserver = null
            // Drops the pending lazy() call if it hasn't run yet.
            lazyHandler?.removeCallbacksAndMessages(null)
            lazyHandler = null
            adSplashPlayer?.removePropertyListener()
            adSplashPlayer = null
            if (null != messageChangeObserver) {
                contentResolver?.unregisterContentObserver(messageChangeObserver!!)
                messageChangeObserver = null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun setStubDetailUri(stubDetailUri: String?) {
        this.stubDetailUri = stubDetailUri
    }

    override fun itemClick(
        holder: DataBindingViewHolder,
        data: UsageApp,
        position: Int
    ) {

        // Type 0 launches the app by package name, logging any failure; type 1 opens the more-menu
        // page; other types do nothing.
        when (data.type) {
            0 -> {
                try {
                    PackageUtil.runApp(applicationContext(), data.packageName)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            1 -> {
                router(RouterPage.menuMore())
            }
        }
    }

    /**
     * True only while ViewPager2 reports SCROLL_STATE_DRAGGING.
     */
    private var pagerDragging: Boolean = false

    /**
     * Makes sure the exitAppDetailData observer is attached just once.
     */
    private var isBindExit = false
    /**
     * Set while an exit app-detail load is pending; cleared when it arrives or on the next Back.
     */
    private var isBindExitRequest = false
    /**
     * Used when neither storage nor location is granted and GPS is on, so all three are asked for
     * in one request.
     */
    private val mPermissions =  arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @SuppressLint("WrongConstant")
    inner class HomePagerAdapter(private val fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        // Zero until onMenuData stores the menu list.
        override fun getItemCount(): Int {
            return fragments?.size ?: 0
        }

        // FragmentStateAdapter 以 "f" + 位置 作为 Fragment 的 tag
        fun getFragment(position: Int): Fragment? {
            // Returns null for pages not created yet or already destroyed.
            return fragmentActivity.supportFragmentManager.findFragmentByTag("f$position")
        }

        // menuType picks the page: -9 detail, -2 rank, -1 personal, 4 and 5 plugin, and anything
        // else a plate built from the menu code and name.
        override fun createFragment(position: Int): Fragment {
            val model = fragments!![position]
            return when (model.menuType) {
                -9 -> {
                    AppDetailFragment()
                }
                -2 -> {
                    RankFragment()
                }
                -1 -> {
                    PersonalFragment()
                }
                4, 5 -> {
                    // Plugin menus must carry a pluginCode; !! throws for one that doesn't.
                    val pluginCode = model.pluginCode!!
                    PluginFragment(pluginCode, model.pluginPath)
                }
                else -> {
                    PlateFragment(model.menuCode, model.menuName)
                }
            }
        }
    }

}
