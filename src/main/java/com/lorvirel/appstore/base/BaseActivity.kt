/*
 * Gives subclassed activities a shared start-up path. onCreate reads launch parameters from the
 * intent, may set a window background, binds the layout from getLayoutId and then calls initView.
 * A background request first shows the default drawable. When a URI is given, a Handler posts
 * BackgroundRefreshTask after a delay, and it loads the image with Glide, applying it only if
 * mBackgroundURI still matches. The dispatch overrides record whether the last input came from
 * mouse, touch or D-pad and report it through noticeInputType. onDestroy drops the pending task
 * and background state before releasing the binding and status layout.
 */
package com.lorvirel.appstore.base

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvirel.appstore.R
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.chmouse.MouseGestureListenerBase
import com.lorvirel.appstore.utils.ext.context
import com.lorvirel.appstore.utils.ext.getResDrawable
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.timePoint
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.utils.scene.ScenePagerParser
import com.lorvirel.common.utils.NetworkStatusHelper
import com.lorvirel.widget.statusLayout.OnStatusChildClickListener
import com.lorvirel.widget.statusLayout.StatusLayoutManager

/**
 * Subclasses supply getLayoutId and initView; onCreate calls initView only after the layout from
 * getLayoutId is bound.
 */
abstract class BaseActivity : AppCompatActivity() {

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * 如果返回false  父类将不用处理背景事件
     */
    open fun prepareBackgroundConfig(): Boolean {
        return true
    }

    /**
     * mDataBinding is lateinit, so reading this before onCreate has called setContentView throws.
     */
    protected val dataBinding: ViewDataBinding
        get() = mDataBinding

    abstract fun initView()

    private lateinit var mDataBinding: ViewDataBinding

    protected var mStatusLayoutManager: StatusLayoutManager? = null

    /**
     * 下面的函数也保证了无论需不需要背景
     * 都支持'setBackground()'背景设置
     */
    private var mDefaultBackground: Drawable? = null
    /**
     * prepareBackgroundManager creates this Handler and mBackgroundTask once. A non-null mHandler
     * means setup is done, so later cancels act on the same task instance.
     */
    private var mHandler: Handler? = null
    private var mBackgroundTask: Runnable? = null
    /**
     * Delay in milliseconds between a setBackground call with a URI and the load. Calls at 0 ms
     * and 200 ms give a single load at 500 ms, because each call reposts the task.
     */
    private val BACKGROUND_UPDATE_DELAY = 300L
    /**
     * Latest requested background. Load callbacks compare against it to drop results for URIs that
     * have since been replaced.
     */
    var mBackgroundURI: String? = null
    /**
     * Set by getPointParam when the intent data has goHome=1. While it is set, a Back or Escape
     * key press relaunches the launcher activity.
     */
    var mGoHome = false
    var pointChannel: String? = null
    var pointTitle: String? = null
    var pointType: Int? = null

    /**
     * 自定义的背景处理
     */
    var handlerBackgroundBlock: (() -> Boolean)? = null

    //安卓就那么几个输入形式，默认就直接是遥控器输入了
    private var inputType: Int = InputDevice.SOURCE_DPAD

    /**
     * 准备数据
     * @param drawableResId Int // 默认初始背景
     */
    private fun prepareBackgroundManager(drawableResId: Int) {
        // The default drawable is resolved only on the first call, so a different drawableResId
        // passed later has no effect.
        if (mDefaultBackground == null) {
            mDefaultBackground = this.getResDrawable(drawableResId)
        }

        if (mHandler != null) {
            return
        }

        // Handler() binds to the calling thread's Looper. When the first call comes from onCreate,
        // that is the main thread, so the refresh task runs there.
        mHandler = Handler()
        mBackgroundTask = BackgroundRefreshTask()
    }

    /**
     * Reads mBackgroundURI when it runs, not when it was posted, so it loads the most recent
     * request. A null or empty value loads nothing.
     */
    inner class BackgroundRefreshTask : Runnable {
        override fun run() {
            val currentBackgroundUrl = mBackgroundURI
            if (!currentBackgroundUrl.isNullOrEmpty()) {
                updateBackground(currentBackgroundUrl)
            }
        }
    }
    /**
     * 设置背景会立即加载默认背景,如果有背景地址路径 会延迟,然后加载新的背景
     * @param drawableResId Int 背景未加载之前显示的默认背景,默认加载一张背景图
     * @param uriOrPath String? 背景图片地址
     */
    @Suppress("unused")
    fun setBackground(drawableResId: Int = R.drawable.img_common_bg, uriOrPath: String? = null) {
        prepareBackgroundManager(drawableResId)
        // Clearing the URI first means an empty or null argument also invalidates a load still in
        // flight: its callback sees a mismatch and returns.
        mBackgroundURI = null
        if (!uriOrPath.isNullOrEmpty()) {
            mBackgroundURI = uriOrPath
        }

        if (uriOrPath.isNullOrEmpty()) {
            if (mBackgroundTask != null) {
                // removeCallbacksAndMessages(null) drops every pending post on this handler,
                // including a queued refresh task.
                mHandler?.removeCallbacksAndMessages(null)
            }
            // With no URI, the default drawable shows at once and the custom block is invoked; its
            // return value is ignored here.
            window.setBackgroundDrawable(mDefaultBackground)
            handlerBackgroundBlock?.invoke()
            return
        }
        startBackgroundTimer()
    }


