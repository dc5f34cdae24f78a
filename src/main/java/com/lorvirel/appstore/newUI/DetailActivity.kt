/*
 * Shows an app's detail page. loadData reads a package name and app id from intent extras or URI
 * query parameters, sets playback flags on the view model and asks it to load the detail. When
 * detailLiveData emits, a DetailFragment or DetailSpecialFragment is chosen by mViewModel.appCss.
 * It is added under a tag made of package name plus title, or shown again if that tag already
 * exists. onNewIntent removes a paid-app dialog and the current fragment before loading again. Key
 * events go to the fragment first; Back then either posts a BackEvent or decides mGoHome. A
 * counter pairs pause and resume calls so voice commands are unregistered once and reattached
 * once.
 */
package com.lorvirel.appstore.newUI

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.FrameBinding3
import com.lorvirel.appstore.newUI.detail.BaseDetailFragment
import com.lorvirel.appstore.newUI.detail.DetailFragment
import com.lorvirel.appstore.newUI.detail.DetailSpecialFragment
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.BackEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.scene.SceneAppParser
import com.lorvirel.appstore.viewmodel.DetailViewModel
import com.lorvirel.appstore.widget.dialog.PaidAppDialog
import com.lorvirel.common.ext.logDebug

/**
 * 新版应用详情界面
 */
open class DetailActivity : BaseViewModelActivity<DetailViewModel>() {

    /**
     * Holds the latest intent, which the error-layout retry reloads.
     */
    private var dataIntent: Intent? = null
    private var sceneAppParser: SceneAppParser? = null
    private val saveKey = "fragmentTag"
    private lateinit var frameBinding: FrameBinding3
    private var mErrorBlock: (() -> Unit)? = null
    var fragment: BaseDetailFragment? = null
    /**
     * Counts pauseSceneWithAlert calls not yet matched by resumeSceneWithAlert.
     */
    private var mSceneCount: Int = 0   //保存UI期间 pause,resume的语音开关操作count

    /**
     * Besides loading, Back handling compares this with pointChannel.
     */
    private var apkPackage: String? = null
    private var appId: String? = null

    override fun getViewModel(): Class<DetailViewModel> = DetailViewModel::class.java

    override fun getLayoutId(): Int = tv.huan.iot.R.layout.activity_detail

    override fun initData() {
        dataIntent = intent
        // Returns at once while no fragment exists yet.
        releaseFragment()
        loadData(dataIntent)
    }

    override fun initView() {
        frameBinding = dataBinding as FrameBinding3

        mErrorBlock = {
            mStatusLayoutManager?.showLoadingLayout()
            loadData(dataIntent)
        }

        mStatusLayoutManager = getStatusLayoutManager(
            frameBinding.frameLayout,
            com.lorvirel.widget.R.drawable.ic_status_empty,
            onErrorClick = mErrorBlock
        )

        mStatusLayoutManager?.showLoadingLayout()

        mViewModel.detailLiveData.observe(this) {

            // If the window's decor view is not visible when data arrives, the activity finishes
            // instead of adding a fragment.
            if (window.decorView.visibility != View.VISIBLE) {
                logDebug("initView", "生命周期错乱，跳过本次加载")
                finish()
                return@observe
            }

            // A null detail is ignored and the success layout is not shown.
            it ?: return@observe

            // downloaded is true only for appType 0 or 1.
            mViewModel.downloaded = it.appType == 1 || it.appType == 0
            mStatusLayoutManager?.showSuccessLayout()

            it.monitorCodes?.let { codes ->
                ReportManager.instance.pointMonitor(codes, pointType, pointTitle)
            }


            val beginTransaction = supportFragmentManager.beginTransaction()

            // 根据 apkpkgname 和 title 组合唯一标记一个app
            fragment = supportFragmentManager.findFragmentByTag(
                it.apkpkgname + it.title
            ) as BaseDetailFragment?

            if (fragment == null) {
                // appCss selects DetailFragment; every other case uses DetailSpecialFragment.
                fragment = if (mViewModel.appCss) {
                    DetailFragment()
                } else {
                    DetailSpecialFragment()
                }

                beginTransaction.add(
                    tv.huan.iot.R.id.detail_fragment_content,
                    fragment!!,
                    it.apkpkgname + it.title
                )
            } else {
                beginTransaction.show(fragment!!)
            }

            beginTransaction.commit()

        }
    }

    private fun performFinishActivity() {
        logDebug("finish", "launchedFromPackage $pointChannel  $mGoHome")
        if ("ch" == "tcl" && !mGoHome && (pointChannel != "com.syvovio.appstore")) {
            startActivity(Intent("android.intent.action.MAIN").apply {
                addCategory(Intent.CATEGORY_HOME)
            })
        }
    }

    private fun releaseFragment() {
        if (fragment == null) {
            return
        }
        // Also clears the frame layout's views and nulls the reference, so the next detail
        // emission looks up or creates a fragment again.
        supportFragmentManager.beginTransaction().remove(fragment!!).commit()
        frameBinding.frameLayout.removeAllViews()
        fragment = null
    }

