/*
 * Shows the personal-center tab as a leanback grid: rows from PersonalViewModel go into an
 * ArrayObjectAdapter, which is wrapped by an ItemBridgeAdapter on the binding's tabGrid, and
 * clicks on row items are sent on by item type. The observers in initData write into the adapters
 * built in initView, and if those are still null the safe calls skip the update. Login events and
 * the shared totalCredit value rebind only the first row, using string payloads. A successful
 * login can resume a navigation that was waiting for login, matched by its result code.
 */
package com.lorvirel.appstore.newUI.detail

import android.content.Intent
import android.os.Bundle

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Observer

import com.lorvirel.appstore.R
import com.lorvirel.appstore.cross.BridgeActivity
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.databinding.TabGridBinding3
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.PersonalBannerModel
import com.lorvirel.appstore.json.model.PersonalFunctionModel
import com.lorvirel.appstore.json.model.PersonalRmdModel
import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig
import com.lorvirel.appstore.viewmodel.PersonalViewModel
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.isLogin
import com.lorvirel.appstore.login.login
import com.lorvirel.appstore.newUI.CleanActivity
import com.lorvirel.appstore.newUI.CreditDetailActivity
import com.lorvirel.appstore.newUI.CreditPropertyActivity
import com.lorvirel.appstore.newUI.DeviceInfoActivity
import com.lorvirel.appstore.newUI.HomeActivity
import com.lorvirel.appstore.newUI.ReportQuestionsActivity
import com.lorvirel.appstore.newUI.SettingActivity
import com.lorvirel.appstore.newUI.WebViewActivity
import com.lorvirel.appstore.pay.PayOrderActivity
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.startIntent
import com.lorvirel.appstore.utils.ext.timePoint
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.appstore.utils.upgrade.UpgradeManager
import com.lorvirel.appstore.widget.presenter.PersonalRowPresenterSelector
import com.lorvirel.common.ext.logDebug

/**
 * @ClassName: PersonalFragment
 * @Description: 个人中心
 */
