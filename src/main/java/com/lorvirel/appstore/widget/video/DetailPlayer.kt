/*
 * Plays a list of AssetModel entries in one view, moved through with the D-pad, and can show a
 * pre-roll ad before some positions. Up and down key presses post delayed calls to previous or
 * next, which pass a new index to playPosition and then to playAsset. loadAssetData fetches an ad
 * source at every fifth position. prepareDataSource then covers the video with the ad view and
 * runs the normal preparation only after the ad reports it has finished. The isAdPlaying and
 * isPushAdPlaying flags and the two handlers are shared by key handling, ad display and release,
 * and release nulls both handlers.
 */
package com.lorvirel.appstore.widget.video

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.adapter.ItemClickListener
import com.lorvirel.appstore.holder.DataBindingViewHolder
import com.lorvirel.appstore.databinding.VideoAdBinding
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.widget.GenericMotionUtil
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer

class DetailPlayer @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    StandardPlayer(context, attributeSet, defStyleAttr), ItemBinder<AssetModel>, ItemClickListener<AssetModel> {
    private lateinit var binding: VideoAdBinding
    /**
     * Debounces up and down: each press clears pending callbacks and reposts, so only the last
     * press inside 500 ms moves. Once release sets this to null, presses schedule nothing.
     */
    private var changeHandler: Handler? = Handler()
    /**
     * Created in initView and drives the auto-hide of the end-of-list tip. Cleared and set to null
     * in release.
     */
    private var emptyTipHandler: Handler? = null
    /**
     * Falls back to the backing field only when there is no observable or it holds null.
     */
    private var dataSourceList: List<AssetModel>? = null
        get() = dataSourceObservable?.value ?: field
    private var dataSourceObservable: MutableLiveData<List<AssetModel>>? = null
    private var adSplashSource: AdTaskContentModel? = null
    /**
     * Stops visiblePause from running twice in a row; visibleStart sets it back to true.
     */
    private var isVisibleStart: Boolean = true
    /**
     * True while the pre-roll ad view is shown. While true, dispatchKeyEvent consumes keys it does
     * not handle and visibleStart does not resume video.
     */
    private var isAdPlaying: Boolean = false
    /**
     * Checked first on back, so back stops this ad before any controller or error handling.
     */
    private var isPushAdPlaying: Boolean = false
    var fullScreenBlock: ((Boolean) -> Unit)? = null
    private var isFullScreen: Boolean = false
    private var bindAppPackage: String? = null

    init {
        isDynamicController = false
        GenericMotionUtil.setOnGenericMotionListener(this)
    }

    override fun bind(binding: ViewDataBinding, data: AssetModel, position: Int) {
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Key-up events return false, so only the down half of a press is acted on here.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        videoView.getPlaybackState()
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                changeHandler?.removeCallbacksAndMessages(null)
                // Example: three up presses 200 ms apart leave only the third callback, so
                // previous runs once, 500 ms after the last press.
                changeHandler?.postDelayed({ previous() }, 500)
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                changeHandler?.removeCallbacksAndMessages(null)
                changeHandler?.postDelayed({ next() }, 500)
                return true
            }

