/*
 * Shows the apps on the device as a TV grid and lets the user open, update, move to top or
 * uninstall each one. Rows come from the view model's list LiveData. bind wires each card's focus,
 * MENU-key and button handlers, and itemClick either launches the app or offers an update dialog.
 * Pressing MENU on a card opens an operation layer; its binding is held in focusItemBinding, and
 * onKeyDown routes keys to that layer until it is closed. Install and uninstall events from the
 * EventBus add, refresh or remove rows in place, and onKeyDown also watches for a timed key
 * sequence that opens AppEnvActivity.
 */
package com.lorvirel.appstore.newUI

import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.adapter.ItemClickListener
import com.lorvirel.appstore.holder.DataBindingViewHolder
import com.lorvirel.appstore.adapter.impl.BaseBindingAdapter
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.ListPageBinding2
import com.lorvirel.appstore.databinding.AppDetailBinding10
import com.lorvirel.appstore.databinding.AdContainerBinding
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.json.model.AppInfo
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.APP_ENV_KEY
import com.lorvirel.appstore.utils.ext.OBSERVE_KEYS
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.executeTime
import com.lorvirel.appstore.utils.ext.getResColor
import com.lorvirel.appstore.utils.ext.huanInstaller
import com.lorvirel.appstore.utils.ext.intervalTime
import com.lorvirel.appstore.utils.ext.keyCache
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.startIntent
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.appstore.viewmodel.AppListViewModel
import com.lorvirel.appstore.widget.dialog.AlertDialog
import com.lorvirel.common.ext.logDebug
import com.owen.tvrecyclerview.widget.TvRecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own click listener and row binder; initView hands `this` to the layout as both
 * primaryItem and secondaryItem.
 */