    private fun startBackgroundTimer() {
        // Returns quietly if prepareBackgroundManager has not created the task. The task and
        // mHandler are created together, so the !! below holds.
        val backgroundTask = mBackgroundTask ?: return
        val handler = mHandler!!
        // Removing the earlier post restarts the delay instead of queueing a second load.
        handler.removeCallbacks(backgroundTask)
        handler.postDelayed(backgroundTask, BACKGROUND_UPDATE_DELAY)
    }

    /**
     * 开始显示背景
     */
    private fun updateBackground(uriOrPath: String) {
        try {
            // Decodes at screen size in RGB_565. On a 1920x1080 display that is 1920*1080*2 bytes,
            // about 4 MB, against about 8 MB at four bytes per pixel.
            Glide.with(this)
                .load(uriOrPath)
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .override(
                    resources.displayMetrics.widthPixels,
                    resources.displayMetrics.heightPixels
                )
                .dontAnimate()
                .dontTransform()
                .into(object : SimpleTarget<Drawable>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // Failures for a URI that is no longer current are ignored. A block
                        // returning false stops the fallback; a true result or no block shows the
                        // default drawable.
                        if (this@BaseActivity.mBackgroundURI != uriOrPath) return
                        if (this@BaseActivity.handlerBackgroundBlock?.invoke() == false) return
                        this@BaseActivity.window.setBackgroundDrawable(mDefaultBackground)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The result is applied only if the URI is still current. A block
                        // returning true skips setting the window background.
                        if (this@BaseActivity.mBackgroundURI != uriOrPath) return
                        if (this@BaseActivity.handlerBackgroundBlock?.invoke() == true) return
                        /**
                         * 这里就直接显示背景
                         */
                        this@BaseActivity.window.setBackgroundDrawable(resource)
                    }
                })
        } catch (ex: Throwable) {
            // Any exception thrown while building the request shows the default drawable instead.
            ex.printStackTrace()
            /**
             * 出错就显示默认的
             */
            window.setBackgroundDrawable(mDefaultBackground)
        }
    }

    /**
     * Receives the InputDevice source constant from the dispatch overrides, possibly several times
     * per gesture; empty by default.
     */
    open fun noticeInputType(inputType: Int) {

    }

    /**
     * 鼠标事件
     */
    override fun dispatchGenericMotionEvent(ev: MotionEvent): Boolean {
        // Any generic motion event, such as hover or scroll, counts as mouse input. Exceptions
        // from normal dispatch are swallowed and reported as unhandled.
        inputType = InputDevice.SOURCE_MOUSE
        noticeInputType(inputType)
        return try {
            super.dispatchGenericMotionEvent(ev)
        } catch (ex: Throwable) {
            false
        }
    }

    /**
     * 触屏事件：手机触屏
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        inputType = InputDevice.SOURCE_TOUCHSCREEN
        noticeInputType(inputType)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 键值事件：遥控器
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // In touch mode, keys pass straight through without changing inputType or triggering
        // goHome.
        if (window.decorView.isInTouchMode)
            return super.dispatchKeyEvent(event)
        // A Back key after mouse input leaves inputType as SOURCE_MOUSE, so using the Back button
        // does not switch the screen to D-pad mode.
        if (interceptMouseEvent(event))
            return super.dispatchKeyEvent(event)
        inputType = InputDevice.SOURCE_DPAD
        noticeInputType(inputType)
        // Only ACTION_DOWN triggers goHome, so one press does not act twice. The event is still
        // passed to super afterwards.
        if (mGoHome && event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
                goHome()
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * 鼠标输入时的返回键不切换输入形式
     * @param event KeyEvent
     * @return true 表示当前为鼠标输入且按下的是返回键
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun interceptMouseEvent(event: KeyEvent): Boolean {
        return inputType == InputDevice.SOURCE_MOUSE && event.keyCode == KeyEvent.KEYCODE_BACK
    }

    /**
     * 获取发出这个启动意图的应用包名，优先使用 Intent 中的 channel
     */
    fun getLaunchedReferrer(defaultRet: String? = null) : String?{
        // A non-empty "channel" extra wins. Otherwise, above Lollipop, the private Activity field
        // mReferrer is read by reflection. An empty value there yields defaultRet if given, else
        // the empty string. A null field, an older version or any thrown error yields defaultRet.
        return try {
            intent?.getStringExtra("channel") ?.let{
                if (it.isEmpty())
                    null
                else
                    it
            }?: let {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
                    Class.forName("android.app.Activity")
                        .getDeclaredField("mReferrer")
                        .also {
                            it.isAccessible = true
                        }
                        .get(this)
                        ?.toString()
                        ?.let {
                            if (it.isEmpty())
                                defaultRet ?: it
                            else
                                it
                        }?: defaultRet
                }else{
                    defaultRet
                }
            }
        }catch (err: Throwable){
            defaultRet
        }
    }

    /**
     * 获取好跳转参数
     */
    open fun getPointParam(intent: Intent?){
        tryCatch {
            pointChannel = getLaunchedReferrer()
            pointTitle = intent?.getStringExtra("pointTitle")
            // pointType becomes -1 when the intent is null or lacks the extra. mGoHome is true
            // only for the exact query value "1".
            pointType = intent?.getIntExtra("pointType", -1) ?: -1
            mGoHome = intent?.data?.getQueryParameter("goHome") == "1"
        }
    }

    open fun releaseMemory(){
        // Runs from onDestroy after the background state is cleared; the status layout manager is
        // released and dropped so it can be rebuilt.
        mDataBinding.unbind()
        mStatusLayoutManager?.release()
        mStatusLayoutManager = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the block and removing the queued task stops a delayed refresh from running
        // after destruction.
        handlerBackgroundBlock = null
        mBackgroundTask ?.let {
            mHandler?.removeCallbacks(it)
        }
        mBackgroundTask = null
        mDefaultBackground = null
        releaseMemory()
    }

    open fun pagerAnalysis(){
         timePoint()
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * 恢复上次请求的背景
     */
    fun restoreBackground(){
        // Reapplies the last requested URI over the default drawable. A null or empty
        // mBackgroundURI just shows the default drawable.
        setBackground(uriOrPath = mBackgroundURI)
    }

    override fun onResume() {
        super.onResume()
    }


    var mGestureDetector: GestureDetector? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        // Launch parameters are read before the background and layout, so mGoHome and the point
        // fields are set when initView runs.
        getPointParam(intent)
        if (prepareBackgroundConfig()) {
            setBackground()
        }
        pagerAnalysis()
        mDataBinding = DataBindingUtil.setContentView(
            this,
            getLayoutId()
        )
        ScenePagerParser(this)
        initView()
        // Activity.onTouchEvent only receives touches no view consumed, so the detector sees just
        // those.
        mGestureDetector = GestureDetector(this.context(), MouseGestureListener())
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getPointParam(intent)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Once the detector exists, its result is returned even when false. super.onTouchEvent
        // runs only for a null event or before onCreate creates the detector.
        return event?.let { mGestureDetector?.onTouchEvent(it) } ?: super.onTouchEvent(event)
    }

    class MouseGestureListener : MouseGestureListenerBase() {
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    override fun onBackPressed() {
        try {
            // Clears the whole fragment back stack and then finishes regardless, so Back never
            // steps through fragments one at a time.
            supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }catch (ex: Throwable){
            ex.printStackTrace()
        }
        finish()
    }

    /**
     * 空页面点击未传回调时跳转搜索
     * 错误页点击仅在网络可用时回调
     */
    protected fun getStatusLayoutManager(targetView: View,
                                              emptyButtonIcon: Int = com.lorvirel.widget.R.drawable.ic_status_empty,
                                                emptyText: String? = "",
                                                onEmptyClick: (()->Unit)? = null,
                                                onErrorClick:(()->Unit)? = null,
                                                errorButtonVisible: Boolean = true,
                                                errorEmptyButtonVisible: Boolean = true,
                                                isCenterInParent: Boolean = true
                                                ) : StatusLayoutManager{
        // emptyText defaults to an empty string, and both the empty and error click views default
        // to visible.
        return StatusLayoutManager.Builder(targetView)
            .setDefaultLayoutsBackgroundColor(Color.TRANSPARENT)
            .setLoadingBgColor(Color.TRANSPARENT)
            .setCenterInParent(isCenterInParent)
            .setDefaultEmptyText(emptyText)
            .setDefaultEmptyImg(emptyButtonIcon)
            .setDefaultEmptyClickViewVisible(errorEmptyButtonVisible)
            .setDefaultErrorImg(com.lorvirel.widget.R.drawable.ic_status_error)
            .setDefaultErrorClickViewVisible(errorButtonVisible)
            .setOnStatusChildClickListener(object : OnStatusChildClickListener{
                override fun onEmptyChildClick(view: View) {
                    // Without onEmptyClick, invoke yields null and the elvis routes to "SEARCH". A
                    // given callback returns Unit, so the route is skipped.
                    onEmptyClick?.invoke()?:router("SEARCH")
                }

                override fun onErrorChildClick(view: View) {
                    // Error clicks do nothing while the network is unavailable, even when
                    // onErrorClick is set.
                    if (NetworkStatusHelper.isNetworkAvailable(this@BaseActivity))
                        onErrorClick?.invoke()
                }

                override fun onCustomerChildClick(view: View) {

                }

            })
            .build()
    }

    fun goHome(){
        if (mGoHome){
            // Starts this package's launcher activity with CLEAR_TOP and NEW_TASK, plus innerRoute
            // set to true. CLEAR_TOP clears activities above it in its task, and this activity
            // then finishes.
            val activity = PackageUtil.getLauncherActivityName(this, packageName)
            val action = Intent()
            action.setClassName(packageName, activity!!)
            action.`package` = packageName
            action.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            action.putExtra("innerRoute", true)
            startActivity(action)
            finish()
        }
    }
}
