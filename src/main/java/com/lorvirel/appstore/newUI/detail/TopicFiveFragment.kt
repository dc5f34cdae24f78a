/*
 * Shows a horizontal grid of topic items and, for the selected one, fills the title and subtitle,
 * fades in a full-screen background and, after a 3-second delay, prepares a looping video preview.
 * Selection changes arrive through the grid's child-selected listener, which calls bindTopic. The
 * player's status callback then shows the player and marks that row with a "play" payload.
 * selectedPosition and playingPosition are shared by that callback, the activity's background
 * block and the lifecycle methods, which send "stop" payloads to the playing row. onStop resets
 * this state and releases the player, and onResume rebinds the grid's current selection.
 */
package com.lorvirel.appstore.newUI.detail

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.VideoPlayerBinding2
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.json.model.TopicModel
import com.lorvirel.appstore.newUI.SpecialActivity
import com.lorvirel.appstore.utils.ext.injectViewModel
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.appstore.widget.presenter.TopicFivePresenter
import com.lorvirel.appstore.widget.video.VideoViewModel

class TopicFiveFragment : TopicFragment() {
    private var childSelectedListener: OnChildViewHolderSelectedListener? = null
    lateinit var mVideoViewModel: VideoViewModel
    private lateinit var binding: VideoPlayerBinding2

    /**
     * A handler associated with the main loop
     */
    private var handler: Handler? = null
    /**
     * Single Glide target, created lazily in loadBackground and cleared in onStop; loading into
     * the same target again replaces its earlier request, so only the latest background is shown.
     */
    private var backgroundTarget: SimpleTarget<Drawable>? = null

    /**
     * Set in onStop and consumed in onResume, so the selection is rebound once after the state
     * reset.
     */
    private var pendingRefresh = false

    /**
     * 当前播放视频的位置
     */
    private var playingPosition = -1

    /**
     * 当前选中的位置
     */
    private var selectedPosition = -1

    override fun getBaseGridView(): HorizontalGridView {
        return binding.gridView
    }

    override fun getLayoutId() = R.layout.fragment_topic_five

    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        // The presenter gets the view model's specialDesc, or the default channel when it is null,
        // and the title, or an empty string.
        return ArrayObjectAdapter(TopicFivePresenter(mViewModel.specialDesc ?: PointConstants.defaultChannel(), mViewModel.specialTitle ?: ""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so the field is already set when the base setup runs.
        mVideoViewModel = injectViewModel("videoViewModel", VideoViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding = getDataBinding() as VideoPlayerBinding2
        binding.setLifecycleOwner(viewLifecycleOwner)
        (activity as SpecialActivity?)?.handlerBackgroundBlock = {
            val isSameModel = selectedPosition == playingPosition
            if (!isSameModel && playingPosition > -1) {
                // In the activity's background block, the playing row gets "stop" when the
                // selection has moved off it; the block returns true only when both positions
                // match, e.g. selected 3 and playing 3 gives true and sends nothing.
                getArrayObjectAdapter()!!.notifyItemRangeChanged(playingPosition, 1, "stop")
            }
            isSameModel
        }
        binding.player.registerLifecycle(lifecycle)
        binding.player.setLoop(true)
        // Status 7 hides the cover image after 600 ms; status 2 reveals the player only for the
        // asset currently tagged.
        binding.player.playStatusBlock = { assetId, autoPlay, playStatus ->
            when (playStatus) {
                7 -> {
                    binding.imageView.postDelayed({
                        binding.imageView.visibility = View.GONE
                    }, 600L)
                }
            }
            when (playStatus) {
                2 -> {
                    // bindTopic clears the tag on every selection and sets it only when the
                    // delayed preparation runs, so a late callback for an earlier asset fails this
                    // check.
                    if (assetId == binding.player.tag) {
                        binding.player.visibility = View.VISIBLE
                        // The source is prepared with preparedPlay = false, so playback is started
                        // here when the player did not autoplay.
                        if (!autoPlay) {
                            binding.player.preparedPlay()
                        }
                        getArrayObjectAdapter()!!.notifyItemRangeChanged(selectedPosition, 1, "play")
                        // Records the row that got "play", so the next selection, onPause or the
                        // background block can send it "stop".
                        playingPosition = selectedPosition
                    }
                }
            }
        }
        childSelectedListener = object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                // A repeated selection of the same position is ignored, so a re-layout does not
                // restart the 3-second timer or reload the background.
                if (selectedPosition == position) return else selectedPosition = position
                bindTopic(position)
            }
        }
        binding.gridView.addOnChildViewHolderSelectedListener(childSelectedListener)
    }

