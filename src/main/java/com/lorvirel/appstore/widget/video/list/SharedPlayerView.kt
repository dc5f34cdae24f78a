/*
 * Plays a shared list of video assets, held by PageListPlayManager, and drives it from
 * remote-control keys. dispatchKeyEvent is the hub: up and down schedule a debounced move to the
 * previous or next asset, menu opens a grid of all assets, back hides the controller or saves the
 * resume position, and other keys show the controller and are forwarded to it. playPosition clears
 * the old video and hands the chosen asset to playAsset. Player state changes go through
 * notifyStatus, which plays the next asset, or shows an end overlay when the last asset reaches
 * status 5. initView must run first, because it fills the lateinit binding and creates the three
 * timing handlers.
 */
package com.lorvirel.appstore.widget.video.list

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.databinding.HorizontalHeaderBinding
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.widget.video.AssetModel
import com.lorvirel.appstore.widget.video.PlayerControlView
import com.lorvirel.common.ext.logInfo

/**
 *  @Description:   共享式播放控件
 */

class SharedPlayerView : ListPlayerView, ItemClickListener {

    /**
     * Assigned only in initView; any method that reads it throws if it runs earlier.
     */
    private lateinit var binding: HorizontalHeaderBinding

    /**
     * Set by createControllerView and cleared by release, so every use goes through a safe call or
     * a null check.
     */
    var controllerView: PlayerControlView? = null
        private set
    /**
     * Each handler is nulled by release, so later posts through the safe calls do nothing.
     */
    private var changeHandler: Handler? = null
    private var emptyTipHandler: Handler? = null
    /**
     * True while the end overlay is shown. Unhandled keys are then swallowed, and back stores a
     * resume position of 0.
     */
    private var isPlayOver = false
    private var playListHandler: Handler? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Always "shared"; the setter discards any value assigned to it.
     */
    override var pageName: String
        get() = "shared"
        set(value) {}

    /**
     * The pending hide is cancelled first, so the tip stays up for 5000 ms after its latest
     * showing.
     */
    private fun autoHideEmptyTip() {
        emptyTipHandler?.removeCallbacksAndMessages(null)
        emptyTipHandler?.postDelayed({
            hideEmptyTip()
        }, 5000)
    }

    /**
     * Runs on every key-down while the list is open, so the list hides 5000 ms after the last key
     * press.
     */
    private fun autoHidePlayList() {
        playListHandler?.removeCallbacksAndMessages(null)
        playListHandler?.postDelayed({ hidePlayList() }, 5000)
    }

    /**
     * Read from the shared manager on each access, never cached.
     */
    private val currentPosition: Int
        get() = PageListPlayManager.instance.currentPosition

    private fun hideController() {
        controllerView?.hide()
        // Focus returns to the video view, so later keys no longer reach the hidden controller.
        getVideoView()?.requestFocus()
    }

    private fun hideEmptyTip() {
        binding.linearLayout2.visibility = GONE
    }

    private fun hideOverView() {
        isPlayOver = false
        if (binding.constraintContainer.visibility == VISIBLE) {
            binding.constraintContainer.visibility = GONE
        }
    }

    private fun hidePlayList() {
        binding.linearLayout3.visibility = GONE
        // The grid scrolls back to the playing item, so it starts there the next time it opens.
        binding.gridView.smoothScrollToPosition(currentPosition)
    }

    private fun isControlVisible(): Boolean {
        return controllerView?.visibility == VISIBLE
    }

    /**
     * A position of -1 means the current asset. With 5 assets and current 3, this plays 4; at 4,
     * the last, it shows the end tip instead.
     */
    @Synchronized
    fun next(position: Int = -1) {
        //防抖：连续按键只执行最后一次切换
        changeHandler?.removeCallbacksAndMessages(null)
        // The position is read when the runnable runs, 300 ms after the key press.
        changeHandler?.postDelayed({
            val assetCount = PageListPlayManager.instance.assetCount()
            val nextPos = if (position == -1) currentPosition else position
            if (nextPos == assetCount - 1) {
                showEmptyTip(true)
            } else if (nextPos < assetCount - 1) {
                showController()
                hideEmptyTip()
                playPosition(nextPos + 1)
            }
        }, 300)
    }

    private fun notifyPlaySection() {
        binding.gridView.setSelectedPosition(currentPosition)
    }

