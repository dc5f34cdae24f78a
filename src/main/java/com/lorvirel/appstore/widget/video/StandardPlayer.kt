/*
 * Hosts a video view in a FrameLayout, resolves play URLs and drives playback, acting as its own
 * listener for the media player's callbacks and for the Android lifecycle. playAsset fills in a
 * missing URL through dataSourceProvider on the IO dispatcher, runs the loadAssetData hook, then
 * hands the asset to prepareDataSource, which records it, attaches listeners and passes the URI to
 * the view through prepareSource. Every player callback reports the asset id, playing flag and
 * playback state through playStatusBlock. Lifecycle events written into state decide whether
 * window focus and visibility changes release the player or resume it, so registerLifecycle must
 * be called for those handlers to act.
 */
package com.lorvirel.appstore.widget.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.PlayerContainerBinding
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.ext.getActivityContext
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.common.ext.logDebug
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class StandardPlayer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
        DefaultLifecycleObserver,
        IHuanMediaPlayer.OnPreparedListener,
        IHuanMediaPlayer.OnInfoListener,
        IHuanMediaPlayer.OnCompletionListener,
        IHuanMediaPlayer.OnErrorListener {
    /**
     * Read only by playAsset when an asset has no playUrl; onStop sets it to null, so a later
     * playAsset for an asset without a URL gets a null result and ends on the source error path.
     */
    var dataSourceProvider: DataSourceProvider? = null
    /**
     * Receives the asset id, whether the view is playing, and the view's playback state; release
     * never clears it.
     */
    var playStatusBlock: ((String?, Boolean, Int) -> Unit)? = null
    /**
     * Called with the list position each time prepareDataSource runs; release(true) sets it to
     * null.
     */
    var checkAssetBlock: ((Int) -> Unit)? = null
    var lastAssetModel: AssetModel? = null
    /**
     * -1 means nothing has been prepared yet, and resume re-prepares only when this is not -1.
     */
    var currentPosition: Int = -1
    private var lifecycle: Lifecycle? = null
    /**
     * Only onPause, onStop, onDestroy and onResume write this, so it stays ON_CREATE until a
     * registered lifecycle delivers one of those events.
     */
    private var state: Lifecycle.Event = Lifecycle.Event.ON_CREATE
    /**
     * Holds state as it was at the previous window visibility callback, so a visibility change
     * with no lifecycle change in between is ignored.
     */
    private var lastState: Lifecycle.Event = state
    private var looping = false
    var isDynamicController = true
    var showErrorStatus = true
    /**
     * Decides whether onPrepared calls start; each prepareSource call overwrites it, and the
     * two-argument prepareDataSource passes false.
     */
    var preparedPlay = true

    var errorView: PlayerErrorView? = null
    private lateinit var binding: PlayerContainerBinding
    lateinit var videoView: PlayerView
    lateinit var videoContainer: ViewGroup
    private var assetJob: Job? = null
    /**
     * Set only when onError turns off a controller that was on, so the next prepareDataSource
     * turns it back on and never enables a controller that was never used.
     */
    private var controllerDisabledByError = false
    lateinit var defaultViewParent: ViewGroup
    open fun getControllerRes() = R.layout.player_standard_control_layout

    /**
     * The `!!` throws if the activity has no content view.
     */
    val contentViewGroup: ViewGroup
        get() = context.getActivityContext().findViewById<ViewGroup>(android.R.id.content)!!

    val currentAsset: AssetModel?
        get() = lastAssetModel

    val playbackState: Int
        get() = videoView.getPlaybackState()

    val playerPosition: Long
        get() = videoView.getPlayer()?.currentPosition ?: 0L

    val isControlVisible: Boolean
        get() = videoView.isControllerVisible()

    val isInit: Boolean
        get() = videoView.isInPlaybackState()

    val isPlaying: Boolean
        get() = videoView.isPlaying()


    /**
     * Every event other than a key-down is consumed here and never reaches videoView; center and
     * enter show the controller and are then forwarded as well.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return true
        val keyCode = event.keyCode
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            showController()
        }
        return videoView.dispatchKeyEvent(event)
    }

    private fun onPlayerStateChanged() {
        playStatusBlock?.invoke(lastAssetModel?.id, isPlaying, videoView.getPlaybackState())
    }

    override fun onCompletion(iMediaPlayer: IHuanMediaPlayer?) {
        onPlayerStateChanged()
    }

    fun hideController() {
        videoView.hideController()
    }

    /**
     * init calls this before applying XML attributes and reads videoView right after, so an
     * override must still assign videoView, defaultViewParent and videoContainer; the layout is
     * attached to this view.
     */
    open fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
                inflater, R.layout.layout_standard_player, this, true
        )
        videoView = binding.playerView
        defaultViewParent = binding.root as ViewGroup
        videoContainer = binding.playerContainer
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        state = Lifecycle.Event.ON_DESTROY
    }

    /**
     * Returning true marks the error as handled. The controller is turned off and hidden so that
     * only the error view stays on screen.
     */
    override fun onError(iMediaPlayer: IHuanMediaPlayer?, what: Int, extra: Int): Boolean {
        logDebug("onError", "$what $extra")
        videoView.showError()
        if (videoView.getUseController()) controllerDisabledByError = true
        videoView.setUseController(false)
        hideController()
        onPlayerStateChanged()
        return true
    }

    override fun onInfo(iMediaPlayer: IHuanMediaPlayer, what: Int, extra: Int): Boolean {
        // Info code 3 moves the player's playback state to STATE_VIDEO_RENDER before listeners
        // hear of it; returning false leaves the info unhandled.
        if (what == 3) {
            videoView.getPlayer()?.let {
                it.playbackState = Player.STATE_VIDEO_RENDER
            }
        }
        onPlayerStateChanged()
        return false
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        state = Lifecycle.Event.ON_PAUSE
        pause()
    }

    /**
     * Starts playback only when the latest prepareSource call asked for it.
     */
    override fun onPrepared(iMediaPlayer: IHuanMediaPlayer?) {
        onPlayerStateChanged()
        if (preparedPlay) {
            iMediaPlayer?.start()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        state = Lifecycle.Event.ON_RESUME
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * Cancelling the job makes playAsset skip its finally block, so a stop during URL lookup
     * leaves the player as it was.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        state = Lifecycle.Event.ON_STOP
        assetJob?.cancel()
        dataSourceProvider = null
    }

    /**
     * Skipped in the layout editor. With no attrs, the controller stays off and resize mode and
     * buffering keep their defaults.
     */
    init {
        if (!isInEditMode) {
            setChildrenDrawingOrderEnabled(true)
            keepScreenOn = true
            initView()
            var useController = false
            var resizeMode = 3
            var showBuffering = PlayerConfig.SHOW_BUFFERING_WHEN_PLAYING
            attrs?.let {
                val a = context.obtainStyledAttributes(it, R.styleable.StandardPlayer)
                useController = a.getBoolean(R.styleable.StandardPlayer_use_controller, useController)
                resizeMode = a.getInt(
                        R.styleable.StandardPlayer_resize_mode,
                        3
                )
                showBuffering = a.getInteger(
                        R.styleable.StandardPlayer_show_buffering,
                        PlayerConfig.SHOW_BUFFERING_WHEN_PLAYING
                )
                a.recycle()
            }
            videoView?.let {
                it.setUseController(useController)

                it.setShowBuffering(showBuffering)
                it.setResizeMode(resizeMode)
            }
            // The error view's retry calls resume, which re-prepares the last asset if one was
            // prepared.
            if (showErrorStatus && errorView == null) {
                errorView = PlayerErrorView(
                        context
                )
                errorView!!.errorBlock = {
                    resume()
                }
                videoView?.setCustomErrorView(errorView!!)
            }
        }
    }

    open fun pause() {
        if (isPlaying)
            videoView.pause()
    }

    /**
     * Cancelling the earlier job means only the latest call can go on to prepare. The job runs on
     * the main dispatcher and is stopped only here or by onStop.
     */
    open fun playAsset(assetModel: AssetModel, position: Int = 0) {
        assetJob?.cancel()
        assetJob = CoroutineScope(Dispatchers.Main).launch {
            // The CancellationException is caught by the catch block, so this flag carries it into
            // finally.
            var cancelled = false
            try {
                if (assetModel.playUrl.isNullOrEmpty()) {
                    // If dataSourceProvider is null, result is null and both fields below become
                    // null, which sends the job to the error branch.
                    val result = withContext(Dispatchers.IO) {
                        dataSourceProvider?.getDataSource(assetModel.id)
                    }
                    assetModel.monitorCodes = result?.monitorCodes
                    assetModel.playUrl = result?.playUrl
                }
                // If this hook throws, the exception is logged and finally still prepares the
                // asset when it has a URL.
                loadAssetData(assetModel, position)
            } catch (e: Exception) {
                if (e is CancellationException) {
                    cancelled = true
                }
                e.printStackTrace()
            } finally {
                // a cancelled job leaves the player untouched
                if (!cancelled) {
                    // For example, with no provider and no URL, the code hides the controller,
                    // shows a toast and the source error if showErrorStatus, and reports (id,
                    // false, STATE_ERROR).
                    if (assetModel.playUrl.isNullOrEmpty()) {
                        logDebug("prepareDataSource", "视频资源获取失败")
                        hideController()
                        assetModel.let {
                            if (showErrorStatus) {
                                "视频资源获取失败，请稍后尝试".toast()
                                videoView.showSourceError()
                            }
                        }
                        playStatusBlock?.invoke(assetModel.id, false, Player.STATE_ERROR)
                        return@launch
                    } else {
                        prepareDataSource(assetModel, position)
                    }
                }
            }
        }
    }

    open fun prepareDataSource(asset: AssetModel, position: Int = 0) {
        prepareDataSource(asset, position, false)
    }

    open fun prepareDataSource(
            asset: AssetModel, currentPosition: Int = 0, preparedPlay: Boolean
    ) {
        // Clears the playing flag of the previous asset only when the id changes, so preparing the
        // same id again keeps it true.
        if (lastAssetModel?.id != asset.id) {
            lastAssetModel?.playing = false
        }
        asset.playing = true
        lastAssetModel = asset
        // Reports monitor codes once per asset object; isReportShow is set only when codes exist,
        // so codes that arrive on a later call are still reported.
        if (!asset.isReportShow) {
            asset.monitorCodes?.let {
                asset.isReportShow = true
                ReportManager.instance.pointMonitor(it)
            }
        }
        this.currentPosition = currentPosition
        checkAssetBlock?.invoke(currentPosition)
        // Listeners are attached again on every prepare because release(true) removes them.
        videoView.setOnErrorListener(this)
        videoView.setOnInfoListener(this)
        videoView.setOnCompletionListener(this)
        videoView.setOnPreparedListener(this)
        videoView.setControllerShowTimeoutMs(5000)
        videoView.setVideoTitle(asset.assetName)
        videoView.tag = asset.id
        if (controllerDisabledByError) {
            controllerDisabledByError = false
            videoView.setUseController(true)
        }
        if (videoView.getUseController() && isDynamicController) videoView.setCustomControllerView(
            getControllerRes()
        )
        prepareSource(autoStart = true, preparedPlay = preparedPlay)
    }

    /**
     * preparedPlay is stored before the null check, so it changes even when there is no asset; a
     * null or empty URL leaves the view untouched.
     */
    open fun prepareSource(autoStart: Boolean = true, preparedPlay: Boolean = false) {
        this.preparedPlay = preparedPlay
        val assetModel = lastAssetModel ?: run {
            logDebug("prepareSource", "lastAssetModel is null")
            return
        }
        assetModel.playUrl?.takeIf {
            it.isNotEmpty()
        }?.let {
            logDebug("prepareSource", "${assetModel.assetName}_preparePlay:${preparedPlay}")
            val uri =
                Uri.parse(it)
            videoView.setVideoURI(uri)
        }
    }

    fun preparedPlay() {
        videoView.start()
    }

    open fun release() {
        release(true)
    }

    /**
     * The view is always released with true as its first argument. clearCallbacks removes the
     * listeners and checkAssetBlock but keeps lastAssetModel and currentPosition, so resume can
     * prepare again.
     */
    open fun release(
            clearCallbacks: Boolean,
            releaseSurface: Boolean = true,
            clearBuffer: Boolean = false
    ) {
        videoView.release(true, releaseSurface, clearBuffer)
        if (clearCallbacks) {
            checkAssetBlock = null
            videoView.setOnErrorListener(null)
            videoView.setOnPreparedListener(null)
            videoView.setOnInfoListener(null)
            videoView.setOnCompletionListener(null)
        }
    }

    /**
     * A view still in a playback state simply restarts. Otherwise the last asset is prepared again
     * at currentPosition with the stored preparedPlay, and nothing happens if nothing was ever
     * prepared.
     */
    open fun resume() {
        if (videoView.isInPlaybackState()) {
            videoView.start()
        } else {
            lastAssetModel?.let {
                if (currentPosition != -1) {
                    prepareDataSource(it, currentPosition, preparedPlay)
                }
            }
        }
    }

    fun setLoop(looping: Boolean) {
        this.looping = looping
        videoView.setLooping(looping)
    }

    fun reset() {
        videoView.reset()
    }

    fun seekTo(position: Long) {
        videoView.seek(position)
    }

    /**
     * 设置是否显示准备阶段的占位图
     */
    fun setPreparePlaceHolder(isPlaceHolder: Boolean) {
        videoView.setPreparedPlaceholder(isPlaceHolder)
    }

    fun setResizeMode(resizeMode: Int) {
        videoView.setResizeMode(resizeMode)
    }

    fun setSurfaceType(surfaceType: Int) {
        videoView.setSurfaceType(surfaceType)
    }

    fun showController() {
        videoView.showController()
    }

    fun showPreparedPlaceHolder(isVideo: Boolean = false) {
        videoView.showPlaceholder(isVideo)
    }

    /**
     * Without this call, state stays ON_CREATE and both window handlers return early.
     */
    fun registerLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    open fun start() {
        if (videoView.isPlaying()) {
            return
        }
        videoView.showCover(View.GONE)
        preparedPlay()
    }

    /**
     * Does nothing while state is ON_CREATE or ON_RESUME. For example, after ON_PAUSE a focus loss
     * calls release() and regaining focus calls resume().
     */
    open fun windowFocusChanged(hasWindowFocus: Boolean) {
        logDebug("onWindowFocusChanged", "hasWindowFocus $hasWindowFocus  $state")
        if (state == Lifecycle.Event.ON_CREATE || state == Lifecycle.Event.ON_RESUME) return
        if (!hasWindowFocus) release()
        else resume()
    }

    open fun windowVisibilityChanged(visibility: Int) {
        logDebug("onWindowVisibilityChanged", "visibility $visibility $state")
        // For example, going from ON_RESUME to ON_PAUSE without focus releases the player. Going
        // from ON_STOP to ON_RESUME while VISIBLE goes on to resume().
        if (state == Lifecycle.Event.ON_CREATE || state == lastState) return
        if (!hasWindowFocus() && (
                        (state == Lifecycle.Event.ON_PAUSE) ||
                                (state == Lifecycle.Event.ON_STOP) ||
                                (state == Lifecycle.Event.ON_DESTROY)
                        )
        ) {
            logDebug("onWindowVisibilityChanged", "player release")
            release()
        } else if (visibility != View.VISIBLE) {
            release()
        } else {
            resume()
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        windowFocusChanged(hasWindowFocus)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        windowVisibilityChanged(visibility)
        // Updated only after the handler runs, so the handler compares against the state from the
        // previous callback.
        lastState = state
    }

    /**
     * Hook that runs on the main dispatcher once the URL lookup is done and before preparation.
     * Because it suspends, cancelling the job during it skips preparation.
     */
    open suspend fun loadAssetData(assetModel: AssetModel, position:Int = 0){

    }
}