    private fun bindTopic(position: Int) {
        // Assumes the list data is loaded and position is inside it; the !! throws otherwise.
        val data = mViewModel.getListData().value!![position]
        binding.titleText.text = data.title
        binding.subtitleText.text = data.description
        // Cancels the background load and video preparation queued for the previous selection, so
        // fast scrolling only prepares the item the user stops on.
        handler?.removeCallbacksAndMessages(null)
        // Nothing plays before the first selection, which comes during the list's first layout.
        if (playingPosition > -1) {
            getArrayObjectAdapter()!!.notifyItemRangeChanged(playingPosition, 1, "stop")
        }
        binding.player.tag = null
        binding.player.pause()
        if (handler == null) {
            // Created lazily on the calling thread's looper and dropped in onStop.
            handler = Handler()
        }
        handler?.post { loadBackground(data) }
        if (!GlobalConfig.isVideoModel(data.assetId)) {
            return
        }
        // After 3000 ms the player is tagged with this asset and prepared without playing; when
        // the item lacks a playUrl, the asset is fetched and stored on the item so a later
        // selection skips the fetch.
        handler?.postDelayed({
            val dataAssetModel = data.assetModel
            binding.player.tag = data.assetId
            if (dataAssetModel?.playUrl.isNullOrEmpty()) {
                if (!data.assetId.isNullOrEmpty()) {
                    mVideoViewModel.getAssetData(data.assetId!!) {
                        // A null result leaves the player unprepared.
                        it ?: return@getAssetData
                        data.assetModel = it
                        binding.player.prepareDataSource(it, preparedPlay = false)
                    }
                }
            } else {
                binding.player.prepareDataSource(dataAssetModel!!, preparedPlay = false)
            }
        }, 3000L)
    }

    private fun loadBackground(data: TopicModel) {
        // Built once and reused; its animator holds the imageView of the binding current at
        // creation.
        if (this.backgroundTarget == null) {
            this.backgroundTarget = object : SimpleTarget<Drawable>() {

                // Dims the image to 0.5 alpha while loading and animates back to 1.0 on success or
                // failure.
                @SuppressLint("ObjectAnimatorBinding")
                private val objectAnimator: ObjectAnimator =
                        ObjectAnimator.ofFloat(binding.imageView, "alpha", 1.0f, 0.5f)
                                .apply { duration = 300 }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    objectAnimator.setFloatValues(0.5f, 1.0f)
                    objectAnimator.start()
                    binding.imageView.setImageResource(dradelor.sdk.support.ui.R.color.white_10)
                }

                override fun onStart() {
                    super.onStart()
                    objectAnimator.setFloatValues(1.0f, 0.5f)
                    objectAnimator.start()
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // The player is hidden when a new background is ready only on API 23 and
                    // above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        binding.player.visibility = View.GONE
                    }
                    binding.imageView.visibility = View.VISIBLE
                    objectAnimator.setFloatValues(0.5f, 1.0f)
                    objectAnimator.start()
                    binding.imageView.setImageDrawable(resource)
                }
            }
        }
        Glide.with(this)
                .load(data.bgpic)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
                .into(this.backgroundTarget!!)
    }

    override fun observeInstallEvents() {
        // Stops at once when the grid has no visible item; otherwise scans every adapter item and
        // sends "package_<installed>", e.g. "package_true", to the first one whose apkpkgname
        // matches.
        InstallManager.instanceLazy.packageStatusLiveData.observe(viewLifecycleOwner, Observer {
            val recyclerView = binding.gridView
            val firstVisible = recyclerView.findFirstVisibleItemPosition()
            val lastVisible = recyclerView.findLastVisibleItemPosition()
            if (firstVisible == -1 || lastVisible == -1) {
                return@Observer
            }
            for (index in firstVisible..lastVisible) {
                val objectAdapter = getArrayObjectAdapter()!!
                val childCount = objectAdapter.size()
                for (childIndex in (0 until childCount)) {
                    val data = objectAdapter.get(childIndex) as TopicModel
                    if (data.apkpkgname == it.packageName) {
                        objectAdapter.notifyItemRangeChanged(childIndex, 1, "package_${it.installed}")
                        return@Observer
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing and nulling the listener keeps the grid from calling back into this fragment
        // once its view is gone.
        binding.gridView.removeOnChildViewHolderSelectedListener(childSelectedListener)
        this.childSelectedListener = null
        lowMemory(binding.gridView)
        InstallManager.instanceLazy.packageStatusLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onPause() {
        super.onPause()
        // Only the row is stopped; playingPosition is kept until onStop resets it.
        if (playingPosition != -1) {
            getArrayObjectAdapter()?.notifyItemRangeChanged(playingPosition, 1, "stop")
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            pendingRefresh = false
            // Reads the grid's own selection, since onStop reset selectedPosition to -1.
            selectedPosition = binding.gridView.selectedPosition
            bindTopic(selectedPosition)
        }
    }

    override fun onStop() {
        super.onStop()
        // Resetting both positions keeps the equality check from dropping the next selection and
        // stops no stale row.
        this.selectedPosition = -1
        this.playingPosition = -1
        this.pendingRefresh = true
        // Releases the player and drops the target and all posted work, so nothing from before the
        // stop runs after a restart.
        binding.player.release()
        this.backgroundTarget = null
        this.handler?.removeCallbacksAndMessages(null)
        this.handler = null
    }
}
