/*
 * Runs a TV search screen with four parts: an on-screen key pad, a hot-key list with recommended
 * rows, a paged list of guessed keywords, and a result area whose app and video tabs are hosted as
 * fragments. Typing goes through the key pad callback into guess-keyword loading. A confirmed
 * keyword, whether a guess, an intent keyword or a guess event, is set on guessTitle. That resets
 * the page and calls loadData, and each later searchLoading change runs loadResult, which picks
 * tabs and fragments. dispatchKeyEvent routes D-pad moves between panels using currViewPosition,
 * which the four slide animations of priceLayout keep up to date. Many LiveData and EventBus
 * observers toggle binding view visibility, so a later observer can override an earlier one's
 * layout.
 */
package com.lorvirel.appstore.newUI

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.FocusFinder
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.VerticalLoadMoreGridView
import androidx.recyclerview.widget.RecyclerView
import com.lorvirel.appstore.ad.widget.AdView
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.model.ToggleState
import com.lorvirel.appstore.adapter2.ComponentBinder
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.SearchPageBinding2
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.SearchApp
import com.lorvirel.appstore.json.model.SearchHotKeyDataModel
import com.lorvirel.appstore.json.model.SearchKeyModel
import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.newUI.detail.BaseDetailViewFragment
import com.lorvirel.appstore.newUI.detail.SearchFragment
import com.lorvirel.appstore.newUI.detail.SearchVideoFragment
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.NetworkEvent
import com.lorvirel.appstore.utils.eventBus.event.SearchContentIndexEvent
import com.lorvirel.appstore.utils.eventBus.event.SearchGuessKeyEvent
import com.lorvirel.appstore.utils.eventBus.event.SearchHotKeyEvent
import com.lorvirel.appstore.utils.eventBus.event.SearchRecommendSelectEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.viewmodel.SearchViewModel
import com.lorvirel.appstore.widget.dialog.WishQrDialog
import com.lorvirel.appstore.widget.presenter.ContentPresenterSelector
import com.lorvirel.appstore.widget.presenter.RowPresenterSelector
import com.lorvirel.appstore.widget.presenter.SearchGuessKeyPresenter
import com.lorvirel.appstore.widget.presenter.SearchHotKeyPresenter
import com.lorvirel.appstore.widget.presenter.SearchPresenterSelector
import com.lorvirel.widget.paging.IPagingListener
import com.lorvirel.widget.paging.PagingImpl
import com.lorvirel.widget.paging.VerticalPagingImpl
import tv.huan.iot.R
import java.net.URLDecoder

/**
 * Also acts as the ComponentBinder that initRecommend passes to RowPresenterSelector; bind and
 * unbind are empty here, so that selector gets no per-item binding work from this class.
 */
