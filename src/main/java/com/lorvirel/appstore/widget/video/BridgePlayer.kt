/*
 * Plays a list of audio and video assets on top of StandardPlayer and drives it from
 * remote-control keys. setPlayList stores the list and marks it as changed, and playPosition then
 * picks a clip, shows its cover and hands it to playAsset. The Menu key opens a panel holding an
 * episode list and a replay switch, and the panel hides itself after 5 s. Up and Down step through
 * clips via previous and next, or show a start/end tip that also hides after 5 s. The switch
 * decides whether next and previous wrap around at the ends of the list, and clip completion calls
 * next.
 */
package com.lorvirel.appstore.widget.video

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.adapter.ItemClickListener
import com.lorvirel.appstore.holder.DataBindingViewHolder
import com.lorvirel.appstore.adapter.setup.AdapterSetup
import com.lorvirel.appstore.databinding.VideoDetailBinding
import com.lorvirel.appstore.databinding.VoiceAssetBinding
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.widget.GenericMotionUtil
import androidx.core.view.ViewCompat
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer

/**
 * Acts as the panel list's item binder and click listener, so its rows call back into bind and
 * itemClick here.
 */
open class BridgePlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StandardPlayer(context, attrs, defStyleAttr), ItemBinder<AssetModel>, ItemClickListener<AssetModel> {

    /**
     * Kept only to hand to AdapterSetup. Navigation bounds use the dataSourceList snapshot taken
     * in setPlayList, so a later change to this LiveData's value does not move them until
     * setPlayList runs again.
     */
    private var dataSourceObservable: MutableLiveData<List<AssetModel>>? = null
    private var dataSourceList: List<AssetModel>? = null
    /**
     * Starts true and changes only when a non-empty list is set. An empty list leaves the previous
     * value.
     */
    private var isSingleVideo = true
    private var playListHandler: Handler? = null
    private var emptyTipHandler: Handler? = null
    /**
     * Set by setPlayList and cleared by the next playPosition(0), which uses it to play index 0
     * even when that already equals currentPosition.
     */
    private var isAssetsChange = false
    /**
     * Set by overPlayer and cleared with isAssetsChange. While it is set, Back is left unhandled
     * and Up/Down are swallowed.
     */
    private var isPlayOver = false
    private lateinit var binding: VideoDetailBinding

    init {
        isDynamicController = false
        GenericMotionUtil.setOnGenericMotionListener(this)
        // The no-argument Handler binds to the Looper of the thread constructing the view, so
        // posted hides run on that thread.
        playListHandler = Handler()
        emptyTipHandler = Handler()
    }

