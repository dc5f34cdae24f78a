/*
 * Shows one menu's content page as a leanback row grid whose rows ContentViewModel loads by
 * menuId. When the view model's videoRowFlag turns true, it also drives a full-screen PlatePlayer
 * and poster image placed in HomeActivity's parent view behind the grid. Selection in the first
 * (video) row flows through selectVideoChildItem, playVideoAt and prepareVideoPlayback as delayed
 * Handler posts. The player's playStatusBlock and the tab focus block feed back into
 * updateChildFocus and scheduleImageLoop, which advance the row selection to carousel through
 * items. The flags active, focusState, selectedChildIndex and videoRowIndex gate those posts and
 * are reset across the lifecycle callbacks, while item clicks route to app pages, installs,
 * downloads or launches.
 */
package com.lorvirel.appstore.newUI.detail

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnChildSelectedListener
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.TabVerticalGridView
import androidx.leanback.widget.VideoListRow
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvirel.appstore.R
import com.lorvirel.appstore.cross.BridgeAppActivity
import com.lorvirel.appstore.databinding.TabVerticalGridBinding
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.WaitDownloadInfo
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.RouterConfig
import com.lorvirel.appstore.json.model.contentPage.PlateData
import com.lorvirel.appstore.json.model.contentPage.PlateDetail
import com.lorvirel.appstore.json.model.contentPage.PlateVideoConfig
import com.lorvirel.appstore.newUI.HomeActivity
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.DisplayUtil
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.checkAppPaid
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getResColor
import com.lorvirel.appstore.utils.ext.putPointParam
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.timePoint
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.appstore.utils.install.PackageStatusModel
import com.lorvirel.appstore.utils.upgrade.OnlineCacheManager
import com.lorvirel.appstore.viewmodel.ContentViewModel
import com.lorvirel.appstore.widget.TabLayout
import com.lorvirel.appstore.widget.presenter.HomeRowPresenterSelector
import com.lorvirel.appstore.widget.presenter.PlateDetailPresenterSelector
import com.lorvirel.appstore.widget.presenter.PlateVideoPresenter.PlateVideoViewHolder
import com.lorvirel.appstore.widget.presenter.VideoListRowPresenter.VideoRowViewHolder
import com.lorvirel.appstore.widget.video.PlatePlayer
import com.lorvirel.appstore.widget.video.VideoViewModel
import com.lorvirel.appstore.widget.video.list.PageListPlayManager
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  板块
 */
