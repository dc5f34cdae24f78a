/*
 * Shows a home-page poster tile that, when it gains focus and its asset is a video, starts an
 * inline video preview after a one-second delay, and removes the preview when focus leaves. Focus
 * changes from the root view's listener, or focus payloads passed to bindItem, reach
 * schedulePlayback, which posts startPlayback. startPlayback builds the AssetModel and calls
 * preparePlayer, which creates and attaches a PlatePlayer and feeds it a play URL, fetching asset
 * data through the shared VideoViewModel when the URL is missing. Playback starts once the player
 * reports ready. stopPreview cancels any pending start, detaches and releases the player and shows
 * the poster again; each holder keeps its own handler, player and cached asset.
 */
package com.lorvirel.appstore.widget.presenter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter
import androidx.lifecycle.ViewModelProvider
import com.data.analysis.R
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.PlateDetailBinding7
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.contentPage.PlateDetail
import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig
import com.lorvirel.appstore.utils.DisplayUtil
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.widget.video.AssetModel
import com.lorvirel.appstore.widget.video.PlatePlayer
import com.lorvirel.appstore.widget.video.PlayerConfig
import com.lorvirel.appstore.widget.video.Player
import com.lorvirel.appstore.widget.video.VideoViewModel
import com.lorvirel.common.glide.GlideLoader

/**
 * 首页视频推荐
 */
class HomeVideoPresenter(fragment: Fragment?, layoutId: Int) : PlatePresenter(fragment, layoutId) {

    /**
     * Fragment-scoped VideoViewModel, fetched again on every createViewHolder and shared by all
     * holders; it resolves asset data and carries the focusPlay flag.
     */
    private var viewModel: VideoViewModel? = null

    /**
     * Per-tile playback state: handler holds the pending delayed start, player exists only while a
     * preview is prepared or playing and is nulled by stopPreview, and assetModel caches the
     * resolved asset across focus changes until the next full bind.
     */
    inner class HomeVideoHolder(binding: ViewDataBinding) : ComponentViewHolder(binding = binding) {
        var handler: Handler? = null
        var player: PlatePlayer? = null
        var assetModel: AssetModel? = null
    }