    override fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot true, then the inherited videoView, defaultViewParent and
        // videoContainer fields are pointed at parts of this layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_bridge_player, this, true)
        videoView = binding.playerView
        defaultViewParent = binding.root as ViewGroup
        videoContainer = binding.frameLayout
        videoView?.setUseController(true)
    }

    private fun autoHidePlayList() {
        // Clearing pending callbacks first restarts the timer. Each call, including one per key
        // press while the panel is open, pushes the hide to 5000 ms after the latest call.
        playListHandler?.removeCallbacksAndMessages(null)
        playListHandler?.postDelayed({ hidePlayList() }, 5000L)
    }

    private fun autoHideEmptyTip() {
        emptyTipHandler?.removeCallbacksAndMessages(null)
        emptyTipHandler?.postDelayed({ hideEmptyTip() }, 5000L)
    }

    /**
     * Highlights the list tab (larger text, selected) and swaps the settings row for the list.
     */
    private fun scrollToList() {
        binding.textOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.lorvirel.widget.R.dimen.sp_20))
        binding.textOne.isSelected = true
        binding.textTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dradelor.sdk.support.ui.R.dimen.sp_16))
        binding.textTwo.isSelected = false
        binding.rootLayout.visibility = View.GONE
        binding.listView.visibility = View.VISIBLE
        // Posted rather than called directly, so the selection is applied after the list has just
        // been made visible.
        binding.listView.postDelayed({
            binding.listView.setSelection(currentPosition)
        }, 120)
        autoHidePlayList()
    }

    /**
     * Mirror of scrollToList for the settings tab. Focus goes to rootLayout so that Enter clicks
     * it, which toggles the switch.
     */
    private fun scrollToSetting() {
        binding.textOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dradelor.sdk.support.ui.R.dimen.sp_16))
        binding.textOne.isSelected = false
        binding.textTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.lorvirel.widget.R.dimen.sp_20))
        binding.textTwo.isSelected = true
        binding.rootLayout.visibility = View.VISIBLE
        binding.listView.visibility = View.GONE
        binding.rootLayout.postDelayed({
            binding.rootLayout.requestFocus()
        }, 200)
        autoHidePlayList()
    }

    private fun updateReplayStatus(isReplay: Boolean) {
        if (isReplay) {
            binding.textFive.text = getString(R.string.video_replay)
        } else {
            binding.textFive.text = getString(R.string.video_sequence)
        }
    }

    fun setReplayCheck(checked: Boolean) {
        binding.switchView.isChecked = checked
        updateReplayStatus(checked)
    }

    private fun showPlayList() {
        // Returns without showing anything when there is no LiveData or it holds no list.
        if (dataSourceObservable == null || dataSourceObservable?.value == null) {
            logDebug("showPlayList", "参数错误，播放列表为null")
            return
        }
        if (isControlVisible) {
            hideController()
        }
        // The adapter and switch listeners are installed only on the first open, because later
        // opens find the adapter already set.
        if (binding.listView.getAdapter() == null) {
            AdapterSetup.setUp(binding.listView, dataSourceObservable as MutableLiveData<List<AssetModel>?>?, R.layout.item_bridge_player_list, null, this, this)
            binding.switchView.setOnCheckedChangeListener { _, isChecked ->
                updateReplayStatus(isChecked)
            }
            binding.rootLayout.setOnClickListener {
                binding.switchView.isChecked = !binding.switchView.isChecked
            }
        }
        // A single clip has no list tab, so only settings are shown.
        if (isSingleVideo) {
            binding.textOne.visibility = View.GONE
            scrollToSetting()
        } else {
            binding.textOne.visibility = View.VISIBLE
            scrollToList()
        }
        binding.rowThree.visibility = View.VISIBLE
    }

    private fun hidePlayList() {
        binding.rowThree.visibility = View.GONE
        // Scrolls the hidden list back to the playing entry so the next open starts near it.
        binding.listView.smoothScrollToPosition(currentPosition)
    }

    private fun showEmptyTip(isLast: Boolean) {
        if (isControlVisible) {
            hideController()
        }
        // Returns early while the tip is showing, so repeated presses do not restart its 5 s timer
        // or change its text.
        if (binding.rowTwo.visibility == View.VISIBLE) {
            return
        }
        autoHideEmptyTip()
        // isLast true shows the end-of-list text and icon, false the start-of-list ones.
        if (isLast) {
            binding.textThree.text = getString(R.string.video_end)
            binding.imageOne.setImageResource(R.drawable.icon_no_last)
        } else {
            binding.textThree.text = getString(R.string.video_start)
            binding.imageOne.setImageResource(R.drawable.icon_no_next)
        }
        binding.rowTwo.visibility = View.VISIBLE
    }

    private fun hideEmptyTip() {
        binding.rowTwo.visibility = View.GONE
    }

    private fun showOverView() {
        binding.contentLayout.visibility = View.VISIBLE
    }

    private fun hideOverView() {
        binding.contentLayout.visibility = View.GONE
    }

    /**
     * Needs dataSourceList set, or the !! throws. currentPosition -1 with replay off plays index
     * 0.
     */
    @Synchronized
    fun next() {
        if (binding.switchView.isChecked) {
            if (currentPosition < dataSourceList!!.size - 1) {
                playPosition(currentPosition + 1)
            } else {
                // playPosition ignores a position equal to currentPosition. Resetting to -1 lets
                // wrap-around work: with size 3 and current 2 it plays 0, and with size 1 it
                // replays 0 instead of doing nothing.
                currentPosition = -1
                playPosition(0)
            }
        } else {
            if (currentPosition == dataSourceList!!.size - 1) {
                showEmptyTip(true)
            } else if (currentPosition < dataSourceList!!.size - 1) {
                playPosition(currentPosition + 1)
            }
        }
    }

    @Synchronized
    fun previous() {
        if (binding.switchView.isChecked) {
            if (currentPosition > 0) {
                playPosition(currentPosition - 1)
            } else if (currentPosition == 0) {
                // Wraps to the last entry. With a one-item list that index is 0, equal to
                // currentPosition, so playPosition returns without replaying unless the list has
                // just changed.
                playPosition(dataSourceList!!.size - 1)
            }
        } else {
            if (currentPosition > 0) {
                playPosition(currentPosition - 1)
            } else if (currentPosition == 0) {
                // With replay off, the first entry shows the start tip. currentPosition -1 does
                // nothing in either mode.
                showEmptyTip(false)
            }
        }
    }

    /**
     * Disables the controller and replaces the tip and panel with the end overlay. Only a new list
     * followed by playPosition(0) reverses this.
     */
    fun overPlayer() {
        isPlayOver = true
        videoView?.setUseController(false)
        hideEmptyTip()
        hidePlayList()
        showOverView()
    }

    /**
     * The end of a clip goes on as [next] says: the next clip, or with replay on the list again.
     */
    override fun onCompletion(iMediaPlayer: IHuanMediaPlayer?) {
        super.onCompletion(iMediaPlayer)
        next()
    }

    override suspend fun loadAssetData(asset: AssetModel, position: Int) {
        super.loadAssetData(asset, position)
        // The controller appears each time an asset finishes loading in the base class.
        showController()
    }

    fun playPosition(position: Int = 0) {
        // Position 0 right after setPlayList resets the end state and always plays. Any other
        // request for the current position is ignored.
        if (position == 0 && isAssetsChange) {
            isAssetsChange = false
            isPlayOver = false
            videoView?.setUseController(true)
            hideOverView()
        } else {
            if (position == currentPosition) {
                return
            }
        }
        // The null check only covers a missing list. position must lie in 0 until size, because
        // get throws outside that range.
        val assetModel = dataSourceList?.get(position)
        if (assetModel == null) {
            logDebug("playPosition", "视频索引操作异常")
            return
        }
        // Audio shows its cover in imageThree over the player. Video hides imageThree and loads
        // the cover into the player's own cover view. Other types leave both views as they are.
        if (assetModel.type == AssetModel.AssetType.MP3) {
            binding.imageThree.visibility = View.VISIBLE
            GlideLoader.loadImage(
                assetModel.cover, binding.imageThree,
                R.drawable.default_bg, R.drawable.default_bg,
                openSrcKey = false
            )
        } else if (assetModel.type == AssetModel.AssetType.MP4) {
            binding.imageThree.visibility = View.GONE
            GlideLoader.loadImage(
                assetModel.cover, videoView.getCover(),
                dradelor.sdk.support.ui.R.color.white_10,
                dradelor.sdk.support.ui.R.color.white_10,
                false
            )
        }
        playAsset(assetModel, position)
    }

    override fun prepareDataSource(
        asset: AssetModel,
        position: Int,
        autoPlay: Boolean
    ) {
        // Copies the resolved playUrl onto the list entry at position and marks it playing before
        // the base class prepares it.
        val assetModel = dataSourceList?.get(position)
        assetModel?.apply {
            playUrl = asset.playUrl
            playing = true
        }
        super.prepareDataSource(asset, position, autoPlay)
        // Keeps the open list's selection on the new clip.
        if (isPlayListVisible()) {
            notifyPlaySection()
        }
    }

    override fun prepareSource(resetPosition: Boolean, autoPlay: Boolean) {
        // Always auto-plays, whatever autoPlay the caller passed.
        super.prepareSource(resetPosition, true)
    }

    override fun resume() {
        super.resume()
    }

    fun notifyPlaySection() {
        binding.listView.setSelection(currentPosition)
    }

    fun getAssetTitle(): String? {
        // Null until the base class has set lastAssetModel.
        return lastAssetModel?.assetName
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down events after a clip has been chosen are handled here. Key-up events, and
        // all keys while currentPosition is -1, go to the base class.
        if (event.action == KeyEvent.ACTION_DOWN && currentPosition != -1) {
            if (isPlayListVisible()) {
                // Every key-down while the panel is open restarts its 5 s hide. Every key here
                // except Left/Right is consumed.
                autoHidePlayList()
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                        hidePlayList()
                        if (!isPlaying) {
                            showController()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        // In settings the focused rootLayout toggles the switch, so the panel
                        // stays. In the list it clicks an entry, which reaches itemClick.
                        rootView.findFocus()?.performClick()
                        // 不是设置的时候 才隐藏
                        if (!isSettingVisible()) {
                            hidePlayList()
                        }
                    }
                    // 遥控的上键
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // 选集->设置
                        if (!isSettingVisible() && !isSingleVideo) {
                            scrollToSetting()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // 设置->选集
                        if (isSettingVisible() && !isSingleVideo) {
                            scrollToList()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // Left/Right move the list's selection, and the list's own result decides
                        // whether the key counts as consumed.
                        return binding.listView.dispatchKeyEvent(event)
                    }
                    KeyEvent.KEYCODE_MENU -> {
                    }
                    else -> {
                    }
                }
                return true
            } else {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                        // Returning false lets the host handle Back once playback has ended.
                        if (isPlayOver) {
                            return false;
                        }

                        if (!isControlVisible) {
                            // With the controller hidden, Back only adjusts errorView and is
                            // consumed. With it visible, Back resumes playback and hides it.
                            errorView?.let {
                                it.isToggleScreen = false
                                it.showRetryButton(View.GONE)
                            }
                        } else {
                            resume()
                            hideController()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    }
                    // 遥控的上键
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (isPlayOver) {
                            return true;
                        }
                        // A single clip cannot move, so the start tip is shown instead. Down shows
                        // the end tip the same way.
                        if (isSingleVideo) {
                            showEmptyTip(false)
                        } else {
                            previous()
                        }
                        return true
                    }
                    // 遥控的下键
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (isPlayOver) {
                            return true;
                        }
                        if (isSingleVideo) {
                            showEmptyTip(true)
                        } else {
                            next()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_MENU -> {
                        // In the error state Menu is not consumed here. It falls through below,
                        // where the controller stays hidden and the key goes to videoView.
                        if (videoView.getPlaybackState() != Player.STATE_ERROR) {
                            showPlayList()
                            return true
                        }
                    }
                    else -> {
                    }
                }
                if (videoView.getPlaybackState() != Player.STATE_ERROR) {
                    showController()
                }
                // Any key not handled above reveals the controller, unless in error, and is
                // forwarded to videoView. It counts as consumed when videoView is null.
                return videoView?.dispatchKeyEvent(event) ?: true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onError(mp: IHuanMediaPlayer?, what: Int, extra: Int): Boolean {
        // Turns off the controller and panel before the base class handles the error.
        videoView.setUseController(false)
        hideController()
        hidePlayList()
        return super.onError(mp, what, extra)
    }

    override fun release() {
        super.release()
        // Drops the panel handler, so later autoHidePlayList calls do nothing through the safe
        // calls.
        playListHandler?.removeCallbacksAndMessages(null)
        playListHandler = null
    }

    fun isPlayListVisible(): Boolean {
        return binding.rowThree.visibility == View.VISIBLE
    }

    fun isSettingVisible(): Boolean {
        return binding.rootLayout.visibility == View.VISIBLE
    }

    /**
     * A null argument is ignored completely. One item marks single-clip mode and more than one
     * multi-clip mode. isAssetsChange is set for any non-null list, even an empty one.
     */
    fun setPlayList(dataSourceObservable: MutableLiveData<List<AssetModel>>?) {
        if (dataSourceObservable != null) {
            this.dataSourceObservable = dataSourceObservable
            dataSourceList = dataSourceObservable.value
            if (!dataSourceList.isNullOrEmpty()) {
                when {
                    dataSourceList!!.size == 1 -> {
                        isSingleVideo = true
                    }
                    dataSourceList!!.size > 1 -> {
                        isSingleVideo = false
                    }
                }
            }
            isAssetsChange = true
        }
    }

    override fun bind(dataBinding: ViewDataBinding, data: AssetModel, position: Int) {
        // Only rows bound with VoiceAssetBinding get the focus effect. Focus selects the title and
        // scales the row to 1.1 over 50 ms, and losing focus scales it back to 1.
        if (dataBinding is VoiceAssetBinding) {
            dataBinding.container.setOnFocusChangeListener { v, hasFocus ->
                dataBinding.titleText.isSelected = hasFocus
                if (hasFocus) {
                    ViewCompat.animate(v).scaleX(1.1f).scaleY(1.1f).setDuration(50).start()
                } else {
                    ViewCompat.animate(v).scaleX(1f).scaleY(1f).setDuration(50).start()
                }

            }
        }
    }

    override fun itemClick(holder: DataBindingViewHolder, data: AssetModel, position: Int) {
        logDebug("onItemClick", position.toString())
        // Selecting the clip already playing does nothing, because playPosition ignores it.
        playPosition(position)
    }
}