open class AppManagerActivity : GridPagingActivity<AppInfo, AppListViewModel>(),
    ItemClickListener<AppInfo>, ItemBinder<AppInfo> {
    /**
     * Assigned in initView. Every other member reads it, so none of them may run before initView.
     */
    lateinit var mBinding: ListPageBinding2

    /**
     * Binding of the card whose operation layer is open, or null when no layer is open. onKeyDown
     * intercepts keys only while this is non-null.
     */
    private var focusItemBinding: AppDetailBinding10? = null
    /**
     * One debounce timestamp shared by item clicks and both layer buttons. A click on any of them
     * within 1000 ms of another is ignored.
     */
    private var lastClickTime: Long = 0

    /**
     * Set once the ad header has been inflated. DPAD_DOWN from the upgrade entry moves focus to
     * the header's ad group only when this is non-null.
     */
    private var headBinding: AdContainerBinding? = null
    /**
     * Kept in a field because it is registered with observeForever. onDestroy needs the same
     * instance to unregister it.
     */
    private var observable: Observer<InstallEvent>? = null
    private var upgradeObserver: Observer<Int>? = null

    /**
     * Written by the uninstall button with the bound position.
     */
    private var currFocusIndex = 0

    /**
     * Time of the first key that reaches the sequence check on this screen; 0 until then.
     */
    private var firstKeyTime = 0L
    private var isFirstKey = true


    /**
     * Returns null while the grid has no adapter. Otherwise it casts the adapter to the binding
     * adapter that exposes headers and focusFirst.
     */
    private fun getAdapter(): BaseBindingAdapter<AppInfo>? {
        val adapter = mBinding.recyclerList.adapter ?: return null
        return adapter as BaseBindingAdapter<AppInfo>
    }

    private fun onItemKeyListener(
        binding: AppDetailBinding10,
        info: AppInfo,
        index: Int
    ) {
        // Only MENU on key-down is consumed. Every other key returns false, so normal focus
        // movement still reaches the grid.
        binding.cardLayout.setOnKeyListener { _, keyCode, event ->
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    when (keyCode) {
                        KeyEvent.KEYCODE_MENU -> {
                            // Recording the binding here is what makes onKeyDown treat later keys
                            // as belonging to this card's layer.
                            focusItemBinding = binding

                            // The uninstall button is offered only for non-system packages whose
                            // white flag is not 1. Any other app gets subtitleView in its place.
                            if (!PackageUtil.isSystemPackage(info.apkpkgname) && info.white != 1) {
                                binding.secondButton.visibility = View.VISIBLE //卸载
                                binding.subtitleView.visibility = View.GONE    //管理
                            } else {
                                binding.secondButton.visibility = View.GONE    //卸载
                                binding.subtitleView.visibility = View.VISIBLE //管理
                            }

                            binding.rootLayout.visibility = View.VISIBLE
                            // With the intercept flag set, the card's focus-loss handler keeps
                            // iconView visible while focus moves to the layer buttons.
                            binding.cardLayout.setInterceptFocusScale(true)
                            binding.firstButton.requestFocus()
                            // Keeps the upgrade entry out of focus search while the layer is open.
                            // The list observer and the uninstall handler make it focusable again.
                            mBinding.upgradeEntry.isFocusable = false
                            return@setOnKeyListener true
                        }
                    }
                }
            }


            return@setOnKeyListener false
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_app_manager
    override fun getViewModel(): Class<AppListViewModel> = AppListViewModel::class.java

    /**
     * 启动应用
     */
    protected fun runApp(info: AppInfo) {
        PackageUtil.runApp(this, info.apkpkgname, activityName = info.activityname)
    }

    override fun getBaseGridView(): TvRecyclerView {
        return mBinding.recyclerList
    }


    /**
     * Apps without a pending upgrade are launched at once. Apps with an upgrade get a confirmation
     * dialog first.
     */
    override fun itemClick(holder: DataBindingViewHolder, data: AppInfo, position: Int) {
        //防止重复点击打开两个详情页或启动两个应用
        if (System.currentTimeMillis() - lastClickTime < 1000) return
        lastClickTime = System.currentTimeMillis()
        if (!data.isUpgrade) {
            runApp(data)
            return
        }

        val tag = AlertDialog::class.java.simpleName
        val dialog: AlertDialog
        // If an AlertDialog with this tag is already added, it is removed and reused in the same
        // transaction, so only one such dialog is shown at a time.
        val oldFragment = supportFragmentManager.findFragmentByTag(tag)
        val ft = supportFragmentManager.beginTransaction()

        if (oldFragment != null && oldFragment.isAdded) {
            dialog = oldFragment as AlertDialog
            ft.remove(oldFragment)
        } else {
            // The no-arg constructor is made accessible before it is called, so instantiation does
            // not depend on that constructor being public.
            val constructor =
                AlertDialog::class.java.getDeclaredConstructor()
            constructor.isAccessible = true
            dialog = constructor.newInstance()
        }

        ft.addToBackStack(null)
        with(dialog) {
            setTitle(data.title)
            setHighlightText(data.apkvername)
            setMessage("发现新版本：" + data.upgradeVersion)
            // Choosing "not now" clears the badge for this session only, rebinds the row, and then
            // launches the app.
            setNegativeButton("暂不更新", onNegativeClick = {
                //移除更新标签
                data.isUpgrade = false
                mBinding.recyclerList.adapter?.notifyItemRangeChanged(position, 1)
                //启动最新的项目
                runApp(data)
            })

            setPositiveButton("确定更新", focusPositiveOnShow = true, onPositiveClick = {
                if (PackageUtil.getVersionCode(requireActivity(), data.apkpkgname) == data.upgradeVercode.toInt()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        AppDatabase.instance.deleteDownloadByPackage(data.apkpkgname)
                        UpgradeListViewModel.instance.removeUpgrade(data.apkpkgname)
                    }
                    "${getTitle()} 已更新完成".toast()
                    data.isUpgrade = false
                    mBinding.recyclerList.adapter?.notifyItemRangeChanged(position, 1)
                } else {
                    router("APPDETAIL?apkpkgname=${data.apkpkgname}")
                }
            })
        }
        // compatShowDialog wraps the commit of the prepared transaction. The transaction is on the
        // back stack, so BACK dismisses the dialog.
        compatShowDialog(false) { dialog.show(ft, tag) }
    }


    /**
     * Called for every bound row. The listeners created here capture the bound position and data,
     * so a later click acts on the row as it was when last bound.
     */
    override fun bind(dataBinding: ViewDataBinding, data: AppInfo, position: Int) {
        val binding = dataBinding as AppDetailBinding10
        binding.apply {
            badgeView.visibility = if (data.isUpgrade) {
                View.VISIBLE
            } else {
                View.GONE
            }

            onItemKeyListener(this, data, position)

            MouseFocusHelper.attach(cardLayout)
            MouseFocusHelper.attach(firstButton)
            MouseFocusHelper.attach(secondButton)

            // Focus turns the title white and shows the icon. Losing focus dims the title, but the
            // icon is hidden only when no operation layer is holding the card.
            cardLayout.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    iconView.visibility = View.VISIBLE
                    titleView.setTextColor(getResColor(com.lorvirel.widget.R.color.white))
                } else {
                    if (!cardLayout.isInterceptFocusScale) {
                        iconView.visibility = View.GONE
                    }
                    titleView.setTextColor(getResColor(com.lorvirel.widget.R.color.black_898888))
                }
            }

            // Moves the app to the top. Example: the row at position 3 moves to 0, and the rows
            // that were at 0–2 shift to 1–3.
            firstButton.setOnClickListener {
                if (System.currentTimeMillis() - lastClickTime < 1000) return@setOnClickListener
                lastClickTime = System.currentTimeMillis()

                closeUninstallLayer(this)
                //将已经是第一个,点击就不需要置顶
                if (position == 0) return@setOnClickListener
                // Persists the new order through the view model before the in-memory list is
                // reordered.
                mViewModel.insertAppOrder(data.apkpkgname)

                val list = mViewModel.getListData().value!! as ArrayList<AppInfo>

                with(list) {
                    removeAt(position)
                    add(0, data)
                    // The same list instance is assigned back so that observers fire. The list
                    // observer then makes the upgrade entry focusable again.
                    mViewModel.getListData().value = this
                    //需要这个来重置列表
                    mBinding.recyclerList.removeAllViews()

                    getAdapter()?.apply {
                        //滚到顶部
                        mBinding.recyclerList.scrollToPosition(0)
                        //强制取第一刷新焦点
                        focusFirst = true
                        // focusFirst makes the adapter put focus back on the first item after the
                        // full rebind.
                        notifyDataSetChanged()
                    }
                }
            }

            // Uninstall is confirmed through the same reuse-or-create dialog flow as itemClick.
            secondButton.setOnClickListener {
                if (System.currentTimeMillis() - lastClickTime < 1000) return@setOnClickListener
                lastClickTime = System.currentTimeMillis()
                currFocusIndex = position
                val tag = AlertDialog::class.java.simpleName
                val dialog: AlertDialog
                val oldFragment = supportFragmentManager.findFragmentByTag(tag)
                val ft = supportFragmentManager.beginTransaction()

                if (oldFragment != null && oldFragment.isAdded) {
                    dialog = oldFragment as AlertDialog
                    ft.remove(oldFragment)
                } else {
                    val constructor =
                        AlertDialog::class.java.getDeclaredConstructor()
                    constructor.isAccessible = true
                    dialog = constructor.newInstance()
                }

                ft.addToBackStack(null)
                with(dialog) {
                    setTitle(data.title)
                    setHighlightText(data.apkvername)
                    setMessage(this@AppManagerActivity.getString(R.string.uninstall_tips))
                    setNegativeButton(onNegativeClick = {})
                    // setUpdateList(true) holds off list refreshes until the uninstall event
                    // re-enables them 150 ms after it arrives. uninstalling marks the row while
                    // removal is in progress.
                    setPositiveButton(focusPositiveOnShow = true, onPositiveClick = {
                        //禁止刷新
                        mBinding.recyclerList.setUpdateList(true)

                        //执行卸载
                        closeUninstallLayer(binding)
                        data.uninstalling = true

                        //如果是升级应用，就需要删除升级列表
                        if (data.isUpgrade) {
                            CoroutineScope(Dispatchers.IO).launch {
                                AppDatabase.instance.deleteDownloadByPackage(data.apkpkgname)
                                UpgradeListViewModel.instance.removeUpgrade(data.apkpkgname)
                            }
                        }

                        val huanInstaller = huanInstaller()
                        huanInstaller.uninstallPackage(data.apkpkgname)
                        binding.cardLayout.requestFocus()
                    })
                }
                compatShowDialog(false) { dialog.show(ft, tag) }
            }
        }
    }

    /**
     * Hides the layer, drops the card's scale and clears focusItemBinding. After this, onKeyDown
     * stops intercepting keys for the card.
     */
    private fun closeUninstallLayer(binding: AppDetailBinding10) {
        binding.apply {
            rootLayout.visibility = View.GONE
            cardLayout.setInterceptFocusScale(false)
            cardLayout.focusScale(false)
            focusItemBinding = null
        }
    }

    /**
     * 获取应用列表
     */
    open fun getAppData() {
        // Open so that a subclass can load a different list. The result arrives through the list
        // LiveData observed in getData.
        mViewModel.loadAppList()
    }

    /**
     * Registers the ad, upgrade-count and list observers first, then loads the list, so the first
     * result is not missed.
     */
    override fun getData() {
        mViewModel.adData.observe(this) {
            try {
                if (!it.isNullOrEmpty()) {
                    // Inflated against the grid for layout params but not attached. The adapter
                    // adds it as a header row.
                    val layoutInflater = DataBindingUtil.inflate<AdContainerBinding>(
                        LayoutInflater.from(this),
                        R.layout.layout_ad_header,
                        mBinding.recyclerList,
                        false
                    )
                    headBinding = layoutInflater
                    layoutInflater.adGroupView?.run {
                        // At most the first three ads are shown. For example, five ads give three,
                        // and two ads give two.
                        setAdData(it.take(3))
                    }
                    getAdapter()?.apply {
                        addHeader(layoutInflater)
                        // The header takes adapter position 0. Row positions used in the install
                        // and uninstall handlers are offset by headerCount.
                        notifyItemInserted(0)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // Shows the dot for any positive count. Zero or a negative count hides it.
        upgradeObserver = Observer { count ->
            if (count <= 0) {
                mBinding.upgradeDot.visibility = View.GONE
            } else {
                mBinding.upgradeDot.visibility = View.VISIBLE
            }
        }
        // Not tied to this lifecycle, so onDestroy removes it explicitly.
        UpgradeListViewModel.instance.upgradeCount.observeForever(upgradeObserver!!)

        mViewModel.getListData().observe(this) {
            // The upgrade entry starts unfocusable in initView and becomes reachable once list
            // data has been delivered.
            mBinding.upgradeEntry.isFocusable = true
        }

        getAppData()
    }


    override fun initData() {
        super.initData()
        getData()
    }

    /**
     * Binds the page's view model and item handlers to the layout. The upgrade entry is
     * unfocusable until list data arrives, and is also unfocusable while the grid scrolls.
     */
    override fun initView() {
        mBinding = dataBinding as ListPageBinding2

        mBinding.lifecycleOwner = this
        mBinding.plateViewModel = mViewModel
        mBinding.primaryItem = this
        mBinding.secondaryItem = this

        mBinding.upgradeEntry.isFocusable = false
        MouseFocusHelper.attach(mBinding.upgradeEntry)
        mBinding.upgradeEntry.setOnFocusChangeListener { _, hasFocus ->
            mBinding.ivUpgrade.isSelected = hasFocus
            if (hasFocus) {
                mBinding.tvUpgrade.setTextColor(resources.getColor(com.lorvirel.widget.R.color.white))
            } else {
                mBinding.tvUpgrade.setTextColor(resources.getColor(com.lorvirel.widget.R.color.white_60))
            }
        }
        mBinding.upgradeEntry.setOnClickListener { startIntent(UpgradeActivity::class.java) }


        receiveInstallState()

        mBinding.recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Focusable only while the grid is idle. Any drag or settle makes the entry
                // unreachable until scrolling stops.
                mBinding.upgradeEntry.isFocusable = newState == RecyclerView.SCROLL_STATE_IDLE
            }
        })

    }

    private fun receiveInstallState() {
        // The observer is created only once, so calling this again does not build a second
        // handler.
        if (observable == null)
            observable = Observer<InstallEvent> Observer@{
                when (it) {
                    is InstallEvent.Install -> {
                        // Only a result code of 0 is handled. Any other install result leaves the
                        // list unchanged.
                        if (it.installCode != 0) {
                            return@Observer
                        }
                        val scope = CoroutineScope(Dispatchers.Main)
                        scope.launch {
                            try {
                                val packageName = it.info.apkpkgname
                                // The blacklist lookup runs on IO. The rest of the handler runs on
                                // Main, where the list and adapter are touched.
                                val checkBlack = withContext(Dispatchers.IO) {
                                    PackageUtil.getAppBlack(packageName)
                                }
                                if (checkBlack != null) {
                                    checkBlack.logDebug(
                                        "InstallEvent install",
                                        packageName + " 在黑名单中，不显示！"
                                    )
                                    return@launch
                                }
                                val hasLauncher = PackageUtil.hasLauncher(applicationContext, packageName)
                                if (!hasLauncher) {
                                    this.logDebug(
                                        "InstallEvent install",
                                        packageName + " 没有启动项，跳过"
                                    )
                                    return@launch
                                }

                                val dataList = mViewModel.getListData().value ?: return@launch
                                val pkg =
                                    packageManager.getPackageInfo(packageName, 0)
                                val appInfo =
                                    AppInfo().apply {
                                        apkpkgname = pkg.packageName
                                        title =
                                            pkg.applicationInfo!!.loadLabel(packageManager)
                                                .toString()
                                    }
                                // contains and indexOf use AppInfo's equality against an object
                                // that has only the package name and title set.
                                if (!dataList.contains(appInfo)) {
                                    (dataList as ArrayList<AppInfo>).add(appInfo)
                                    val adapter = getAdapter()
                                    // The position is computed after the add. Example: with one
                                    // header and five items now in the list, the new row is at 5.
                                    adapter?.notifyItemInserted(adapter.headerCount + dataList.size - 1)
                                } else {
                                    val index = dataList.indexOf(appInfo)
                                    // A reinstall of a listed app, such as a finished upgrade,
                                    // clears its badge and rebinds only that row.
                                    dataList[index].isUpgrade = false
                                    val adapter = getAdapter()
                                    adapter?.notifyItemRangeChanged(
                                        adapter.headerCount + index,
                                        1
                                    )
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }

                    }
                    is InstallEvent.Uninstall -> {
                        try {
                            val dataList = mViewModel.getListData().value
                            if (dataList != null) {
                                // Only the first row whose package matches is handled. The return
                                // at the end leaves the lambda, so iteration does not continue
                                // over the list after it has been modified.
                                dataList.forEachIndexed { index, appInfo ->
                                    if (appInfo.apkpkgname == it.packageName) {
                                        //尝试稍后再启用页面更新机制
                                        mBinding.recyclerList.postDelayed({
                                            mBinding.recyclerList.setUpdateList(false)
                                        }, 150)

                                        // Only code 2 removes the row. For other codes the row
                                        // stays and only its uninstalling flag is cleared.
                                        if (it.uninstallCode == 2) {
                                            val size = dataList.size

                                            //更新列表
                                            (dataList as ArrayList<AppInfo>).removeAt(index)
                                            val adapter = getAdapter()
                                            adapter?.apply {
                                                // size is read before the removal. The row is
                                                // removed; if it was not the last one, every row
                                                // from it to the end is rebound with the "notify"
                                                // payload.
                                                notifyItemRemoved(headerCount + index)
                                                // Example: with five items, removing index 2 also
                                                // rebinds from headerCount+2 onward. Removing index
                                                // 4, the last one, skips the rebind because 4 < 4 is
                                                // false.
                                                if (index < size - 1) {
                                                    notifyItemRangeChanged(
                                                        headerCount + index,
                                                        itemCount,
                                                        "notify"
                                                    )
                                                }
                                            }
                                        }
                                        appInfo.uninstalling = false
                                        mBinding.upgradeEntry.isFocusable = true
                                        return@Observer
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    else -> {}
                }
            }
        // Registered with observeForever, so events are received while the activity is in the
        // background as well. The observer is unregistered in onDestroy.
        EventBus.getInstance().with(InstallEvent::class.java)
            .observeForever(
                observable!!
            )
    }


    /**
     * The two forever observers must be removed here. Without this, the EventBus and the
     * upgrade-count LiveData keep this activity referenced after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.adData.removeObservers(this)
        mViewModel.getListData().removeObservers(this)
        observable?.let {
            EventBus.getInstance().with(InstallEvent::class.java).removeObserver(it)
        }
        upgradeObserver?.let {
            UpgradeListViewModel.instance.upgradeCount.removeObserver(it)
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only non-null key-down events are processed. Anything else goes straight to the default
        // handling.
        if (event == null || event.action != KeyEvent.ACTION_DOWN) return super.onKeyDown(keyCode, event)
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // apply returns the focused view, so the trailing elvis runs only when nothing has
                // focus. DPAD_DOWN from any view other than the upgrade entry falls through to the
                // code below.
                window.decorView.findFocus()?.apply {
                    when (this.id) {
                        mBinding.upgradeEntry.id -> {//升级
                            // Also relies on apply returning its receiver: the list branch runs
                            // only when no ad header exists.
                            headBinding?.apply {
                                adGroupView.requestFocus()
                            } ?: apply {
                                val list = mViewModel.getListData().value
                                if (!list.isNullOrEmpty()) {
                                    // Example: with 10 items, selection goes to position 6. With 5
                                    // items, it goes to the last one, position 4.
                                    if (mViewModel.getListData().value!!.size > 7) {
                                        mBinding.recyclerList.setSelection(6)
                                    } else {
                                        mBinding.recyclerList.setSelection(mViewModel.getListData().value!!.size - 1)
                                    }
                                }
                            }
                            return true
                        }
                    }
                } ?: return super.onKeyDown(keyCode, event)
            }
        }

        // Runs while an operation layer is open. Every key that reaches this block is consumed,
        // whichever branch matches.
        focusItemBinding?.apply {
            window.decorView.findFocus()?.apply {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE,
                    KeyEvent.KEYCODE_MENU -> {
                        // Focus goes back to the card before the layer is hidden, so focus does
                        // not fall to an arbitrary view.
                        cardLayout.requestFocus()
                        rootLayout.visibility = View.GONE
                        cardLayout.setInterceptFocusScale(false)
                        focusItemBinding = null
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (id == firstButton.id) {
                            // Down from the first button moves only when the uninstall button is
                            // shown. For system packages focus stays on the first button.
                            if (secondButton.visibility == View.VISIBLE) {
                                secondButton.requestFocus()
                            }
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (id == secondButton.id) {
                            if (firstButton.visibility == View.VISIBLE) {
                                firstButton.requestFocus()
                            }
                        }
                    }
                }
                // 操作层打开时拦截其余按键
                return true
            } ?: return super.onKeyDown(keyCode, event)


        }

        // Set on the first key that gets this far. Keys consumed earlier by the upgrade-entry or
        // layer branches do not start the window.
        if (firstKeyTime == 0L)
            firstKeyTime = System.currentTimeMillis()
        // Sequence detection only runs within APP_ENV_KEY.size * intervalTime ms of the first key
        // pressed on this screen. With 8 keys and a 1000 ms interval that is 8000 ms. After the
        // window has passed, isFirstKey stays false for the rest of this instance.
        if (isFirstKey && (System.currentTimeMillis() - firstKeyTime) < APP_ENV_KEY.size * intervalTime) {
            val sequence = APP_ENV_KEY
            if (OBSERVE_KEYS.contains(event.keyCode)) {
                // The cache is reset when the previous matching key is at least intervalTime old,
                // or when the key is not the next one expected. A key that breaks the sequence is
                // not counted as a new start.
                if (executeTime != 0L && System.currentTimeMillis() - executeTime >= intervalTime || sequence[keyCache.size] != event.keyCode) {
                    // keyCache and executeTime are not fields of this activity; this method reads
                    // and resets them at each step.
                    executeTime = 0
                    keyCache.clear()
                } else {
                    keyCache.add(event.keyCode)
                    executeTime = System.currentTimeMillis()
                    // Once every key of the sequence has matched in order, the environment screen
                    // opens and the cache is cleared so that matching can begin again.
                    if (keyCache.size == sequence.size) {
                        //应用管理强制关闭
                        startActivity(Intent(this@AppManagerActivity, AppEnvActivity::class.java))
                        keyCache.clear()
                        executeTime = 0
                    }
                }
            }
        } else
            isFirstKey = false
        return super.onKeyDown(keyCode, event)
    }

    /**
     * No leanback ArrayObjectAdapter is supplied. Rows reach the grid through the RecyclerView
     * adapter that getAdapter reads.
     */
    override fun getArrayDataAdapter(): ArrayObjectAdapter? {
        return null
    }
}
