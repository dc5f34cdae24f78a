/*
 * Hosts video playback inside a FrameLayout that inflates a content frame, cover, buffering view,
 * error frame, placeholder and an optional controller, and pairs a media player with a
 * SurfaceView- or TextureView-based render view. A source given to setVideoPath or setVideoURI
 * flows into openVideo. openVideo resets any old player, builds or reuses one, wires the internal
 * listeners and binds an existing surface. After 500 ms on an IO thread it sets the data source
 * and calls prepareAsync. Playback then starts from the prepared listener or the surface-changed
 * callback, whichever finds the target state PLAYING and a surface of usable size. mTargetState
 * records what callers asked for, the player's playbackState tracks what the listeners report, and
 * looping, surface type and resize mode are read only when the player and render views are built.
 */
package com.lorvirel.appstore.widget.video

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.widget.video.impl.AndroidMediaPlayer
import com.lorvirel.appstore.widget.video.render.IRenderView
import com.lorvirel.appstore.widget.video.render.SurfaceRenderView
import com.lorvirel.appstore.widget.video.render.TextureRenderView
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkStatusHelper
import dradelor.sdk.support.player.ijk.player.huan.depend.HuanMediaPlayer
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer.OnBufferingUpdateListener
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer.OnCompletionListener
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer.OnErrorListener
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer.OnInfoListener
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer.OnPreparedListener
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer.OnVideoSizeChangedListener
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Cover image looked up in the inflated layout, null when the layout has none; only its
     * visibility is changed here, through showCover.
     */
    private val cover: ImageView?

    private val TAG = "PlayerView"

    /**
     * Aspect-ratio values passed straight to render views; only the entry at index 1 is read, as
     * the starting value of mCurrentAspectRatio.
     */
    private val s_allAspectRatio = intArrayOf(0, 1, 2, 3, 4, 5)

    /**
     * When false, clearRenderView hides the render view; when true the last frame stays on screen.
     * Read from the keep_content_on_player_reset attribute.
     */
    private var keepContentOnPlayerReset = true

    /**
     * Display time in ms for showController(); a timeout of 0 is used for a controller that stays
     * up.
     */
    private var controllerShowTimeoutMs = 3000 //3s

    /**
     * Selects the branch in createPlayer; read from GlobalConfig at construction and changed only
     * through setPlayerType.
     */
    private var playerType = GlobalConfig.playerType()

    // 推荐显示loading
    @ShowBuffering
    private var showBuffering = PlayerConfig.SHOW_BUFFERING_WHEN_PLAYING

    /**
     * Parent for render views; setRenderView inserts each new one at index 0, so it draws beneath
     * any other children of this frame.
     */
    private var contentFrame: FrameLayout? = null

    /**
     * Current render view; surface callbacks whose holder belongs to any other view are ignored by
     * an identity comparison against this field.
     */
    private var mRenderView: IRenderView? = null

    private var mCurrentAspectRatio = s_allAspectRatio[1]

    /**
     * Render types toggleRender cycles through; initRenders refills it with the single
     * surfaceType, so it holds at most one entry.
     */
    private val mAllRenders = mutableListOf<Int>()

    private var mCurrentRenderIndex: Int = 0

    private var mCurrentRender: Int = 0

    /**
     * Receives surface lifecycle events from whichever render view is current; built in init
     * because it reads and writes this view's state.
     */
    var mSHCallback: IRenderView.IRenderCallback

    private val mAppContext: Context
    /**
     * Set by onSurfaceCreated and cleared when the surface is destroyed or the render view is
     * replaced; openVideo and the prepared listener bind the player to it when present.
     */
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null

    // 0 无渲染视图, 1 SurfaceView, 2 TextureView
    private var surfaceType: Int = PlayerConfig.RENDER_NONE

    private var errorFrame: FrameLayout? = null
    /**
     * Video size and sample aspect ratio as last reported by the player; 0 means unknown, and
     * setRenderView applies them only when positive.
     */
    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0
    private var mVideoSarNum: Int = 0
    private var mVideoSarDen: Int = 0
    /**
     * Created by openVideo through createPlayer, or supplied by setPlayer; set to null by both
     * release paths.
     */
    private var mMediaPlayer: Player? = null// like Android.media mediaPlayer
    /**
     * Caller listeners; the internal listeners below update view and player state and also forward
     * to these.
     */
    private var mOnPreparedListener: OnPreparedListener? = null
    private var mOnCompletionListener: OnCompletionListener? = null
    private var mOnErrorListener: OnErrorListener? = null
    private var mOnInfoListener: OnInfoListener? = null
    /**
     * Last value from the buffering-update listener; openVideo resets it to 0 for each new source.
     */
    private var mCurrentBufferPercentage: Int = 0

    // 播放状态: 0 空闲, 2 准备完成, 3 播放, 4 暂停, 5 完成, 6 缓冲, -1 错误
    private var mTargetState = Player.STATE_IDLE
    /**
     * Applied to each player in openVideo, so changing it later affects only the next open.
     */
    private var looping: Boolean = false
    /**
     * Set by setPlayer and never cleared in this class; while true, openVideo keeps mMediaPlayer
     * instead of creating one.
     */
    private var customPlayer: Boolean = false
    private var mSeekWhenPrepared: Long = 0 // recording the seek position while preparing, calling from outside

    /**
     * Source reopened by openVideo, resume and togglePlayer; null makes openVideo report an error
     * and stop.
     */
    private var mUri: Uri? = null

    private var mHeaders: Map<String, String>? = null

    /**
     * Rotation stored from info code 10001; setRenderView applies it to each new render view, so
     * rotation survives a render switch.
     */
    private var mVideoRotationDegree: Int = 0

    /**
     * Reads size and sample ratio from the player rather than the callback arguments. A 0 width or
     * height leaves the render view and layout untouched; nonzero values are pushed to the render
     * view and requestLayout makes it measure again.
     */
    private val mSizeChangedListener = OnVideoSizeChangedListener { mp, width, height, sar_num, sar_den ->
        mVideoWidth = mp.videoWidth
        mVideoHeight = mp.videoHeight
        mVideoSarNum = mp.videoSarNum
        mVideoSarDen = mp.videoSarDen
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            if (mRenderView != null) {
                mRenderView!!.setVideoSize(mVideoWidth, mVideoHeight)
                mRenderView!!.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
            }

            requestLayout()
        }
    }
    /**
     * mUseController gates every showController call and the show branch of the visibility toggle;
     * mPreparedPlaceHolder below gates showPlaceholder and hidePlaceholder.
     */
    private var mUseController: Boolean = false
    private var mPreparedPlaceHolder: Boolean = false
    /**
     * Loading indicator from the layout; hidden right after inflation, then driven by
     * showBuffering and updateBuffering.
     */
    private var bufferingView: View? = null

    /**
     * Either the controller found in the layout, one built in place of the controller placeholder,
     * or one set through setMediaController or setCustomControllerView; null when there is none.
     */
    private var mMediaController: IMediaController? = null
    private var customErrorView: PlayerErrorView? = null
    private var placeholderFrame: PlayerPlaceholderView? = null

    //监听准备
    private val mPreparedListener = OnPreparedListener { mp ->
        try {
            // Marks the player ready but keeps a PLAYING target, so a start() requested before
            // preparation is honoured below; any other target, PAUSED included, becomes READY.
            mMediaPlayer?.playbackState = Player.STATE_READY
            if (mTargetState != Player.STATE_PLAYING) mTargetState = Player.STATE_READY
            logDebug("OnPreparedListener", "prepared  $mTargetState")
            // Binds a surface that may have been created while the player was still preparing.
            if (mSurfaceHolder != null) {
                bindSurfaceHolder(mp, mSurfaceHolder)
            }

            if (mOnPreparedListener != null) {
                mOnPreparedListener!!.onPrepared(mMediaPlayer)
            }
            if (mMediaController != null) {
                // The controller is enabled only now, once the player can answer position and
                // duration; attachMediaController leaves it disabled before this point.
                mMediaController!!.setEnabled(true)
            }
            mVideoWidth = mp.videoWidth
            mVideoHeight = mp.videoHeight

            val seekToPosition = mSeekWhenPrepared  // mSeekWhenPrepared may be changed after seekTo() call
            if (seekToPosition != 0L) {
                seekTo(seekToPosition)
            }
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView!!.setVideoSize(mVideoWidth, mVideoHeight)
                    mRenderView!!.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
                    // Renders that wait for a resize start here only when the surface already
                    // matches the video, e.g. a 1280x720 surface for a 1280x720 video; otherwise
                    // onSurfaceChanged starts playback once the sizes agree.
                    if (!mRenderView!!.shouldWaitForResize() || mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                        // We didn't actually change the size (it was already at the size
                        // we need), so we won't get a "surface changed" callback, so
                        // start the video here instead of in the callback.
                        if (mTargetState == Player.STATE_PLAYING) {
                            start()
                            if (getUseController()) {
                                showController()
                            }
                        } else if (!isPlaying() && (seekToPosition != 0L || getCurrentPosition() > 0)) {
                            if (getUseController()) {
                                // A player that is not playing but has a pending seek or a
                                // position past 0 gets the controller with timeout 0, the value
                                // showController(true) uses for a controller that stays up.
                                mMediaController!!.show(0)
                            }
                        }
                    }
                }
            } else {
                // We don't know the video size yet, but should start anyway.
                // The video size might be reported to us later.
                if (mTargetState == Player.STATE_PLAYING) {
                    start()
                }
            }
            // The placeholder is hidden once preparation has been handled, whichever branch ran
            // above.
            hidePlaceholder()
        } catch (e: Throwable) {
            // Any exception in the prepared handling marks the player as error (-1) and reports
            // it through the error listeners.
            mMediaPlayer?.playbackState = Player.STATE_ERROR
            e.printStackTrace()
            mErrorListener.onError(mMediaPlayer, Player.MEDIA_ERROR_UNKNOWN, Player.MEDIA_ERROR_UNSUPPORTED)
            showError()
        }
    }

    private val mCompletionListener = OnCompletionListener { mp ->
        mMediaPlayer?.playbackState = Player.STATE_ENDED
        mTargetState = Player.STATE_ENDED
        if (mMediaController != null) {
            mMediaController!!.hide()
        }
        if (mOnCompletionListener != null) {
            mOnCompletionListener!!.onCompletion(mMediaPlayer)
        }
    }

    //监听播放信息
    private val mInfoListener = OnInfoListener { mp, what, extra ->
        if (mOnInfoListener != null) {
            // The caller sees every info code before the state changes below are applied.
            mOnInfoListener!!.onInfo(mp, what, extra)
        }

        // Only some codes change state: 3 marks playing, 701 and 702 switch between buffering and
        // playing, and 10001 stores the rotation; the rest are only logged. The handler returns
        // true for every code.
        when (what) {
            3 -> {
                mMediaPlayer?.playbackState = Player.STATE_PLAYING
                updateBuffering()
                Log.v(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:")
            }
            10002 -> logDebug("onInfo", "MEDIA_INFO_AUDIO_RENDERING_START")
            700 -> Log.v(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:")
            701 -> {
                // Skipped once playback has ended, so a late buffering event cannot replace ENDED.
                // With no network the player is paused and marked as an error, and the error view
                // is shown instead of the buffering indicator.
                if (mMediaPlayer != null && mMediaPlayer!!.playbackState != Player.STATE_ENDED) {
                    Log.v(TAG, "MEDIA_INFO_BUFFERING_START")
                    if (!NetworkStatusHelper.isNetworkAvailable(getContext())) {
                        this.mMediaPlayer!!.pause()
                        mMediaPlayer!!.playbackState = Player.STATE_ERROR
                        showError()
                    } else {
                        mMediaPlayer!!.playbackState = Player.STATE_BUFFERING
                        updateBuffering()
                    }
                }
            }
            702 -> {
                // Same ENDED guard as above; buffering ends by returning to PLAYING and letting
                // updateBuffering hide the indicator.
                if (mMediaPlayer != null && mMediaPlayer!!.playbackState != Player.STATE_ENDED) {
                    mMediaPlayer!!.playbackState = Player.STATE_PLAYING
                    updateBuffering()
                    logDebug("onInfo", "MEDIA_INFO_BUFFERING_END")
                }
            }
            703 -> logDebug("onInfo", "MEDIA_INFO_NETWORK_BANDWIDTH: $extra")
            800 -> logDebug("onInfo", "MEDIA_INFO_BAD_INTERLEAVING")
            801 -> logDebug("onInfo", "MEDIA_INFO_NOT_SEEKABLE")
            802 -> logDebug("onInfo", "MEDIA_INFO_METADATA_UPDATE")
            901 -> logDebug("onInfo", "MEDIA_INFO_UNSUPPORTED_SUBTITLE")
            902 -> logDebug("onInfo", "MEDIA_INFO_SUBTITLE_TIMED_OUT")
            10001 -> {
                mVideoRotationDegree = extra
                logDebug("onInfo", "MEDIA_INFO_VIDEO_ROTATION_CHANGED: $extra")
                if (mRenderView != null) {
                    mRenderView!!.setVideoRotation(mVideoRotationDegree)
                }
            }
        }
        true
    }

    private val mErrorListener = OnErrorListener { mp, framework_err, impl_err ->
        logDebug("onError", "Error：$framework_err,$impl_err")
        // Stores the implementation error code in errorStatus so callers can read it from the
        // player; this listener does not show the error view itself.
        if (mMediaPlayer != null) {
            mMediaPlayer!!.playbackState = Player.STATE_ERROR
            mMediaPlayer!!.errorStatus = impl_err
        }
        mTargetState = Player.STATE_ERROR
        if (mMediaController != null) {
            mMediaController!!.hide()
        }

        /* If an error handler has been supplied, use it and finish. */
        if (mOnErrorListener != null) {
            // The outer listener's answer changes nothing here, since both paths return true.
            if (mOnErrorListener!!.onError(mMediaPlayer, framework_err, impl_err)) {
                return@OnErrorListener true
            }
        }
        true
    }

    private val mBufferingUpdateListener = OnBufferingUpdateListener { mp, percent ->
        Log.v(TAG, "onBufferingUpdate percent $percent")
        mCurrentBufferPercentage = percent
    }

    /**
     * Pending delayed prepare started by openVideo; cancelled by a new open, reset, stopPlayback
     * and release.
     */
    private var preparedJob: Job? = null

    /**
     * Surface size from the last onSurfaceChanged; compared with the video size in the prepared
     * listener.
     */
    private var mSurfaceWidth: Int = 0
    private var mSurfaceHeight: Int = 0

    private var mManifestString: String? = null

    /**
     * Marks the Int that holds the buffering-display mode; its values are the PlayerConfig
     * constants listed in the setShowBuffering doc.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ShowBuffering

    /**
     * Adds the view to the error frame, which stays hidden until showError or showSourceError;
     * without an error frame the view is stored but not attached, and showError then does nothing.
     */
    fun setCustomErrorView(customErrorView: PlayerErrorView?) {
        this.customErrorView = customErrorView
        customErrorView?.let {
            errorFrame?.addView(it)
        }
    }

    init {
        // Each callback first checks that the holder belongs to mRenderView, so events from a
        // render view that has been replaced are dropped.
        mSHCallback = object : IRenderView.IRenderCallback {

            override fun onSurfaceChanged(holder: IRenderView.ISurfaceHolder, format: Int, width: Int, height: Int) {
                if (holder.getRenderView() !== mRenderView) {
                    logDebug("onSurfaceChanged", "unmatched render callback")
                    return
                }

                mSurfaceWidth = width
                mSurfaceHeight = height
                logDebug("onSurfaceChanged", "w:$mSurfaceWidth-$mVideoWidth h:$mSurfaceHeight-$mVideoHeight")

                // Starts playback only when the caller wants PLAYING; for renders that wait for a
                // resize the surface must also equal the video size, e.g. a 1280x720 video on a
                // 1920x1080 surface waits for the next change.
                val isValidState = mTargetState == Player.STATE_PLAYING
                var hasValidSize = true
                val realRender = mRenderView!!
                if (realRender.shouldWaitForResize()) {
                    hasValidSize = mVideoWidth == width && mVideoHeight == height
                }
                logDebug("onSurfaceChanged", "isValidState:$isValidState $mTargetState $hasValidSize")
                if (mMediaPlayer != null && isValidState && hasValidSize) {
                    // A seek stored while preparing is applied before start, so playback begins at
                    // that position.
                    if (mSeekWhenPrepared != 0L) {
                        seekTo(mSeekWhenPrepared)
                    }
                    start()
                }
            }

            override fun onSurfaceCreated(holder: IRenderView.ISurfaceHolder, width: Int, height: Int) {
                if (holder.getRenderView() !== mRenderView) {
                    logDebug("onSurfaceCreated", "unmatched render callback")
                    return
                }

                // Kept even when no player exists yet, so openVideo or the prepared listener can
                // bind it later.
                mSurfaceHolder = holder
                logDebug("onSurfaceCreated", "mMediaPlayer $mMediaPlayer " + " mSurfaceHolder:$mSurfaceHolder")
                if (mMediaPlayer != null) {
                    bindSurfaceHolder(mMediaPlayer, holder)
                }
            }

            override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
                if (holder.getRenderView() !== mRenderView) {
                    logDebug("onSurfaceDestroyed", "unmatched render callback")
                    return
                }
                logDebug("onSurfaceDestroyed")
                // Only the holder reference is dropped; the player is not detached from the
                // surface here.
                mSurfaceHolder = null
            }

        }

        mAppContext = context.applicationContext

        // Android 6.0 及以下默认使用 TextureView，其余使用 SurfaceView
        surfaceType = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            PlayerConfig.RENDER_TEXTURE_VIEW
        } else {
            PlayerConfig.RENDER_SURFACE_VIEW
        }

        // Layout and controller ids may come from attributes; controllerId stays -1 when that
        // attribute is missing.
        var rootView = R.layout.video_content_view
        var controllerId: Int = -1
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs,
                    R.styleable.PlayerView, 0, 0)
            try {
                mUseController = typedArray.getBoolean(
                        R.styleable.PlayerView_use_controller, false)
                mPreparedPlaceHolder = typedArray.getBoolean(R.styleable.PlayerView_use_placeholder, false)
                // The attribute overrides the SDK-based default chosen above.
                surfaceType = typedArray.getInt(R.styleable.PlayerView_surface_type, surfaceType)
                controllerShowTimeoutMs = typedArray.getInt(R.styleable.PlayerView_controller_show_timeout, controllerShowTimeoutMs)
                showBuffering = typedArray.getInteger(R.styleable.PlayerView_show_buffering, showBuffering)
                keepContentOnPlayerReset = typedArray.getBoolean(R.styleable.PlayerView_keep_content_on_player_reset, true)

                rootView = typedArray.getResourceId(R.styleable.PlayerView_player_layout_id, R.layout.video_content_view)
                controllerId = typedArray.getResourceId(R.styleable.PlayerView_controller_layout_id, controllerId)
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading an attribute
                // throws.
                typedArray.recycle()
            }
        }
        LayoutInflater.from(context).inflate(rootView, this)

        bufferingView = findViewById(R.id.buffering)
        bufferingView?.visibility = View.GONE

        contentFrame = findViewById(R.id.content_frame)
        cover = findViewById<ImageView>(R.id.cover)
        errorFrame = findViewById(R.id.error_frame)
        errorFrame?.visibility = View.GONE
        placeholderFrame = findViewById(R.id.placeholder_frame)
        // are we attaching to an already inflated controller?
        val controllerPlaceholder = findViewById<View>(R.id.controller_placeholder)
        // A controller already in the layout wins; otherwise a placeholder view is swapped for a
        // new PlayerControlView at the same child index, keeping its place in the parent's order.
        var mediaController = findViewById<PlayerControlView>(R.id.player_controller)

        when {
            mediaController != null -> mMediaController = mediaController
            controllerPlaceholder != null -> {
                // setup custom controller view
                mediaController = PlayerControlView(context, attrs, 0, controllerId)
                mMediaController = mediaController
                val parent = controllerPlaceholder.parent as ViewGroup
                val controllerIndex = parent.indexOfChild(controllerPlaceholder)
                parent.removeView(controllerPlaceholder)
                parent.addView(mediaController, controllerIndex)
            }
            else -> mMediaController = null
        }
        // Starts with the controller hidden and the state idle; no player exists yet, so the ?.
        // call on mMediaPlayer does nothing.
        hideController()
        mVideoWidth = 0
        mVideoHeight = 0

        mMediaPlayer?.playbackState = Player.STATE_IDLE
        mTargetState = Player.STATE_IDLE
    }

    /**
     * A path containing "adaptationSet" is kept whole in mManifestString and playback opens a
     * fixed scheme-only URI; any other path is parsed as the URI itself.
     */
    fun setVideoPath(path: String) {
        if (path.contains("adaptationSet")) {
            mManifestString = path
            setVideoURI(Uri.parse("ijklas:"))
        } else {
            setVideoURI(Uri.parse(path))
        }
    }

    fun setVideoURI(uri: Uri) {
        setVideoURI(uri, null)
    }

    /**
     * Clears any stored seek, so a new source starts from the beginning; errors thrown while
     * opening are printed, not rethrown.
     */
    private fun setVideoURI(uri: Uri, headers: Map<String, String>?) {
        mUri = uri
        mHeaders = headers
        mSeekWhenPrepared = 0
        try {
            openVideo()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        requestLayout()
        invalidate()
    }

    /**
     * Initialize all render once when PlayerView created
     */
    private fun initRenders() {
        // Rebuilds the render list with only surfaceType and creates that render view; setRender
        // replaces any current view.
        mAllRenders.clear()
        mAllRenders.add(surfaceType)
        mCurrentRender = mAllRenders[mCurrentRenderIndex]
        setRender(surfaceType)
    }

    fun setRender(render: Int) {
        // RENDER_NONE detaches the render view; an unknown value is logged and leaves the current
        // view in place.
        when (render) {
            PlayerConfig.RENDER_NONE -> setRenderView(null)
            PlayerConfig.RENDER_SURFACE_VIEW -> setRenderView(SurfaceRenderView(context))
            PlayerConfig.RENDER_TEXTURE_VIEW -> {
                // A texture view is bound to an existing player and given its video size, sample
                // ratio and aspect ratio before it is attached; the surface branch gets its
                // binding through setRenderView and the surface callbacks.
                val renderView = TextureRenderView(context)
                if (mMediaPlayer != null) {
                    renderView.getSurfaceHolder().bindToMediaPlayer(mMediaPlayer)
                    renderView.setVideoSize(mMediaPlayer!!.videoWidth, mMediaPlayer!!.videoHeight)
                    renderView.setVideoSampleAspectRatio(mMediaPlayer!!.videoSarNum, mMediaPlayer!!.videoSarDen)
                    renderView.setAspectRatio(mCurrentAspectRatio)
                }
                setRenderView(renderView)
            }
            else -> Log.v(TAG, String.format(Locale.getDefault(), "invalid render %d\n", render))
        }
    }

    fun setRenderView(renderView: IRenderView?) {
        logDebug("setRenderView", "renderView $renderView")
        // Teardown clears the player's display, removes the callback and nulls mRenderView before
        // the old view leaves the frame, so any later event from it fails the identity check in
        // mSHCallback.
        if (mRenderView != null) {
            if (mMediaPlayer != null) {
                mMediaPlayer!!.setDisplay(null)
            }

            val renderUIView = mRenderView!!.getView()
            mRenderView!!.removeRenderCallback(mSHCallback)
            mRenderView = null
            contentFrame?.removeView(renderUIView)
            mSurfaceHolder = null
        }

        if (renderView == null) return

        mRenderView = renderView
        renderView.setAspectRatio(mCurrentAspectRatio)
        // Unknown sizes are not pushed, so the render view keeps its own default until the player
        // reports one.
        if (mVideoWidth > 0 && mVideoHeight > 0)
            renderView.setVideoSize(mVideoWidth, mVideoHeight)
        if (mVideoSarNum > 0 && mVideoSarDen > 0)
            renderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)

        val renderUIView = mRenderView!!.getView()
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        renderUIView.setLayoutParams(lp)
        contentFrame?.addView(renderUIView, 0)

        mRenderView!!.addRenderCallback(mSHCallback)
        mRenderView!!.setVideoRotation(mVideoRotationDegree)
    }

    fun getCover(): ImageView? {
        return cover
    }

    fun setMediaController(controller: IMediaController?) {
        // The old controller is hidden before the new one takes over; attachMediaController wires
        // the new one only when a player exists.
        if (mMediaController != null) {
            mMediaController!!.hide()
        }
        mMediaController = controller
        attachMediaController()
    }

    fun getCurrentPosition(): Long {
        // Returns 0 when there is no player or it is outside a playback state.
        return if (isInPlaybackState()) {
            mMediaPlayer!!.currentPosition.toInt().toLong()
        } else {
            0
        }
    }

    fun getDuration(): Long {
        // Returns -1 when the player is absent or not in a playback state.
        return if (isInPlaybackState()) {
            mMediaPlayer!!.duration
        } else {
            -1
        }
    }

    fun getBufferPercentage(): Int {
        return if (mMediaPlayer != null) {
            mCurrentBufferPercentage
        } else {
            0
        }
    }

    fun setVideoTitle(title: String?) {
        // The title goes to the placeholder and to the controller, whichever of them exist.
        placeholderFrame?.setText(title)
        mMediaController?.setTitle(title)
    }

    /**
     * 播放按钮Icon
     */
    fun setPlaceholderIcon(icon: String?) {
        placeholderFrame?.setIcon(icon)
    }

    fun isInPlaybackState(): Boolean {
        return mMediaPlayer != null && mMediaPlayer!!.isInPlaybackState()
    }

    fun setOnPreparedListener(l: OnPreparedListener?) {
        mOnPreparedListener = l
    }

    fun setOnCompletionListener(l: OnCompletionListener?) {
        mOnCompletionListener = l
    }

    fun setOnErrorListener(l: OnErrorListener?) {
        mOnErrorListener = l
    }

    fun setOnInfoListener(l: OnInfoListener?) {
        mOnInfoListener = l
    }

    /**
     * Builds playback for mUri: resets the old player and hides the error, ensures a render view,
     * creates a player unless one was supplied, takes audio focus, wires listeners and surface,
     * attaches the controller, then schedules the delayed prepare. Listeners are set before
     * prepareAsync so that no callback from the new player is missed.
     */
    private fun openVideo() {
        Log.v(TAG, "openVideo $mUri")
        if (mUri == null) {
            // not ready for playback just yet, will try again later
            //尝试打开一个空URL时，同时通知监听器MEDIA_ERROR_FILE_NOT_FOUND错误 （FILE_NOT_FOUND）
            mErrorListener.onError(mMediaPlayer, Player.MEDIA_ERROR_UNKNOWN, Player.MEDIA_ERROR_FILE)
            return
        }

        // 重置播放器信息，停止播放或其他清空操作
        reset()
        hideError()
        showRenderView()

        if (!customPlayer) {
            // 创建指定的播放器
            mMediaPlayer?.release()
            // The previous instance is released before the next one is built from playerType.
            mMediaPlayer = createPlayer(playerType) as Player
        }

        if (mMediaPlayer == null) {
            //无法打开内容
            logDebug("openVideo", "MediaPlayer is null Throw")
            mErrorListener.onError(mMediaPlayer, Player.MEDIA_ERROR_UNKNOWN, Player.MEDIA_ERROR_UNSUPPORTED)
            return
        }
        val audioManager = mAppContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Requested with a null listener; both release paths abandon focus with a null listener as
        // well.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN)

        customErrorView?.setPlayer(mMediaPlayer)

        // Without a placeholder view the buffering indicator is shown straight away as the loading
        // cue.
        if (placeholderFrame == null) {
            showBuffering()
        }

        mCurrentBufferPercentage = 0
        mMediaPlayer?.run {
            setLooping(this@PlayerView.looping)
            setOnPreparedListener(mPreparedListener)
            setOnVideoSizeChangedListener(mSizeChangedListener)
            setOnCompletionListener(mCompletionListener)
            setOnErrorListener(mErrorListener)
            setOnInfoListener(mInfoListener)
            // Binds a surface that outlived the previous player, e.g. after resume or
            // togglePlayer, since no new surface-created callback will arrive for it.
            mSurfaceHolder?.let {
                bindSurfaceHolder(mMediaPlayer, it)
            }
        }
        attachMediaController()

        preparedJob?.cancel()
        // The previous job is cancelled so that a delayed setDataSource from an earlier open never
        // runs against the player created for this one. The source is set and prepared on an IO
        // thread after 500 ms; a failure is reported back on the main thread, since the error
        // listeners touch views. A cancel during the delay ends the job before the try block, and
        // nothing is reported.
        val player = mMediaPlayer
        preparedJob = CoroutineScope(Dispatchers.IO).launch {
            // 延时后再设置数据源
            delay(500)
            try {
                // player is the instance captured before launch, so the data source goes to the
                // player of this open even if mMediaPlayer changes during the delay.
                player?.setDataSource(mUri.toString())
                player?.prepareAsync()
                // at this point we don't set the state to STATE_PREPARING
                // the wait for the callback to call onPrepared
            } catch (ex: IOException) {
                ex.printStackTrace()
                //无法打开内容1
                logDebug("openVideo", "Unable to open content1: $mUri ")
                // Every failure is reported with the same pair (100, MEDIA_ERROR_FILE), whatever
                // the exception type.
                withContext(Dispatchers.Main) { mErrorListener.onError(mMediaPlayer, 100, Player.MEDIA_ERROR_FILE) }
            } catch (ex: IllegalArgumentException) {
                //无法打开内容2
                logDebug("openVideo", "Unable to open content2: $mUri ")
                ex.printStackTrace()
                withContext(Dispatchers.Main) { mErrorListener.onError(mMediaPlayer, 100, Player.MEDIA_ERROR_FILE) }
            } catch (t: Throwable) {
                t.printStackTrace()
                withContext(Dispatchers.Main) { mErrorListener.onError(mMediaPlayer, 100, Player.MEDIA_ERROR_FILE) }
            }
        }
    }

    /**
     * Type 0 builds AndroidMediaPlayer(2) with option type 2 and init(); type 1 builds
     * AndroidMediaPlayer(1) with init(); any other value builds AndroidMediaPlayer(3) with neither
     * call.
     */
    fun createPlayer(playerType: Int): IHuanMediaPlayer {
        val mediaPlayer: HuanMediaPlayer
        when (playerType) {
            0 -> {
                mediaPlayer = AndroidMediaPlayer(2).apply {
                    setOptionType(2)
                    init()
                }
            }
            1 -> {
                mediaPlayer = AndroidMediaPlayer(1)
                mediaPlayer.init()
            }
            else -> {
                mediaPlayer = AndroidMediaPlayer(3)
            }
        }
        return mediaPlayer
    }

    /**
     * A null holder detaches the player through setSurface(null); a null player is ignored.
     */
    private fun bindSurfaceHolder(mp: IHuanMediaPlayer?, holder: IRenderView.ISurfaceHolder?) {
        if (mp == null)
            return

        if (holder == null) {
            mp.setSurface(null)
            return
        }

        holder.bindToMediaPlayer(mp)
    }

    /**
     * release the media player in any state
     */
    private fun syncReleaseMediaPlayer(clearTargetstate: Boolean, clearSurface: Boolean = true) {
        // The player is released in any state, including idle. release() checks for null before
        // calling.
        if (mMediaPlayer != null) {
            mMediaPlayer!!.release()
        }

        if (clearSurface) setRenderView(null)

        if (clearTargetstate) {
            mTargetState = Player.STATE_IDLE
        }
        // Pairs with the null-listener requestAudioFocus in openVideo; mMediaPlayer is cleared
        // afterwards, so the next open builds a new player.
        val am = mAppContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        am.abandonAudioFocus(null)
        mMediaPlayer = null
    }

    /**
     * release the media player in any state
     */
    private fun asyncReleaseMediaPlayer(clearTargetstate: Boolean, removeRenderView: Boolean = true) {
        // Launches on the main thread, runs release on an IO thread, then returns to main for view
        // and state changes; until it finishes, mMediaPlayer still points at the old player, so
        // calls made meanwhile see it.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (mMediaPlayer != null) {
                    withContext(Dispatchers.IO) {
                        mMediaPlayer?.release()
                    }
                }
                if (removeRenderView) {
                    setRenderView(null)
                }

                if (clearTargetstate) {
                    mTargetState = Player.STATE_IDLE
                }
                val am = mAppContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                am.abandonAudioFocus(null)
                mMediaPlayer = null
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun onTrackballEvent(ev: MotionEvent): Boolean {
        // Toggles the controller while in a playback state and returns false, so the event is not
        // consumed here.
        if (isInPlaybackState() && mMediaController != null) {
            toggleMediaControlsVisiblity()
        }
        return false
    }

    fun isControllerVisible(): Boolean {
        return mMediaController?.isShowing() ?: false
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // While the controller is showing it receives every key, and super.dispatchKeyEvent is not
        // called.
        if (mMediaController != null && mMediaController!!.isShowing()) {
            return mMediaController!!.getControllerView().dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (isInPlaybackState() && mMediaController != null) {
            toggleMediaControlsVisiblity()
        }
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back, volume, menu and call keys are not handled by onKeyDown and go to super.
        val isKeyCodeSupported =
                keyCode != KeyEvent.KEYCODE_BACK &&
                        keyCode != KeyEvent.KEYCODE_VOLUME_UP &&
                        keyCode != KeyEvent.KEYCODE_VOLUME_DOWN &&
                        keyCode != KeyEvent.KEYCODE_VOLUME_MUTE &&
                        keyCode != KeyEvent.KEYCODE_MENU &&
                        keyCode != KeyEvent.KEYCODE_CALL &&
                        keyCode != KeyEvent.KEYCODE_ENDCALL

        if (isInPlaybackState() && isKeyCodeSupported && mMediaController != null) {
            // Play/pause toggles: pausing shows the controller and starting hides it. These media
            // keys return true; any other supported key toggles the controller and still reaches
            // super.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (mMediaPlayer?.isPlaying() == true) {
                    pause()
                    mMediaController!!.show()
                } else {
                    start()
                    mMediaController!!.hide()
                }
                return true
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (mMediaPlayer?.isPlaying() == false) {
                    start()
                    mMediaController!!.hide()
                }
                return true
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (mMediaPlayer?.isPlaying() == true) {
                    pause()
                    mMediaController!!.show()
                }
                return true
            } else {
                toggleMediaControlsVisiblity()
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    fun showController() {
        showController(false)
    }

    /**
     * showForever passes timeout 0; otherwise controllerShowTimeoutMs, 3000 by default.
     */
    private fun showController(showForever: Boolean) {
        if (!getUseController()) {
            return
        }
        mMediaController?.show(if (showForever) 0 else controllerShowTimeoutMs)
    }

    fun hideController() {
        mMediaController?.hide()
    }

    fun showError() {
        // Needs both a custom error view and the error frame, otherwise nothing is shown; the
        // placeholder is hidden first so it does not cover the error.
        if (customErrorView != null && errorFrame != null) {
            hidePlaceholder()
            customErrorView!!.visibility = VISIBLE
            errorFrame?.visibility = VISIBLE
        }
    }

    fun hideError() {
        // Hides the frame only when a custom error view was set, as showError requires one to show
        // it.
        customErrorView?.let {
            errorFrame?.visibility = GONE
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun showPlaceholder(play: Boolean = false) {
        // Placeholder calls do nothing unless mPreparedPlaceHolder is on.
        if (!mPreparedPlaceHolder) {
            return
        }

        placeholderFrame?.let {
            if (play) {
                // With play set, the placeholder's scaleY jumps to 0.8 at once, since the
                // animator's duration is 0.
                val set = AnimatorSet()
                set.play(ObjectAnimator.ofFloat(placeholderFrame, "scaleY", 0.8f).setDuration(0))
                set.start()
            }
            placeholderFrame?.visibility = VISIBLE
        }
    }

    fun hidePlaceholder() {
        if (!mPreparedPlaceHolder) {
            return
        }

        placeholderFrame?.let {
            placeholderFrame?.visibility = GONE
        }
    }

    /**
     * 资源在播放中被清理，通知播放器控件显示错误
     */
    fun showSourceError() {
        if (customErrorView != null && errorFrame != null) {
            hidePlaceholder()
            // Only the target state becomes ERROR; the player's own playbackState is left as it
            // was.
            mTargetState = Player.STATE_ERROR
            customErrorView!!.showSourceError("FILEW NOT FOUND")
            errorFrame?.visibility = VISIBLE
        }
    }

    private fun attachMediaController() {
        // Does nothing until both a player and a controller exist; openVideo, setMediaController
        // and setCustomControllerView call it again when either appears.
        if (mMediaPlayer != null && mMediaController != null) {
            mMediaController!!.setMediaPlayer(mMediaPlayer)
            val anchorView: View?
            if (this.getParent() is View) {
                anchorView = this.getParent() as View
            } else {
                anchorView = this
            }
            mMediaController!!.setAnchorView(anchorView)
            // Disabled until the player is prepared; the prepared listener enables it.
            mMediaController!!.setEnabled(isInPlaybackState())
        }
    }

    private fun toggleMediaControlsVisiblity() {
        val mediaController = this.mMediaController ?: return

        // Hiding always works; showing only when the controller is in use.
        if (mediaController.isShowing()) {
            mediaController.hide()
        } else {
            if (getUseController()) {
                mediaController.show()
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Buffering //
    ///////////////////////////////////////////////////////////////////////////
    private fun showBuffering() {
        bufferingView?.let {
            // At open time the indicator is shown for both ALWAYS and WHEN_PLAYING modes without
            // checking the playback state; updateBuffering later settles it.
            val isBufferingRequired = (mMediaPlayer != null
                    && (showBuffering == PlayerConfig.SHOW_BUFFERING_ALWAYS
                    || showBuffering == PlayerConfig.SHOW_BUFFERING_WHEN_PLAYING))
            bufferingView?.visibility = if (isBufferingRequired) VISIBLE else GONE
        }

    }

    private fun updateBuffering() {
        bufferingView?.let {
            // Visible only in BUFFERING, and in WHEN_PLAYING mode isPlaying() must also be true;
            // e.g. a paused player that is buffering shows it in ALWAYS mode but not in
            // WHEN_PLAYING mode.
            val isBufferingRequired = (mMediaPlayer != null
                    && getPlaybackState() == Player.STATE_BUFFERING
                    && (showBuffering == PlayerConfig.SHOW_BUFFERING_ALWAYS
                    || showBuffering == PlayerConfig.SHOW_BUFFERING_WHEN_PLAYING && isPlaying()))
            bufferingView?.visibility = if (isBufferingRequired) VISIBLE else GONE
        }
    }

    /**
     * 创建播放器视图
     */
    private fun showRenderView() {
        // Texture views are rebuilt on every open; a surface view is reused once it exists.
        if (mRenderView == null || surfaceType == PlayerConfig.RENDER_TEXTURE_VIEW) {
            initRenders()
        }
        val renderView = mRenderView?.getView()
        renderView?.run {
            if (renderView.getVisibility() != View.VISIBLE) {
                renderView.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * 停止视图展示，不释放播放器
     */
    fun clearRenderView() {
        val renderView = mRenderView?.getView()
        renderView?.run {
            // Hides the render view only when content is not kept across resets; the player is
            // untouched.
            if (!this@PlayerView.keepContentOnPlayerReset) {
                renderView.setVisibility(View.GONE)
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Own self //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 切换播放器实现:系统/IJK
     */
    fun togglePlayer(): Int {
        // Releases and reopens the same mUri; playerType is not changed here, so a new type must
        // be set through setPlayerType first, and that value is returned.
        mMediaPlayer?.release()
        mRenderView?.getView()?.invalidate()
        openVideo()
        return playerType
    }

    /**
     * 切换渲染视图
     */
    fun toggleRender(): Int {
        val size = mAllRenders.size
        if (size > 0) {
            // Prefix increment then modulo: with the one entry initRenders leaves, (0+1)%1 = 0, so
            // the same render type is rebuilt. Before initRenders the list is empty, the index is
            // kept, and surfaceType is used.
            mCurrentRenderIndex = (++mCurrentRenderIndex % size)
        }

        mCurrentRender = if (mCurrentRenderIndex < size) mAllRenders[mCurrentRenderIndex] else surfaceType
        setRender(mCurrentRender)
        return mCurrentRender
    }

    fun setPlayerType(playerType: Int) {
        this.playerType = playerType
    }

    fun getPlayerType(): Int {
        return this.playerType
    }

    fun setSurfaceType(type: Int) {
        // Read the next time initRenders builds a render view.
        this.surfaceType = type
    }

    fun getUseController(): Boolean {
        return mUseController
    }

    fun setUseController(useController: Boolean) {
        // Turning the controller off hides it at once; turning it on shows nothing until the next
        // show request.
        if (mUseController == useController) {
            return
        }
        mUseController = useController
        if (!useController) {
            hideController()
        }
    }

    fun getPlayer(): Player? {
        return mMediaPlayer
    }

    fun resetController() {
        mMediaController?.reset()
    }


    /**
     * E.g. (1920, 1080, 1, 1) gives "1920 x 1080", while (720, 576, 16, 15) gives "720 x
     * 576[16:15]".
     */
    private fun buildResolution(width: Int, height: Int, sarNum: Int, sarDen: Int): String {
        val res = StringBuilder()
        res.append(width)
        res.append(" x ")
        res.append(height)
        if (sarNum > 1 || sarDen > 1) {
            res.append("[")
            res.append(sarNum)
            res.append(":")
            res.append(sarDen)
            res.append("]")
        }
        return res.toString()
    }

    private fun buildTimeMilli(duration: Long): String {
        // E.g. 3725000 ms is 3725 s, so 1 h, 2 min and 5 s, formatted "01:02:05"; 100 hours or
        // more drops the hour padding, and under an hour gives "mm:ss".
        val totalSeconds = duration / 1000

        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60

        // Zero or negative durations, such as the -1 from getDuration, give "--:--".
        if (duration <= 0) {
            return "--:--"
        }

        if (hours >= 100) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    private fun buildLanguage(language: String?): String? {
        // Null or empty input becomes "und"; anything else is returned unchanged.
        return if (TextUtils.isEmpty(language)) "und" else language
    }

    fun showCover(status: Int) {
        // status is a View visibility value, applied as given.
        cover?.let { it.visibility = status }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Implements //
    ///////////////////////////////////////////////////////////////////////////

    fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    fun getPlaybackState(): Int {
        // Reports the player's state when one exists, else the last target state.
        return if (mMediaPlayer != null) mMediaPlayer!!.playbackState else mTargetState
    }

    fun start() {
        // The target becomes PLAYING even when the player is not ready, so the prepared listener
        // or the surface callback starts it later.
        if (isInPlaybackState()) {
            mMediaPlayer!!.start()
        }
        mTargetState = Player.STATE_PLAYING
    }

    fun release(clearTargetstate: Boolean, clearSurface: Boolean = true) {
        // This two-flag form always releases synchronously.
        release(clearTargetstate, clearSurface, false)
    }

    /**
     * @param isAsync 是否异步生效，如果是源被直接干掉，这里可以异步
     */
    fun release(clearTargetstate: Boolean, clearSurface: Boolean = true, isAsync: Boolean = false) {
        // Does nothing without a player. The pending prepare job is cancelled first, so a delayed
        // setDataSource cannot run against a player being released.
        if (mMediaPlayer != null) {
            preparedJob?.cancel()
            preparedJob = null
            // pause() also sets the target to PAUSED, which clearTargetstate then turns into IDLE.
            pause()
            if (isAsync) {
                asyncReleaseMediaPlayer(clearTargetstate, clearSurface)
            } else {
                syncReleaseMediaPlayer(clearTargetstate, clearSurface)
            }
        }
    }

    fun stopPlayback() {
        preparedJob?.cancel()
        preparedJob = null
        // Stops only a non-idle player; mTargetState and the player reference are kept.
        if (mMediaPlayer != null && !mMediaPlayer!!.isIdle()) {
            mMediaPlayer!!.stop()
        }
    }

    fun reset() {
        // Inside run, isIdle() and this.reset() resolve to the player, not this view; the target
        // returns to IDLE only when a player exists.
        mMediaPlayer?.run {
            preparedJob?.cancel()
            if (!isIdle()) {
                this.reset()
            }
            mTargetState = Player.STATE_IDLE
        }
    }

    fun releaseWithoutStop() {
        mMediaPlayer?.run {
            // Only detaches the display; the player itself is neither stopped nor released.
            setDisplay(null)
        }
    }


    fun pause() {
        if (isInPlaybackState() && mMediaPlayer!!.isPlaying()) {
            mMediaPlayer!!.pause()
        }
        mTargetState = Player.STATE_PAUSED
    }


    fun resume() {
        // Reopens mUri with a fresh player; unlike setVideoURI it keeps mSeekWhenPrepared, so a
        // position stored by seekTo is applied once prepared.
        try {
            openVideo()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun seek(pts: Long) {
        // Drops the request outside a playback state, where seekTo would store it instead.
        if (isInPlaybackState()) {
            mMediaPlayer?.seekTo(pts)
        }
    }


    fun seekTo(pts: Long) {
        var pts = pts
        // E.g. seekTo(30000) before preparation stores 30000 for the prepared listener; in a
        // playback state it seeks at once and stores 0, so no second seek follows.
        if (isInPlaybackState()) {
            mMediaPlayer!!.seekTo(pts)
            pts = 0
        }
        mSeekWhenPrepared = pts
    }

    fun setPlayDownTipVisible(visible: Int) {
        mMediaController?.setPlayDownTipVisible(visible)
    }

    fun setPlayListTipVisible(visible: Int) {
        mMediaController?.setPlayListTipVisible(visible)
    }

    fun setPlayMenuTipVisible(visible: Boolean) {
        mMediaController?.setPlayMenuTipVisible(visible)
    }

    fun setPlayer(player: Player?) {
        // customPlayer stays set, so later opens keep this player; with null, the render view is
        // removed and a later openVideo reports MEDIA_ERROR_UNSUPPORTED, otherwise toggleRender
        // rebuilds the render view.
        customPlayer = true
        mMediaPlayer = player
        Log.v(TAG, "setPlayer $player")

        if (player == null) {
            setRender(PlayerConfig.RENDER_NONE)
        } else {
            toggleRender()
        }
    }

    fun setControllerShowTimeoutMs(controllerShowTimeoutMs: Int) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs
    }

    /**
     * @param showBuffering 0 不显示，1 播放时缓冲才显示，2 缓冲时总是显示
     */
    fun setShowBuffering(@ShowBuffering showBuffering: Int) {
        // Refreshes the indicator only when the mode actually changes.
        if (this.showBuffering != showBuffering) {
            this.showBuffering = showBuffering
            updateBuffering()
        }
    }

    fun setPreparedPlaceholder(preparedPlaceHolder: Boolean) {
        mPreparedPlaceHolder = preparedPlaceHolder
    }

    fun setResizeMode(ratio: Int) {
        // Stored only; render views built afterwards get it in setRenderView, while the current
        // one is unchanged.
        mCurrentAspectRatio = ratio
    }

    fun setCustomControllerView(layoutId: Int) {
        if (mMediaController != null) {
            mMediaController!!.hide()
        }

        // The old controller is hidden and replaced by one built from layoutId, which is then
        // wired to the player.
        mMediaController = PlayerControlView(context, null, 0, layoutId)
        attachMediaController()
    }

    fun isPlaying(): Boolean {
        // False whenever the player is missing or outside a playback state.
        return isInPlaybackState() && mMediaPlayer!!.isPlaying()
    }

}
