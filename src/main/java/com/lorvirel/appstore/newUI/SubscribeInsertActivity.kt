/*
 * Lists apps from the view model's local subscribe data in a grid and lets the user subscribe to
 * each one with a click. A click marks the AppInfo as in progress and queues a SubscribeModel with
 * SubscribeManager. The outcome comes back as a SubscribeEvent on the EventBus. On success the
 * model is recorded in the view model's localList and the app is removed from the grid; on failure
 * the in-progress mark is cleared. itemAdapter is built in initView and used with !! by the data
 * observer, so initView has to have run before data arrives. Every finish sets result code 1001,
 * which SubscribeSettingActivity checks before merging localList into its own list.
 */
package com.lorvirel.appstore.newUI

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.GridListBinding2
import com.lorvirel.appstore.json.model.AppInfo
import com.lorvirel.appstore.json.model.subscribe.SubscribeModel
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.SubscribeEvent
import com.lorvirel.appstore.utils.ext.injectViewModel
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.subscribe.SubscribeManager
import com.lorvirel.appstore.utils.subscribe.SubscribedViewModel
import com.lorvirel.common.utils.NetworkStatusHelper

class SubscribeInsertActivity : BaseViewModelActivity<SubscribedViewModel>(), ItemClickListener {

    private lateinit var mBinding: GridListBinding2

    private var bridgeAdapter: ItemBridgeAdapter? = null

    private var itemPresenter: ComponentPresenter? = null

    /**
     * Holds the AppInfo rows. Items are added from localSubscribeLiveData and removed one by one
     * as each subscribe succeeds, so a count of zero means every listed app was subscribed.
     */
    private var itemAdapter: ArrayObjectAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_subscribe_insert
    }

    override fun finish() {
        // Set on every exit, back press included, so SubscribeSettingActivity.onActivityResult
        // always sees 1001 and merges localList.
        setResult(1001)
        super.finish()
    }

    override fun getViewModel(): Class<SubscribedViewModel> {
        return SubscribedViewModel::class.java
    }

    override fun initData() {
        EventBus.getInstance().with(SubscribeEvent::class.java).observe(this, Observer { event ->
            if (event.wxSubType or event.tvSubType != 1) {
                return@Observer
            }
            // A non-zero status is treated as failure, and clearing subscribeInsert lets
            // onItemClick queue the same app again.
            if (event.status != 0) {
                mViewModel.localSubscribeLiveData.value
                        ?.firstOrNull { app -> app.apkpkgname == event.packageName }
                        ?.subscribeInsert = false
                return@Observer
            }
            val list = mViewModel.localSubscribeLiveData.value ?: return@Observer
            if (list.isEmpty()) {
                return@Observer
            }
            for (i in list.indices) {
                val appInfo = list[i]
                if (event.packageName == appInfo.apkpkgname) {
                    // The model is kept in localList, which SubscribeSettingActivity reads on
                    // result 1001; both activities inject the view model under the same key.
                    if (mViewModel.localList == null) {
                        mViewModel.localList = ArrayList()
                    }
                    val localSubscribeList = mViewModel.localList
                    val subscribeModel = SubscribeModel(
                            event.packageName,
                            event.appName,
                            event.wxSubType,
                            event.tvSubType
                    )
                    subscribeModel.icon = appInfo.icon
                    if (localSubscribeList != null) {
                        // indexOf goes by SubscribeModel equality, so a repeat event for the same
                        // model replaces the stored entry instead of adding a duplicate.
                        val index = localSubscribeList.indexOf(subscribeModel)
                        if (index == -1) {
                            localSubscribeList.add(subscribeModel)
                        } else {
                            localSubscribeList[index] = subscribeModel
                        }
                    }
                    getString(R.string.subscribe_success).toast()
                    itemAdapter?.remove(appInfo)
                    // Once the last app leaves the grid, unsubscribeCount is reset to 0, which
                    // SubscribeSettingActivity.onActivityResult uses to drop the row after its
                    // subscribed group, and the empty layout is shown.
                    if (bridgeAdapter?.itemCount == 0) {
                        mViewModel.unsubscribeCount = 0
                        mStatusLayoutManager?.showEmptyLayout()
                    }
                    // Only the first matching app is handled for each event.
                    return@Observer
                }
            }
        })
        mViewModel.localSubscribeLiveData.observe(this, Observer {
            val list = it ?: return@Observer
            // Rows go in at position 0, ahead of anything already listed.
            itemAdapter!!.addAll(0, list)
        })
        mViewModel.getLocalSubscribeData()
    }

    override fun initView() {
        mBinding = dataBinding as GridListBinding2
        mStatusLayoutManager = getStatusLayoutManager(mBinding.verticalGrid, R.drawable.ic_tvcode_default, getString(R.string.tip_title_loading), onErrorClick = { mStatusLayoutManager?.showLoadingLayout();mViewModel.getLocalSubscribeData() })
        itemPresenter = ComponentPresenter(R.layout.item_subscribe_insert_app, sectionTitle = this)
        itemAdapter = ArrayObjectAdapter(itemPresenter)
        bridgeAdapter = ItemBridgeAdapter(itemAdapter)
        mBinding.verticalGrid.adapter = bridgeAdapter
    }

    override fun initViewModel() {
        mViewModel = injectViewModel("subscribedViewModel", getViewModel())
    }


    override fun onDestroy() {
        super.onDestroy()
        // Resets the view model's lists and LiveData values on the way out. localList is not
        // cleared here, so it stays for SubscribeSettingActivity to read on result 1001.
        mViewModel.localSubscribeLiveData.removeObservers(this)
        mViewModel.localSubscribeLiveData.value = null
        mViewModel.remoteList = null
        mViewModel.contentLiveData.value = null
    }

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        if (!NetworkStatusHelper.isNetworkAvailable(this)) {
            getString(R.string.net_error).toast()
            return
        }
        val appInfo = (data as AppInfo)

        // The flag set below blocks repeat taps while a request for this app is outstanding; in
        // this class only the failure branch of the event observer clears it.
        if (appInfo.subscribeInsert) {
            return
        }
        appInfo.subscribeInsert = true

        // wx 0 and tv 1 give an OR of 1, the value the event observer accepts. The title falls
        // back to appName when it is null.
        val model = SubscribeModel(
                appInfo.apkpkgname,
                appInfo.title ?: appInfo.appName,
                0,
                1
        )
        // isPending keeps a model that is already in the queue from being queued twice.
        if (!SubscribeManager.instance.isPending(model)) {
            SubscribeManager.instance.enqueue(model)
        }
    }
}
