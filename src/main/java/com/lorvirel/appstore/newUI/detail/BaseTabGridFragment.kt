/*
 * Base for leanback tab-grid fragments: a subclass supplies the grid and its row adapter, and this
 * class wires scrolling, event-bus listeners and a dwell monitor around them. attachScrollListener
 * runs from initView. It links the grid to the HomeActivity tab layout, pauses Glide while
 * scrolling, and collapses or expands the title bar by scroll direction. The dwell countdown
 * starts in onResume and is cancelled in onPause; when it fires, the change reaches
 * onMonitorChanged, which rebinds the visible ListRows. onDestroyView undoes the grid wiring.
 */
package com.lorvirel.appstore.newUI.detail

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.TabVerticalGridView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.lorvirel.appstore.base.BaseBindingFragment
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.newUI.HomeActivity
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.NetworkEvent
import com.lorvirel.appstore.utils.eventBus.event.ShowMonitorEvent
import com.lorvirel.appstore.utils.ext.countDownCoroutines
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.glide.GlideLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseTabGridFragment<VM : BaseViewModel> : BaseBindingFragment<VM>() {


    /**
     * Kept so onDestroyView can remove the same instance that attachScrollListener added; it is
     * null before attach and after teardown.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * 滑动阈值，默认为80px
     */
    open val scrollThreshold = 80

    /**
     * Both accessors may return null; each helper below then returns early or skips the call.
     */
    abstract fun getTabGridView(): TabVerticalGridView?

    abstract fun getRowAdapter(): ArrayObjectAdapter?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both subscriptions end with the view's lifecycle and are added again if the view is
        // recreated. Network events with status -1001 are dropped; all others reach
        // onNetworkChanged.
        EventBus.getInstance().with(NetworkEvent::class.java).observe(viewLifecycleOwner) {
            onNetworkEvent(it)
        }

        // When PointConstants.isSupportShowMonitor is true the method returns here, so
        // ShowMonitorEvent is observed only while that flag is false.
        if (PointConstants.isSupportShowMonitor) {
            return
        }
        EventBus.getInstance().with(ShowMonitorEvent::class.java).observe(viewLifecycleOwner) {
            onShowMonitorEvent(it)
        }
    }

    private fun onNetworkEvent(event: NetworkEvent) {
        if (event.status == -1001) {
            return
        }
        onNetworkChanged()
    }

    private fun onShowMonitorEvent(event: ShowMonitorEvent) {
        startShowMonitorCountdown()
    }

    open fun onTitleBarExpandChanged(isExpand: Boolean) {
    }


    open fun dispatchKeyEvent(event: KeyEvent): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen cancels the dwell countdown and returning starts a new one, both only
        // when the two monitor flags allow it.
        stopShowMonitor()
    }

    override fun onResume() {
        super.onResume()
        startShowMonitorCountdown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the cached coordinates and the tab-layout link and removes the scroll listener,
        // releasing what attachScrollListener set up before lowMemory runs on the grid.
        locationOnScreen = null
        getTabGridView()?.tabView = null
        if (scrollListener != null) getTabGridView()?.removeOnScrollListener(scrollListener!!)
        scrollListener = null
        getTabGridView()?.setRecycleChildrenOnDetach(true)
        lowMemory(getTabGridView())
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /*滑动过程中坐标*/
    private var locationOnScreen: IntArray? = null

    fun attachScrollListener() {
        if (activity is HomeActivity) {
            getTabGridView()?.tabView = (activity as HomeActivity).getTabLayout()
        }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Glide requests for this fragment pause while the grid drags or settles and
                // resume once it is idle, so images load only after scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GlideLoader.resumeRequests(this@BaseTabGridFragment)
                } else {
                    GlideLoader.pauseRequests(this@BaseTabGridFragment)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A 5px dead zone ignores tiny movements. Scrolling down collapses the
                // HomeActivity title bar. Scrolling up expands it only when item 0 is visible and
                // its top sits at least scrollThreshold px down the screen.
                if (dy > 5) {
                    onTitleBarExpandChanged(true)
                    if (activity is HomeActivity) {
                        (activity as HomeActivity).expandTitleBar(false)
                    }
                } else if (dy < -5) {
                    val verticalGridView = getTabGridView() ?: return
                    val first = verticalGridView.findFirstVisibleItemPosition()
                    if (first == 0) {
                        val firstView = verticalGridView.getChildAt(0)
                        if (locationOnScreen == null) {
                            locationOnScreen = IntArray(2)
                        }
                        firstView.getLocationOnScreen(locationOnScreen)
                        // Index 1 is the first child's screen y; with the default threshold of 80,
                        // a top at y 95 expands the bar and a top at y 40 does not.
                        if (locationOnScreen!![1] >= scrollThreshold) {
                            onTitleBarExpandChanged(false)
                            if (activity is HomeActivity) {
                                (activity as HomeActivity).expandTitleBar(true)
                            }
                        }
                    }

                }
            }
        }
        getTabGridView()?.addOnScrollListener(scrollListener!!)
    }

    override fun initView() {
        // The observer is attached only if enableShowMonitor(true) ran before initView; enabling
        // later leaves monitorLiveData unobserved here.
        if (showMonitorEnabled) {
            monitorLiveData.observe(this) {
                onMonitorChanged(it)
            }
        }
        attachScrollListener()
    }

    private fun onMonitorChanged(value: Boolean) {
        if (!value) {
            return
        }
        notifyVisibleItems { item, _ ->
            if (item !is ListRow) return@notifyVisibleItems
            logDebug("pagerStayObserver", "notifyItemRangeChanged  " + item.headerItem?.name)
            item.adapter.apply {
                // Each item of every visible ListRow is rebound with the payload "stayRefresh", so
                // presenters that read payloads can refresh in place.
                notifyItemRangeChanged(0, size(), "stayRefresh")
            }
        }
    }

    open fun onNetworkChanged() {
        // do nothing
    }

    fun getRowViewHolder2(itemViewHolder: ItemBridgeAdapter.ViewHolder?): RowPresenter.ViewHolder? {
        if (itemViewHolder == null) return null
        val stayAdapter = itemViewHolder.presenter
        return if (stayAdapter is RowPresenter) {
            stayAdapter.getRowViewHolder(itemViewHolder.viewHolder)
        } else {
            null
        }
    }

    /**
     * 查找指定位置的itemViewHolder
     * @param position Int
     * @return ItemBridgeAdapter.ViewHolder?
     */
    fun getChildViewHolderAt(position: Int): ItemBridgeAdapter.ViewHolder? {
        val mVerticalGridView = getTabGridView() ?: return null
        // position is an index among the grid's currently attached children, passed to getChildAt;
        // the result is null when no child exists at that index.
        val findViewByPosition = mVerticalGridView.getChildAt(position) ?: return null
        return mVerticalGridView.getChildViewHolder(findViewByPosition) as? ItemBridgeAdapter.ViewHolder
    }

    fun notifyVisibleItems(
        isAppend: Boolean = false,
        block: ((item: Any, index: Int) -> Unit)? = null
    ) {
        block ?: return
        val adapter = getRowAdapter() ?: return
        val mVerticalGridView = getTabGridView() ?: return
        // With isAppend the range widens by 2 rows toward the scroll direction reported by
        // isScrollUp, clamped to the adapter. Scrolling up, first 1 becomes max(1-2, 0) = 0 and
        // last is unchanged. Scrolling down with 7 items, last 5 becomes min(5+2, 6) = 6 and first
        // is unchanged.
        val realMargin = if (isAppend) 2 else 0
        var firstVisibilityPosition = mVerticalGridView.findFirstVisibleItemPosition()
        firstVisibilityPosition = if (mVerticalGridView.isScrollUp()) {
            (firstVisibilityPosition - realMargin).takeIf { it >= 0 } ?: 0
        } else {
            firstVisibilityPosition
        }
        var lastVisibilityPosition = mVerticalGridView.findLastVisibleItemPosition()
        lastVisibilityPosition = if (!mVerticalGridView.isScrollUp()) {
            (lastVisibilityPosition + realMargin).takeIf { it <= adapter.size() - 1 }
                ?: (adapter.size() - 1)
        } else {
            lastVisibilityPosition
        }
        logDebug(
            "notifyItemStatus",
            "firstVisibilityPosition:" + firstVisibilityPosition + "  " + lastVisibilityPosition
        )

        // block gets each adapter item in the final range with its index; nothing runs if either
        // bound is -1.
        if (firstVisibilityPosition != -1 && lastVisibilityPosition != -1) {
            for (j in firstVisibilityPosition..lastVisibilityPosition) {
                val any = adapter[j]
                block.invoke(any, j)
            }
        }
    }


    /**
     * 停留监听是否显示
     */
    private var showMonitorEnabled = false
    private var monitorJob: Job? = null
    private val monitorLiveData = MutableLiveData<Boolean>()

    fun enableShowMonitor(enable: Boolean) {
        showMonitorEnabled = enable
    }

    /**
     * 开始监听，倒计时结束后设置通知
     * @return Unit
     */
    open fun startShowMonitorCountdown() {
        if (!PointConstants.isSupportShowMonitor) {
            return
        }
        if (!showMonitorEnabled) {
            return
        }
        // Requires both PointConstants.isSupportShowMonitor and showMonitorEnabled. The block
        // given to countDownCoroutines(3) sets PointConstants.resumeShowMonitor and sets
        // monitorLiveData to true, which onMonitorChanged consumes.
        monitorJob = CoroutineScope(Dispatchers.Main).countDownCoroutines(3) {
            PointConstants.resumeShowMonitor = true
            monitorLiveData.value = true
        }
    }

    /**
     * 停止监听
     */
    open fun stopShowMonitor() {
        if (!PointConstants.isSupportShowMonitor) {
            return
        }
        if (!showMonitorEnabled) {
            return
        }
        PointConstants.resumeShowMonitor = false
        monitorJob?.cancel()
        monitorJob = null
    }

    /**
     * 滚动到顶部
     */
    open fun scrollToTop() {
        val verticalGridView = getTabGridView() ?: return
        val selection = verticalGridView.selectedPosition
        if (selection == 0) {
            return
        }
        // Nothing happens when row 0 is already selected; otherwise the jump is posted to the
        // grid's UI queue rather than run immediately.
        verticalGridView.post {
            scrollToFirst(verticalGridView)
        }
    }

    /**
     * 滚动到第一个
     * @param verticalGridView TabVerticalGridView
     */
    private fun scrollToFirst(verticalGridView: TabVerticalGridView) {
        verticalGridView.scrollToPosition(0)
    }


}
