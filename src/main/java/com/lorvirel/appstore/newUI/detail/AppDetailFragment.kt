/*
 * Loads one app's details for the current HomeActivity and hosts them in a child DetailFragment.
 * loadDetail reads the activity's stub detail URI, stores its query parameters in the shared
 * DetailViewModel and starts the load. onDetailLoaded reacts to each detailLiveData value by
 * updating the status layout and swapping in a fresh child under a fixed tag. The ViewModel comes
 * from the activity, so its data is shared with the activity. Row adapter, tab grid and key
 * handling go to the child while one is attached.
 */
package com.lorvirel.appstore.newUI.detail

import android.net.Uri
import android.view.KeyEvent
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.TabVerticalGridView
import androidx.lifecycle.ViewModelProvider
import com.syvovio.appstore.R
import com.lorvirel.appstore.base.BaseActivity
import com.lorvirel.appstore.databinding.FrameBinding2
import com.lorvirel.appstore.json.model.detail.DetailModel
import com.lorvirel.appstore.newUI.HomeActivity
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.BackEvent
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.viewmodel.DetailViewModel
import com.lorvirel.common.ext.logDebug

/**
 * 应用详情
 */
class AppDetailFragment : BaseTabGridFragment<DetailViewModel>() {
    private lateinit var binding: FrameBinding2
    private val childFragmentTag = "DynamicAppFragment"
    private val fragmentTagKey = "fragmentTag"
    /**
     * Set from the URI query parameters on every loadDetail call.
     */
    private var apkPackageName: String? = null
    private var appId: String? = null
    /**
     * The attached child, or null between detachDetailContent and the next successful load;
     * getRowAdapter and getTabGridView then return null.
     */
    private var detailContent: BaseDetailFragment? = null

    override fun getRowAdapter(): ArrayObjectAdapter? {
        return detailContent?.getRowAdapter()
    }

    override fun getTabGridView(): TabVerticalGridView? {
        return detailContent?.getTabGridView()
    }

    /**
     * The child gets the event first and wins if it returns true. Otherwise a BACK or ESCAPE
     * key-down, while the child reports its selection past the first item, posts a BackEvent and
     * is consumed instead of reaching the default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The return inside these inline lambdas leaves dispatchKeyEvent itself, not just the
        // lambda.
        kotlin.run {
            detailContent?.let {
                if (it.dispatchKeyEvent(event) == true) {
                    return true
                }
            }
        }

        if(event.action == KeyEvent.ACTION_DOWN){
            if(event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ESCAPE){
                if(detailContent?.isSelectedPastFirst() == true){
                    EventBus.getInstance().with(BackEvent::class.java).value = BackEvent()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun scrollToTop() {
        super.scrollToTop()
    }

    override fun getLayoutId() = R.layout.fragment_dynamic_app

    override fun initView() {
        super.initView()
        binding = getDataBinding() as FrameBinding2
        // The error layout's retry action shows the loading layout and runs the whole loadDetail
        // flow again.
        initStatusLayoutManager(
            binding.frameLayout,
            defaultImg = com.lorvirel.widget.R.drawable.ic_status_empty,
            defaultErrorAction = {
                mStatusLayoutManager?.showLoadingLayout()
                loadDetail()
            },
            defaultShowEmptyBtn = false
        )
        // Every posted value, including null, goes to onDetailLoaded while this fragment is
        // active.
        mViewModel.detailLiveData.observe(this, this::onDetailLoaded)
    }

    private fun onDetailLoaded(model: DetailModel?) {
        try {
            // A null model only switches to the empty layout and returns before any child is
            // replaced.
            if (model == null) {
                mStatusLayoutManager?.showEmptyLayout()
                return
            }
            mStatusLayoutManager?.showSuccessLayout()
            // appType 0 or 1 counts as downloaded, while 2 or any other value gives false.
            mViewModel.downloaded = model.appType == 1 || model.appType == 0
            detachDetailContent()
            model.monitorCodes?.let {
                (requireActivity() as? BaseActivity)?.apply {
                    ReportManager.instance.pointMonitor(it, pointType, pointTitle)
                }
            }
            childFragmentManager.beginTransaction().apply {
                // Also catches a fragment under the same tag that detailContent no longer points
                // to, so two children never share the container.
                detailContent = childFragmentManager.findFragmentByTag(childFragmentTag) as BaseDetailFragment?
                if (detailContent != null) {
                    // If a fragment with this tag is still found, it is removed before a new one is
                    // added.
                    remove(detailContent!!)
                }
                detailContent = DetailFragment(true).also {
                    add(R.id.scrollContainer, it, childFragmentTag)
                }
            }.commit()
            //延迟300ms后再挂载滚动监听
            binding.frameLayout.postDelayed({
                attachScrollListener()
            }, 300L)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * No-op when nothing is attached. Otherwise it removes the child, clears the frame's views and
     * drops the reference.
     */
    private fun detachDetailContent() {
        if (detailContent == null) {
            return
        }
        childFragmentManager.beginTransaction().apply {
            remove(detailContent!!)
        }.commit()
        binding.frameLayout.removeAllViews()
        detailContent = null
    }

    override fun initViewModel() {
        getViewModel()
        // Scoped to the activity, so this fragment reads data that other users of the same
        // activity's DetailViewModel may also see.
        mViewModel = ViewModelProvider(requireActivity()).get(DetailViewModel::class.java)
    }

    /**
     * Drops the current child and shows loading before parsing. It shows a toast and stops if the
     * activity is not a HomeActivity, the URI is empty, or both ids are missing.
     */
    fun loadDetail() {
        detachDetailContent()
        mStatusLayoutManager?.showLoadingLayout()
        if (requireActivity() is HomeActivity) {
            val stubDetailUri = (requireActivity() as HomeActivity).getStubDetailUri()
            if (stubDetailUri.isNullOrEmpty()) {
                getString(R.string.open_failed).toast()
                return
            }
            val uri = Uri.parse(stubDetailUri)
            apkPackageName = uri.getQueryParameter("apkpkgname")
            appId = uri.getQueryParameter("appid")
            logDebug("loadData", "apkPackage:$apkPackageName appId:$appId")
            // The literal text "null" counts as missing. The load fails only when both ids are
            // missing, so apkpkgname=null&appid=42 still loads by appId.
            if (apkPackageName.isNullOrEmpty() || apkPackageName == "null") {
                if (appId.isNullOrEmpty() || appId == "null") {
                    "参数错误，请联系运营".toast()
                    return
                }
            }
            // hasVideo is true only for auto=1 and autoPlay only for isOpen=1; any other value or
            // an absent parameter gives false.
            val hasVideo = uri.getQueryParameter("auto") == "1"
            val autoPlay = uri.getQueryParameter("isOpen") == "1"
            mViewModel.hasVideo = hasVideo
            mViewModel.autoPlay = autoPlay
            logDebug("detail", "directInstall $hasVideo  $autoPlay ")
            mViewModel.videoCss = true
            mViewModel.loadDetail(apkPackageName, appId)
        } else {
            getString(R.string.open_failed).toast()
        }

    }

    /**
     * 实现父类 需要绑定的 ViewModel
     *
     * @return ViewModel [Class]
     */
    override fun getViewModel(): Class<DetailViewModel> {
        return DetailViewModel::class.java
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Skips reloading when the shared LiveData already holds a model, for example when
        // returning to this screen.
        if (mViewModel.detailLiveData.value != null) {
            return
        }
        loadDetail()
    }

    override fun onNetworkChanged() {
        super.onNetworkChanged()
    }
}