    /**
     * 播放指定视频
     */
    private fun playPosition(position: Int = 0) {
        // Position 0 always reloads and clears the end overlay, even when it is the current asset.
        // Any other position equal to the current one returns without reloading.
        if (position == 0) {
            hideOverView()
        } else if (position == currentPosition) {
            return
        }
        //加载对应video
        val assetModel = PageListPlayManager.instance.getAssetModel(position)

        // A null model leaves the current playback untouched; only a log line is written.
        if (assetModel == null) {
            logInfo("playPosition", "视频索引操作异常")
            return
        }

        // The old video is paused, detached from its render view and covered by the placeholder,
        // and the controller is reset, all before the new asset starts.
        getVideoView()?.apply {
            pause()
            setRenderView(null)
            showPlaceholder()
            this@SharedPlayerView.controllerView?.reset()
        }
        //播放
        playAsset(assetModel, true)
        // The grid selection is updated only while the list is open; hidePlayList scrolls the grid
        // when the list closes.
        if (isPlayListVisible()) {
            notifyPlaySection()
        }
    }

    /**
     * With current 2, this plays 1. At 0 it shows the first-asset tip and plays nothing.
     */
    @Synchronized
    fun previous(position: Int = -1) {
        //防抖：连续按键只执行最后一次切换
        changeHandler?.removeCallbacksAndMessages(null)
        changeHandler?.postDelayed({
            val previousPos = if (position == -1) currentPosition else position
            if (previousPos > 0) {
                showController()
                hideEmptyTip()
                playPosition(previousPos - 1)
            } else if (previousPos == 0) {
                showEmptyTip(false)
            }
        }, 300)
    }

    private fun scrollToList() {
        // showPlayList makes the list visible right after this call, so the delayed selection runs
        // once the list is already showing.
        binding.gridView.postDelayed(
            {
                binding.gridView.setSelectedPosition(currentPosition)
            },
            120
        )
        autoHidePlayList()
    }

    private fun showController() {
        controllerView?.show(5000)
    }

    private fun showEmptyTip(isEnd: Boolean) {
        // The controller is hidden so that the tip takes its place.
        if (isControlVisible()) {
            hideController()
        }
        // If the tip is already showing, this returns early, so a repeated press neither restarts
        // its timer nor changes its text.
        if (binding.linearLayout2.visibility == VISIBLE) {
            return
        }
        autoHideEmptyTip()
        // true picks the last-asset text and image; false picks the first-asset pair.
        if (isEnd) {
            binding.text2.text = getString(R.string.play_last_tip)
            binding.image2.setImageResource(R.drawable.pic_last_bg)
        } else {
            binding.text2.text = getString(R.string.play_first_tip)
            binding.image2.setImageResource(R.drawable.pic_first_bg)
        }
        binding.linearLayout2.visibility = VISIBLE
    }

    private fun showOverView() {
        isPlayOver = true
        binding.constraintContainer.visibility = VISIBLE
        hideController()
    }

    private fun showPlayList() {
        // With no assets there is nothing to list, so it returns before any adapter is built.
        if (itemCount() == 0) {
            logInfo(
                "showPlayList",
                "assetCount=0,跳过显示播放列表"
            )
            return
        }
        if (isControlVisible()) {
            hideController()
        }
        // The adapter is built only on the first opening, from the manager's list data at that
        // moment.
        if (binding.gridView.adapter == null) {
            //初始化adapter
            val presenterSelector = ArrayObjectAdapter(
                ComponentPresenter(R.layout.item_player_list, sectionTitle = this)
            )
            // Items are inserted in the manager's order, so grid positions match the
            // currentPosition indexes.
            presenterSelector.addAll(
                0, PageListPlayManager.instance.getListDataSource()!!.value as List<AssetModel>?
            )
            val adapter = ItemBridgeAdapter()
            adapter.setAdapter(presenterSelector)
            binding.gridView.adapter = adapter
        }

        // The grid takes focus, so left and right move between items and enter clicks the focused
        // one.
        binding.gridView.requestFocus()
        scrollToList()
        binding.linearLayout3.visibility = VISIBLE
    }