            // Center and enter are consumed with no action.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                return true
            }

            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {

                if (isPushAdPlaying) {
                    isPushAdPlaying = false
                    stopAd()
                    return true
                }

                // With the controller showing and no pre-roll, back hides the controller and
                // resumes paused video. If the error view is visible instead, it only hides the
                // retry button and lets back pass on.
                if (isControlVisible && !isAdPlaying) {
                    if (null != errorView && errorView!!.visibility == View.VISIBLE) {
                        errorView!!.isToggleScreen = false
                        errorView!!.showRetryButton(View.GONE)
                        return false
                    }
                    if (!videoView.isPlaying()) {
                        videoView.start()
                    }
                    hideController()
                    return true
                }

                if (null != errorView) {
                    errorView!!.isToggleScreen = false
                    errorView!!.showRetryButton(View.GONE)
                }
                return false
            }
        }
        // Any other key is swallowed while the ad shows and passed on otherwise.
        return isAdPlaying
    }

    fun getAssetTitle(): String? {
        return lastAssetModel?.assetName
    }

    fun getBindAppPackage() = bindAppPackage

    override fun initView() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // binding is lateinit, so any method that touches it before this runs throws. The bound
        // player view, root and container become the base class's video view, parent and
        // container.
        binding = DataBindingUtil.inflate(layoutInflater, 2131558723, this, true)

        videoView = binding.playerView
        emptyTipHandler = Handler()
        defaultViewParent = binding.root as ViewGroup
        videoContainer = binding.playerContainer
        setPreparePlaceHolder(true)
    }

    fun isFullScreen() = isFullScreen

    fun setBindAppPackage(bindAppPackage: String?) {
        this.bindAppPackage = bindAppPackage
    }

    fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

    override fun itemClick(holder: DataBindingViewHolder, data: AssetModel, position: Int) {
        logDebug("onItemClick", position.toString())
        playPosition(position)
    }

    override suspend fun loadAssetData(assetData: AssetModel, position: Int) {
        super.loadAssetData(assetData, position)
        // 每 5 个视频请求一次前贴广告
        if (position % 5 != 0) {
            return
        }
        // adSplashSource is cleared just before the request, so a null result leaves this position
        // without an ad; prepareDataSource reads the field afterwards.
        val url = assetData.playUrl
        if (url.isNullOrEmpty()) return
        adSplashSource = null
        val dataSourceProvider = dataSourceProvider ?: return
        dataSourceProvider.getAdSource(6, bindAppPackage)?.let {
            adSplashSource = it
        }
    }

    @Synchronized
    fun next() {
        // Read once so the emptiness check and size use the same list. Example: at index 4 of a
        // 5-item list, the end tip is shown instead of moving.
        val list = dataSourceList
        if (list.isNullOrEmpty()) return

        val size = list.size
        if (currentPosition < size - 1) {
            emptyTipHandler?.removeCallbacksAndMessages(null)
            hideEmptyTip()
            playPosition(currentPosition + 1)
        } else {
            showEmptyTip(true)
        }
    }

    override fun onCompletion(player: IHuanMediaPlayer?) {
        super.onCompletion(player)
    }

    override fun onError(player: IHuanMediaPlayer?, what: Int, extra: Int): Boolean {
        logDebug("onError", "$what $extra")
        videoView.hidePlaceholder()
        videoView.showError()
        videoView.setUseController(false)
        hideController()
        return true
    }

    override fun onPrepared(player: IHuanMediaPlayer?) {
        super.onPrepared(player)
        videoView.setUseController(true)
        showController()
    }

    fun playPosition(position: Int = 0) {
        // Selecting the index already playing returns here without restarting it.
        if (position == currentPosition) return

        val resource = dataSourceList?.get(position)
        // A missing list or null entry logs and aborts before any state is touched.
        if (null == resource) {
            logDebug("playPosition", "视频索引操作异常")
            return
        }

        if (position != currentPosition) {
            videoView.hideError()
        }
        // Any ad is torn down and the controller reset before the new asset starts.
        showPreparedPlaceHolder(false)
        stopAd()
        isAdPlaying = false
        videoView.pause()
        videoView.resetController()
        playAsset(resource, position)
    }

    override fun prepareDataSource(asset: AssetModel, position: Int, retry: Boolean) {
        // Pre-roll path: record the position, release the player if it is not idle, hide the
        // controller and lay the ad view full size over a hidden video view. The callback ignores
        // progress and continues only when finish is true: it restores the video view, then runs
        // the base preparation.
        if (position % 5 == 0 && adSplashSource != null) {
            currentPosition = position
            logDebug("playStartAd", "前贴广告不为null，加载广告中 id=${adSplashSource?.id} $isControlVisible")
            if (Thread.currentThread().isAlive) tryCatch {
                if (videoView.getPlaybackState() != Player.STATE_IDLE) {
                    videoView.release(true)
                }
            }
            hideController()
            isAdPlaying = true
            binding.adView.apply {
                this.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                layoutParams.height = LayoutParams.MATCH_PARENT
                layoutParams.width = LayoutParams.MATCH_PARENT
                this.isFocusable = false
                bind(adSplashSource) { _: Int, finish: Boolean ->
                    if (finish) {
                        showPreparedPlaceHolder(false)
                        isAdPlaying = false
                        stopAd()
                        super.prepareDataSource(asset, position, true)
                    }
                }
            }
            return
        }
        super.prepareDataSource(asset, position, true)
        // The playlist menu tip is shown only when there are at least two items.
        dataSourceList?.run {
            if (isNotEmpty() && size > 1) videoView.setPlayMenuTipVisible(true)
        }
    }

    override fun prepareSource(
        isErrorSource: Boolean,
        lastSourceError: Boolean
    ) {
        super.prepareSource(isErrorSource, lastSourceError)

    }

    @Synchronized
    fun previous() {
        if (currentPosition > 0) {
            emptyTipHandler?.removeCallbacksAndMessages(null)
            hideEmptyTip()
            playPosition(currentPosition - 1)
        } else {
            showEmptyTip(false)
        }
    }

    override fun release(stopService: Boolean, onCompletion: Boolean, isErrorAsset: Boolean) {
        super.release(stopService, onCompletion, isErrorAsset)
        // The ad is stopped after the base release. Nulling both handlers drops any pending
        // navigation or tip hide.
        stopAd()

        changeHandler?.removeCallbacksAndMessages(null)
        changeHandler = null

        binding.adView.release()

        emptyTipHandler?.removeCallbacksAndMessages(null)
        emptyTipHandler = null
    }

    override fun resume() {
        // When nothing is loaded, the placeholder is shown before the base resume.
        if (!videoView.isInPlaybackState()) showPreparedPlaceHolder(false)
        super.resume()
    }

    fun setPlayList(liveData: MutableLiveData<List<AssetModel>>?) {
        if (null == liveData) return
        this.dataSourceObservable = liveData
        // dataSourceList reads the value the observable holds at each access.
        dataSourceList = dataSourceObservable?.value
    }

    /**
     * 隐藏时调用，释放视频并显示封面
     */
    fun visiblePause() {
        if (!isVisibleStart) return
        isVisibleStart = false
        if (isAdPlaying) stopAd()

        // Loads the last asset's cover unless the activity is destroyed, then releases the player
        // so a hidden view holds no playback.
        if (lastAssetModel != null && !GlideLoader.isActivityDestoryed(context)) run {
            GlideLoader.loadImage(
                lastAssetModel!!.cover,
                videoView.getCover(),
                dradelor.sdk.support.ui.R.color.white_10,
                dradelor.sdk.support.ui.R.color.white_10,
                true
            )
            videoView.showCover(View.VISIBLE)
        }
        videoView.release(true)
    }

    /**
     * 显示时调用，恢复播放
     */
    fun visibleStart() {
        isVisibleStart = true
        // Resumes only if the player was released and no ad is on screen.
        if (!videoView.isInPlaybackState() && !isAdPlaying) {
            videoView.showCover(View.GONE)
            resume()
        }
    }

    override fun windowFocusChanged(hasWindowFocus: Boolean) {

    }

    override fun windowVisibilityChanged(visibility: Int) {

    }

    private fun stopAd() {
        // Can be called when no ad is shown: then it only clears the flag and makes the video view
        // visible again.
        isAdPlaying = false
        binding.run {
            if (adView.visibility == View.VISIBLE) {
                descText.visibility = View.GONE
                adView.visibility = View.GONE
                adView.reset()
            }
            if (videoView.visibility == View.GONE) videoView.visibility = View.VISIBLE
        }
    }

    /**
     * 开始自动隐藏
     */
    private fun autoHideEmptyTip() {
        // Each call restarts the 5000 ms timer, so the tip hides 5 s after it was last shown.
        emptyTipHandler?.removeCallbacksAndMessages(null)
        emptyTipHandler?.postDelayed({ hideEmptyTip() }, 5000)
    }

    private fun hideEmptyTip() {
        binding.infoLayout.visibility = View.GONE
    }

    private fun showEmptyTip(isNext: Boolean) {
        if (isControlVisible) hideController()
        // An already visible tip returns early, so repeated presses at an end neither reset its
        // text nor restart the timer.
        if (binding.infoLayout.visibility == View.VISIBLE) return
        autoHideEmptyTip()
        // true comes from next at the last item, false from previous at the first.
        if (isNext) {
            binding.titleText.text = getString(2131886584)
            binding.coverImage.setImageResource(2131231132)
        } else {
            binding.titleText.text = getString(2131886582)
            binding.coverImage.setImageResource(2131231129)
        }
        binding.infoLayout.visibility = View.VISIBLE
    }
}
