/*
 * Shows an app detail page whose gallery row of assets drives a background preview: the selected
 * item's picture is loaded as a full-screen cover and, after a delay, its video is prepared in the
 * player behind it. initView builds the tab grid, setupViews binds the gallery and maps its views
 * to the base class's button roles, and initData defers player wiring until the detail has loaded.
 * Selection flows through onChildSelected or onTitleBarExpandChanged into playItem, which calls
 * postBackgroundLoad and scheduleAutoPlay. The player's status callbacks then show the video,
 * notify the gallery row with "play", and hide the cover. One handler queues all of this, and
 * clearing it cancels every pending load and autoplay at once.
 */
package com.lorvirel.appstore.newUI.detail

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildSelectedListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.AppDetailBinding8
import com.lorvirel.appstore.databinding.PlatePlayerBindingImpl
import com.lorvirel.appstore.json.model.DetailDescriptionModel
import com.lorvirel.appstore.json.model.detail.DetailMenuModel
import com.lorvirel.appstore.utils.DisplayUtil
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.widget.TabLayout
import com.lorvirel.appstore.widget.dialog.BaseBindingDialogFragment
import com.lorvirel.appstore.widget.dialog.DescriptionDialog
import com.lorvirel.appstore.widget.dialog.ImagesDialog
import com.lorvirel.appstore.widget.dialog.VideoDialog
import com.lorvirel.appstore.widget.presenter.DetailPresenterSelector
import com.lorvirel.appstore.widget.presenter.DetailRowPresenterSelector
import com.lorvirel.appstore.widget.presenter.PresenterBridgeAdapter
import com.lorvirel.appstore.widget.video.AssetModel
import com.lorvirel.common.ext.logDebug