    /**
     * 优先交给详情fragment处理按键事件
     *
     * @param event 按键事件
     * @return true if the event was handled, false otherwise.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // If the fragment consumes the event, the activity does no further handling.
        if (fragment?.dispatchKeyEvent(event) == true) {
            return true
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
                // When isSelectedPastFirst is true, Back posts a BackEvent and is consumed, so the
                // activity stays open.
                if (fragment?.isSelectedPastFirst() == true) {
                    EventBus.getInstance().with(BackEvent::class.java).value = BackEvent()
                    return true
                }
                if (AppConfig.isBackToHome() && applicationContext().canGoHome()) {
                    // Example: pointChannel "a", apkPackage "a" and toIndex 0 give stayInApp true,
                    // so mGoHome is false; any mismatch sets it true.
                    val stayInApp = pointChannel == apkPackage &&
                            mViewModel.detailLiveData.value?.toIndex == 0
                    mGoHome = !stayInApp
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * 加载应用的详情数据，可以手动调用这个方法刷新数据
     */
    fun loadData(intent: Intent?) {

        mStatusLayoutManager?.showLoadingLayout()

        apkPackage = intent?.getStringExtra("apkpkgname")
        appId = intent?.getStringExtra("appid")

        // Extras come first, and query parameters fill in only empty values.
        if (TextUtils.isEmpty(apkPackage)) {
            apkPackage = intent?.data?.getQueryParameter("apkpkgname")
        }

        if (TextUtils.isEmpty(appId)) {
            appId = intent?.data?.getQueryParameter("appid")
        }

        logDebug("loadData", "apkPackage:$apkPackage appId:$appId")

        // Finishes with a toast only when both package and id are null, empty or the literal
        // "null"; one valid value is enough to continue.
        if (apkPackage.isNullOrEmpty() || apkPackage == "null") {
            if (appId.isNullOrEmpty() || appId == "null") {
                "参数错误，请联系运营".toast()
                finish()
                return
            }
        }

        // Defaults to 1, and only the value 2 sets hasVideo. A null intent makes hasVideo false.
        val directInstall = intent?.getIntExtra("directInstall", 1)

        val voiceAuto = if (intent?.getBooleanExtra("auto", false) == true) {
            true
        } else {
            intent?.data?.getQueryParameter("auto") == "1"
        }


        val hasVideo = directInstall?.let {
            it == 2
        } ?: false


        // The view model's hasVideo receives playWithVoice, which is true for the "auto" flag or
        // for directInstall 2, while autoPlay receives phoneOpen.
        val playWithVoice = voiceAuto || hasVideo


        val phoneOpen = if (intent?.getBooleanExtra("isOpen", false) == true) {
            true
        } else {
            intent?.data?.getQueryParameter("isOpen") == "1"
        }


        mViewModel.hasVideo = playWithVoice
        mViewModel.autoPlay = phoneOpen

        logDebug(
            "detail",
            "voiceAuto $voiceAuto - directInstall $playWithVoice  $phoneOpen "
        )
        mViewModel.loadDetail(apkPackage, appId, pointChannel)
    }

    override fun onDestroy() {
        super.onDestroy()
        mSceneCount = 0
        // Removes this activity's observers, then unbinds and drops the voice parser.
        mViewModel.detailLiveData.removeObservers(this)
        detachAppScene()
        sceneAppParser = null

        mErrorBlock = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // 重新加载数据之前移除付费弹框
        val appPaidDialog =
            supportFragmentManager.findFragmentByTag("AppPaidDialogFragment")
        // Matches only a PaidAppDialog under the tag "AppPaidDialogFragment" and removes it before
        // the page reloads.
        if (appPaidDialog != null && appPaidDialog is PaidAppDialog) {
            supportFragmentManager.beginTransaction().remove(appPaidDialog).commit()
        }

        this.dataIntent = intent
        releaseFragment()
        loadData(this.dataIntent)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 暂停语音解析，仅在第一次暂停时生效
     */
    fun pauseSceneWithAlert() {
        logDebug("pauseSceneWithAlert", "mSceneCount:$mSceneCount")
        // Example: pause, pause, resume, resume unregisters commands on the first pause and
        // reattaches on the last resume.
        if (mSceneCount == 0) {
            sceneAppParser?.unregisterCommands()
        }
        mSceneCount++
    }

    /**
     * 恢复语音解析，计数归零时生效
     */
    fun resumeSceneWithAlert() {
        mSceneCount--
        logDebug("resumeSceneWithAlert", "mSceneCount:$mSceneCount")
        if (mSceneCount == 0) {
            sceneAppParser?.reattachObserver()
        }
    }



    /**
     * Creates the parser lazily and resets the pause count to 0 each time it is called.
     */
    fun sceneParse(): SceneAppParser? {
        if (sceneAppParser == null) {
            sceneAppParser = SceneAppParser(this)
        }
        mSceneCount = 0
        return sceneAppParser
    }

    fun detachAppScene() {
        sceneAppParser?.unbind()
    }

}
