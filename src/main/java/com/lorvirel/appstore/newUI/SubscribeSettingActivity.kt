/*
 * Shows subscribed apps in a grid split into groups with section titles, and keeps those groups in
 * step with SubscribeEvents from the EventBus. The view model supplies the initial rows and the
 * counters subscribedCount, unsubscribeCount and disabledCount. handleSubscribeEvent and
 * onActivityResult use these counters to compute adapter positions, so each insert or removal must
 * adjust them together. Clicking a subscribed row opens SubscribeDialogFragment, and clicking an
 * unsubscribed one queues a subscribe request. Clicking a SubscribeInsertModel opens
 * SubscribeInsertActivity, whose successes are merged back from localList when it returns result
 * 1001.
 */
package com.lorvirel.appstore.newUI

import android.content.Intent
import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.model.SectionTitleModel
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.GridBinding3
import com.lorvirel.appstore.json.model.subscribe.SubscribeInsertModel
import com.lorvirel.appstore.json.model.subscribe.SubscribeModel
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.SubscribeEvent
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.injectViewModel
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.subscribe.SubscribeManager
import com.lorvirel.appstore.utils.subscribe.SubscribedViewModel
import com.lorvirel.appstore.widget.dialog.BaseBindingDialogFragment
import com.lorvirel.appstore.widget.dialog.SubscribeDialogFragment
import com.lorvirel.appstore.widget.presenter.SubscribePresenterSelector
import com.lorvirel.common.ext.logDebug

class SubscribeSettingActivity : BaseViewModelActivity<SubscribedViewModel>(), ItemClickListener {

    private lateinit var mBinding: GridBinding3

    private var bridgeAdapter: ItemBridgeAdapter? = null

    private var subscribePresenter: SubscribePresenterSelector? = null

    /**
     * Row order: the subscribed title at 0 while subscribedCount is above 0, then the subscribed
     * models right after it, then other rows, then the disabledCount group's title and models
     * appended at the end.
     */
    private var itemAdapter: ArrayObjectAdapter? = null