class PlateFragment constructor(
    private val menuId: String,
    private val menuTitle:String
) : BaseTabGridFragment<ContentViewModel>() ,BaseOnItemViewClickedListener<Any>,
OnChildSelectedListener,View.OnClickListener{
    /**
     * Read from HomeActivity in initData; every report or router call falls back to
     * PointConstants.defaultChannel() while it is null.
     */
    private var pointChannel: String? = null
    /**
     * Index within the video row of the item last handed to playVideoAt, or -1 when none.
     * selectVideoChildItem ignores a position equal to it, so it is reset to -1 wherever the same
     * item must be allowed to play again.
     */
    private var selectedChildIndex  = -1
    /**
     * Built in onNetworkChanged and passed to loadPage; its fragment reference is cleared in
     * onDestroyView.
     */
    private var detailPresenterSelector: PlateDetailPresenterSelector? =  null
    /**
     * Holds the page rows; onRowsChanged inserts loaded rows at the front and getRowAdapter
     * exposes it to the base class.
     */
    private var arrayAdapter: ArrayObjectAdapter? = null
    /**
     * Wraps arrayAdapter as the RecyclerView adapter of the tab grid.
     */
    private var bridgeAdapter: ItemBridgeAdapter? = null

    /**
     * 监听网络图片加载
     */
    private var posterTarget: SimpleTarget<Drawable>? = null
    /**
     * Built with this fragment as click, item-clicked and child-selected listener, so onClick,
     * onItemClicked and onChildSelected receive the row events.
     */
    private var rowPresenterSelector: HomeRowPresenterSelector? = null
    private var childSelectedListener: OnChildViewHolderSelectedListener? = null
    /**
     * Null after onDestroyView; the `!!` accesses therefore require a live view.
     */
    var binding: TabVerticalGridBinding?= null
    /**
     * Scoped to this fragment, registered as PageListPlayManager's data provider and used to fetch
     * asset data. Its focusPlay value decides in onResume whether items get an asset flag payload.
     */
    private var videoViewModel: VideoViewModel? = null
    private var platePlayer:PlatePlayer? = null
    /**
     * Set to 1 when the player starts the current item and back to 0 when playback ends, fails or
     * is skipped. isTabViewFocused requires 0, so the image carousel is scheduled only while no
     * video is playing.
     */
    private var focusState  = 0
    /**
     * True only between onResume and onPause or onStop; delayed posts and player callbacks check
     * it so nothing starts playing in the background.
     */
    private var active = false
    /**
     * Kept as a field so onDestroyView can drop it; it shows the loading layout, scrolls the grid
     * to the top and reloads.
     */
    private var retryAction: (() -> Unit)? = null
    /**
     * Passed to the status layout: DPAD up scrolls the grid to the top and is consumed, and every
     * other key returns false.
     */
    private var keyHandler: ((keyCode:Int) -> Boolean)? = null
    /**
     * The delay from the latest selectVideoChildItem call, reused when hiding the poster once the
     * player reports state 7. For example, it is 3000 when called from selectFirstVideoIfNeeded
     * and 500 from onChildSelected.
     */
    private var delayMillis = 0L
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Install status changes refresh matching items. onPackageStatusChanged drops them while
        // resumeFromStop is set, because onResume then refreshes every visible item anyway.
        InstallManager.instanceLazy.packageStatusLiveData.observe(viewLifecycleOwner){ onPackageStatusChanged(it)}
    }

    /**
     * 循环执行图片用到的handler
     */
    private var handler: Handler? = null
    /**
     * Shadow overlay placed in the binding container; shown with the poster and hidden while the
     * title bar is expanded.
     */
    private var topCover: View? = null
    /**
     * Shadow overlay placed in the activity's parent view; it is removed in onPause and re-added
     * by playVideoAt.
     */
    private var bottomCover:View? = null
    /**
     * Full-screen image shown before a video starts or instead of it.
     */
    private var posterView: ImageView? = null
    /**
     * Set in onStop and cleared in onResume after the resume refresh in notifyItemState.
     */
    private var resumeFromStop = false
    override fun getLayoutId(): Int {
        return R.layout.fragment_content
    }

    override fun getViewModel(): Class<ContentViewModel> {
        return ContentViewModel::class.java
    }

    /**
     * Skips incremental updates between onStop and onResume.
     */
    private fun onPackageStatusChanged(it:PackageStatusModel?){
        if (resumeFromStop) return
        notifyItemState(it)
    }

    /**
     * Runs each time videoRowFlag becomes true. Creates the handler, player, poster and covers,
     * adding the player at index 0 and the poster at index 1 of the parent view so they sit
     * beneath its other children.
     */
    private fun setupPlayerViews() {
        (binding!!.gridView.tabView as TabLayout?)
            ?.tabFocusBlock = {
                tabFocusPending = it
                if(tabFocusPending && focusState == 0){
                    // When the tab gains focus and no video is playing, the 5-second image
                    // carousel is started.
                    scheduleImageLoop()
                }
            }
        // The no-argument Handler binds to the current thread's looper, the main thread here since
        // this runs from a LiveData observer.
        handler = Handler()
        val parent = (requireActivity() as HomeActivity).getParentView()
        parent.visibility = View.VISIBLE
        platePlayer = PlatePlayer(requireContext()).also {player->
            player.windowCallBlock = {
                player.logDebug("windowCallBlock", "windowVisibility $it  $active")
                if (active) {
                    // Clearing selectedChildIndex lets selectFirstVideoIfNeeded replay the item
                    // that was selected before the window was hidden.
                    if (it) {
                        selectedChildIndex = -1
                        selectFirstVideoIfNeeded()
                    } else {
                        // On hide, all pending selection and carousel posts are dropped before the
                        // player is released.
                        handler?.removeCallbacksAndMessages(null)
                        platePlayer?.release()
                    }

                }
            }
            player.showErrorStatus = false
            // tag is compared with player.tag, which prepareVideoPlayback sets to the asset id and
            // playVideoAt clears to null. Callbacks from a previous source therefore match no
            // branch that acts on the current item.
            player.playStatusBlock = { tag, flag, state ->
                player.logDebug("playStatusBlock","tag $tag ${player.tag} $flag $state")
                // 按播放器状态码处理
                when (state) {
                    // Hides the poster after delayMillis so the video underneath becomes visible.
                    7 -> {
                        if (tag == player.tag) {
                            posterView?.postDelayed({
                                posterView?.visibility = View.GONE
                            }, delayMillis)
                        }
                    }
                    2 -> {
                        // The fragment may have paused while the source was preparing, so the
                        // player is released instead of being shown.
                        if(!active){
                            platePlayer?.release()
                        }else {
                            // Acts only while the tab grid has its first row, the video row,
                            // selected.
                            if (binding?.gridView?.selectedPosition == 0) {
                                if (tag == player.tag) {
                                    focusState = 1
                                    platePlayer?.visibility = View.VISIBLE
                                    // When flag is false, playback starts and the selected item
                                    // gets a "play" payload. Its index is remembered in
                                    // videoRowIndex so the next playVideoAt can send it "stop".
                                    if (!flag) {
                                        player.preparedPlay()
                                        val rowAdapter = (mViewModel.rows.value!![0] as VideoListRow).adapter as ArrayObjectAdapter
                                        if(selectedChildIndex > -1){
                                            rowAdapter.notifyItemRangeChanged(selectedChildIndex,1,"play")
                                            videoRowIndex = selectedChildIndex
                                        }
                                    }
                                }
                            }
                        }
                    }
                    5 -> {
                        if (tag == player.tag) {
                            // Either advances to the next item while the tab has focus or restarts
                            // the same video from 0; see updateChildFocus.
                            updateChildFocus(true)
                        }
                    }
                    -1, 0 -> {
                        // Playback ended or failed for this item, so the carousel takes over if
                        // the tab is focused.
                        if (tag == player.tag) {
                            focusState = 0
                            if(isTabViewFocused()){
                                scheduleImageLoop()
                            }
                        }
                    }
                }
            }
            parent.addView(player,0)
        }

        // Stays hidden until the player reports state 2 for the current tag.
        platePlayer?.visibility = View.GONE
        posterView = ImageView(requireContext()).also {
            it.scaleType = ImageView.ScaleType.FIT_XY
            // Index 1 places the poster directly above the player in the parent view.
            parent.addView(it,1)
        }
        topCover = AppCompatImageView(requireActivity()).also {
            // Both covers are 240dp tall and full width.
            val height = DisplayUtil.dpToPxByContext(240)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height
            )
            params.gravity = Gravity.BOTTOM
            it.layoutParams = params
            it.setImageDrawable(
                ResourcesCompat.getDrawable(it.resources, R.drawable.in_bg_shadow_top,null)
            )
            binding?.container?.addView(it,binding!!.container.childCount - 1)
        }
        bottomCover = AppCompatImageView(requireActivity()).also {
            val height = DisplayUtil.dpToPxByContext(240)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height
            )
            params.gravity = Gravity.TOP
            it.layoutParams = params
            it.setImageDrawable(
                ResourcesCompat.getDrawable(it.resources, R.drawable.in_bg_shadow_bottom,null)
            )
            parent.addView(it,binding!!.container.childCount - 1)
        }
    }


    /**
     * Resumes the video row's current child, or 0 if the row holder is not found, using a 3000 ms
     * poster delay. It only does so when the video row is enabled and the tab grid is on row 0.
     */
    private fun selectFirstVideoIfNeeded(){
        if(mViewModel.videoRowFlag.value == true && getTabGridView()?.selectedPosition == 0){
            val selectedChildPosition = findVideoRowHolder()?.gridView?.selectedPosition ?: 0
            selectVideoChildItem(selectedChildPosition,3000)
        }
    }

    /**
     * 延时选中视频行中的 position 项并播放
     * @param position
     */
    private fun selectVideoChildItem(position:Int,delay:Long){
        // Stored even when the call is skipped below, so a later state-7 callback uses the latest
        // delay.
        delayMillis = delay
        logDebug("selectVideoChildItem","onChildSelected select $active $selectedChildIndex $position")
        // Cancels every pending post first, so rapid selection changes keep only the last one. The
        // chosen item reaches playVideoAt 500 ms after its selection.
        if(active && selectedChildIndex != position){
            handler?.removeCallbacksAndMessages(null)
            handler?.postDelayed( {
                playVideoAt(position,500L)
            },500L)
        }
    }

    /**
     * Switches the poster and player to the item at position: it marks the previous item stopped,
     * loads the poster at once and starts the video 3000 ms later. Non-video items only get the
     * poster and the carousel.
     */
    private fun playVideoAt(position:Int, time: Long){
        // Returns without changes when row 0 is not a VideoRowViewHolder or has no adapter.
        val holder = findVideoRowHolder() ?: return
        val rowAdapter = holder.rowAdapter ?: return
        selectedChildIndex = position
        // Every item of the video row is expected to be a PlateVideoConfig.
        val item = (rowAdapter[position] as PlateVideoConfig)
        val parent = (requireActivity() as HomeActivity).getParentView()
        val firstChild = if(parent.childCount == 0) null else parent[0]
        // onPause removes the player, poster and bottom cover from the parent view. They are
        // re-added here when the parent's first child is no longer the player.
        if(platePlayer != null && firstChild !is PlatePlayer){
                parent.addView(platePlayer,0)
                parent.addView(posterView,1)
                parent.addView(bottomCover,binding!!.container.childCount - 1)
        }
        parent.visibility = View.VISIBLE
        handler?.removeCallbacksAndMessages(null)
        //应用类型的内容显示详情按钮，其余隐藏
        if(item.contentType == AppConfig.ContentType.openApp ||
            item.contentType == AppConfig.ContentType.appJump){
            // The package name is stored on the button so onClick can read it back from v.tag.
            holder.detailButton?.tag = item.packageName
            holder.detailButton?.visibility = View.VISIBLE
        }else{
            holder.detailButton?.visibility = View.GONE
        }

        if(videoRowIndex > -1){
            // Posted so the "stop" payload for the previously playing item is applied after the
            // current layout pass.
            holder.gridView.post {
                holder.bridgeAdapter.notifyItemRangeChanged(videoRowIndex,1,"stop")
            }
        }

        // Clearing the tag makes late callbacks from the old source fail the tag checks in
        // playStatusBlock.
        platePlayer?.tag = null
        platePlayer?.pause()
        // onPause does not null the handler, but onDestroyView does; a fresh one is created here
        // if needed.
        if(handler == null){
            handler = Handler()
        }
        handler?.post {
            loadScreenPoster(item)
        }
        //非预览视频
        if(!GlobalConfig.isVideoModel(item.assetId)){
            // With no video to play, focusState is set to 0 after 200 ms and the carousel is
            // scheduled if still active and tab-focused.
            handler?.postDelayed({
                //不播放视频
                focusState = 0
                if(active && isTabViewFocused()){
                    scheduleImageLoop()
                }
            },200)
            return
        }

        handler?.postDelayed(
            {
                prepareVideoPlayback(item)
            }, 3000L
        )
    }
    /**
     * Returns the row view holder that the base class helpers give for index 0, or null when it is
     * not a VideoRowViewHolder.
     */
    private fun findVideoRowHolder(): VideoRowViewHolder? {
        val rowItemHolder = getChildViewHolderAt(0) ?: return null
        val rowHolder = getRowViewHolder2(rowItemHolder) ?: return null
        return rowHolder as? VideoRowViewHolder
    }

    /**
     * Index of the item that last received the "play" payload, or -1 when none has.
     */
    private var videoRowIndex = -1
    /**
     * Reuses one Glide target for all loads. Starting a new request into the same target replaces
     * the previous one, so only the latest poster is shown.
     */
    private fun loadScreenPoster(item: PlateVideoConfig){
        if(posterTarget == null){
            posterTarget = object : SimpleTarget<Drawable>() {
                @SuppressLint("ObjectAnimatorBinding")
                private var animator:ObjectAnimator? = null

                /**
                 *  图片显示动画
                 */
                init {
                    // Dims the poster to 0.5 alpha when a load starts and fades it back to 1 on
                    // success or failure.
                    animator = ObjectAnimator.ofFloat(posterView,"alpha",1f,0.5f).apply {
                        duration = 300
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    animator?.setFloatValues(0.5f,1f)
                    animator?.start()
                    // On failure a translucent color resource stands in for the poster.
                    posterView?.setImageResource(dradelor.sdk.support.ui.R.color.white_10)
                }

                override fun onStart() {
                    super.onStart()
                    animator?.setFloatValues(1f,0.5f)
                    animator?.start()
                }
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        // From API 23 onwards the player is hidden when the new poster is ready,
                        // so the poster covers the old video frame.
                        platePlayer?.visibility = View.GONE
                    }
                    posterView?.visibility = View.VISIBLE
                    animator?.setFloatValues(0.5f,1f)
                    animator?.start()
                    posterView?.setImageDrawable(resource)
                }
            }
        }
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4. A 1920x1080 screen-sized poster
        // therefore needs about 4.1 MB rather than 8.3 MB.
        Glide.with(this).load(item.screenPoster)
            .format(DecodeFormat.PREFER_RGB_565)
            .override(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
            .into(posterTarget!!)
    }

    /**
     * Uses the item's cached assetModel when it has a play URL. Otherwise it fetches the asset by
     * id and caches the result in item.assetModel so the next selection skips the fetch. With no
     * asset id nothing is prepared.
     */
    private fun prepareVideoPlayback(item:PlateVideoConfig){
        val assetModel = item.assetModel
        // The tag is set before preparing so the player's status callbacks for this source match
        // it.
        platePlayer?.tag = item.assetId
        if(!assetModel?.playUrl.isNullOrEmpty()){
            platePlayer?.prepareDataSource(assetModel!!, 0, false)
        } else {
            if(!item.assetId.isNullOrEmpty()){
                videoViewModel?.getAssetData(item.assetId!!) {
                    if (it == null) {
                        //数据为空时,不播放视频
                        focusState = 0
                        if(isTabViewFocused()){
                            scheduleImageLoop()
                        }
                        return@getAssetData
                    } else {
                        item.assetModel = it
                        platePlayer?.prepareDataSource(it, 0, false)
                    }
                }
            }
        }
    }

    /**
     * 重新选中视频行当前项
     */
    private fun reselectCurrentChild(){
        // Replays the video row's current child, or position 0, with a 500 ms delay; called after
        // the title bar collapses with nothing selected.
        val selectedChildPosition = findVideoRowHolder()?.gridView?.selectedPosition ?: 0
        selectVideoChildItem(selectedChildPosition,500L)
    }

    /**
     * While the tab has focus, this moves the selection one step on, which plays the next item via
     * onChildSelected; at the last item it falls back to the poster. For example, with 4 items
     * position 2 moves to 3, and at position 3 the poster stays. Without tab focus, a finished
     * video restarts from 0, otherwise the poster is shown.
     */
    private fun updateChildFocus(isPlayingVideo: Boolean) {
        if(binding == null)return
        val holder = findVideoRowHolder() ?: return
        val gridView = holder.gridView
        val position = gridView.selectedPosition
        val hasTabFocus = binding!!.gridView.tabView?.hasFocus() ?: false
        val itemCount = holder.bridgeAdapter.itemCount
        logDebug(
            "handleChildItem",
            "tabHasFocus:$hasTabFocus isVideo:$isPlayingVideo current:$position count:$itemCount",
        )
        if (hasTabFocus) {
            val nextPosition = position + 1
            if (itemCount > 0 && position < itemCount - 1) {
                gridView.setSelectedPositionSmooth(nextPosition)
            } else {
                focusState = 0
                topCover?.visibility = View.VISIBLE
                bottomCover?.visibility = View.VISIBLE
                platePlayer?.visibility = View.GONE
                posterView?.visibility = View.VISIBLE
            }
            return
        }

        if (isPlayingVideo) {
            platePlayer?.seekTo(0)
            platePlayer?.start()
        } else {
            focusState = 0
            topCover?.visibility = View.VISIBLE
            bottomCover?.visibility = View.VISIBLE
            platePlayer?.visibility = View.GONE
            posterView?.visibility = View.VISIBLE
        }
    }

    private var tabFocusPending = false
    /**
     * 轮播大图
     */
    private fun scheduleImageLoop() {
        // Clearing all posts, including a pending playback start, keeps at most one carousel step
        // waiting.
        handler?.removeCallbacksAndMessages(null)
        // Not rescheduled once the fragment is inactive.
        if (!active) return
        logDebug("loopImagePlate","准备执行特殊板块图片轮询 $handler")
        // Five seconds later, the selection is advanced through updateChildFocus. That triggers
        // onChildSelected and the next item, forming the carousel.
        handler?.postDelayed({
            logDebug("loopImagePlate","开始执行特殊板块图片轮询")
            updateChildFocus(isPlayingVideo = false)
        }, 5000L)
    }

    /**
     * Only acts when the video row is enabled. Expanding stops all posts, pauses and hides the
     * player, and hides the poster and covers. The first collapse after an expansion restores the
     * covers and, if nothing is selected, replays the current child 100 ms later.
     */
    override fun onTitleBarExpandChanged(expanded: Boolean) {
        super.onTitleBarExpandChanged(expanded)
        if(mViewModel.videoRowFlag.value == true){
            if(!expanded){
                if(visibleFlag){
                    if(platePlayer?.isPlaying == false){
                        topCover?.visibility = View.VISIBLE
                        bottomCover?.visibility = View.VISIBLE
                        if(selectedChildIndex == -1){
                            getTabGridView()?.postDelayed({
                                reselectCurrentChild()
                            },100)
                        }
                    }
                    // Prevents repeated collapse events from rescheduling playback until the next
                    // expansion.
                    visibleFlag = false
                }
                return
            }
            visibleFlag = true
            handler?.removeCallbacksAndMessages(null)
            platePlayer?.also {
                // Reset so the item shown before expansion can be selected and played again
                // afterwards.
                selectedChildIndex = -1
                if(it.visibility == View.VISIBLE){
                    platePlayer?.pause()
                }
                it.visibility = View.GONE
            }
            posterView?.also {
                if(it.visibility == View.VISIBLE){
                    topCover?.visibility = View.GONE
                    bottomCover?.visibility = View.GONE
                    posterView?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * True from creation and after each expansion, and false once a collapse has been handled.
     */
    private var visibleFlag = true
    /**
     * True only when no video is playing and the tab view of the grid holds focus.
     */
    private fun isTabViewFocused() = (focusState == 0 && binding?.gridView?.tabView?.hasFocus() == true)

    override fun scrollToTop() {
        super.scrollToTop()
        // Scrolling to the top is handled like a title bar collapse.
        onTitleBarExpandChanged(false)
    }

    override fun initData() {
        // Wrapped so a missing or different host activity leaves pointChannel null instead of
        // failing.
        tryCatch {
            val context = requireActivity()
            val homeActivity = context as HomeActivity
            this.pointChannel = homeActivity.pointChannel
        }
        // Starts the first page load.
        onNetworkChanged()
    }

    /**
     * binding must be set before the status layout and grid adapter use it, and super.initView
     * runs after the adapter is attached.
     */
    override fun initView() {
        videoViewModel = ViewModelProvider(this)[VideoViewModel::class.java]
        PageListPlayManager.instance.setDataProvider(videoViewModel)
        binding = getDataBinding() as TabVerticalGridBinding
        setEnableStatusLayout(true)
        retryAction = {
            mStatusLayoutManager?.showLoadingLayout()
            binding?.gridView?.backToTop()
            onNetworkChanged()
        }
        keyHandler = { code ->
            if(code == KeyEvent.KEYCODE_DPAD_UP){
                binding?.gridView?.backToTop()
                true
            }else{
                false
            }
        }
        binding?.let {
            initStatusLayoutManager(
                it.gridView,
                defaultErrorAction = retryAction,
                onStatusChildKeyListener = keyHandler
            )
            it.fragment = this@PlateFragment
        }
        childSelectedListener = object :OnChildViewHolderSelectedListener(){
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subPosition: Int
            ) {
                super.onChildViewHolderSelected(parent, child, position, subPosition)
                val gridView = binding?.gridView ?: return
                // Once install hints are enabled and the selection reaches half the number of
                // attached grid children, a one-time hint toast appears. The hint flag is then
                // disabled and the preference stored. For example, with 8 children it triggers at
                // position 4 or later.
                val childCount = gridView.childCount
                if(AppConfig.isEnableInstall()
                    && childCount > 0
                    && position >= childCount / 2.0){
                    AppConfig.setEnableInstall(false)
                    PreferenceUtils.putBoolean(requireActivity(), "show_back", false)
                    "按 [返回键] 回顶部".toast(
                        duration = Toast.LENGTH_LONG,
                        systemStyle = false,
                        start = 2,
                        end = 7,
                        spanColor = applicationContext().getResColor(com.lorvirel.widget.R.color.color_FF990A)
                    )
                }
            }
        }
        binding?.gridView?.apply {
            addOnChildViewHolderSelectedListener(childSelectedListener)
        }

        rowPresenterSelector = HomeRowPresenterSelector(clickListener = this,clickedListener = this,childSelectedListener = this)
        arrayAdapter = ArrayObjectAdapter(rowPresenterSelector)
        bridgeAdapter = ItemBridgeAdapter(arrayAdapter!!)
        binding?.gridView?.adapter = bridgeAdapter
        super.initView()
    }

    /**
     * Returns early once rows are loaded. Observers are therefore registered and the page
     * requested only while rows is null, which onDestroyView restores so a recreated view loads
     * again.
     */
    override fun onNetworkChanged() {
        super.onNetworkChanged()
        if(mViewModel.rows.value != null)return
        mViewModel.downloadInfoLiveData.observe(viewLifecycleOwner,this::onDownloadRequested)
        mViewModel.waitDownloadLiveData.observe(viewLifecycleOwner,this::onWaitDownloadChanged)
        mViewModel.videoRowFlag.observe(viewLifecycleOwner,this::onVideoEnabledChanged)
        mViewModel.rows.observe(viewLifecycleOwner,this::onRowsChanged)
        detailPresenterSelector = PlateDetailPresenterSelector(this)
        mViewModel.loadPage(menuId,detailPresenterSelector)
    }
    override fun getRowAdapter(): ArrayObjectAdapter? {
        return arrayAdapter
    }
    override fun getTabGridView(): TabVerticalGridView? {
        return binding?.gridView
    }

    /**
     * Only runs the download after checkAppPaid invokes its callback, using downloader 0.
     */
    private fun onDownloadRequested(info: DownloadInfo?) {
        if (info == null) return
        val manager = DownloadPathManager.getDownloader(0)
        requireActivity().checkAppPaid(info){
            manager?.execute(IDownloadManager.MODEL_NEW,info,false)
        }
    }

    private fun onWaitDownloadChanged(waitInfo: WaitDownloadInfo?) {
        if (waitInfo == null) return
        val holder = findVideoRowHolder()
        // Marks the item at the given position of the video row with the "error" payload.
        holder?.gridView?.adapter?.notifyItemRangeChanged(waitInfo.position,1,"error")
    }

    private fun onVideoEnabledChanged(enabled: Boolean?) {
        // Only a true value sets up the player views; false or null are ignored.
        if (enabled != true) {
            return
        }
        setupPlayerViews()
    }


    private fun onRowsChanged(data: List<Any>?) {
        if(!data.isNullOrEmpty()){
            // Loaded rows are inserted ahead of existing ones and that range is redrawn.
            arrayAdapter?.addAll(0,data)
            bridgeAdapter?.notifyItemRangeChanged(0,data.size)
        }
    }


    override fun onChildSelected( parent: ViewGroup?, view: View?, position: Int, id: Long ) {
        // Child selection only plays video while the tab grid is on row 0, the video row; it goes
        // through the 500 ms delayed path.
        if(binding?.gridView?.selectedPosition == 0){
            selectVideoChildItem(position,500L)
        }
    }

    /**
     * 打开应用详情页，并带上板块标题
     */
    override fun onClick(v: View) {
        // Only the detail button is handled; its tag holds the package name set in playVideoAt,
        // and row 0's header name is passed along.
        if(v.id == R.id.row_content){
            val content = (mViewModel.rows.value!![0] as? VideoListRow)?.headerItem?.name
            requireActivity().router("APPDETAIL?apkpkgname=${v.tag as String}",41,pointChannel,content)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Recorded with the menu title before the base onCreate runs.
        timePoint(menuTitle)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        InstallManager.instanceLazy.packageStatusLiveData.removeObservers(viewLifecycleOwner)
        binding?.gridView?.removeOnChildViewHolderSelectedListener(childSelectedListener)
        mViewModel.rows.removeObservers(viewLifecycleOwner)
        // Nulling rows lets onNetworkChanged register observers and load again for the next view.
        mViewModel.rows.value = null
        rowPresenterSelector?.setClickedListener(null)
        rowPresenterSelector = null
        detailPresenterSelector?.setFragment(null)
        detailPresenterSelector = null
        arrayAdapter = null
        bridgeAdapter = null
        retryAction = null
        keyHandler = null
        videoRowIndex = -1
        selectedChildIndex = -1
        // The player is released and all pending posts dropped, so no callback touches views after
        // this point.
        platePlayer?.release()
        platePlayer = null
        posterView = null
        posterTarget = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
        binding?.unbind()
        binding = null
    }

    /**
     * Handles clicks in three ways: PlateDetail goes through an install-or-route check, PlateData
     * routes its action, and PlateVideoConfig launches, downloads or routes depending on install
     * state.
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any,
        rowViewHolder: RowPresenter.ViewHolder,
        row: Any
    ) {
        when(item){
            is PlateDetail -> {
                // The isAdded check after the IO switch stops the work when the fragment was
                // detached meanwhile.
                CoroutineScope(Dispatchers.Main).launch {
                    var result = false
                    val headerItem = (row as Row).headerItem
                    // Uses the banner element at bannerPosition, or the item's own config when
                    // bannerPosition is -1.
                    val config = item.run {
                        if(bannerPosition == -1)
                            config
                        else
                            banner?.get(bannerPosition)
                    }
                    if(config != null){
                        // -1 means no minimum version, which also skips the online version check
                        // below.
                        val minVer = config.lowerVersion ?: -1
                        // isBusiness is dropped when the package is already enabled on the device.
                        var isBusiness = config.directInstall == 2
                        if(isBusiness){
                            val availablePackage = PackageUtil.isEnabled(applicationContext(), config.packageName)
                            if(availablePackage){
                                isBusiness = false
                            }
                        }
                        val targetPkg = config.packageName
                        if(targetPkg != null){
                            val isPkgInstalled = PackageUtil.isVersionInstalled(this@PlateFragment.requireActivity(), targetPkg, minVer)
                            // When a minimum version is required, the online catalogue must offer
                            // at least that version code; otherwise the normal route is used. For
                            // example, a minVer of 120 with an online apkvercode of 110 routes
                            // normally.
                            if(isBusiness && minVer > -1){
                                val onlineApp = withContext(Dispatchers.IO){
                                    OnlineCacheManager.instance.getOnlineApp(config.packageName!!)
                                }
                                if (!isAdded) return@launch
                                if((onlineApp?.apkvercode ?: -1) < minVer){
                                    isBusiness = false
                                }
                            }
                            // Only an app that is not installed and still qualifies as isBusiness
                            // is opened through BridgeAppActivity; result then suppresses the
                            // fallback route.
                            if(!isPkgInstalled && isBusiness){
                                //优先处理监控上报逻辑
                                config.monitorReports?.also {
                                    ReportManager.instance.pointMonitor(it)
                                }
                                result = true
                                // Falls back to the app name when the scene title is empty.
                                val sceneTitle = config.sceneTitle.let {
                                    if(it.isEmpty())config.appname else it
                                }
                                checkAppPaid(requireActivity(),config.packageName!!,config.appIcon,sceneTitle,config.appClassification,config.installPromptEnabled,config.paid,config.sarftRecordNumber){
                                    val intent = Intent(requireActivity(), BridgeAppActivity::class.java)
                                    intent.putExtra("apkpkgname",config.packageName)
                                    intent.putExtra("appName",sceneTitle)
                                    // A RouterConfig is attached only when the config has an open
                                    // type.
                                    if (!config.openType.isNullOrEmpty()) {
                                        val routerConfig = RouterConfig().apply {
                                            componentName = config.activity
                                            packageName = config.packageName
                                            action = config.action
                                            parameter = config.parameter
                                            directInstall = config.directInstall
                                            urlscheme = config.urlscheme
                                            esAction = config.esAction
                                            appType = config.appType
                                            openType  = config.openType
                                        }
                                        intent.putExtra("router",routerConfig)
                                    }
                                    intent.putPointParam(2,pointChannel ?: PointConstants.defaultChannel(),headerItem?.name)
                                    intent.setPackage(config.packageName)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    this@PlateFragment.activity?.startActivity(intent)
                                }
                            }
                        }
                    }
                    // Every other case, including a null config, goes through the normal router.
                    if(!result){
                        activity?.router(config,pointType = 2,pointChannel = pointChannel ?: PointConstants.defaultChannel(),pointTitle = headerItem?.name)
                    }
                }
            }
            is PlateData ->{
                val headerItem = (row as Row).headerItem
                // PlateData items route their action with point type 3.
                activity?.router(item.action, 3,pointChannel = pointChannel ?: PointConstants.defaultChannel(),spointTitle = headerItem?.name)
            }
            is PlateVideoConfig ->{
                //首页轮播视频的检测分支
                val headerItem = (row as Row).headerItem
                // For app content: an installed app either routes (appJump) or is launched after
                // monitor reporting. A missing app with directInstall 2 starts a download, using
                // the holder's info or asking the view model with the row position. Everything
                // else routes normally.
                if(item.contentType == AppConfig.ContentType.openApp || item.contentType == AppConfig.ContentType.appJump){
                    val packageName = item.packageName
                    if(packageName.isNullOrEmpty()){
                        logDebug("onItemClicked","异常，首页特殊板块，包名为null")
                        return
                    }
                    if(PackageUtil.isInstalled(requireActivity(),packageName)){
                        if(item.contentType == AppConfig.ContentType.appJump){
                            requireActivity().router(item)
                            return
                        }
                        item.monitorReports?.also {
                            ReportManager.instance.pointMonitor(it)
                        }
                        PackageUtil.runApp(requireActivity(),packageName)
                        return
                    }
                    if(item.directInstall == 2){
                        val monitorReports = item.monitorReports
                        if(monitorReports != null){
                            ReportManager.instance.pointMonitor(monitorReports)
                        }
                        val downloadInfo = (itemViewHolder as PlateVideoViewHolder).downloadInfo
                        if(downloadInfo != null){
                            itemViewHolder.downloadManager?.execute(IDownloadManager.MODEL_NEW,downloadInfo,false)
                        }else {
                            // The selected position is passed along so a later wait-download
                            // update can address this item.
                            mViewModel.getDownloadInfo(packageName,(rowViewHolder as VideoRowViewHolder).gridView.selectedPosition)
                        }
                        return
                    }
                }

                requireActivity().router(item,pointType = 2,pointChannel = pointChannel ?: PointConstants.defaultChannel(),pointTitle = headerItem?.name)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Marking the fragment inactive first makes any callback still in flight skip playback.
        active = false
        handler?.removeCallbacksAndMessages(null)
        platePlayer?.reset()
        posterView?.visibility = View.GONE
        // Only when setupPlayerViews has run, since it creates the handler, the player, poster and
        // bottom cover are removed and the parent hidden. playVideoAt re-adds them.
        handler?.also {
            val parent = (requireActivity() as HomeActivity).getParentView()
            platePlayer?.also {player ->
                parent.removeView(player)
            }
            posterView?.also {
                parent.removeView(it)
            }
            bottomCover?.also {
                parent.removeView(it)
            }
            parent.visibility = View.GONE
        }
        // Sends an asset flag of false to items that have an asset id.
        notifyItemState(flag = false)
    }

    /**
     * Refreshes visible ListRows. With the video row enabled, row 0 is redrawn whole. Other rows
     * send a payload list of installed state and asset flag to each affected item. For example, a
     * status for a package matching item 3 sends [installed, assetFlag] to index 3 only. Items
     * with no match and no flag are redrawn only when isResume is true.
     */
    private fun notifyItemState(packageStatusModel:PackageStatusModel ?= null,flag:Boolean ?= null,isResume:Boolean = false){
        notifyVisibleItems(true) { visibleRow, index ->
            if (visibleRow !is ListRow) {
                return@notifyVisibleItems
            }
            val rowAdapter = visibleRow.adapter
            if(index == 0 && mViewModel.videoRowFlag.value == true){
                val rowHolder = findVideoRowHolder()
                rowHolder?.gridView?.adapter?.notifyItemRangeChanged(0,rowAdapter.size())
                return@notifyVisibleItems
            }
            var assetFlag:Boolean? = null
            var packageName: String? = null
            val size = rowAdapter.size()
            for (i in 0 until size) {
                when(val item = rowAdapter[i]){
                    is PlateDetail ->{
                        val childItem = if(item.bannerPosition == -1)
                            item.config
                        else
                            item.banner?.get(item.bannerPosition)
                        packageName = childItem?.packageName
                        // assetFlag is set only for PlateDetail items whose config has an asset
                        // id; otherwise it stays null.
                        if(flag != null){
                            assetFlag = null
                            val assetId = item.config?.assetId
                            if (!assetId.isNullOrEmpty()) {
                                assetFlag = flag
                            }
                        }
                    }
                    is PlateData ->{
                        packageName = item.pkage
                    }

                }
                if (packageStatusModel != null && packageName == packageStatusModel.packageName) {
                    rowAdapter.notifyItemRangeChanged(i, 1, listOf(packageStatusModel.installed,assetFlag))
                } else if(assetFlag != null){
                    rowAdapter.notifyItemRangeChanged(i,1,listOf(null,assetFlag))
                } else if(isResume){
                    rowAdapter.notifyItemRangeChanged(i,1)
                }
                // Both values are cleared per item so a match never carries over to the next item.
                packageName = null
                assetFlag = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        active = true
        // Cleared so the current video row item is played again after resuming.
        selectedChildIndex = -1
        val flag = videoViewModel?.focusPlay ?: false
        // After a stop, visible items are refreshed and playback is not restarted here.
        if(resumeFromStop){
            notifyItemState(flag = flag,isResume = true)
            resumeFromStop = false
            return
        }
        if(flag){
            notifyItemState(flag = true)
        }
        // After a plain pause, playback of the video row resumes with a 3000 ms poster delay.
        selectFirstVideoIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        active = false
        // Makes install status updates wait for the full refresh in onResume.
        resumeFromStop = true
        // The player is released, not just reset as in onPause; prepareVideoPlayback sets up a new
        // source later.
        platePlayer?.release()
    }
}