    override fun createControllerView(): PlayerControlView? {
        // Inflated with no parent. The same view is kept in controllerView, which receives
        // forwarded keys.
        controllerView = LayoutInflater.from(applicationContext()).inflate(
            R.layout.player_controller_horizontal,
            null, false
        ) as PlayerControlView
        // The title is set only if an asset is bound. The play-menu tip shows only when there are
        // assets to pick.
        if (assetModel != null) {
            controllerView!!.setTitle(assetModel!!.assetName)
        }
        if (itemCount() > 0) {
            controllerView!!.setPlayMenuTipVisible(VISIBLE)
        }
        return controllerView
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down is handled here; every other action takes the default path.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event)
        }
        val isShowList: Boolean = isPlayListVisible()
        // While the list is open, every key-down is consumed and restarts the 5000 ms hide timer.
        if (isShowList) {
            autoHidePlayList()
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return binding.gridView.dispatchKeyEvent(event)
                }
                // The focused view's click runs before the list is hidden.
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    //处理onclick回调
                    rootView.findFocus()?.performClick()
                    //隐藏菜单
                    hidePlayList()
                    return true
                }
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                    //隐藏菜单
                    hidePlayList()
                    return true
                }
                else -> {
                    return true
                }
            }
        } else {
            // A playback state of -1 stops the menu key from opening the list and stops other keys
            // from showing the controller.
            val isPlayEnd = getVideoView()?.getPlaybackState() == -1
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                    // With the controller visible, back hides it and calls start on the player.
                    // Otherwise the player position is saved to the manager, or 0 while the end
                    // overlay is shown, and default handling follows.
                    return if (isControlVisible()) {
                        hideController()
                        getPlayer()?.start()
                        true
                    } else {
                        val currentPos: Long = getPlayer()?.currentPosition ?: 0L
                        PageListPlayManager.instance
                            .playPosition = if (!isPlayOver) currentPos else 0L
                        super.dispatchKeyEvent(event)
                    }
                }
                // Up, down and menu are consumed only when there are assets; with none they fall
                // through to the code below.
                KeyEvent.KEYCODE_DPAD_UP ->
                    if (itemCount() > 0) {
                        //上一个
                        previous()
                        return true
                    }
                KeyEvent.KEYCODE_DPAD_DOWN ->
                    if (itemCount() > 0) {
                        //下一个
                        next()
                        return true
                    }
                KeyEvent.KEYCODE_MENU ->
                    if (!isPlayEnd && itemCount() > 0) {
                        //展示选集
                        showPlayList()
                        return true
                    }
            }
            // After the end overlay has been shown, every remaining key is swallowed.
            if (isPlayOver) {
                return true
            } else {
                if (!isPlayEnd) {
                    showController()
                }
                return if (controllerView == null) {
                    super.dispatchKeyEvent(event)
                } else controllerView!!.dispatchKeyEvent(event)
            }
        }
    }

    /**
     * coverView is pointed at image1 from the inflated layout.
     */
    override fun initView() {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<HorizontalHeaderBinding>(
            inflater,
            R.layout.layout_shared_player_view,
            this,
            true
        )
        // Handler() uses the calling thread's Looper, so the timed hides and switches run on that
        // thread.
        playListHandler = Handler()
        emptyTipHandler = Handler()
        changeHandler = Handler()
        coverView = binding.image1
    }

    fun isPlayListVisible(): Boolean {
        return binding.linearLayout3.visibility == VISIBLE
    }

    fun itemCount(): Int {
        return PageListPlayManager.instance.assetCount()
    }

    override fun notifyStatus(status: Int) {
        // On status 5 at the last asset, the video view's controller is turned off, the tip and
        // list are cleared, and the end overlay shows. At any other asset, next() plays the
        // following one after 300 ms.
        if (status == 5) {
            val assetCount = PageListPlayManager.instance.assetCount()
            if (currentPosition == assetCount - 1) {
                getVideoView()?.setUseController(false)
                hideEmptyTip()
                hidePlayList()
                showOverView()
            } else {
                next()
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // The controller is shown each time the view becomes active.
        showController()
    }

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        // The clicked model's index is looked up in the manager; playPosition ignores it if it
        // equals the current index, unless it is 0.
        val assetModel = data as AssetModel
        val clickedPos: Int =
            PageListPlayManager.instance.assetPosition(assetModel)
        playPosition(clickedPos)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // States that arrive with playWhenReady false are ignored entirely, including status 5.
        if (!playWhenReady) {
            return
        }
        notifyStatus(playbackState)
        // States 2 and 6 clear the end overlay and reset isPlayOver.
        if (playbackState == 2
            || playbackState == 6
        ) {
            hideOverView()
        }
    }

    /**
     * 播放指定Asset
     */
    override fun playAsset(assetModel: AssetModel, autoPlay: Boolean) {
        // The title and bound data are updated before the base class starts playback.
        controllerView?.setTitle(assetModel.assetName)
        bindData(assetModel)
        super.playAsset(assetModel, autoPlay)
    }

    /**
     * 释放播放器
     */
    fun release() {
        // The player is released and every pending runnable is cancelled before the handlers are
        // nulled, the controller is dropped and the child views are removed.
        pageListPlay?.releasePlayer()
        changeHandler?.removeCallbacksAndMessages(null)
        changeHandler = null
        emptyTipHandler?.removeCallbacksAndMessages(null)
        emptyTipHandler = null
        playListHandler?.removeCallbacksAndMessages(null)
        playListHandler = null
        controllerView = null
        removeAllViews()
    }
}