class DetailSpecialFragment : BaseDetailFragment(), View.OnClickListener,
    OnChildSelectedListener {
    /**
     * Gallery binding; set once in setupViews and cleared in onDestroyView.
     */
    private var listBinding: AppDetailBinding8? = null
    /**
     * Page binding holding the player, the cover and mask images and the tab grid; must be set in
     * initView before any other setup reads it.
     */
    private var pageBinding: PlatePlayerBindingImpl? = null

    private var coverView: ImageView? = null
    private var maskView: View? = null
    /**
     * The animator is bound to whatever coverView holds each time it starts.
     */
    private val imageTarget: SimpleTarget<Drawable> by lazy {
        // Glide target that fades the cover to half alpha while a picture loads and back to full
        // when it arrives or fails.
        object : SimpleTarget<Drawable>() {
            @SuppressLint("ObjectAnimatorBinding")
            private var animator: ObjectAnimator? = null

            init {
                animator = ObjectAnimator.ofFloat(coverView, "alpha", 1.0f, 0.5f)
                    .apply { duration = 300 }
            }

            private fun animateAlpha(a: Float, b: Float) {
                if (coverView?.visibility == View.VISIBLE) {
                    animator?.target = coverView
                    animator?.setFloatValues(a, b)
                    animator?.start()
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                animateAlpha(0.5f, 1f)
                coverView?.setImageResource(dradelor.sdk.support.ui.R.color.white_10)
            }

            override fun onStart() {
                super.onStart()
                animateAlpha(1f, 0.5f)
            }

            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                // Falls back to index 0 when the gallery is gone.
                val index = listBinding?.gridView?.selectedPosition ?: 0
                // keep the running video of the selected item in front of the cover
                val playing = pendingIndex == index && platePlayer?.isPlaying != false
                if (!playing) {
                    platePlayer?.visibility = View.GONE
                    coverView?.visibility = View.VISIBLE
                    animateAlpha(0.5f, 1f)
                    coverView?.setImageDrawable(resource)
                }
            }
        }
    }

    /**
     * Shared queue for picture loads, autoplay and adapter notifications;
     * removeCallbacksAndMessages(null) on it cancels them all.
     */
    private var handler: Handler? = null
    /**
     * Whether the fragment allows playback: true in onResume and when a dialog is dismissed, false
     * in onPause and when an item opens a dialog.
     */
    private var playing = false
    /**
     * Set in onPause when the player was fully released, so onStop skips a second release.
     */
    private var released = false
    /**
     * 1 once the tagged source reports status 2 while allowed to play; reset to 0 on status -1 or
     * 0 or a failed asset fetch.
     */
    private var playState = 0
    /**
     * Delay before the cover hides after status 7; 0 hides it on the next frame.
     */
    private var fadeDelay: Long = 0

    private var arrayAdapter: ArrayObjectAdapter? = null
    /**
     * Gallery row that last received a "play" payload, or the row opened in the video dialog; -1
     * when none.
     */
    private var pendingIndex = -1
    /**
     * Row that playItem last targeted; -1 means nothing is queued or playing.
     */
    private var playingIndex = -1
    /**
     * True until the first collapse after an expansion has been handled, so the mask and autoplay
     * start once per cycle.
     */
    private var showPending = true

    private fun initPlayer() {
        val tabLayout = getTabGridView()?.tabView as TabLayout?
        handler = Handler()
        pageBinding?.apply {
            player?.apply {
                setLoop(true)
                // Stops playback when the player's window becomes invisible while the fragment
                // allows playback.
                windowCallBlock = { v ->
                    logDebug(
                        "windowCallBlock",
                        "windowVisibility $v  $playing"
                    )
                    if (playing && !v) {
                        handler?.removeCallbacksAndMessages(null)
                        platePlayer?.release()
                    }
                }
                showErrorStatus = false
                // The lambda's playing shadows the fragment field, so the field is reached through
                // this@DetailSpecialFragment. Callbacks whose id differs from the player tag
                // belong to an earlier source and only the fragment-wide checks apply to them.
                playStatusBlock = { id, playing, status ->
                    logDebug(
                        "playStatusBlock",
                        "tag $id ${tag} $playing $status ${this@DetailSpecialFragment.playing}"
                    )
                    when (status) {
                        -1, 0 -> {
                            if (id == tag) {
                                playState = 0
                            }
                        }
                        2 -> {
                            // A source that becomes ready while playback is not allowed is
                            // released instead of shown.
                            if (!this@DetailSpecialFragment.playing) {
                                platePlayer?.release()
                            } else if (getTabGridView()?.selectedPosition == 0 && id == tag) {
                                playState = 1
                                platePlayer?.visibility = View.VISIBLE
                                if (!playing) {
                                    // Resumes from the position saved in onItemClick, then clears
                                    // it so later starts begin at 0.
                                    currentAsset?.framePosition?.let { position ->
                                        if (position > 0) {
                                            seekTo(position)
                                            currentAsset?.framePosition = 0L
                                        }
                                    }
                                    preparedPlay()
                                    if (playingIndex > -1) {
                                        // The "play" payload lets the row update itself without a
                                        // full rebind; its index is kept in pendingIndex so a
                                        // later "stop" or "complete" reaches the same row.
                                        arrayAdapter?.notifyItemRangeChanged(
                                            playingIndex,
                                            1,
                                            "play"
                                        )
                                        pendingIndex = playingIndex
                                    }
                                }
                            }
                        }
                        7 -> {
                            if (id == tag) {
                                // Status 7 is taken as the point where the video can replace the
                                // cover.
                                coverView?.postDelayed({
                                    coverView?.visibility = View.GONE
                                }, fadeDelay)
                            }
                        }
                    }
                }
            }
        }
        // The references are taken after the callbacks are set, and all later code uses these
        // fields instead of the binding.
        platePlayer = pageBinding?.player
        coverView = pageBinding?.leftIcon
        maskView = pageBinding?.rightIcon

    }

    override fun createRowHelper(): DetailRowPresenterSelector {
        return DetailRowPresenterSelector(this, this)
    }

    override fun setupViews(dataBinding: ViewDataBinding) {
        if (listBinding != null) {
            return
        }
        // Guarded above, so a repeated call keeps the existing adapters instead of rebuilding
        // them.
        listBinding = dataBinding as AppDetailBinding8
        listBinding?.apply {
            setAppDetail(mViewModel)
            this@DetailSpecialFragment.downloadButton = secondButton
            // The same view serves as both download and progress button.
            progressButton = downloadButton
            openButton = thirdButton
            cancelButton = firstButton
            tagContainer = commentLayout
            installCountView = subtitleView
            incompatibleView = priceView
            detailView = tagsLayout
            creditView = bubbleView
            titleBar = pageBinding?.titleBar
            cardLayout.setOnClickListener(this@DetailSpecialFragment)
            this@DetailSpecialFragment.gridView = galleryView
            // The gallery uses a plain ItemBridgeAdapter over assetRows; its child selection is
            // what drives playItem.
            listBinding?.gridView?.apply {
                val selector = DetailPresenterSelector(this@DetailSpecialFragment)
                arrayAdapter = ArrayObjectAdapter(selector)
                mViewModel.let {
                    arrayAdapter?.addAll(0, it.assetRows)
                }
                val adapter = ItemBridgeAdapter()
                adapter.setAdapter(arrayAdapter)
                setAdapter(adapter)
                visibility = View.VISIBLE
                setOnChildSelectedListener(this@DetailSpecialFragment)
            }
        }
        // super runs last, so the base class sees the button fields assigned above.
        super.setupViews(dataBinding)

    }


    override fun onTitleBarExpandChanged(expanded: Boolean) {
        super.onTitleBarExpandChanged(expanded)
        // Collapsed title bar: start the preview, but only once per collapse and only if no row is
        // already targeted.
        if (!expanded) {
            if (showPending) {
                maskView?.visibility = View.VISIBLE
                if (playingIndex == -1) {
                    val index = listBinding?.gridView?.selectedPosition ?: 0
                    getTabGridView()?.run {
                        // Posted so the preview starts after the collapse has settled; the row
                        // index is read now, not when the post runs.
                        postDelayed({
                            playItem(index, 500)
                        }, 100)
                    }
                }
                showPending = false
            }
            //showing
        } else {
            // Expanded title bar: cancel queued work, pause and hide the player, and reset the row
            // and cover state.
            showPending = true
            //hiding
            handler?.removeCallbacksAndMessages(null)
            platePlayer?.apply {
                playingIndex = -1
                if (visibility == View.VISIBLE) {
                    pause()
                }
                visibility = View.GONE
            }
            if (pendingIndex > -1) {
                arrayAdapter?.notifyItemRangeChanged(pendingIndex, 1, "stop")
                pendingIndex = -1
            }
            coverView?.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                    // Clearing the tag makes the next playItem reload the picture even if the URL
                    // is the same.
                    tag = null
                }
            }

            maskView?.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Loads at screen size in RGB_565, which uses two bytes per pixel instead of four. The tag
     * records the URL so playItem can skip reloading the same description picture. With no
     * handler, nothing is loaded.
     */
    private fun postBackgroundLoad(imgUrl: String) {
        handler?.post {
            Glide.with(this@DetailSpecialFragment).load(imgUrl)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(
                    resources.displayMetrics.widthPixels,
                    resources.displayMetrics.heightPixels
                )
                .into(imageTarget)
            coverView?.tag = imgUrl
        }
    }

    /**
     * Shows the row at index: description rows only get a picture, asset rows get a picture plus a
     * delayed video. The delay argument is not read here; scheduleAutoPlay uses its own delay.
     * assetRows must be non-null and hold index, or this throws.
     */
    private fun playItem(index: Int, delay: Long) {
        val list = mViewModel.assetRows
        val data = list!![index]
        playingIndex = index
        // Cancels any autoplay or load queued for the previous row before queuing new ones.
        handler?.removeCallbacksAndMessages(null)
        if (pendingIndex > -1) {
            // Posted, so the "stop" goes to whatever row pendingIndex names when it runs.
            handler?.post {
                arrayAdapter?.notifyItemRangeChanged(pendingIndex, 1, "stop")
            }
        }
        platePlayer?.apply {
            // A null tag makes status callbacks from the old source fail the id == tag checks.
            tag = null
            pause()
        }
        if (handler == null) {
            handler = Handler()
        }
        if (data is DetailDescriptionModel) {
            val fspic = mViewModel.detailLiveData.value?.fspic ?: ""
            // Same picture as the one shown, so no reload and no fade.
            if (coverView?.tag as String? != fspic) {
                postBackgroundLoad(fspic)
            }
            return
        }
        data as AssetModel
        // bgPic wins unless null or empty; for example, bgPic "" with cover "c.jpg" loads "c.jpg".
        val imgUrl = if (data.bgPic.isNullOrEmpty()) data.cover else data.bgPic!!
        postBackgroundLoad(imgUrl)
        scheduleAutoPlay(data)
    }

    // starts the preview of the item after a delay, loading its play url first if needed
    private fun scheduleAutoPlay(data: AssetModel) {
        handler?.run {
            // Delay is 3000 ms above API 23 and 5000 ms otherwise. The tag is set when the delay
            // ends, so status callbacks are matched against this item's id.
            postDelayed({
                platePlayer?.tag = data.id
                when {
                    !data.playUrl.isNullOrEmpty() -> {
                        platePlayer?.prepareDataSource(data, 0, false)
                    }
                    data.id.isNotEmpty() -> {
                        // With no play URL but an id, the asset is fetched first; the fetched URL
                        // is stored on the row so the next autoplay skips the fetch. A row with
                        // neither URL nor id plays nothing.
                        mVideoViewModel.getAssetData(data.id) {
                            when {
                                it == null -> {
                                    playState = 0
                                }
                                else -> {
                                    data.playUrl = it.playUrl
                                    platePlayer?.prepareDataSource(it, 0, false)
                                }
                            }
                        }
                    }
                }
            }, (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) 3000L else 5000))
        }
    }

    override fun initData() {
        // Set before super.initData so the callback is in place when the detail finishes loading.
        detailLoadedCallback = {
            initPlayer()
        }
        super.initData()
    }

    override fun initView() {
        // Must run before super.initView, since getTabGridView and the player setup read
        // pageBinding.
        pageBinding = getDataBinding() as PlatePlayerBindingImpl
        pageBinding?.apply {
            lifecycleOwner = viewLifecycleOwner
            setModel(mViewModel)
            // The tab grid gets its own adapter built from createRowHelper, separate from the
            // gallery adapter.
            tabGrid.run {
                setVerticalSpacing(DisplayUtil.dpToPxByContext(15, requireActivity()))
                arrayObjectAdapter = ArrayObjectAdapter(createRowHelper())
                arrayObjectAdapter?.addAll(0, mViewModel.itemsLiveData.value)
                recyclerAdapter =
                    PresenterBridgeAdapter(
                        arrayObjectAdapter!!,
                        this@DetailSpecialFragment
                    )
                this.adapter = recyclerAdapter
            }
        }
        super.initView()
    }

    override fun getTabGridView() = pageBinding?.tabGrid

    override fun getHeaderRowCount() = 0
    /**
     * Negative value handed to the base class's scroll handling.
     */
    override val scrollThreshold: Int
        get() = -20

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail_special
    }

    override fun onChildSelected(grid: ViewGroup?, child: View?, index: Int, id: Long) {
        // Reselecting the row already targeted, for example when focus comes back, does not
        // restart it.
        if (playingIndex == index) {
            return
        }
        playItem(index, 300)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // Shows the description dialog, reusing an added instance under the same tag; it is
            // removed in the same transaction and shown again with the back stack entry.
            R.id.cardLayout -> {
                val activity = requireActivity()
                val dialogName = DescriptionDialog::class.java.simpleName
                activity.supportFragmentManager.fragments
                val transaction = activity.supportFragmentManager.beginTransaction()
                var fragment = activity.supportFragmentManager.findFragmentByTag(dialogName)
                val dlg = if (fragment != null && fragment.isAdded) {
                    transaction.remove(fragment)
                    fragment as DescriptionDialog
                } else {
                    // The no-argument constructor is called by reflection with accessibility
                    // forced on.
                    val con = DescriptionDialog::class.java.getDeclaredConstructor()
                    con.isAccessible = true
                    con.newInstance() as BaseBindingDialogFragment
                }
                transaction.addToBackStack(null)
                (dlg as DescriptionDialog).apply { description = parentDownloadInfo.description }
                activity.compatShowDialog(false) {
                    dlg.show(transaction, dialogName)
                }
            }
        }
    }

    /**
     * Menu rows go to the base class. Every other click stops the preview and opens a full-screen
     * dialog; dismissing it sets playing back to true so onResume-style restarts can proceed.
     */
    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        if (data is DetailMenuModel) {
            super.onItemClick(holder, data)
            return
        }
        if (data is AssetModel) {
            // Saved so the next status 2 for this asset seeks back to where it stopped.
            data.framePosition = platePlayer?.playerPosition ?: 0L
        }
        playing = false
        platePlayer?.release()
        coverView?.visibility = View.VISIBLE
        handler?.removeCallbacksAndMessages(null)
        if (data is DetailDescriptionModel) {
            // indexOf returns -1 if the model is not in descriptionModels.
            val index = mViewModel.descriptionModels.indexOf(data)
            val activity = requireActivity()
            val dialogName = ImagesDialog::class.java.simpleName
            activity.supportFragmentManager.fragments
            val transaction = activity.supportFragmentManager.beginTransaction()
            var fragment = activity.supportFragmentManager.findFragmentByTag(dialogName)
            val dlg = if (fragment != null && fragment.isAdded) {
                transaction.remove(fragment)
                fragment as ImagesDialog
            } else {
                val con = ImagesDialog::class.java.getDeclaredConstructor()
                con.isAccessible = true
                con.newInstance() as BaseBindingDialogFragment
            }
            transaction.addToBackStack(null)
            (dlg as ImagesDialog).apply {
                downloadInfo = parentDownloadInfo
                downloadManager = this@DetailSpecialFragment.downloadManager
                descriptions = mViewModel.descriptionModels
                currentPage = index
                dismissListener = {
                    playing = true
                }
            }
            activity.compatShowDialog(false) {
                dlg.show(transaction, dialogName)
            }
            return
        }
        val activity = requireActivity()
        val dialogName = VideoDialog::class.java.simpleName
        activity.supportFragmentManager.fragments
        val transaction = activity.supportFragmentManager.beginTransaction()
        var fragment = activity.supportFragmentManager.findFragmentByTag(dialogName)
        val dlg = if (fragment != null && fragment.isAdded) {
            transaction.remove(fragment)
            fragment as VideoDialog
        } else {
            val con = VideoDialog::class.java.getDeclaredConstructor()
            con.isAccessible = true
            con.newInstance() as BaseBindingDialogFragment
        }
        transaction.addToBackStack(null)
        (dlg as VideoDialog).apply {
            downloadInfo = parentDownloadInfo
            downloadManager = this@DetailSpecialFragment.downloadManager
            viewModel = mVideoViewModel
            // The opened row becomes pendingIndex so the "complete" payload on exit reaches it.
            this@DetailSpecialFragment.pendingIndex = listBinding?.gridView?.selectedPosition ?: 0
            startPosition = this@DetailSpecialFragment.pendingIndex
            dismissListener = {
                playing = true
            }
            // Exit with -1 marks the row as complete. Any other index replays the current row, or
            // moves the gallery selection, which reaches playItem through onChildSelected.
            onExit = { index ->
                when (index) {
                    -1 -> {
                        if (pendingIndex > -1) {
                            handler?.post {
                                arrayAdapter?.notifyItemRangeChanged(
                                    pendingIndex,
                                    1,
                                    "complete"
                                )
                            }
                        }
                    }
                    else -> {
                        if (playingIndex == index) {
                            playItem(index, 300)
                        } else {
                            listBinding?.gridView?.setSelectedPosition(index)
                        }
                    }
                }
            }
        }
        activity.compatShowDialog(false) {
            dlg.show(transaction, dialogName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on for as long as the activity window shows this page.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        playing = false
        handler?.removeCallbacksAndMessages(null)
        // When PackageUtil.launched is true, the player is fully released and marked so
        // onStop does not release it again. Otherwise it only pauses.
        if (PackageUtil.launched) {
            released = true
            platePlayer?.release(true, true, true)
        } else {
            released = false
            platePlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback is allowed again before restartSelected, so status 2 callbacks are not
        // released.
        playing = true
        restartSelected()
    }

    private fun restartSelected() {
        getTabGridView()?.let {
            // Only the first tab holds the player, so other tabs do not restart it.
            if (it.selectedPosition == 0) {
                val index = listBinding?.gridView?.selectedPosition ?: 0
                playItem(index, 500)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view-bound references so none outlive the view; the player is released before its
        // field is cleared.
        arrayAdapter = null
        mViewModel.adTaskLiveData.removeObservers(this)
        downloadButton = null
        progressButton = null
        cancelButton = null
        openButton = null
        platePlayer?.let {
            it.release()
            platePlayer = null
        }
        if (listBinding != null) {
            listBinding?.unbind()
            listBinding = null
        }
    }

    override fun onStop() {
        super.onStop()
        // Releases here only when onPause paused rather than released.
        if (!released) {
            platePlayer?.release(true, true, true)
        }
    }
}
