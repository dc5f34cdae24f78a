/*
 * Turns a list cell into a temporary host for a video player shared by the page: the cell shows a
 * cover image until onActive fetches the page's PageListPlay from PageListPlayManager by pageName,
 * moves its PlayerView in at index 0, adds a newly inflated controller along the bottom and starts
 * the bound asset. inActive reverses this by storing the position, pausing, detaching the view and
 * showing the cover again. Player callbacks become numeric playback states forwarded to
 * PageListPlayManager, which also keeps the last asset id and position used to resume playback.
 */
package com.lorvirel.appstore.widget.video.list

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.core.view.get
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.DisplayUtil
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.widget.video.AssetModel
import com.lorvirel.appstore.widget.video.PlayerControlView
import com.lorvirel.appstore.widget.video.PlayerView
import com.lorvirel.common.ext.logWarn
import com.lorvirel.common.glide.GlideLoader
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer
import dradelor.sdk.support.ui.R

/**
 * Implements the player listener interfaces itself so playAsset can register the cell on the
 * shared PlayerView; the registration follows whichever cell called playAsset last.
 */
@SuppressLint("InflateParams")
@Keep
open class ListPlayerView: FrameLayout,
    IPlayTarget,
    IHuanMediaPlayer.OnPreparedListener,
    IHuanMediaPlayer.OnInfoListener,
    IHuanMediaPlayer.OnCompletionListener,
    IHuanMediaPlayer.OnErrorListener {

    @Keep
    var coverView: ImageView? = null

    @Keep
    var assetModel: AssetModel? = null

    private var controlView: PlayerControlView? = null

    /**
     * Set on each onActive; null before the first activation, so getPlayer, getVideoView and
     * releasePlayer return null or do nothing until then.
     */
    var pageListPlay: PageListPlay? = null

    private var isPlaying = false

    private val defaultPage = "singleInstance"
    /**
     * Passed to PageListPlayManager.getPagePlay on both activation and deactivation, so changing
     * it between the two makes inActive act on a different PageListPlay.
     */
    open var pageName = defaultPage

    /**
     * Read only when onActive creates the controller, so showController must be called before
     * activation to take effect.
     */
    private var showController = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }


    /**
     * 绑定数据
     *
     * @param model 媒资实体
     * @param pageName 声明页面类型
     */
    @Keep
    fun bindData(model: AssetModel, pageName: String = defaultPage, width: Int = 0, height: Int = 0) {
        // Only stores the model and loads its cover; playback waits for onActive, which skips
        // models whose id is null or empty.
        this.pageName = pageName
        this.assetModel = model
        setCover(model.cover)
    }

    @Keep
    private fun setSize(width: Int, height: Int) {
        val viewWidth = DisplayUtil.getScreenWidth(context)
        val viewHeight: Int
        val staticWidth: Int
        viewHeight = if (width >= height) {
            val ratio = width * 1F / viewWidth
            staticWidth = viewWidth
            (height / ratio).toInt()
        } else {
            val ratio = height * 1F / viewWidth
            staticWidth = (width / ratio).toInt()
            viewWidth
        }
        val layoutParams = layoutParams
        layoutParams.width = viewWidth
        layoutParams.height = viewHeight
        setLayoutParams(layoutParams)

        coverView?.run {
            val layout = this.layoutParams as FrameLayout.LayoutParams
            layout.width = staticWidth
            layout.height = viewHeight
            layout.gravity = Gravity.CENTER
            setLayoutParams(layout)
        }
    }

    @Keep
    open fun initView() {
        // onActive reads child 0 with this[0], which relies on this inflated content being
        // present.
        LayoutInflater.from(context).inflate(com.lorvirel.appstore.R.layout.item_asset_player, this, true)
        coverView = findViewById(com.lorvirel.appstore.R.id.video_img_fir)
        isFocusable = false
    }

    /**
     * 是否正在播放
     *
     * @return true：播放中  false: 未播放
     */
    @Keep
    override fun isPlaying(): Boolean = isPlaying

    @Keep
    open fun setPlaying(playing: Boolean) {
        isPlaying = playing
    }

    open fun getPlayer(): IHuanMediaPlayer? = pageListPlay?.getPlayer()

    open fun getVideoView(): PlayerView? = pageListPlay?.playerView

    open fun createControllerView(): PlayerControlView? {
        if (!showController) {
            return null
        }
        // Inflated with the application context and no parent so onActive can attach it to this
        // cell; null means no controller is added or handed to the page.
        return LayoutInflater.from(applicationContext()).inflate(com.lorvirel.appstore.R.layout.item_asset_controller_player, null, false) as PlayerControlView
    }

    @Keep
    override fun onActive() {
        pageListPlay = PageListPlayManager.instance.getPagePlay(pageName)
        // getPlayer builds the player, and the view if it was released, when the page holds none,
        // so playerView must be read after this call.
        val player = pageListPlay?.getPlayer()
        val playerView = pageListPlay?.playerView
        controlView = createControllerView()
        controlView?.setMediaPlayer(player)

        pageListPlay?.controllerView = controlView

        // Returns before the cover is hidden, so a page without a view keeps showing the cover.
        playerView ?: return

        coverView?.visibility = View.GONE
        playerView.setBackgroundColor(Color.BLACK)

        pageListPlay?.switchPlayerView(playerView, true)

        val parentView = playerView.parent
        // Only moves the view when it sits elsewhere; the previous host is cast to ListPlayerView
        // and deactivated so it pauses and shows its cover, and because the view is removed first,
        // that cell does not overwrite the saved position.
        if (parentView != this) {
            if (parentView != null) {
                (parentView as ViewGroup).removeView(playerView)
                (parentView as ListPlayerView).inActive()
            }

            // Drops a leftover PlayerView at index 0, then inserts the shared one there so it
            // draws beneath the cell's other children.
            if (this[0] is PlayerView) {
                removeViewAt(0)
            }
            addView(playerView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            playerView.showPlaceholder()
        }

        val controllerView = controlView
        val controlParent = controllerView?.parent
        // The controller is added last, so it draws on top at the bottom edge, and is reset and
        // shown each time it is attached.
        if (controllerView != null && controlParent != this) {
            controlParent?.run {
                (controlParent as ViewGroup).removeView(controllerView)
            }
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            layoutParams.gravity = Gravity.BOTTOM
            addView(controllerView, layoutParams)
            controllerView.reset()
            controllerView.show()
        }

        // Playback starts only for a bound model with a non-null, non-empty id.
        assetModel?.run {
            id?.takeIf {
                it.isNotEmpty()
            }?.apply {
                playAsset(this@run)
            }
        }
    }

    @Keep
    override fun inActive() {
        // Looks the holder up again by pageName instead of using pageListPlay; getPlayer creates a
        // player if the page has none.
        val pagePlay = PageListPlayManager.instance.getPagePlay(pageName)
        val player = pagePlay.getPlayer()
        player ?: return

        val playerView = pagePlay.playerView
        playerView?.also {
            // 单页面下存储当前播放的进度
            // Only the cell showing the player stores it: a recycled player's position is 0.
            if (it.parent === this) PageListPlayManager.instance.playPosition = it.getCurrentPosition()

            it.pause()

            // 移除当前视图
            val parentView = it.parent
            // Detaches the view from whatever parent holds it, even another cell.
            parentView?.run {
                val playerParent = it.parent as ViewGroup
                playerParent.removeView(it)
            }
        }

        // Removes only this cell's controller; the page's controllerView keeps the reference set
        // at the last activation.
        controlView?.run {
            this@ListPlayerView.removeView(this)
        }

        coverView?.visibility = View.VISIBLE
    }

    @Keep
    override fun getOwner(): ViewGroup {
        return this
    }

    @Keep
    fun setCover(cover: String) {
        if (GlideLoader.isActivityDestoryed(context)) {
            return
        }
        GlideLoader.loadImage(cover, coverView, R.color.white_10, R.color.white_10, true)
    }

    @Keep
    open fun playAsset(assetModel: AssetModel, fullScreen: Boolean = false) {
        // Called for its side effect of making sure the page has a player and view before the
        // source is prepared.
        pageListPlay?.getPlayer()
        try {
            // Any exception reaching this call is printed instead of being thrown to the caller.
            PageListPlayManager.instance.preparedMediaSource(assetModel) {
                val playUrl = assetModel.playUrl
                if (playUrl.isNullOrEmpty()) {
                    logWarn("playAsset", "媒资异常跳过初始化")
                    return@preparedMediaSource
                }

                val playerView = pageListPlay?.playerView
                // On API 23 and below, full-screen playback clears the render view before the new
                // URI is set.
                if (fullScreen && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    playerView?.setRenderView(null)
                }

                // The URI is taken from the manager's copy of the model, not from assetModel
                // itself.
                val cloneModel = PageListPlayManager.instance.createMediaSource(assetModel)
                if (cloneModel == null) {
                    logWarn("playAsset", "create mediaSource failed")
                    return@preparedMediaSource
                }

                playerView?.setVideoURI(Uri.parse(cloneModel.playUrl))

                playerView?.setLooping(PageListPlayManager.instance.playerRepeatModel)
                playerView?.setOnErrorListener(this@ListPlayerView)
                playerView?.setOnInfoListener(this@ListPlayerView)
                playerView?.setOnCompletionListener(this@ListPlayerView)
                playerView?.setOnPreparedListener(this@ListPlayerView)
                playerView?.setVideoTitle(assetModel.assetName)

                val playPosition = PageListPlayManager.instance.playPosition
                val playAssetId = PageListPlayManager.instance.assetId
                // Resumes only when replaying the asset the manager last played: a matching id
                // with stored position 12000 seeks to 12000, while a different id or position 0
                // starts from the beginning.
                if (playAssetId == assetModel.id && playPosition > 0) {
                    playerView?.seekTo(playPosition)
                }

                // Recorded after the comparison so the next playAsset compares against this asset.
                PageListPlayManager.instance.assetId = assetModel.id

                // isReportShow is set before reporting, so monitor codes are sent at most once per
                // model instance and never when they are null.
                if (!assetModel.isReportShow) {
                    val monitorCodes = assetModel.monitorCodes
                    monitorCodes?.apply {
                        assetModel.isReportShow = true
                        ReportManager.instance.pointMonitor(this)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @Keep
    override fun onPrepared(mediaPlayer: IHuanMediaPlayer?) {
        mediaPlayer?.start()
    }

    @Keep
    override fun onCompletion(mp: IHuanMediaPlayer?) {
        // Completion maps to state 5, which also brings the cover back in onPlayerStateChanged.
        onPlayerStateChanged(true, 5)
    }

    @Keep
    override fun onInfo(mp: IHuanMediaPlayer?, what: Int, extra: Int): Boolean {
        // 3：开始渲染视频
        if (what == 3) {
            onPlayerStateChanged(true, 3)
            return false
        }
        // 701：开始缓冲  702：缓冲结束
        return when(what) {
            701 -> {
                // Passed with false, so the base onPlayerStateChanged drops it; only an overriding
                // subclass sees state 6.
                onPlayerStateChanged(false, 6)
                false
            }

            702 -> {
                onPlayerStateChanged(true, 3)
                false
            }

            else -> false
        }
    }

    @Keep
    override fun onError(mp: IHuanMediaPlayer?, errorCode: Int, extraCode: Int): Boolean {
        // Errors forward state -1, and the call returns true to the player.
        onPlayerStateChanged(true, -1)
        return true
    }

    @Keep
    open fun onPlayerStateChanged(isPlayWhenReady: Boolean, playbackState: Int) {
        // Any state passed with isPlayWhenReady false is ignored entirely.
        if (!isPlayWhenReady) {
            return
        }

        notifyStatus(playbackState)

        if (playbackState == 5) {
            coverView?.visibility = View.VISIBLE
        }
    }

    @Keep
    open fun notifyStatus(playbackState: Int) {
        PageListPlayManager.instance.notifyStatus(playbackState)
    }

    @Keep
    fun releasePlayer() {
        pageListPlay?.releasePlayer()
    }

    @Keep
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resets the flag and shows the cover so a detached or reused cell starts from its idle
        // look.
        setPlaying(false)
        coverView?.visibility = View.VISIBLE
    }

    @Keep
    fun showController(showController: Boolean) {
        this.showController = showController
    }
}