    /**
     * Kept so that onDestroy knows an observer was registered on the bus.
     */
    private var subscribeObserver: Observer<SubscribeEvent>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_subscribe_setting
    }


    override fun getViewModel(): Class<SubscribedViewModel> {
        return SubscribedViewModel::class.java
    }

    override fun initData() {
        mViewModel.contentLiveData.observe(this, Observer {
            val list = it ?: return@Observer
            // Content rows go in at position 0, ahead of any rows already added.
            itemAdapter!!.addAll(0, list)
        })
        mViewModel.getContentData()
        subscribeObserver = Observer<SubscribeEvent> { subscribeEvent ->
            logDebug("observe", "app:${subscribeEvent.appName}_${subscribeEvent.packageName}_${subscribeEvent.status}_${subscribeEvent.wxSubType}_${subscribeEvent.tvSubType}")
            // A non-zero status means the request failed, and the list is left unchanged.
            if (subscribeEvent.status != 0) {
                getString(R.string.subscribe_failed).toast()
                return@Observer
            }
            handleSubscribeEvent(subscribeEvent)
        }
        EventBus.getInstance().with(SubscribeEvent::class.java).observe(this, subscribeObserver!!)
    }

    override fun initView() {
        mBinding = dataBinding as GridBinding3
        mStatusLayoutManager = getStatusLayoutManager(mBinding.gridView, R.drawable.ic_tvcode_default, getString(R.string.tip_title_loading), onErrorClick = { mStatusLayoutManager?.showLoadingLayout();mViewModel.getContentData() })
        subscribePresenter = SubscribePresenterSelector(this)
        itemAdapter = ArrayObjectAdapter(subscribePresenter)
        bridgeAdapter = ItemBridgeAdapter(itemAdapter)
        mBinding.gridView.adapter = bridgeAdapter
    }

    override fun initViewModel() {
        mViewModel = injectViewModel("subscribedViewModel", getViewModel())
    }

    private fun handleSubscribeEvent(subscribeEvent: SubscribeEvent) {
        // Without the adapters there are no rows to move, so the event is dropped.
        if (itemAdapter == null || bridgeAdapter == null) {
            return
        }
        val subscribeModel = SubscribeModel(
                subscribeEvent.packageName,
                subscribeEvent.appName,
                subscribeEvent.wxSubType,
                subscribeEvent.tvSubType
        )
        subscribeModel.icon = subscribeEvent.icon
        // This is a fresh instance, so indexOf relies on SubscribeModel equality with the listed
        // model; -1 means the app is not listed.
        val index = itemAdapter!!.indexOf(subscribeModel)
        // The bitwise OR of both types must be exactly 1 for the app to count as subscribed, the
        // same test SubscribeInsertActivity applies to bus events.
        val subscribed = subscribeEvent.wxSubType or subscribeEvent.tvSubType == 1
        logDebug("handleData", "index $index  isSubscribed:$subscribed ${mViewModel.subscribedCount}")
        if (!subscribed) {
            if (index == -1) {
                return
            }
            getString(R.string.unsubscribe_success).toast()

            // The subscribed group is preceded by its section title while it has items
            val offset = if (mViewModel.subscribedCount > 0) {
                1
            } else {
                0
            }
            // Example: with subscribedCount 2 the list starts title, A, B, so indexes 1 and 2 are
            // below 2 + 1 and sit in the subscribed group. Removing B leaves a count of 1, and
            // removing the last row also drops the title at 0.
            if (index < (mViewModel.subscribedCount + offset)) {
                mViewModel.subscribedCount--
                itemAdapter?.removeItems(index, 1)
                if (mViewModel.subscribedCount == 0) {
                    itemAdapter?.removeItems(0, 1)
                }
            }
            // The disabledCount group gets its title the first time it gains a row, and the model
            // is appended after it at the end of the list.
            if (mViewModel.disabledCount == 0) {
                itemAdapter!!.add(SectionTitleModel("已停用"))
            }
            mViewModel.disabledCount += 1
            itemAdapter!!.add(subscribeModel)
        } else {
            getString(R.string.subscribe_success).toast()
            // Taken when the app is not among the subscribed rows, which occupy positions 1 to
            // subscribedCount.
            if (index == -1 || index >= mViewModel.subscribedCount + 1) {
                // Positions past subscribedCount + unsubscribeCount belong to the disabledCount
                // group at the end, so the row is taken out of there first.
                if (index > mViewModel.subscribedCount + mViewModel.unsubscribeCount) {
                    itemAdapter!!.removeItems(index, 1)
                    if (mViewModel.disabledCount == 1) {
                        // If the removed row was the group's only one, the group's title is now
                        // the last item and is removed too.
                        itemAdapter!!.removeItems(bridgeAdapter!!.itemCount - 1, 1)
                    }
                    mViewModel.disabledCount -= 1
                }
                if (mViewModel.subscribedCount == 0) {
                    itemAdapter!!.add(0, SectionTitleModel("订阅中"))
                }
                // Example: with subscribedCount 2 the new model goes to position 3, right after
                // the title and the two existing rows, and the count becomes 3.
                itemAdapter!!.add(mViewModel.subscribedCount + 1, subscribeModel)
                mViewModel.subscribedCount += 1
                return
            }
            // The app is already a subscribed row and only its types change, so the listed model
            // is updated in place and its view redrawn.
            val listedModel = itemAdapter!![index] as SubscribeModel
            listedModel.wxSubType = subscribeEvent.wxSubType
            listedModel.tvSubType = subscribeEvent.tvSubType
            bridgeAdapter?.notifyItemChanged(index)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the code SubscribeInsertActivity sets in every finish.
        if (resultCode == 1001) {
            val localList = mViewModel.localList
            // The bus hands this screen the last subscribe event when it starts again, before this
            // result; an app it already listed is not added twice.
            localList?.removeAll { itemAdapter!!.indexOf(it) != -1 }
            if (!localList.isNullOrEmpty()) {
                if (mViewModel.subscribedCount == 0) {
                    itemAdapter!!.add(0, SectionTitleModel("订阅中"))
                }
                // Merged models go directly after the subscribed rows, at subscribedCount + 1, and
                // the count grows by the number added. localList is then dropped so a later result
                // does not add them again.
                itemAdapter!!.addAll(mViewModel.subscribedCount + 1, localList)
                mViewModel.subscribedCount += localList.size
                localList.clear()
                mViewModel.localList = null
            }
            // SubscribeInsertActivity sets unsubscribeCount to 0 once it has no apps left; the row
            // right after the subscribed group is then removed.
            if (bridgeAdapter != null && mViewModel.unsubscribeCount == 0) {
                val position = mViewModel.subscribedCount + 1
                itemAdapter?.removeItems(position, 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        // removeObservers(this) takes off every SubscribeEvent observer this activity owns on the
        // bus.
        if (subscribeObserver != null) {
            EventBus.getInstance().with(SubscribeEvent::class.java).removeObservers(this)
        }
        subscribeObserver = null
        // Resets the view model's lists and LiveData values, localList included.
        mViewModel.contentLiveData.value = null
        mViewModel.remoteList = null
        mViewModel.localList = null
        mViewModel.localSubscribeLiveData.value = null
    }

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        // The request code is 1001, but onActivityResult checks only the result code.
        if (data is SubscribeInsertModel) {
            val intent = Intent(this, SubscribeInsertActivity::class.java)
            startActivityForResult(intent, 1001)
            return
        }
        if (data is SubscribeModel) {

            // For a subscribed row, the dialog opens unless a request for that row is already
            // pending.
            if (data.wxSubType or data.tvSubType == 1) {
                if (SubscribeManager.instance.isPending(data)) {
                    return
                }
                var currentFragment: BaseBindingDialogFragment? = null
                val tag = SubscribeDialogFragment::class.java.simpleName
                val fragments = supportFragmentManager.fragments
                val ft = supportFragmentManager.beginTransaction()
                // An already added dialog is removed in this same transaction and reused, so only
                // one instance shows. Otherwise a new one is built through its declared
                // no-argument constructor, which is made accessible first.
                val fragment = supportFragmentManager.findFragmentByTag(tag)
                if (fragment != null && fragment.isAdded) {
                    currentFragment = fragment as SubscribeDialogFragment
                    ft.remove(fragment)
                } else {
                    val constructor = SubscribeDialogFragment::class.java.getDeclaredConstructor()
                    constructor.setAccessible(true)
                    currentFragment = constructor.newInstance()
                }
                // Putting the transaction on the back stack lets back reverse it, which removes
                // the dialog.
                ft.addToBackStack(null)
                val dialogFragment = currentFragment as SubscribeDialogFragment
                dialogFragment.setTitle(data.pkName)
                dialogFragment.setAppId(data.packageName)
                dialogFragment.setIconUrl(data.icon)
                // The dialog starts from the row's current types: tvSubType as the renew state and
                // wxSubType as the initial check.
                dialogFragment.setRenewState(data.tvSubType)
                dialogFragment.setInitialCheck(data.wxSubType)
                compatShowDialog(false) { dialogFragment.show(ft, tag) }
                return
            }
            // Not subscribed. A copy with tvSubType 1 makes the OR 1 for this request while the
            // row keeps its own until the subscribe event moves it, and a model that is already
            // pending is not queued twice.
            if (!SubscribeManager.instance.isPending(data)) {
                SubscribeManager.instance.enqueue(data.copy(tvSubType = 1))
            }
        }
    }
}
