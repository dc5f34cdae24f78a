/*
 * Shows a paged vertical grid of video assets for one community, whose id comes from the launching
 * intent, and plays items automatically through the shared `PageListPlayManager` singleton.
 * `onCreate` injects the `VideoViewModel` before the base setup runs. `initPaging` then gives the
 * play manager its data provider, creates and registers the play detector, and installs a callback
 * that moves the grid forward when playback reports event 5. Each asset list from the list view
 * model is copied into the video view model. Pause, resume, stop and destroy drive the same shared
 * player, and the callback is cleared on destroy.
 */
package com.lorvirel.appstore.newUI

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.TabVerticalGridView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.ItemTabGridBinding
import com.lorvirel.appstore.json.model.video.CommunityAssetModel
import com.lorvirel.appstore.widget.video.AssetModel
import com.lorvirel.appstore.utils.ext.injectViewModel
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.viewmodel.CommunityListViewModel
import com.lorvirel.appstore.widget.presenter.CommunityPresenterSelector
import com.lorvirel.appstore.widget.video.VideoViewModel
import com.lorvirel.appstore.widget.video.list.PageListPlayDetector
import com.lorvirel.appstore.widget.video.list.PageListPlayManager
import com.lorvirel.widget.span.CenterAlignImageSpan

class CommunityActivity :GridPagingActivity<CommunityAssetModel,CommunityListViewModel>() {
    private lateinit var mBinding:ItemTabGridBinding
    private lateinit var mPresenter: CommunityPresenterSelector
    /**
     * -1 means no valid id, and `getData` only loads when the id is above -1; `initData` uses -2
     * for the case where the URI has no usable value.
     */
    private var communityId=-1
    lateinit var mVideoViewModel: VideoViewModel
    override fun getLayoutId(): Int =R.layout.activity_community

    override fun getViewModel(): Class<CommunityListViewModel> =CommunityListViewModel::class.java

    /**
     * Feeds the video view model, whose source list the play manager reads as its data provider.
     */
    private fun onAssetListChanged(it:List<AssetModel>){
        mBinding.subtitleView.text=mViewModel.communityName
        mVideoViewModel.assetSourceList.value=it
    }

    private fun scrollToPosition(position:Int){
        mBinding.tabGrid.smoothScrollToPosition(position)
    }

    /**
     * The base class handles the event first. A DPAD_RIGHT press that the base class handled also
     * closes the screen; an unhandled one leaves it open.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val handled=super.dispatchKeyEvent(event)
        if(event.action==KeyEvent.ACTION_DOWN){
            if(event.keyCode==KeyEvent.KEYCODE_DPAD_RIGHT)
                if(handled) {
                    finish()
                    return true
                }
        }
        return handled
    }

    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        // Passes whatever play detector the video view model holds when this is called, and keeps
        // the selector in `mPresenter`.
        mPresenter= CommunityPresenterSelector(mVideoViewModel.playDetector,this)
        return ArrayObjectAdapter(mPresenter)
    }

    override fun getData() {
        super.getData()
        if(communityId>-1){
            mViewModel.getCommunityData(communityId)
        }
    }

    override fun initData() {
        super.initData()
        mBinding.tabGrid.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM)
        //得到传递的参数
        val uri=intent.data
        // For a URI ending in `?communityId=12` this gives 12; a missing or non-numeric value
        // gives -2, which falls through to the intent extra.
        communityId=uri?.getQueryParameter("communityId")?.toIntOrNull()?:-2
        if(communityId==-2){
            communityId= intent.getIntExtra("communityId",-1)
        }
        // -1 here means neither the URI nor the extra supplied an id. The method returns before
        // the observer is attached and before any request is made.
        if(communityId==-1){
            "参数错误，请联系运营".toast()
            finish()
            return
        }
        mViewModel.assetSourceList.observe(this){
            onAssetListChanged(it)
        }
        getData()
    }

    override fun initView() {
        mBinding= dataBinding as ItemTabGridBinding
        mBinding.lifecycleOwner = this
        // On retry, shows the loading layout again and repeats the same fetch.
        mStatusLayoutManager=getStatusLayoutManager(mBinding.tabGrid, onErrorClick = {
            mStatusLayoutManager?.showLoadingLayout()
            getData()
        })
        mStatusLayoutManager?.showLoadingLayout()
        val titleStr=getString(R.string.community_tip)
        val spannableString =SpannableStringBuilder(titleStr)
        // Replaces the characters at index 2 and index 8 of the title string with images, so that
        // string must be at least 9 characters long.
        spannableString.setSpan(CenterAlignImageSpan(this, R.drawable.icon_author_left, 3), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(CenterAlignImageSpan(this, R.drawable.community_right, 3), 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.titleView.append(spannableString)
    }

    override fun getBaseGridView(): TabVerticalGridView =mBinding.tabGrid

    override fun initPaging() {
        PageListPlayManager.instance.setDataProvider(mVideoViewModel)
        // Assigned before `super.initPaging()` and registered after it, so the base paging setup
        // runs while this detector is already set.
        mVideoViewModel.playDetector= PageListPlayDetector(this, mBinding.tabGrid)
        super.initPaging()
        mVideoViewModel.playDetector!!.registerAdapter()
        PageListPlayManager.instance.playStatusBlock { position, event ->
            //状态为5时滚动到下一条
            if (event != 5) {
                return@playStatusBlock
            } else if (position != -1 && position!=PageListPlayManager.instance.assetCount()-1) {
                mBinding.tabGrid.smoothScrollToPosition(position + 1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the grid, then recycles, unhooks and resets the shared player so the next
        // screen that uses the singleton starts clean.
        lowMemory(getBaseGridView())
        PageListPlayManager.instance.recyclePlayer()
        PageListPlayManager.instance.playStatusBlock(null)
        PageListPlayManager.instance.reset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Done before `super.onCreate`, so the view model exists before anything the base activity
        // calls reads `mVideoViewModel`.
        mVideoViewModel= injectViewModel("videoViewModel", VideoViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        val selectedPosition:Int=mBinding.tabGrid.selectedPosition
        val playPosition=PageListPlayManager.instance.currentPosition
        // If the focused item is still the one playing, playback resumes in place. Otherwise the
        // scroll is posted so it runs after the grid has processed pending work.
        if (playPosition != -1) {
            if (selectedPosition == playPosition) {
                mVideoViewModel.playDetector?.onResume()
            } else {
                mBinding.tabGrid.post { scrollToPosition(playPosition) }
            }
        }
    }

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        super.onItemClick(holder, data)
        startActivity(Intent(this,SharedPlayActivity::class.java).apply {
            // The player screen gets the grid's focused position, not the clicked holder's
            // position.
            putExtra("position",  mBinding.tabGrid.selectedPosition)
        })
    }

    override fun onPause() {
        super.onPause()
        mVideoViewModel.playDetector?.onPause()
    }

    override fun onStop() {
        super.onStop()
        // The player is recycled whenever the screen is hidden; `onResume` then restarts it
        // through the detector.
        PageListPlayManager.instance.recyclePlayer()
    }


}