class PersonalFragment : BaseTabGridFragment<PersonalViewModel>(),
    BaseOnItemViewClickedListener<Any> {

    /**
     * Cast from getDataBinding in initView and set to null in onDestroyView, so any access after
     * the view is gone is skipped.
     */
    private var binding: TabGridBinding3? = null

    private var rowAdapter: ArrayObjectAdapter? = null
    private var bridgeAdapter: ItemBridgeAdapter? = null
    private var presenter: PersonalRowPresenterSelector? = null
    private var loginObserver: Observer<Int>? = null

    override fun getLayoutId() = 2131558575

    override fun getViewModel() = PersonalViewModel::class.java

    override fun getRowAdapter() = rowAdapter

    override fun getTabGridView() = binding?.tabGrid

    override fun onCreate(savedInstanceState: Bundle?) {
        // The timing mark is taken before super.onCreate, so it also covers the base class's
        // creation work.
        timePoint(getString(R.string.home_tab_personal))
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        // Rows are requested before the two observers are attached, and the observers then receive
        // whatever the view model publishes.
        mViewModel.initRows()
        mViewModel.getAsyncRows().observe(viewLifecycleOwner) { rows ->
            if (rows == null) {
                return@observe
            }
            // Null is ignored but an empty list is not. Async rows are inserted from index 1, so
            // the item already at index 0 stays first. For example, two rows land at positions 1
            // and 2.
            rowAdapter?.addAll(1, rows)
            bridgeAdapter?.notifyItemRangeChanged(1, rows.size)
        }
        mViewModel.getRows().observe(viewLifecycleOwner) { rows ->
            mStatusLayoutManager?.showSuccessLayout()
            if (rows == null || rows.isEmpty()) {
                return@observe
            }
            // These rows go in at the front, ahead of any async rows added earlier.
            rowAdapter?.addAll(0, rows)
            bridgeAdapter?.notifyItemRangeChanged(0, rows.size)
        }
    }

    override fun initView() {
        binding = getDataBinding() as TabGridBinding3
        binding?.tabGrid?.apply {
            // The grid is linked to HomeActivity's tab layout. If the host is another activity,
            // the safe cast passes null.
            setTabView((activity as HomeActivity?)?.getTabLayout())
            setInterceptFocusUp(true)
        }
        // The error action only switches back to the loading layout. It does not request the rows
        // again.
        initStatusLayoutManager(
            targetView = binding!!.tabGrid,
            defaultErrorAction = {
                mStatusLayoutManager?.showLoadingLayout()
            }
        )
        mStatusLayoutManager?.showLoadingLayout()
        // The fragment is passed as the click listener, so item clicks inside the rows reach
        // onItemClicked.
        presenter = PersonalRowPresenterSelector(activity, this)
        rowAdapter = ArrayObjectAdapter(presenter!!)
        bridgeAdapter = ItemBridgeAdapter(rowAdapter!!)
        binding?.tabGrid?.adapter = bridgeAdapter
        super.initView()
        observeEvents()
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any,
        rowViewHolder: RowPresenter.ViewHolder,
        row: Any?
    ) {
        // Apps open a detail route keyed by package name. Recommendation and banner items copy the
        // same fields into a PlateDetailConfig and differ only in which push-model title they
        // report. All three use point type 8.
        when (item) {
            is App -> activity?.router(
                url = DownloadInfo(item).run { "APPDETAIL?apkpkgname=${apkpkgname}" },
                pointType = 8,
                pointChannel = (activity as HomeActivity?)?.pointChannel,
                spointTitle = getString(2131886567)
            )
            is PersonalRmdModel -> activity?.router(
                PlateDetailConfig().apply {
                    // Inside apply, activity on the left side is the config's own property, not
                    // the fragment's host activity.
                    action = item.action
                    contentType = item.contentType
                    urlscheme = item.urlscheme
                    packageName = item.packageName
                    openType = item.openType
                    activity = item.activity
                    parameter = item.parameter
                    monitorReports = item.monitorCodes
                },
                pointType = 8,
                pointChannel = (activity as HomeActivity?)?.pointChannel,
                pointTitle = mViewModel.getPersonalPushModel()?.rmdTitle
            )
            is PersonalBannerModel -> activity?.router(
                PlateDetailConfig().apply {
                    action = item.action
                    contentType = item.contentType
                    urlscheme = item.urlscheme
                    packageName = item.packageName
                    openType = item.openType
                    activity = item.activity
                    parameter = item.parameter
                    monitorReports = item.monitorCodes
                },
                pointType = 8,
                pointChannel = (activity as HomeActivity?)?.pointChannel,
                pointTitle = mViewModel.getPersonalPushModel()?.bannerTitle
            )
            is PersonalFunctionModel -> when (item.position) {
                // Function entries are matched by their fixed position index, and any other
                // position does nothing.
                0 -> activity?.startIntent(CleanActivity::class.java)
                1 -> activity?.startIntent(ReportQuestionsActivity::class.java)
                2 -> activity?.startIntent(DeviceInfoActivity::class.java)
                // Opens the contact page in a web view, passing a fixed channel extra alongside
                // the configured URL.
                3 -> Intent(requireActivity(), WebViewActivity::class.java).run {
                    putExtra("channel", "com.example.appstore")
                    putExtra("url", GlobalConfig.CONTACT_US_URL)
                    startActivity(this)
                }
                4 -> UpgradeManager.getInstance().manualCheckUpgrade(requireActivity())
                5 -> {
                    // This needs login. The result code 3 is what observeEvents matches after a
                    // successful login to open BridgeActivity again.
                    startIfLoggedIn(BridgeActivity::class.java, 3)
                }
                6 -> {
                    startActivity(Intent(requireActivity(), SettingActivity::class.java))
                }
                else -> Unit
            }
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached from this fragment and its click listener, so it holds no
        // reference to the fragment after the view is gone.
        presenter?.setClickListener(null)
        presenter?.setFragment(null)
        presenter = null
        rowAdapter = null
        bridgeAdapter = null
        binding = null
        loginObserver = null

    }

    /**
     * A null class also leads to login, even for a user who is already logged in. The value of the
     * when is returned but never used by the callers.
     */
    private fun startIfLoggedIn(clazz: Class<*>?, resultCode: Int) = when {
        isLogin() && clazz != null -> {
            activity?.startIntent(clazz)
        }
        else -> {
            login(resultCode)
        }
    }

    private fun observeEvents() {
        // Bound to the view lifecycle, so events stop arriving after onDestroyView.
        EventBus.getInstance().with(LoginEvent::class.java).observe(viewLifecycleOwner) {
            logDebug("refreshUserData", "${it.code}  ${it.msg}")
            when (it.code) {
                // Code 2 rebinds the first row with the "login_0" payload. Code 0 rebinds it with
                // "login_1" and then resumes a pending action by result code. Any other code is
                // ignored.
                2 -> {
                    bridgeAdapter?.notifyItemRangeChanged(0, 1, "login_0")
                }
                0 -> {
                    bridgeAdapter?.notifyItemRangeChanged(0, 1, "login_1")
                    when (it.resultCode) {
                        1 -> activity?.startIntent(CreditDetailActivity::class.java)
                        2 -> activity?.startIntent(CreditPropertyActivity::class.java)
                        // Traced case: position 5 while logged out calls login(3). A success event
                        // with resultCode 3 reaches this line, isLogin is now true, and
                        // BridgeActivity starts. If isLogin is still false, login(3) runs again.
                        3 -> startIfLoggedIn(
                            BridgeActivity::class.java,
                            3
                        )
                        7 -> activity?.startIntent(PayOrderActivity::class.java)
                        else -> return@observe
                    }
                }
            }
        }

        UpgradeListViewModel.instance.totalCredit.observe(viewLifecycleOwner) {
            // Null credit values are skipped, and any other value refreshes the first row with the
            // "credit_2" payload.
            it ?: return@observe
            bridgeAdapter?.notifyItemRangeChanged(0, 1, "credit_2")
        }
    }

}