    /**
     * A non-empty payload is treated as a focus notice: its first element must be a list whose
     * second entry is the focus flag, and the preview is started or stopped only while the tile's
     * root still holds focus. A full bind with a config clears the cached asset so that
     * startPlayback rebuilds it from the new item.
     */
    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        if (payloads != null && payloads.isNotEmpty()) {
            val payload = payloads[0] as? ArrayList<*> ?: return
            val holder = viewHolder as HomeVideoHolder
            val hasFocus = payload[1] as Boolean? ?: return
            if (holder.binding.root.hasFocus().not()) {
                return
            }
            if (hasFocus) {
                schedulePlayback(holder)
            } else {
                stopPreview(holder)
            }
            return
        }
        (item as PlateDetail).config ?: return
        val holder = viewHolder as HomeVideoHolder
        holder.assetModel = null
    }

    override fun createViewHolder(binding: ViewDataBinding): ComponentViewHolder {
        // Throws if the presenter was built with a null fragment.
        viewModel = ViewModelProvider(fragment!!).get(VideoViewModel::class.java)
        val holder = HomeVideoHolder(binding = binding)
        // Focus on the tile root drives the preview through onFocusChanged.
        binding.root.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(holder, this, view, hasFocus)
        }
        return holder
    }


    /**
     * 监听焦点变化
     */
    private fun onFocusChanged(
        holder: HomeVideoHolder, presenter: HomeVideoPresenter, v: View, hasFocus: Boolean
    ) {
        val item = holder.item as PlateDetail?
        val config = item?.config ?: return
        // Tiles whose asset is not a video model ignore focus, so no player is ever created for
        // them.
        if (GlobalConfig.isVideoModel(config.assetId).not()) {
            return
        }

        if (hasFocus) {
            presenter.schedulePlayback(holder)
            presenter.viewModel?.focusPlay = true
        } else {
            presenter.viewModel?.focusPlay = false
            presenter.stopPreview(holder)
        }
    }

    /**
     * 延迟开启播放
     */
    private fun schedulePlayback(holder: HomeVideoHolder) {
        // The handler is created lazily and discarded by stopPreview, so each focus cycle gets a
        // fresh one bound to the calling thread's looper.
        if (holder.handler == null) {
            holder.handler = Handler()
        }

        val binding = holder.binding as PlateDetailBinding7
        val item = holder.item as PlateDetail? ?: return
        val config = item.config ?: return
        // The loading indicator covers the one-second wait; startPlayback or stopPreview hides it
        // again.
        binding.loadingView.visibility = View.VISIBLE
        // Removing callbacks in stopPreview cancels this start if focus leaves within the delay.
        holder.handler?.postDelayed({
            startPlayback(binding, holder, config, this)
        }, 1000)
    }

    /**
     * 开启播放
     */
    private fun startPlayback(
        binding: PlateDetailBinding7,
        holder: HomeVideoHolder,
        item: PlateDetailConfig,
        presenter: HomeVideoPresenter
    ) {
        binding.loadingView.visibility = View.GONE
        if (holder.assetModel == null) {
            // assetId must be non-null here; the model is reused on later focus while the tile
            // stays bound.
            holder.assetModel = AssetModel(item.assetId!!, item.assetName)
        }
        presenter.preparePlayer(holder)
        // The status callback is assigned after preparePlayer and replaced on each start; playback
        // and the voice animation begin only on a ready state while the player's window is
        // visible.
        holder.player?.playStatusBlock = { _, _, status ->
            if (status == Player.STATE_READY) {
                if (holder.player?.windowVisibility == View.VISIBLE) {
                    binding.voiceView.visibility = View.VISIBLE
                    binding.voiceView.start()
                    holder.player?.start()
                }
            }
        }
    }

    /**
     * 初始化player
     */
    private fun preparePlayer(holder: HomeVideoHolder) {
        val binding = holder.binding as PlateDetailBinding7
        val item = holder.item as PlateDetail
        val scaleMode: Int
        // 宽高比为2时按横版处理
        val itemIsLand = item.sizeX / item.sizeY == 2
        if (itemIsLand) {
            // Landscape tiles use resize mode 3 and are stretched vertically at once to 1.28 times
            // around a pivot one 5.5th of the height from the top, e.g. 110 px for a 605 px tall
            // view.
            scaleMode = 3
            val view = holder.view
            val animatorSet = AnimatorSet()
            view.pivotY = view.height / 5.5f
            animatorSet.play(ObjectAnimator.ofFloat(view, "scaleY", 1.28f).setDuration(0))
            animatorSet.start()
        } else {
            scaleMode = 4
        }

        val context = binding.root.context
        // The resize mode is applied only when the player is created, so a reused player keeps its
        // first mode.
        if (holder.player == null) {
            holder.player = PlatePlayer(context).apply {
                setBackgroundColor(Color.BLACK)
                setRadius(DisplayUtil.getDimensionPx(com.lorvirel.appstore.R.dimen.dp_16))
                setLoop(true)
                setPreparePlaceHolder(true)
                setSurfaceType(PlayerConfig.RENDER_TEXTURE_VIEW)
                setResizeMode(scaleMode)
                showErrorStatus = false
            }
        }
        if (holder.player?.parent == null) {
            // Inserted as the second child, drawn over child 0 and under any later children of the
            // frame layout.
            binding.frameLayout.addView(holder.player, 1)
        }

        val assetModel = holder.assetModel
        val playUrl = assetModel?.playUrl
        // A cached play URL skips the lookup; the poster is hidden and the player shows its
        // placeholder.
        if (playUrl.isNullOrEmpty().not()) {
            binding.imageView.visibility = View.GONE
            holder.player?.let { player ->
                player.videoView.setPlaceholderIcon(item.config!!.appIcon)
                player.showPreparedPlaceHolder(itemIsLand)
                // When the player's window is not visible, the asset is only stored as
                // lastAssetModel and is not prepared.
                if (player.windowVisibility != View.VISIBLE) {
                    player.lastAssetModel = assetModel
                    return
                }
                player.prepareDataSource(assetModel!!)
            }
            return
        }

        // Otherwise the asset is looked up by a non-empty id; an empty or missing id leaves the
        // player attached with no source.
        assetModel?.id?.let {
            if (it.isNotEmpty()) {
                viewModel?.getAssetData(it) { model ->
                    val currentItem = model ?: return@getAssetData
                    // The result is dropped if stopPreview ran in between and nulled the player.
                    if (holder.player == null) return@getAssetData
                    binding.imageView.visibility = View.GONE
                    // The name falls back from appname to sceneTitle to the app's own name
                    // whenever each is empty.
                    val appname = item.config!!.appname.ifEmpty { item.config!!.sceneTitle }
                        .ifEmpty { getString(R.string.app_name) }
                    currentItem.assetName = appname
                    // Cached so the next preparePlayer for this tile can take the play-URL branch
                    // if the fetched model carries one.
                    holder.assetModel = currentItem
                    holder.player?.let { player ->
                        player.videoView.setPlaceholderIcon(item.config!!.appIcon)
                        player.showPreparedPlaceHolder(itemIsLand)
                        if (player.windowVisibility != View.VISIBLE) {
                            player.lastAssetModel = currentItem
                            return@getAssetData
                        }
                        player.prepareDataSource(currentItem)
                    }
                }
            }
        }
    }

    /**
     * 停止预览状态
     */
    private fun stopPreview(holder: HomeVideoHolder) {
        // Clearing all callbacks cancels a pending delayed start.
        holder.handler?.removeCallbacksAndMessages(null)
        holder.handler = null
        val viewBinding = holder.binding as PlateDetailBinding7
        if (viewBinding.loadingView.visibility == View.VISIBLE) {
            viewBinding.loadingView.visibility = View.GONE
        }
        if (viewBinding.voiceView.visibility == View.VISIBLE) {
            viewBinding.voiceView.stop()
            viewBinding.voiceView.visibility = View.GONE
        }
        if (holder.player == null) {
            return
        }
        // removePlayer detaches the player and restores the poster before the reference is
        // dropped, so the next preview builds a fresh player.
        removePlayer(holder)
        holder.player!!.run {
            this.release()
            holder.player = null
        }
    }

    /**
     * 移除播放器
     */
    private fun removePlayer(holder: HomeVideoHolder) {
        // Releases and detaches the player if one exists; the poster image is made visible in
        // either case.
        val binding = holder.binding as PlateDetailBinding7
        if (holder.player != null) {
            holder.player!!.let {
                it.release()
                binding.frameLayout.removeView(holder.player)
            }
        }
        binding.imageView.visibility = View.VISIBLE
    }

    override fun loadPoster(item: PlateDetail, viewHolder: Presenter.ViewHolder) {
        val holder = viewHolder as HomeVideoHolder
        val viewBinding = holder.binding as PlateDetailBinding7
        // The white_10 colour serves as both placeholder and error image for the poster.
        GlideLoader.loadImage(
            item.config?.poster,
            view = viewBinding.imageView,
            placeResId = dradelor.sdk.support.ui.R.color.white_10,
            errorId = dradelor.sdk.support.ui.R.color.white_10,
            openSrcKey = true,
            fragment = fragment
        )
    }

    /**
     * Exposes the poster view of this tile's binding.
     */
    override fun getImageView(holder: ComponentViewHolder): ImageView {
        val viewBinding = holder.binding as PlateDetailBinding7
        return viewBinding.imageView
    }

    /**
     * This tile has no title or subscript stub, so both lookups return null.
     */
    override fun findTitleStub(holder: ComponentViewHolder): ViewStubProxy? {
        return null
    }

    override fun findSubscriptStub(holder: ComponentViewHolder): ViewStubProxy? {
        return null
    }
}