open class SearchActivity : GridPagingActivity<Any, SearchViewModel>(),
    View.OnClickListener,
    View.OnKeyListener,
    BaseOnItemViewClickedListener<Any>,
    ComponentBinder {
    /**
     * Values of currViewPosition, the panel slid into view. showKeyBoard sets VIEW_KEYBOARD and
     * showHotKey sets VIEW_HOTKEY. hideHotKey sets VIEW_DATA or VIEW_COMMEND depending on
     * leftFrame, and hideKeyBoard sets VIEW_DATA or VIEW_HOTKEY depending on isHotSearch. The Back
     * handler in dispatchKeyEvent branches on these four values.
     */
    companion object {
        const val VIEW_KEYBOARD = 0
        const val VIEW_HOTKEY = 1
        const val VIEW_COMMEND = 2
        const val VIEW_DATA = 3
    }

    private var adItemPresenter: ComponentPresenter? = null
    private var hotKeyarrayObjectAdapter: ArrayObjectAdapter? = null
    private var recommendArrayObjectAdapter: ArrayObjectAdapter? = null
    private var itemHotKeyPresenter: SearchHotKeyPresenter? = null
    private var guesspresenterSelector: ContentPresenterSelector? = null
    private var presenterSelector: RowPresenterSelector? = null
    private var guessKeyPresenter: SearchGuessKeyPresenter? = null
    private var guessArrayObjectAdapter: ArrayObjectAdapter? = null
    private var hotKeyitemBridgeAdapter: RecyclerView.Adapter<*>? = null
    private var recommendItemBridgeAdapter: RecyclerView.Adapter<*>? = null
    private var guessItemBridgeAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Index in hotKeyarrayObjectAdapter of the hot key flagged isSelected. It starts at 0, so the
     * first item counts as selected before any choice, and choosing index 0 again makes the
     * selectedHotKey observer return before any flags are swapped.
     */
    private var itemHotKeySelectIndex = 0
    private var itemCount = 0
    /**
     * True when the search came from an outside keyword (initData or onNewIntent) rather than from
     * typing. While true, sortFrame and headerLayout stay hidden and Left or Back from results
     * returns to the key pad instead of the hot-key panel. Typing and the Back-clear path set it
     * to false.
     */
    private var isHotSearch = false
    private var isNetWorkFail = false
    /**
     * True while a guess-keyword request is pending: typing and Enter on list items set it, and
     * guessRows or an empty guessEmpty result clear it. While it is true, Right from list items is
     * swallowed in dispatchKeyEvent so focus cannot move ahead of the data.
     */
    private var isSearchGuessKey = false
    private var searchType = 1
    private var currPager : Int = 0
    /**
     * Page index of the guess list. A new keyword resets it to 0 and the paging listener's
     * loadMoreData advances it. The guessEmpty observer shows the fail layout only when the empty
     * result is for page 0, so an empty later page just ends the list.
     */
    private  var currGuessListPager = 0
    private  var currRecommendListPager = 0
    private  var currViewPosition = 0
    /**
     * Copied from SearchContentIndexEvent. Left from category, filter, price or recommend items
     * leaves the content area only while it is true, and each such exit resets it to false.
     */
    private var isLeftContent = false
    /**
     * True for the 500 ms slide started by any of the four show/hide methods. A post with the same
     * delay clears it, and in between dispatchKeyEvent swallows every key-down.
     */
    private var isAnimationRuning = false
    private lateinit var mBinding: SearchPageBinding2

    private var dataPresenterSelector: SearchPresenterSelector? = null

    private var currFragment: BaseDetailViewFragment? = null
    private var mGuessPagingImpl: PagingImpl<Any>? = null
    private var mRecommendPagingImpl: PagingImpl<Any>? = null
    /**
     * Time of the last accepted Left or Right press on a selected tab. Presses less than 300 ms
     * later are swallowed: with accepted presses at t=1000, a press at 1200 is dropped and one at
     * 1350 is accepted and becomes the new mark.
     */
    private var lastClicktime : Long = 0
    /**
     * Tab slot of the shown result fragment (0 left, 1 right), or -1 when none is shown. Right-key
     * handlers call onItemPositionChanged only when it is not -1.
     */
    private var currPosition : Int = -1

    /**
     * Kind of the shown fragment: 0 for SearchFragment (apps), 1 for SearchVideoFragment, -1 for
     * none. setSelect returns early when the requested type equals it, so every code path that
     * must rebuild the fragment first resets it to -1.
     */
    private var currType : Int = -1

    /**
     * Starts at SOURCE_DPAD, so tabs switch on focus until another input type is reported.
     */
    private var currentInputType : Int = InputDevice.SOURCE_DPAD

    /**
     * Both EventBus observers are tied to this activity's lifecycle. A LoginEvent with code 0
     * relaunches the key pad's delayed bridge. A network failure clears the input, slides the key
     * pad in and shows the error area. Any other status hides the error, repeats the search for
     * the typed text and reloads hot keys.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getInstance().with(LoginEvent::class.java)
            .observe(this) { loginEvent: LoginEvent ->
                if (loginEvent.code == 0) {
                    mBinding.searchView.launchBridgeDelayed()
                }
            }
        EventBus.getInstance().with(NetworkEvent::class.java)
            .observe(this) { networkEvent: NetworkEvent ->
                // status -1001 marks the network as failed
                if (networkEvent.status == -1001) {
                    isNetWorkFail = true
                    mBinding.searchView.clearInput()
                    // The key pad is slid in only when another panel shows. showKeyBoard always
                    // animates from px106 to 0, so calling it while already at 0 would make
                    // priceLayout jump before sliding back.
                    if (currViewPosition == VIEW_KEYBOARD){
                    }else{
                        showKeyBoard()
                    }
                    showErrorView()
                } else{
                    isNetWorkFail = false
                    hideErrorView()
                    if (!mViewModel.searchTitle.isNullOrEmpty()) {
                        // Repeats the search for the last typed text once the network returns.
                        // isHotSearchModel tells the key pad whether a keywordId from a hot key or
                        // intent is in play.
                        mBinding.searchView.search(mViewModel.searchTitle, true, isHotSearchModel())
                    }
                    mViewModel.loadHotKeyList()
                }
            }
    }

    /**
     * contentLayout takes the place of sortFrame and sortLayout; hideErrorView reverses exactly
     * these three views.
     */
    private fun showErrorView() {
        mBinding.contentLayout.visibility = View.VISIBLE
        mBinding.sortFrame.visibility = View.GONE
        mBinding.sortLayout.visibility = View.GONE
    }
    private fun hideErrorView() {
        mBinding.contentLayout.visibility = View.GONE
        mBinding.sortFrame.visibility = View.VISIBLE
        mBinding.sortLayout.visibility = View.VISIBLE
    }
    /**
     * Shows the sort and filter area with every result, tab and recommend view hidden, after
     * setting pointType to 6.
     */
    private fun hideFailLayout() {
        pointType = 6
        mBinding.contentLayout.visibility = View.GONE
        mBinding.sortFrame.visibility = View.VISIBLE

        mBinding.sortLayout.visibility = View.VISIBLE
        mBinding.categoryLayout.visibility = View.GONE
        mBinding.filterLayout.visibility = View.VISIBLE
        mBinding.leftFrame.visibility = View.GONE
        mBinding.firstGrid.visibility = View.GONE
        mBinding.headerLayout.visibility = View.GONE
        mBinding.ratingLayout.visibility = View.GONE
        mBinding.tabFourText.visibility = View.GONE
    }
    /**
     * Used by loadResult when apps, long videos and short videos are all empty. It shows
     * tabFourText with the filter layout and hides every result grid, and sortFrame stays hidden
     * during an outside-keyword search.
     */
    private fun loadSearchFailLayout() {
        pointType = 6
        if (isHotSearch){
            mBinding.sortFrame.visibility = View.GONE
        } else{
            mBinding.sortFrame.visibility = View.VISIBLE
        }


        mBinding.categoryLayout.visibility = View.GONE
        mBinding.filterLayout.visibility = View.VISIBLE
        mBinding.leftFrame.visibility = View.GONE
        mBinding.firstGrid.visibility = View.GONE
        mBinding.headerLayout.visibility = View.GONE
        mBinding.ratingLayout.visibility = View.GONE
        mBinding.tabFourText.visibility = View.VISIBLE
    }

    /**
     * Used when the first page of guessed keywords is empty. Unlike loadSearchFailLayout it shows
     * tabContainer and hides filterLayout and tabFourText.
     */
    private fun loadFailLayout() {
        pointType = 6

        mBinding.sortLayout.visibility = View.VISIBLE
        mBinding.categoryLayout.visibility = View.GONE
        mBinding.tabContainer.visibility = View.VISIBLE
        mBinding.filterLayout.visibility = View.GONE
        mBinding.leftFrame.visibility = View.GONE
        mBinding.firstGrid.visibility = View.GONE
        mBinding.headerLayout.visibility = View.GONE
        mBinding.ratingLayout.visibility = View.GONE
        mBinding.tabFourText.visibility = View.GONE
    }

    /**
     * Paints the two tab labels. With isFocus true both labels turn white and both dividers hide.
     * With false, only the tab at currPosition gets the announcement colour and its divider:
     * setSelectView(0, false) marks the left label and top divider and leaves the right label
     * white.
     */
    private fun setSelectView(currPosition: Int, isFocus: Boolean) {
        if (isFocus) {
            mBinding.tabOneText.setTextColor(resources.getColor(com.lorvirel.widget.R.color.white))
            mBinding.topDivider.visibility = View.GONE
            mBinding.tabThreeText.setTextColor(resources.getColor(com.lorvirel.widget.R.color.white))
            mBinding.bottomDivider.visibility = View.GONE
        } else {
            when (currPosition) {
                0 -> {
                    mBinding.tabOneText.setTextColor(resources.getColor(R.color.color_announcement_bg))
                    mBinding.topDivider.visibility = View.VISIBLE
                    mBinding.tabThreeText.setTextColor(resources.getColor(com.lorvirel.widget.R.color.white))
                    mBinding.bottomDivider.visibility = View.GONE
                }
                1 -> {
                    mBinding.tabThreeText.setTextColor(resources.getColor(com.lorvirel.widget.R.color.white))
                    mBinding.bottomDivider.visibility = View.GONE
                    mBinding.tabThreeText.setTextColor(resources.getColor(R.color.color_announcement_bg))
                    mBinding.bottomDivider.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun initView() {
        mBinding = dataBinding as SearchPageBinding2
        mBinding.lifecycleOwner = this
        dataPresenterSelector = SearchPresenterSelector()
        mBinding.firstGrid.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED)
        mViewModel.appRowPresenter = dataPresenterSelector
        initTab()
    }

    /**
     * Called by the paging base class and by the guessTitle observer with (0, pageItemCount). With
     * a keywordId set, lastSearchTitle is sent as the title and lastHotKey as the keyword.
     * Otherwise pinyinKeyword is sent as both. A null or empty title sends no request, which
     * leaves the grid as it is.
     */
    override fun loadData(itemCount: Int, pageCount: Int) {
        super.loadData(itemCount, pageCount)
        this.itemCount = itemCount
        val title = if (isHotSearchModel()) mViewModel.lastSearchTitle else mViewModel.pinyinKeyword
        if (title.isNullOrEmpty()) {
            return
        }
        if (isHotSearchModel()) {
            val hotKey =  mViewModel.lastHotKey
            // The !! requires lastHotKey to be set whenever lastSearchTitle is; onItemClicked sets
            // both from one SearchKeyModel, while the intent paths read them from separate keys.
            mViewModel.search(title, hotKey!!, searchType, itemCount, pageItemCount, isHotSearchModel())
        } else {
            mViewModel.search(title,  title, searchType, itemCount, pageItemCount, isHotSearchModel())
        }
    }

    override fun getArrayDataAdapter(): ArrayObjectAdapter? {
        return null
    }

    override fun initData() {
        // Set before super.initData runs.
        loadMoreSpan = 2
        super.initData()
        // Builds the key pad callback, hot keys, recommend grid and guess grid in that order,
        // before the intent keyword is read and before any loading is requested below.
        initKeyBoard()
        initHotKey()
        initRecommend()
        initGuessKey()
        // Ads are inserted only while nothing is typed. The insert index is the current
        // combinedRows size, or 0 when that list is null.
        mViewModel.adData.observe(this) {
            if (!mViewModel.searchTitle.isNullOrEmpty()){
                return@observe
            }
            val size = mViewModel.combinedRows.value?.size
            loadAd(size  ?: 0)
        }

        mViewModel.appEmpty.observe(this) { _ ->

        }

        // The keyword comes from the "keyword" extra, or else from the same query parameter of the
        // launch URI. It is URL-decoded as UTF-8, and a decode failure is swallowed by tryCatch,
        // leaving the raw text.
        mViewModel.currentKeyword = intent.getStringExtra("keyword")
        if (mViewModel.currentKeyword == null){
            val data = intent.data
            mViewModel.currentKeyword = data?.getQueryParameter("keyword")
        }
        if (!mViewModel.currentKeyword.isNullOrEmpty()){
            tryCatch {
                mViewModel.currentKeyword = URLDecoder.decode(mViewModel.currentKeyword!!, "UTF-8")
            }
        }
        mViewModel.lastSearchTitle = intent.getStringExtra("keywordId")
        if (mViewModel.lastSearchTitle == null){
            val data = intent.data
            mViewModel.lastSearchTitle = data?.getQueryParameter("keywordId")
        }
        // lastHotKey reads the same "keyword" value but is not decoded: for a raw "a%20b",
        // currentKeyword becomes "a b" while lastHotKey stays "a%20b".
        mViewModel.lastHotKey = intent.getStringExtra("keyword")
        if (mViewModel.lastHotKey == null){
            val data = intent.data
            mViewModel.lastHotKey = data?.getQueryParameter("keyword")
        }

        mViewModel.loadRecommendAds()
        // Both posts use the same 100 ms delay on searchView, so the keyword post below is queued
        // after the hot-key request.
        mBinding.searchView.postDelayed( {
            mViewModel.loadHotKeyList()
        }, 100)

        if (!mViewModel.currentKeyword.isNullOrEmpty()){
            mBinding.searchView.postDelayed( {
                // isHotSearch is set inside the posted block, just before guessTitle is posted, so
                // the guessTitle observer already sees it when it decides whether sortFrame is
                // shown.
                isHotSearch = true
                mViewModel.guessTitle.postValue(mViewModel.currentKeyword)
            }, 100)
        }
        // Any change of searchLoading, whatever its value, reruns loadResult, which reads the
        // three empty flags at that moment.
        mViewModel.searchLoading.observe(this){
            loadResult()
        }
    }

    /**
     * Picks the result layout from three LiveData flags. If all three are true, the fail layout is
     * shown. If apps and at least one video list exist, both tabs are shown with the app fragment.
     * Otherwise only one tab is shown: with apps empty, the right tab with the video fragment;
     * otherwise the left tab with the app fragment. A null flag fails every equality test, so
     * appEmpty null lands in the last branch as apps.
     */
    private fun loadResult(){
        if (mViewModel.appEmpty.value == true &&
            mViewModel.longVideoEmpty.value == true && mViewModel.shortVideoEmpty.value == true ){
            currPosition = -1
            currType = -1
            mBinding.tabFrame.visibility = View.GONE
            mBinding.rightFrame.visibility = View.GONE
            loadSearchFailLayout()
            return
        }
        if (mViewModel.appEmpty.value == false &&
            (mViewModel.longVideoEmpty.value == false  ||
                    mViewModel.shortVideoEmpty.value == false)){
            mBinding.categoryLayout.visibility = View.GONE
            mBinding.filterLayout.visibility = View.VISIBLE
            mBinding.ratingLayout.visibility = View.VISIBLE
            mBinding.tabFrame.visibility = View.VISIBLE
            mBinding.rightFrame.visibility = View.VISIBLE
            mBinding.leftFrame.visibility = View.VISIBLE

            mBinding.tabFourText.visibility = View.GONE
            // The recommend grid and its header are hidden only if the grid is still showing.
            if (mBinding.firstGrid.visibility == View.VISIBLE) {
                mBinding.firstGrid.visibility = View.GONE
                mBinding.headerLayout.visibility = View.GONE
            }
            if (isHotSearch){
                mBinding.sortFrame.visibility = View.GONE
            } else{
                mBinding.sortFrame.visibility = View.VISIBLE
            }

            // Only the left tab is focusable here, so focus entering the tab row lands on it. The
            // Down/Right handling in dispatchKeyEvent and the tab listeners switch focusability
            // later.
            mBinding.tabFrame.isFocusable = true
            mBinding.rightFrame.isFocusable = false
            // Reset to -1 so the setSelect call below does not return early on an unchanged type.
            currPosition = -1
            currType = -1
            setSelect(0,0)
            setSelectView(0,false)
            return
        }

        if (isHotSearch){
            mBinding.sortFrame.visibility = View.GONE
        } else{
            mBinding.sortFrame.visibility = View.VISIBLE
        }
        if (mViewModel.appEmpty.value == true){
            mBinding.categoryLayout.visibility = View.GONE

            mBinding.ratingLayout.visibility = View.VISIBLE
            mBinding.tabFrame.visibility = View.GONE
            mBinding.rightFrame.visibility = View.VISIBLE
            mBinding.leftFrame.visibility = View.VISIBLE
            mBinding.filterLayout.visibility = View.VISIBLE
            mBinding.tabFourText.visibility = View.GONE

            mBinding.filterLayout.visibility = View.VISIBLE

            mBinding.tabFourText.visibility = View.GONE
            if (mBinding.firstGrid.visibility == View.VISIBLE) {
                mBinding.firstGrid.visibility = View.GONE
                mBinding.headerLayout.visibility = View.GONE
            }
            currPosition = -1
            currType = -1
            // Apps are empty, so the video fragment is put in slot 0 while the right tab label is
            // marked: currPosition ends up 0 with currType 1. The Right and Back handlers check
            // for exactly this pair.
            setSelect(0,1)
            setSelectView(1,false)
            return
        } else{
            mBinding.categoryLayout.visibility = View.GONE

            mBinding.ratingLayout.visibility = View.VISIBLE
            mBinding.tabFrame.visibility = View.VISIBLE
            mBinding.rightFrame.visibility = View.GONE
            mBinding.leftFrame.visibility = View.VISIBLE
            mBinding.filterLayout.visibility = View.VISIBLE
            mBinding.tabFourText.visibility = View.GONE

            mBinding.filterLayout.visibility = View.VISIBLE

            mBinding.tabFourText.visibility = View.GONE
            if (mBinding.firstGrid.visibility == View.VISIBLE) {
                mBinding.firstGrid.visibility = View.GONE
                mBinding.headerLayout.visibility = View.GONE
            }
            currPosition = -1
            currType = -1
            setSelect(0,0)
            setSelectView(0,false)

        }
    }

    /**
     * Replaces the result fragment. Type 0 in slot 0 builds a SearchFragment from pinyinKeyword
     * and lastSearchTitle. Every other case builds a SearchVideoFragment from lastHotKey, after
     * resetting paging and shortVideoPage. The slot index becomes the fragment tag. A call with
     * the type already shown does nothing, even when the index differs: setSelect(1, 1) after
     * setSelect(0, 1) keeps the old fragment.
     */
    private fun setSelect(index : Int, type : Int) {
        if (type == currType){
            return
        }
        // pointType is changed before the fragment is built, so newInstance receives 5 rather than
        // the value set by earlier layouts.
        pointType = 5
        removeFragment()
        currPosition = index
        currType = type
        val ft = supportFragmentManager.beginTransaction()
        when (index) {
            0 -> if (type == 0){
                currFragment =
                    SearchFragment.newInstance(mViewModel.pinyinKeyword,  mViewModel.lastSearchTitle, pointType, pointChannel ?: PointConstants.defaultChannel())
                ft.add(R.id.content, currFragment!!, "$index")
                mBinding.tabFrame.isFocusable = true
                // Posting null to guessRows reaches the guessRows observer, which marks thirdGrid
                // as fully loaded.
                mViewModel.guessRows.postValue(null)
            } else{
                mViewModel.resetPaging()
                mViewModel.shortVideoPage = 0
                currFragment =
                    SearchVideoFragment.newInstance(mViewModel.pinyinKeyword,  mViewModel.lastHotKey, pointType, pointChannel ?: PointConstants.defaultChannel())
                ft.add(R.id.content, currFragment!!, "$index")
                mViewModel.appRows.postValue(null)
            }

            // Slot 1 ignores the type and always shows videos. With apps empty, the recommend
            // grid, header and category layout are hidden, and leftFrame is shown.
            1 -> {
                if (mViewModel.appEmpty.value == true){
                    mBinding.categoryLayout.visibility = View.GONE
                    mBinding.leftFrame.visibility = View.VISIBLE
                    mBinding.firstGrid.visibility = View.GONE
                    mBinding.headerLayout.visibility = View.GONE
                }
                mViewModel.resetPaging()
                mViewModel.shortVideoPage = 0
                currFragment =
                SearchVideoFragment.newInstance(mViewModel.pinyinKeyword,  mViewModel.lastHotKey, pointType, pointChannel ?: PointConstants.defaultChannel())
                ft.add(R.id.content, currFragment!!, "$index")
                mViewModel.appRows.postValue(null)
            }

        }
        ft.commit()
    }

    /**
     * Calls onFragmentShown on the outgoing fragment, then removes it. currFragment is cleared
     * even when nothing was attached, so later uses of currFragment?. become no-ops.
     */
    private fun removeFragment(){
        if (currFragment != null) {
            currFragment?.onFragmentShown()
            val ft = supportFragmentManager.beginTransaction()

            ft.remove(currFragment!!)
            // onDestroy (through clearData) also comes here, after the state is saved.
            ft.commitAllowingStateLoss()
        }
        currFragment = null


    }

    private fun initTab() {
        // Hovering a tab makes it focusable and requests focus. With pointer input the focus
        // listener then returns early, so hover only restyles the label and a click is what
        // switches the tab.
        mBinding.tabFrame.setOnHoverListener(object : View.OnHoverListener {
            override fun onHover(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_HOVER_ENTER -> {
                        mBinding.tabFrame.isFocusable = true
                        mBinding.tabOneText.setTextColor(resources.getColor(com.lorvirel.widget.R.color.white))
                        mBinding.topDivider.visibility = View.GONE
                        mBinding.tabFrame.requestFocus()
                    }
                }
                // Returning false lets the hover event go on to the default handling.
                return false
            }
        })
        mBinding.rightFrame.setOnHoverListener(object : View.OnHoverListener {
            override fun onHover(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_HOVER_ENTER -> {
                        mBinding.rightFrame.isFocusable = true
                        mBinding.tabThreeText.setTextColor(resources.getColor(com.lorvirel.widget.R.color.white))
                        mBinding.bottomDivider.visibility = View.GONE
                        mBinding.rightFrame.requestFocus()
                    }
                }
                return false
            }
        })
        // clicks switch tabs only when the input type is not 513
        mBinding.tabFrame.setOnClickListener(View.OnClickListener {
            if (currentInputType == InputDevice.SOURCE_DPAD){
                return@OnClickListener
            }
            // A click on the left tab makes the right frame focusable, so it stays reachable after
            // dispatchKeyEvent made it unfocusable.
            mBinding.rightFrame.isFocusable = true
            mBinding.tabOneText.isSelected = true
            setSelectView(0, true)
            setSelect(0,0)
        })
        mBinding.rightFrame.setOnClickListener(View.OnClickListener {
            if (currentInputType == InputDevice.SOURCE_DPAD){
                return@OnClickListener
            }
            mBinding.tabThreeText.isSelected = true
            mBinding.tabFrame.isFocusable = true
            setSelectView(1, true)
            setSelect(1,1)
        })
        // focus switches tabs only when the input type is 513
        mBinding.tabFrame.setOnFocusChangeListener { v, hasFocus ->
            mBinding.tabOneText.isSelected = hasFocus
            if (hasFocus) {
                if (currentInputType != InputDevice.SOURCE_DPAD){
                    return@setOnFocusChangeListener
                }
                mBinding.rightFrame.isFocusable = true
                setSelectView(0, hasFocus)
                setSelect(0,0)
            } else {
                // On losing focus with D-pad input, the left label is always painted as the marked
                // tab, because focus there already switched to it. With pointer input it is marked
                // only if slot 0 is the current position.
                if (currentInputType == InputDevice.SOURCE_DPAD) {
                    mBinding.tabOneText.setTextColor(resources.getColor(R.color.color_announcement_bg))
                    mBinding.topDivider.visibility = View.VISIBLE
                }else{
                    if (currPosition == 0) {
                        mBinding.tabOneText.setTextColor(resources.getColor(R.color.color_announcement_bg))
                        mBinding.topDivider.visibility = View.VISIBLE
                    } else {
                        mBinding.tabOneText.setTextColor(resources.getColor(com.lorvirel.widget.R.color.white))
                        mBinding.topDivider.visibility = View.GONE
                    }
                }
            }
        }

        // Mirror of the left tab listener for the right frame and tabThreeText, using slot 1.
        mBinding.rightFrame.setOnFocusChangeListener { v, hasFocus ->
            mBinding.tabThreeText.isSelected = hasFocus
            if (hasFocus) {
                if (currentInputType != InputDevice.SOURCE_DPAD){
                    return@setOnFocusChangeListener
                }
                mBinding.tabFrame.isFocusable = true
                setSelectView(1, hasFocus)
                setSelect(1 ,1)

            } else {
                if (currentInputType == InputDevice.SOURCE_DPAD) {
                    mBinding.tabThreeText.setTextColor(resources.getColor(R.color.color_announcement_bg))
                    mBinding.bottomDivider.visibility = View.VISIBLE
                }else{
                    if (currPosition == 1) {
                        mBinding.tabThreeText.setTextColor(resources.getColor(R.color.color_announcement_bg))
                        mBinding.bottomDivider.visibility = View.VISIBLE
                    } else {
                        mBinding.tabThreeText.setTextColor(resources.getColor(com.lorvirel.widget.R.color.white))
                        mBinding.bottomDivider.visibility = View.GONE
                    }
                }

            }
        }
    }

    /**
     * Routes a click by item type. A SearchApp with styleType "1" is opened through a
     * PlateDetailConfig launch config, except an app of content type 1 or 2 that is not installed,
     * which goes to its app detail page. styleType "2" always goes to the detail page, and any
     * other styleType does nothing. A plain App is reported and then opened on its detail page. A
     * SearchKeyModel starts a hot-key search.
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        if (item is SearchApp) {
            item.monitorCodes?.let {
                ReportManager.instance.pointMonitor(it)
            }
            if (item.styleType == "1") {
                if (item.contentType == 1 || item.contentType == 2) {
                    if (!item.apkpkgname.isNullOrEmpty()) {
                        if (PackageUtil.isInstalled(this@SearchActivity, item.apkpkgname)) {
                            val detailAdInfo = PlateDetailConfig()
                            detailAdInfo.action = item.action
                            detailAdInfo.contentType = item.contentType!!
                            detailAdInfo.urlscheme = item.urlscheme
                            detailAdInfo.packageName = item.apkpkgname
                            detailAdInfo.openType = item.openType
                            detailAdInfo.activity = item.activity
                            detailAdInfo.parameter = item.parameter
                            detailAdInfo.monitorReports = item.clickMonitorCodes
                            router(detailAdInfo, pointType = pointType,pointChannel = pointChannel)
                        } else {
                            // The URL route carries no monitorReports, unlike the config route, so
                            // the click monitor codes are sent here before routing.
                            if (item.clickMonitorCodes != null) {
                                ReportManager.instance.pointMonitor(item.clickMonitorCodes!!)
                            }

                            val url = "APPDETAIL?apkpkgname=" + item.apkpkgname
                            router(url, pointType, (pointChannel ?: PointConstants.defaultChannel()))
                        }
                    } else {
                        val detailAdInfo = PlateDetailConfig()
                        detailAdInfo.action = item.action
                        detailAdInfo.contentType = item.contentType!!
                        detailAdInfo.urlscheme = item.urlscheme
                        detailAdInfo.packageName = item.apkpkgname
                        detailAdInfo.openType = item.openType
                        detailAdInfo.activity = item.activity
                        detailAdInfo.parameter = item.parameter
                        detailAdInfo.monitorReports = item.clickMonitorCodes
                        router(detailAdInfo, pointType = pointType, pointChannel = pointChannel)
                    }
                } else {
                    val detailAdInfo = PlateDetailConfig()
                    detailAdInfo.action = item.action
                    detailAdInfo.contentType = item.contentType!!
                    detailAdInfo.urlscheme = item.urlscheme
                    detailAdInfo.packageName = item.apkpkgname
                    detailAdInfo.openType = item.openType
                    detailAdInfo.activity = item.activity
                    detailAdInfo.parameter = item.parameter
                    detailAdInfo.monitorReports = item.clickMonitorCodes
                    router(detailAdInfo,pointType = pointType,pointChannel = pointChannel)
                }
            } else if (item.styleType == "2") {
                val url = "APPDETAIL?apkpkgname=" + item.apkpkgname
                router(url, pointType, (pointChannel ?: PointConstants.defaultChannel()))
            }
        } else if (item is App) {
            ReportManager.instance.reportApp(item)
            val url = "APPDETAIL?apkpkgname=" + item.apkpkgname
            router(url, pointType, (pointChannel ?: PointConstants.defaultChannel()))
        } else if (item is SearchKeyModel) {
            item.searchMonitorReports?.let {
                ReportManager.instance.pointMonitor(it)
            }
            // Storing both id and key makes isHotSearchModel true, so loadData sends the id as the
            // title and the key as the keyword for this search.
            mViewModel.lastSearchTitle = item.id
            mViewModel.lastHotKey = item.key
            mBinding.searchView.search(item.key, autoSearch = true)

        }
    }

    /**
     * True when a keywordId is stored, either from a clicked SearchKeyModel or from the intent's
     * "keywordId".
     */
    private fun isHotSearchModel(): Boolean{
        return !mViewModel.lastSearchTitle.isNullOrEmpty()
    }

    private fun initKeyBoard() {
        // Runs on each key pad change. Any key other than clear drops the hot-key id and keyword,
        // so loadData goes back to pinyinKeyword mode. Empty text clears guesses and results and
        // puts searchRows back as the list data. Non-empty text switches to the guess list,
        // removes the result fragment, resets the view model and paging, and requests page 0 of
        // guesses.
        mBinding.searchView.setKeyCallback { keyword, type, isClearKey ->
            if (!isClearKey){
                mViewModel.lastSearchTitle = null
                mViewModel.lastHotKey = null
            }

            mViewModel.searchTitle = keyword
            if (keyword.isEmpty()) {
                val size = guessArrayObjectAdapter?.size()
                if (size != null && size > 0) {
                    guessArrayObjectAdapter?.clear()
                }
                currGuessListPager = 0
                clearSearchResultDta()
                pointType = 6
                // Restores the recommend rows as the list data when the input is emptied, so the
                // grid shows searchRows again instead of the last results.
                mViewModel.getListData().value = mViewModel.searchRows.value
                mGuessPagingImpl?.resetLoadMoreState()
                guessArrayObjectAdapter?.clear()
                isSearchGuessKey = false
                return@setKeyCallback
            }
            isSearchGuessKey = true
            this.searchType = type
            currPosition = -1
            currType = -1
            isHotSearch = false
            mBinding.contentLayout.visibility = View.GONE
            mBinding.sortFrame.visibility = View.VISIBLE
            mBinding.sortLayout.visibility = View.VISIBLE
            mBinding.filterLayout.visibility = View.VISIBLE
            mBinding.firstGrid.visibility = View.GONE
            mBinding.headerLayout.visibility = View.GONE
            mBinding.categoryLayout.visibility = View.GONE
            mBinding.secondGrid.visibility = View.GONE
            mBinding.tabContainer.visibility = View.GONE
            mBinding.thirdGrid.visibility = View.VISIBLE
            mBinding.ratingLayout.visibility = View.GONE
            mBinding.tabFrame.visibility = View.GONE
            mBinding.rightFrame.visibility = View.GONE
            mBinding.leftFrame.visibility = View.GONE
            mBinding.tabFourText.visibility = View.GONE
            removeFragment()
            mViewModel.resetAll()
            mViewModel.guessRows.postValue(null)
            resetPaging()
            mGuessPagingImpl?.resetLoadMoreState()
            arrayObjectAdapter?.clear()
            guessArrayObjectAdapter?.clear()
            currGuessListPager = 0
            currPager = 0
            // Page size 20 matches the size given to VerticalPagingImpl and the rows.size < 20 end
            // test in the guessRows observer.
            mViewModel.loadGuessHotKeys(keyword, currGuessListPager, 20)
        }
    }

    private fun initHotKey() {
        // True shows the error area in place of the sort area. False hides it again, keeping
        // sortFrame hidden during an outside-keyword search.
        mViewModel.hotKeyEmpty.observe(this) {
            if (it) {
                mBinding.contentLayout.visibility = View.VISIBLE
                mBinding.sortFrame.visibility = View.GONE
                mBinding.sortLayout.visibility = View.GONE
            } else {
                if (isHotSearch){
                    mBinding.sortFrame.visibility = View.GONE
                } else{
                    mBinding.sortFrame.visibility = View.VISIBLE
                }
                mBinding.contentLayout.visibility = View.GONE
            }
        }
        EventBus.getInstance().with(SearchHotKeyEvent::class.java).observe(this) {
            // Only a hot key whose id differs from the selected one is applied, so repeated events
            // for the same key do not reload its content.
            if (it.hotkey != null && mViewModel.selectedHotKey.value?.id  != it.hotkey!!.id ){
                mViewModel.selectedHotKey.value = it.hotkey
            }
        }
        mViewModel.hotKeyList.observe(this) { value ->
            if (!value.isNullOrEmpty()) {
                // The adapter is built only on the first non-empty list; later lists are ignored
                // while itemHotKeyPresenter exists.
                if (itemHotKeyPresenter == null){
                    itemHotKeyPresenter = SearchHotKeyPresenter()
                    hotKeyarrayObjectAdapter = ArrayObjectAdapter(itemHotKeyPresenter)
                    hotKeyarrayObjectAdapter?.addAll(0, value)
                    val adapter = ItemBridgeAdapter()
                    adapter.setAdapter(hotKeyarrayObjectAdapter)
                    hotKeyitemBridgeAdapter = adapter
                    mBinding.secondGrid.setAdapter(hotKeyitemBridgeAdapter)
                }

            }
        }
        // For each new hot key, the recommend list is cleared and page 0 of that key's content is
        // requested. The title and header are set, and the isSelected flag moves to the new item.
        // For example, with item 0 selected and item 3 chosen, item 0 is unflagged, item 3 is
        // flagged, and itemHotKeySelectIndex becomes 3.
        mViewModel.selectedHotKey.observe(this) { it ->
            if (it != null) {
                val size = recommendArrayObjectAdapter?.size()
                if (size != null && size > 0) {
                    recommendArrayObjectAdapter?.clear()
                }
                currRecommendListPager = 0
                mViewModel.loadSearchDataByHotKey(it.id, it.title,currRecommendListPager)
                if (isHotSearch){
                    mBinding.headerLayout.visibility = View.GONE
                } else{
                    mBinding.headerLayout.visibility = View.VISIBLE
                }
                mBinding.categoryLayout.visibility = View.GONE
                mBinding.titleText.text = it.title
                mBinding.searchLayout.visibility = View.GONE
                val index =hotKeyarrayObjectAdapter?.indexOf(it)
                if (index != null){
                    if (index == itemHotKeySelectIndex){
                        return@observe
                    }
                    // The cast requires every hot-key list entry to be a SearchHotKeyDataModel;
                    // replace puts the same object back so the adapter sees it as changed.
                    val previous = hotKeyarrayObjectAdapter?.get(itemHotKeySelectIndex) as SearchHotKeyDataModel
                    previous.isSelected = false
                    hotKeyarrayObjectAdapter?.replace(itemHotKeySelectIndex, previous)
                    recommendItemBridgeAdapter?.notifyItemChanged(itemHotKeySelectIndex)

                    val selected = hotKeyarrayObjectAdapter?.get(index) as SearchHotKeyDataModel
                    selected.isSelected = true
                    hotKeyarrayObjectAdapter?.replace(index, selected)
                    recommendItemBridgeAdapter?.notifyItemChanged(index)
                    itemHotKeySelectIndex = index
                }
            }
        }

    }

    private fun initRecommend() {
        // The recommend grid uses a RowPresenterSelector with this activity as its
        // ComponentBinder. adItemPresenter is handed to the view model, which uses it for ad rows.
        presenterSelector = RowPresenterSelector(  this)
        adItemPresenter = ComponentPresenter(R.layout.item_search_recommend_ad_view)
        mViewModel.presenterSelector = adItemPresenter
        recommendArrayObjectAdapter = ArrayObjectAdapter(presenterSelector)
        val adapter = ItemBridgeAdapter()
        adapter.setAdapter(recommendArrayObjectAdapter)
        recommendItemBridgeAdapter = adapter
        mBinding.firstGrid.setAdapter(recommendItemBridgeAdapter)
        // Ignored during an outside-keyword search. An empty hot-key result shows the category
        // layout; otherwise the recommend grid is shown, with its header unless the search came
        // from outside.
        mViewModel.hotKeyResultEmpty.observe(this) {
            if (isHotSearch){
                return@observe
            }
            if (it) {
                mBinding.sortLayout.visibility = View.VISIBLE
                mBinding.categoryLayout.visibility = View.VISIBLE
                mBinding.filterLayout.visibility = View.GONE
                mBinding.leftFrame.visibility = View.GONE
                mBinding.firstGrid.visibility = View.GONE
                mBinding.headerLayout.visibility = View.GONE
                mBinding.ratingLayout.visibility = View.GONE
                mBinding.tabFourText.visibility = View.GONE
                mBinding.contentLayout.visibility = View.GONE
            } else {
                mBinding.sortLayout.visibility = View.VISIBLE
                mBinding.categoryLayout.visibility = View.GONE
                mBinding.filterLayout.visibility = View.GONE
                mBinding.leftFrame.visibility = View.GONE
                mBinding.firstGrid.visibility = View.VISIBLE
                if (isHotSearch){
                    mBinding.headerLayout.visibility = View.GONE
                } else{
                    mBinding.headerLayout.visibility = View.VISIBLE
                }
                mBinding.ratingLayout.visibility = View.GONE
                mBinding.tabFourText.visibility = View.GONE
            }
        }
        mViewModel.recommendRows.observe(this) { _ ->

        }
        // Each non-empty list replaces the recommend rows wholesale. A null or empty list is
        // ignored, so the previous rows stay visible.
        mViewModel.searchRows.observe(this) { value ->
            if (value.isNullOrEmpty()) {
                return@observe
            }
            pointType = 6
            val size = recommendArrayObjectAdapter?.size()
            if (size != null && size > 0){
                recommendArrayObjectAdapter?.clear()
            }
            recommendArrayObjectAdapter?.addAll(0, value)
        }
        EventBus.getInstance().with(SearchContentIndexEvent::class.java).observe(this) {
            // The !! requires every SearchContentIndexEvent to carry isLeft.
            isLeftContent = it.isLeft!!
        }

    }

    private fun initGuessKey() {
        guesspresenterSelector = ContentPresenterSelector()
        guessKeyPresenter = SearchGuessKeyPresenter()
        mViewModel.labelPresenter = guessKeyPresenter
        guessArrayObjectAdapter = ArrayObjectAdapter(guesspresenterSelector)
        val adapter = ItemBridgeAdapter()
        adapter.setAdapter(guessArrayObjectAdapter)
        guessItemBridgeAdapter = adapter
        mBinding.thirdGrid.setAdapter(guessItemBridgeAdapter)

        // thirdGrid is paged from guessRows with a page size of 20; the listener appends each page
        // and asks for the next.
        mGuessPagingImpl = VerticalPagingImpl(mBinding.thirdGrid,  mViewModel.guessRows, this, 20, 1)
        mGuessPagingImpl?.pagingListener = getGuessPagingListener()
        // An empty first page ends the pending flag and shows loadFailLayout. An empty later page
        // changes no views. Any non-empty result hides the error area and tabContainer and shows
        // the sort area.
        mViewModel.guessEmpty.observe(this) { value ->
            if (value){
                isSearchGuessKey = false
                if (currGuessListPager == 0){
                    mBinding.contentLayout.visibility = View.GONE

                    mBinding.sortFrame.visibility = View.GONE
                    loadFailLayout()
                }

            } else{
                mBinding.contentLayout.visibility = View.GONE
                mBinding.tabContainer.visibility = View.GONE
                mBinding.sortFrame.visibility = View.VISIBLE
                mBinding.sortLayout.visibility = View.VISIBLE
            }
        }
        mViewModel.guessLabels.observe(this) { _ ->

        }
        // Single entry point for a confirmed keyword, fed by initData, onNewIntent and
        // SearchGuessKeyEvent. It stores the keyword as pinyinKeyword and quotes it in tabTwoText.
        // It then hides every result view, drops the fragment, resets view model and paging, and
        // starts the search with loadData(0, pageItemCount).
        mViewModel.guessTitle.observe(this) { value ->
            if (!value.isNullOrEmpty()) {
                currPager  = 0
                mViewModel.pinyinKeyword = value
                mBinding.tabTwoText.text = "“$value”"
                currPosition = -1
                currType = -1
                mBinding.contentLayout.visibility = View.GONE
                if (isHotSearch){
                    mBinding.sortFrame.visibility = View.GONE
                } else{
                    mBinding. sortFrame.visibility = View.VISIBLE
                }
                mBinding.sortLayout.visibility = View.VISIBLE
                mBinding.filterLayout.visibility = View.VISIBLE
                mBinding.firstGrid.visibility = View.GONE
                mBinding.headerLayout.visibility = View.GONE
                mBinding.categoryLayout.visibility = View.GONE
                mBinding.secondGrid.visibility = View.GONE
                mBinding.thirdGrid.visibility = View.VISIBLE
                mBinding.ratingLayout.visibility = View.GONE
                mBinding.tabFrame.visibility = View.GONE
                mBinding.rightFrame.visibility = View.GONE
                mBinding.leftFrame.visibility = View.GONE
                mBinding.tabFourText.visibility = View.GONE
                removeFragment()
                mViewModel.resetAll()
                resetPaging()
                arrayObjectAdapter?.clear()
                loadData(0, pageItemCount)
            }
        }
        // A null or short page ends paging. For example, 20 rows call notifyMoreLoaded, while 7
        // rows or null call notifyCompleteLoaded.
        mViewModel.guessRows.observe(this) { rows ->
            isSearchGuessKey = false
            if (rows.isNullOrEmpty()){
                mBinding.thirdGrid.notifyCompleteLoaded()
                return@observe
            }
            if (rows.size < 20){
                mBinding.thirdGrid.notifyCompleteLoaded()
            } else{
                mBinding.thirdGrid.notifyMoreLoaded()
            }
        }
        EventBus.getInstance().with(SearchGuessKeyEvent::class.java).observe(this) {
            // A guess equal to the current guessTitle is skipped; setting an equal LiveData value
            // would still rerun the whole reset and search.
            if (!it.guesskey.isNullOrEmpty() && mViewModel.guessTitle.value != it.guesskey ){
                mViewModel.guessTitle.value = it.guesskey
            }
        }
    }

    override fun getViewModel(): Class<SearchViewModel> = SearchViewModel::class.java

    /**
     * The paging base class loads into and scrolls firstGrid, the recommend and ad grid.
     */
    override fun getBaseGridView(): VerticalLoadMoreGridView {
        return mBinding.firstGrid
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.image_wishing) {
            val tag = WishQrDialog::class.java.simpleName
            supportFragmentManager.fragments
            val transaction = supportFragmentManager.beginTransaction()
            val preFragment = supportFragmentManager.findFragmentByTag(tag)
            // an added dialog is removed and reused, otherwise a new one is created
            val wishQrDialog: WishQrDialog = if (preFragment != null && preFragment.isAdded) {
                transaction.remove(preFragment)
                preFragment as WishQrDialog
            } else {
                // The dialog's declared no-argument constructor is opened through reflection when
                // no added instance exists.
                val constructor = WishQrDialog::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                constructor.newInstance()
            }
            // Added to the back stack, so Back pops the dialog before the activity sees the key.
            transaction.addToBackStack(null)
            compatShowDialog(false) {
                wishQrDialog.show(transaction, tag)
            }
        }
    }

    override fun onDestroy() {
        // clearData runs before super.onDestroy, while the views and the fragment manager are
        // still in place.
        clearData()
        super.onDestroy()
    }

    override fun onPause() {
        // A pending keyword is reported once and then cleared, so another pause does not report it
        // again.
        super.onPause()
        val keyword = mViewModel.reportKeyword
        if (keyword != null) {
            ReportManager.instance.report(keyword = keyword, type = 1)
            mViewModel.reportKeyword = null
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent. The keyword is read and
        // decoded as in initData. keywordId and the undecoded keyword are updated only when a
        // keyword is present, so an intent without one changes nothing.
        setIntent(intent)
        mViewModel.currentKeyword = intent?.getStringExtra("keyword")
        if (mViewModel.currentKeyword == null){
            mViewModel.currentKeyword = intent?.data?.getQueryParameter("keyword")
        }
        if (!mViewModel.currentKeyword.isNullOrEmpty()){
            tryCatch {
                mViewModel.currentKeyword = URLDecoder.decode(mViewModel.currentKeyword!!, "UTF-8")
            }
            mViewModel.lastSearchTitle = intent?.getStringExtra("keywordId") ?: intent?.data?.getQueryParameter("keywordId")
            mViewModel.lastHotKey = intent?.getStringExtra("keyword") ?: intent?.data?.getQueryParameter("keyword")
            // With nothing typed, the input is cleared and the key pad is slid in and focused from
            // any panel. If the key pad already shows, it is left as it is.
            if (mViewModel.searchTitle.isNullOrEmpty()){
                mBinding.searchView.clearInput()
                if (currViewPosition == VIEW_DATA || currViewPosition == VIEW_COMMEND){
                    showHotKey()
                    showKeyBoard()
                    mBinding.searchView.requestFocus()
                } else if (currViewPosition == VIEW_HOTKEY){
                    showKeyBoard()
                    mBinding.searchView.requestFocus()
                }
            }
            isHotSearch = true
            mViewModel.guessTitle.postValue(mViewModel.currentKeyword)
        }
    }

    /**
     * Cancels any running search job, then returns the screen to the hot-key and recommend view
     * with results, tabs and guesses hidden. The label is reset to empty quotes. If hotKeyEmpty is
     * true, the error area replaces the sort area even after the network check above.
     */
    private fun clearSearchResultDta() {
        mViewModel.searchJob?.cancel()
        mBinding.categoryLayout.visibility = View.GONE
        mBinding.filterLayout.visibility = View.GONE
        mBinding.tabFourText.visibility = View.GONE
        mBinding.tabTwoText.text = "“”"
        mBinding.firstGrid.visibility = View.VISIBLE
        mBinding.headerLayout.visibility = View.VISIBLE
        mBinding.tabContainer.visibility = View.GONE
        mBinding.filterLayout.visibility = View.GONE

        if (isNetWorkFail){
            mBinding.contentLayout.visibility = View.VISIBLE
            mBinding.sortFrame.visibility = View.GONE
        } else{
            mBinding.contentLayout.visibility = View.GONE
            if (isHotSearch){
                mBinding.sortFrame.visibility = View.GONE
            } else{
                mBinding.sortFrame.visibility = View.VISIBLE
            }
        }


        mBinding.secondGrid.visibility = View.VISIBLE
        mBinding.thirdGrid.visibility = View.GONE
        currPosition = -1
        currType = -1
        mBinding.ratingLayout.visibility = View.GONE
        mBinding.rightFrame.visibility = View.GONE
        mBinding.tabFrame.visibility = View.GONE
        mBinding.leftFrame.visibility = View.GONE
        mViewModel.resetAll()
        mViewModel.guessRows.postValue(null)
        if (mViewModel.hotKeyEmpty.value == true){
            mBinding.sortFrame.visibility = View.GONE
            mBinding.contentLayout.visibility = View.VISIBLE
        }

        removeFragment()
        resetPaging()
        arrayObjectAdapter?.clear()

    }

    // true when no further focusable view lies in the given direction inside the grid
    fun arrowScroll(view: View, gridView: VerticalGridView, direction: Int):Boolean {
        // Focus outside gridView is treated as none, so FocusFinder searches from the grid's own
        // edge instead of from an unrelated view.
        var currentFocused: View? = view.findFocus()
        if (currentFocused === (this as Any)) {
            currentFocused = null
        } else if (currentFocused != null) {
            var isChild = false
            var parent = currentFocused.parent
            while (parent is ViewGroup) {
                if (parent === gridView) {
                    isChild = true
                    break
                }
                parent = parent.parent
            }
            if (!isChild) {
                val builder = StringBuilder()
                builder.append(currentFocused.javaClass.simpleName)
                var ancestor = currentFocused.parent
                while (ancestor is ViewGroup) {
                    builder.append(" => ")
                    builder.append(ancestor.javaClass.simpleName)
                    ancestor = ancestor.parent
                }
                currentFocused = null
            }
        }

        val nextFocused = FocusFinder.getInstance().findNextFocus(
            gridView,
            currentFocused,
            direction
        )

        // True also when the finder returns the current view itself, which counts as having
        // nowhere to go.
        return  (nextFocused == null) || (nextFocused === currentFocused)
    }

    /**
     * Handles D-pad and Back routing before default dispatch; a true return swallows the key. The
     * checks run in order and the first match wins, so an earlier rule for a view id takes
     * precedence over later ones.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) {
            // Key-up events pass through, except Right released while a search runs, which is
            // swallowed.
            if (mViewModel.isSearching && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                return true
            }
            return super.dispatchKeyEvent(event)
        }
        // All key-downs are swallowed while the view model reports more data loading, and while a
        // panel slide is running.
        if (mViewModel.hasMore){
            return true
        }
        if (isAnimationRuning){
            return true
        }

        // Down from a selected tab tells the current fragment it is hidden before focus moves into
        // it.
        if ((event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            if (mBinding.tabOneText.isSelected || mBinding.tabThreeText.isSelected) {
                currFragment?.onFragmentHidden()
            }
        }

        if ((event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) || ((event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT))) {
            // With the left tab selected, Down or Right makes the right frame unfocusable, so
            // focus goes into the content instead of hopping to the other tab. Down from the right
            // tab does the same to the left one.
            if (mBinding.tabOneText.isSelected) {
                if (mBinding.tabFrame.visibility == View.VISIBLE) {
                    mBinding.rightFrame.isFocusable = false
                }
            }

        }
        if ((event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            if (mBinding.tabThreeText.isSelected) {
                if (mBinding.rightFrame.visibility == View.VISIBLE){
                    mBinding.tabFrame.isFocusable = false
                }

            }
        }

        val view = this.window.decorView.findFocus()
        if (view != null) {
            // Up is blocked on the recommend grid and on guess items.
            if ((view.id == R.id.firstGrid || view.id == R.id.thirdGridItem) && event.keyCode == KeyEvent.KEYCODE_DPAD_UP){
                return true
            }
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && (view.id == R.id.firstGrid || view.id == R.id.typedetail_item_layout ||
                        view.id == R.id.typedetail_item_icon || view.id == R.id.typedetail_item_title || view.id == R.id.contentDetail ||
                        view.id == R.id.typedetail_item_button || view.id == R.id.typedetail_item_desc_layout || view.id == R.id.searchKeyItem)){
                isSearchGuessKey = true
                return super.dispatchKeyEvent(event)
            }

            if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (view.id == R.id.firstGrid || view.id == R.id.typedetail_item_layout ||
                        view.id == R.id.typedetail_item_icon || view.id == R.id.typedetail_item_title || view.id == R.id.contentDetail ||
                        view.id == R.id.typedetail_item_button || view.id == R.id.typedetail_item_desc_layout || view.id == R.id.searchKeyItem)){
                if (isSearchGuessKey){
                    return true
                }
                if (isHotSearch){
                    if (currPosition != -1){
                        when (currPosition) {
                            0 -> {
                                if (currType == 0){
                                    currFragment?.onItemPositionChanged(0)
                                }else{
                                    currFragment?.onItemPositionChanged(1)
                                }
                            }
                            1 -> currFragment?.onItemPositionChanged(1)
                        }
                        hideKeyBoard()
                    }

                    return true

                }
                if (mBinding.sortFrame.visibility == View.VISIBLE ){
                    if (mBinding.secondGrid.visibility == View.VISIBLE){
                        val hotKey = mViewModel.selectedHotKey.value
                        if (hotKey != null) {
                            mBinding.secondGrid.requestFocus(hotKey.sort)
                        }
                        hideKeyBoard()

                    }
                    if (mBinding.thirdGrid.visibility == View.VISIBLE){
                        mBinding.thirdGrid.requestFocus()
                        hideKeyBoard()
                    }
                    return true
                }

            }
            // Right from a hot key moves into the recommend grid only when it shows, and the key
            // is consumed either way.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && view.id == R.id.secondGridItem){
                if (mBinding.firstGrid.visibility == View.VISIBLE) {
                    mBinding.firstGrid.requestFocus()
                    hideHotKey()
                }
                return true
            }
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && view.id == R.id.searckLayout){
                return true
            }

            // Right from the header or search layout hands focus to the shown fragment with the
            // same codes as above; without a fragment the key is just consumed.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (view.id == R.id.secondGridHeader || view.id == R.id.searckLayout)){
                if (currPosition != -1){
                    when (currPosition) {
                        0 -> {
                            if (currType == 0){
                                currFragment?.onItemPositionChanged(0)
                            }else{
                                currFragment?.onItemPositionChanged(1)
                            }
                        }

                        1 -> currFragment?.onItemPositionChanged(1)
                    }
                    hideHotKey()
                }
                return true
            }
            // Left from an ad at the grid's left edge goes to the key pad during an
            // outside-keyword search, and otherwise to the hot-key panel.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && view.id == R.id.adView){
                view as AdView
                if (arrowScroll(view, mBinding.firstGrid, View.FOCUS_LEFT)) {
                    if (isHotSearch){
                        showKeyBoard()
                        mBinding.searchView.requestFocus()
                        return true
                    }
                    if (mViewModel.selectedHotKey.value != null) {
                        mBinding.secondGrid.requestFocus()
                    }
                    showHotKey()
                    return true
                }
            }
            // Left from content leaves the results: to the key pad during an outside-keyword
            // search, otherwise to the guess list. contentItemLayout counts only when the left tab
            // is hidden.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&  (view.id == R.id.contentItem
                || (view.id == R.id.contentItemLayout && mBinding.tabFrame.visibility == View.GONE) )) {
                if (isHotSearch){
                    showKeyBoard()
                    mBinding.searchView.requestFocus()
                    return true
                }else{
                    mBinding.thirdGrid.requestFocus()
                    showHotKey()
                    return true
                }

            }
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&  (
                        view.id == R.id.category
                                || view.id == R.id.filter
                                || view.id == R.id.pricelayout ) && isLeftContent) {
                if (isHotSearch){
                    isLeftContent = false
                    showKeyBoard()
                    mBinding.searchView.requestFocus()
                    return true
                }else{
                    isLeftContent = false
                    mBinding.thirdGrid.requestFocus()
                    showHotKey()
                    return true
                }

            }
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&  (view.id == R.id.recommendItem) && isLeftContent) {
                isLeftContent = false
                if (mViewModel.selectedHotKey.getValue() != null) {
                    mBinding.secondGrid.requestFocus()
                }
                showHotKey()
                return true
            }
            // Left from anything in the hot-key panel returns to the key pad.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
                (view.id ==  R.id.secondGridItem || view.id == R.id.secondGridHeader || view.id == R.id.searckLayout)) {
                showKeyBoard()
                mBinding.searchView.requestFocus()
                return true
            }
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && view.id == R.id.image_wishing){
                return true
            }
        }
        // Up is blocked on content items and ads, and from a recommend item only when it would
        // land on a hot key.
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && view != null && (view.id == R.id.contentItemLayout || view.id == R.id.contentItem || view.id == R.id.adView)){
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && view != null && view.id == R.id.recommendItem){
            if (view.focusSearch(View.FOCUS_UP)?.id == R.id.secondGridItem) {
                return true
            }
        }
        // Down from the category, filter or price controls is blocked when it would reach the
        // header or search layout; the next check does the same for recommend items and ads
        // reaching hot keys or the footer.
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && view != null && (view.id == R.id.category || view.id == R.id.filter ||view.id == R.id.pricelayout)){
            val nextFocus = view.focusSearch(View.FOCUS_DOWN)

            if (nextFocus != null && (nextFocus.id == R.id.secondGridHeader || nextFocus.id == R.id.searckLayout)) {
                return true
            }
        }
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && view != null && ( view.id == R.id.recommendItem || view.id == R.id.adView)){
            val nextFocus = view.focusSearch(View.FOCUS_DOWN)
            if (nextFocus != null && (nextFocus.id == R.id.secondGridItem || nextFocus.id == R.id.footerItem)) {
                return true
            }
        }

        if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && view != null && view.id == R.id.contentItemLayout){
            return true
        }

        // Left with the right tab selected leaves the results when there are no apps, since no
        // left tab exists. Otherwise it is debounced to one press per 300 ms.
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT ){
            if (mBinding.tabThreeText.isSelected){
                if(mViewModel.appEmpty.value == true){
                    if (isHotSearch){
                        isLeftContent = false
                        showKeyBoard()
                        mBinding.searchView.requestFocus()
                        return true
                    }else{
                        isLeftContent = false
                        mBinding.thirdGrid.requestFocus()
                        showHotKey()
                        return true
                    }
                } else{
                    if ((System.currentTimeMillis() - lastClicktime < 300)){
                        return true
                    }else{
                        lastClicktime = System.currentTimeMillis()
                    }
                }
            }
        }
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            if (mBinding.tabOneText.isSelected){
                if ((System.currentTimeMillis() - lastClicktime < 300)){
                    return true
                }else{
                    lastClicktime = System.currentTimeMillis()
                }
            }
        }
        // Back or Escape steps back one panel. On the key pad, typed text is erased one character
        // at a time. Empty text clears outside-keyword results, and otherwise falls through to
        // default handling. The hot-key panel returns to the key pad, and the recommend panel to
        // the hot-key or guess list.
        if (event.keyCode == KeyEvent.KEYCODE_BACK || (event.keyCode == KeyEvent.KEYCODE_ESCAPE))  {

            when (currViewPosition) {
                VIEW_KEYBOARD -> {
                    val title = mViewModel.searchTitle
                    if (title.isNullOrEmpty()){
                        if (isHotSearch) {
                            isHotSearch = false
                            currGuessListPager = 0
                            clearSearchResultDta()
                            return true
                        }
                    }else{
                        mBinding.searchView.backspace()
                        return true
                    }
                }
                VIEW_HOTKEY -> {
                    showKeyBoard()
                    if (mBinding.thirdGrid.visibility == View.VISIBLE) {
                        mBinding.searchView.requestInputFocus()
                    }else{
                        mBinding.searchView.requestFocus()
                    }
                    return true

                }
                VIEW_COMMEND -> {
                    showHotKey()
                    if (mBinding.thirdGrid.visibility == View.VISIBLE) {
                        mBinding.thirdGrid.requestFocus()
                    }else{
                        mBinding.secondGrid.requestFocus()
                    }
                    return true

                }
                VIEW_DATA -> {
                    // In the data panel, Back from a content item leaves the results, and from
                    // other views inside them it is swallowed. From the filter controls, the
                    // wishing image or the null view, focus goes back to the current tab: the
                    // fragment gets code 2 for the app fragment or 3 for video, and the tab frame
                    // is refocused 100 ms later.
                    val focusView = this.window.decorView.findFocus()
                    if (!(focusView?.id == R.id.filter || focusView?.id == R.id.pricelayout
                        || focusView?.id == R.id.category || focusView?.id == R.id.image_wishing || focusView?.id == R.id.imagenullport))
                    {
                        if (!(focusView?.id == R.id.contentItem || focusView?.id == R.id.contentItemLayout)) {
                            return true
                        }
                        if (isHotSearch){
                            isLeftContent = false
                            showKeyBoard()
                            mBinding.searchView.requestFocus()
                            return true
                        }
                        isLeftContent = false
                        mBinding.thirdGrid.requestFocus()
                        showHotKey()
                        return true
                    }
                    when (currPosition) {
                        0 -> {
                            if (currType == 0){
                                currFragment?.onItemPositionChanged(2)
                                mBinding.tabFrame.postDelayed( {
                                    mBinding.tabFrame.isFocusable = true
                                    mBinding.tabFrame.requestFocus()
                                }, 100)
                            }else{
                                currFragment?.onItemPositionChanged(3)
                                mBinding.rightFrame.postDelayed( {
                                    mBinding.rightFrame.isFocusable = true
                                    mBinding.rightFrame.requestFocus()
                                }, 100)
                            }
                        }

                        1 ->{
                            currFragment?.onItemPositionChanged(3)
                            mBinding.rightFrame.postDelayed( {
                                mBinding.rightFrame.isFocusable = true
                                mBinding.rightFrame.requestFocus()
                            }, 100)

                        }
                    }

                    return true
                }
            }
            // Reached only when Back was not consumed above; marks mGoHome when the config and
            // application allow going home.
            if (AppConfig.isBackToHome() && applicationContext().canGoHome()) {
                mGoHome = true
            }
        }
        return super.dispatchKeyEvent(event)
    }


    private fun clearData() {
        mViewModel.resetAll()
        // Detaching the listener stops the paging object from calling back into this activity,
        // before all observers are removed.
        mGuessPagingImpl?.pagingListener = null
        mGuessPagingImpl = null
        mViewModel.searchRows.removeObservers(this)
        mViewModel.recommendRows.removeObservers(this)
        mViewModel.appEmpty.removeObservers(this)
        mViewModel.longVideoEmpty.removeObservers(this)
        mViewModel.shortVideoEmpty.removeObservers(this)
        mViewModel.searchLoading.removeObservers(this)
        mViewModel.hotKeyEmpty.removeObservers(this)
        mViewModel.hotKeyResultEmpty.removeObservers(this)
        mViewModel.guessEmpty.removeObservers(this)
        mViewModel.selectedHotKey.removeObservers(this)
        mViewModel.guessLabels.removeObservers(this)
        mViewModel.guessTitle.removeObservers(this)
        mViewModel.guessRows.removeObservers(this)
        mViewModel.combinedRows.removeObservers(this)
        mViewModel.adData.removeObservers(this)
        mViewModel.appList.removeObservers(this)
        mViewModel.shortVideoData.removeObservers(this)
        mViewModel.longVideoList.removeObservers(this)
        mViewModel.shortVideoList.removeObservers(this)
        mViewModel.longVideoDetail.removeObservers(this)
        mViewModel.searchLongVideos.removeObservers(this)
        mViewModel.searchShortVideos.removeObservers(this)
        mViewModel.appRows.removeObservers(this)
        mViewModel.guessRows.removeObservers(this)
        // The tabs switch on focus: focus handed on while the window is torn down (the key pad
        // drops its keys on detach) must not switch them on a destroyed fragment manager.
        mBinding.tabFrame.onFocusChangeListener = null
        mBinding.rightFrame.onFocusChangeListener = null
        removeFragment()
    }

    override fun noticeInputType(inputType: Int) {
        // The tab listeners compare this value against SOURCE_DPAD. The hot-key and guess
        // presenters receive the same type for their focus styling.
        this.currentInputType = inputType
        itemHotKeyPresenter?.setFocusState(inputType)
        guessKeyPresenter?.setFocusMode(inputType)
        super.noticeInputType(inputType)
    }

    override fun bind(holder: ComponentViewHolder, data: Any, payloads: List<Any>?) {

    }

    override fun unbind(holder: ComponentViewHolder) {

    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    private fun getGuessPagingListener(): IPagingListener<Any> {
        return object : IPagingListener<Any> {
            /**
             * Inserts the new page at its start position and notifies that range on the bridge
             * adapter.
             */
            override fun adapterNotifyItemRange(start: Int, list: List<Any>) {
                guessArrayObjectAdapter?.addAll(start, list)
                guessItemBridgeAdapter?.notifyItemRangeChanged(start, list.size)
            }

            /**
             * Requests the given page of 20 guesses for the typed text; with no typed text nothing
             * is requested.
             */
            override fun loadMoreData(currentPager: Int) {
                currGuessListPager = currentPager
                val title = mViewModel.searchTitle
                if (title != null){
                    mViewModel.loadGuessHotKeys(title, currGuessListPager, 20)
                }

            }

            override fun finishLoadMore() {
            }

            override fun finishLoadWithNoMore() {
            }

        }
    }

    /**
     * Only appends rows to the recommend list; its load and finish callbacks do nothing.
     */
    private fun getRecommendPagingListener(): IPagingListener<Any> {
        return object : IPagingListener<Any> {
            override fun adapterNotifyItemRange(start: Int, list: List<Any>) {
                recommendArrayObjectAdapter?.addAll(start, list)
                recommendItemBridgeAdapter?.notifyItemRangeChanged(start, list.size)
            }

            override fun loadMoreData(currentPager: Int) {
            }

            override fun finishLoadMore() {
            }

            override fun finishLoadWithNoMore() {
            }

        }
    }

    /**
     * The panel positions are priceLayout translations: 0 shows the key pad, px106 the hot keys,
     * px294 the data. showHotKey slides from px294 to px106 over 500 ms. The busy flag is cleared
     * by a post with the same delay. SearchRecommendSelectEvent(false) is published, and
     * searchLayout is hidden while the recommend grid shows.
     */
    private fun showHotKey(){
        val animator : ObjectAnimator = ObjectAnimator.ofFloat(
            mBinding.priceLayout,
            "translationX",
            resources.getDimension(R.dimen.px294),
            resources.getDimension(R.dimen.px106)
        )
        animator.duration = 500
        animator.start()
        currViewPosition = VIEW_HOTKEY
        mBinding.searchIcon.visibility = View.INVISIBLE
        isAnimationRuning = true
        mBinding. priceLayout.postDelayed( {
            isAnimationRuning = false
        }, 500)
        EventBus.getInstance().with(SearchRecommendSelectEvent::class.java).value = (SearchRecommendSelectEvent(false))
        if (mBinding.firstGrid.visibility == View.VISIBLE) {
            mBinding.searchLayout.visibility = View.GONE
        }
    }

    /**
     * Reverse slide from px106 to px294. The panel becomes VIEW_DATA when leftFrame shows and
     * VIEW_COMMEND otherwise. SearchRecommendSelectEvent(true) is published, and searchLayout is
     * shown with the recommend grid.
     */
    private fun hideHotKey(){
        val animator : ObjectAnimator = ObjectAnimator.ofFloat(
            mBinding.priceLayout,
            "translationX",
            resources.getDimension(R.dimen.px106),
            resources.getDimension(R.dimen.px294)
        )
        animator.duration = 500
        animator.start()
        if (mBinding.leftFrame.visibility != View.GONE){
            currViewPosition = VIEW_DATA
        } else{
            currViewPosition = VIEW_COMMEND
        }
        mBinding.searchIcon.visibility = View.VISIBLE
        isAnimationRuning = true
        mBinding. priceLayout.postDelayed( {
            isAnimationRuning = false
        }, 500)
        EventBus.getInstance().with(SearchRecommendSelectEvent::class.java).value = (SearchRecommendSelectEvent(true))
        if (mBinding.firstGrid.visibility == View.VISIBLE) {
            mBinding.searchLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Slides from 0 to px106. During an outside-keyword search this lands on the data panel,
     * otherwise on the hot-key panel, where the guess header item is enabled.
     */
    private fun hideKeyBoard(){
        val animator : ObjectAnimator = ObjectAnimator.ofFloat(
            mBinding.priceLayout,
            "translationX",
            0.0f,
            resources.getDimension(R.dimen.px106),
        )
        animator.duration = 500
        animator.start()
        isAnimationRuning = true
        if (isHotSearch){
            currViewPosition = VIEW_DATA
        } else{
            currViewPosition = VIEW_HOTKEY
        }
        if (!isHotSearch){
            changeGuessLeftMark(true)
        }
        mBinding.priceLayout.postDelayed( {
            isAnimationRuning = false
        }, 500)
    }

    /**
     * Slides from px106 back to 0 and disables the guess header item unless the search came from
     * outside.
     */
    private fun showKeyBoard(){
        val animator : ObjectAnimator = ObjectAnimator.ofFloat(
            mBinding.priceLayout,
            "translationX",
            resources.getDimension(R.dimen.px106),
            0.0f,
        )
        animator.duration = 500
        animator.start()
        currViewPosition = VIEW_KEYBOARD
        isAnimationRuning = true
        if (!isHotSearch){
            changeGuessLeftMark(false)
        }
        mBinding.priceLayout.postDelayed( {
            isAnimationRuning = false
        }, 500)
    }

    /**
     * Inserts the first ad model at index only if the adapter already holds at least that many
     * items. With 6 rows, index 6 appends, while index 8 inserts nothing. The change notification
     * is posted to run after the insert is laid out.
     */
    private fun loadAd(index: Int) {
        val value = mViewModel.adData.value
        val model = value?.get(0)
        val count = arrayObjectAdapter?.size() ?: 0
        if (model != null && count >= index) {
            arrayObjectAdapter?.add(index, model)
            mBinding.firstGrid.post {
                itemBridgeAdapter?.notifyItemRangeChanged(index, 1)
            }

        }

    }

    /**
     * The first guess item is a ToggleState header; its enabled flag is set and the item redrawn,
     * but only while the guess grid shows and holds items.
     */
    private fun changeGuessLeftMark(isEnable: Boolean){
        if (mBinding.thirdGrid.visibility == View.VISIBLE)
        {
            val size = guessArrayObjectAdapter?.size()
            if (size != null && size > 0) {
                val headItem = guessArrayObjectAdapter?.get(0) as ToggleState
                headItem.enabled = isEnable
                guessArrayObjectAdapter?.replace(0, headItem)
                guessItemBridgeAdapter?.notifyItemChanged(0)
            }
        }

    }
}
