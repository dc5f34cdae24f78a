/*
 * Shows one category of apps as a paged TV grid, and gives each card a progress button that
 * follows the app's install, upgrade and download state. Arguments from newInstance are read in
 * onCreate. initView binds the layout to the view model and to this fragment, which binds the
 * items. loadData requests a page for the category id. initData copies credit flags from
 * appListLiveData onto the listed models. bind wires each card and its button to the download
 * manager. Uninstall events from the EventBus make the rows for that package bind again.
 */
package com.lorvirel.appstore.newUI.detail

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.ViewModelProvider
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.architecture.db.entity.CreditApp
import com.lorvirel.appstore.base.PagingFragment
import com.lorvirel.appstore.databinding.CategoryItemBinding5
import com.lorvirel.appstore.databinding.CategoryBinding
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.json.model.CategoryModel
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.ext.down
import com.lorvirel.appstore.utils.ext.notify
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.appstore.viewmodel.CreditActiveViewModel
import com.lorvirel.widget.ProgressButton
import com.owen.tvrecyclerview.widget.TvRecyclerView

/**
 * The fragment is its own ItemBinder: initView sets it as the binding's itemModel, and the list
 * calls bind once for each visible CategoryModel.
 */
class CreditActiveAppFragment : PagingFragment<CategoryModel, CreditActiveViewModel>(),
    ItemBinder<CategoryModel> {
    private lateinit var mBinding: CategoryBinding
    /**
     * A null or empty classId makes loadData show the error layout instead of sending a request.
     */
    private var classId: String? = null
    private var categoryName: String? = null

    override fun initView() {
        mBinding = getDataBinding() as CategoryBinding
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        mBinding.listModel = mViewModel
        mBinding.itemModel = this
        val gridView = mBinding.recyclerView
        // 重试时显示加载布局并重新加载数据
        this.initStatusLayoutManager(targetView = gridView, defaultErrorAction = {
            mStatusLayoutManager?.showLoadingLayout()
            loadData()
        })
    }

    override fun initData() {
        super.initData()
        // For each listed model, the first credit app with the same package name sets its
        // hasCredit. Models with no match keep their value. If either list is null or empty,
        // nothing changes.
        mViewModel.appListLiveData.observe(viewLifecycleOwner) { list: List<CreditApp>? ->
            if (list == null || list.isEmpty()) return@observe
            val dataList: List<CategoryModel>? = mViewModel.getListData().value
            if (dataList == null || dataList.isEmpty()) return@observe
            for (categoryModel in dataList) {
                for (creditApp in list) {
                    if (categoryModel.apkpkgname == creditApp.packageName) {
                        categoryModel.hasCredit = creditApp.hasCredit
                        break
                    }
                }
            }
        }
    }

    override fun initViewModel() {
        // The view model is scoped to the host activity, so any other activity-scoped user of
        // CreditActiveViewModel shares its list and download manager.
        mViewModel = ViewModelProvider(requireActivity())[getViewModel()]
    }

    override fun getViewModel(): Class<CreditActiveViewModel> = CreditActiveViewModel::class.java

    override fun getArrayDataAdapter(): ArrayObjectAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            classId = getString(CLASS_ID)
            categoryName = getString("categoryName")
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // bindButton adds a state observer on viewLifecycleOwner for every bound item, so all of
        // them are removed together here.
        mViewModel.downloadManager?.removeObservers(viewLifecycleOwner)
    }

    override fun getBaseGridView(): TvRecyclerView = mBinding.recyclerView

    override fun getLayoutId(): Int {
        return R.layout.fragment_credit_active_app
    }

    override fun loadData(start: Int, end: Int) {
        super.loadData(start, end)
        // The local copy lets the nullable property smart-cast after the null-or-empty check.
        val classId = classId

        // The retry action set in initView calls loadData again. With a missing id it comes back
        // to this same error branch.
        if (classId.isNullOrEmpty()) {
            mStatusLayoutManager?.showErrorLayout()
            return
        }

        mViewModel.loadAppList(classId, start, end)
    }

    /**
     * 滚动到顶部
     */
    fun scrollToTop() {
        mBinding.recyclerView.scrollToPosition(0)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeInstallEvents()
    }

    private fun observeInstallEvents() {
        // 监听EventBus事件
        EventBus.getInstance().with(InstallEvent::class.java).observe(viewLifecycleOwner) { event ->
            when (event) {
                is InstallEvent.Uninstall -> {
                    // 处理卸载成功逻辑
                    val dataList: List<CategoryModel>? = mViewModel.getListData().value
                    if (dataList != null) {
                        for (i in dataList.indices) {
                            val categoryModel=dataList[i]
                            if (categoryModel.apkpkgname == event.packageName) {
                                getBaseGridView().adapter?.notifyItemChanged(i)
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    private fun bindButton(
        item: CategoryModel, progressButton: ProgressButton, itemView: View, i: Int
    ) {
        // Recycled views reuse buttons. Observers compare this tag with their own index, so an
        // observer from an earlier binding stops updating a button that now shows another
        // position.
        progressButton.tag = i

        // 通过mViewModel的toDownloadInfo方法转换数据
        val downloadInfo = mViewModel.toDownloadInfo(item).apply {
            this.pointChannel = PointConstants.defaultChannel()
            this.pointTitle = categoryName
            this.pointType = 23
        }
        // The manager's stored record is used if there is one, otherwise the new info. downInfo is
        // a var because observers replace it, and the click listener reads the latest value.
        var downInfo = mViewModel.downloadManager?.updateDownloadInfo(downloadInfo) ?: downloadInfo
        // 按钮状态管理
        if (PackageUtil.isInstalled(requireActivity(), downInfo.apkpkgname)) {
            val appVersionCode = PackageUtil.getVersionCode(
                requireActivity(), downInfo.apkpkgname
            )
            val upgradeVersionCode = downInfo.apkvercode.toInt()
            // The check needs a known installed version that is lower than the offered one. For
            // example, installed 5 and offered 7 takes the update branch, but installed 7 and
            // offered 7 falls through as up to date.
            if (appVersionCode > -1 && appVersionCode < upgradeVersionCode) {
                // 已安装应用，且该应用的版本号高于已安装版本号,则为可更新状态
                val upgradeInfo = UpgradeListViewModel.instance.findUpgradeInfo(downInfo.apkpkgname)
                if (upgradeInfo != null) {
                    downInfo.diffSize = upgradeInfo.diffSize
                    downInfo.diffUrl = upgradeInfo.diffUrl
                    downInfo.diffMd5 = upgradeInfo.diffMd5
                    downInfo.sourceMd5 = upgradeInfo.sourceMd5
                }
                // The app is marked as installed with downloadtype 100, and the button is labelled
                // "更新" rather than showing its default text.
                downInfo.state = IDownloadManager.MODEL_INSTALL_SUCCESS
                downInfo.downloadtype = 100
                progressButton.notify(downInfo, text = "更新")

                mViewModel.downloadManager?.observeState(viewLifecycleOwner) { downState ->
                    if (downloadInfo.uuidStr == downState.downApp.uuidStr && progressButton.tag == i) {
                        downInfo = downState.downApp
                        if (downState.downApp.state == IDownloadManager.MODEL_INSTALL_SUCCESS) {
                            // Once the upgrade has installed, downloadtype becomes 80, the same
                            // value the up-to-date branch uses.
                            downInfo.downloadtype = 80
                        }
                        progressButton.notify(downState.downApp)
                    }
                }
            } else {
                downInfo.state = IDownloadManager.MODEL_INSTALL_SUCCESS
                downInfo.downloadtype = 80
                progressButton.notify(downInfo)
            }
        }
        // 未安装，可能存在更新、下载、安装
        else {
            // 如果升级列表中有则为更新
            if (UpgradeListViewModel.instance.containsUpgrade(downInfo)) {
                downInfo.downloadtype = 100
            }
            progressButton.notify(downInfo)
            // 监听该应用下载情况 当下载状态更改时就会触发progressButton信息更改
            mViewModel.downloadManager?.observeState(viewLifecycleOwner) { downState ->
                if (downloadInfo.uuidStr == downState.downApp.uuidStr && progressButton.tag == i) {
                    downInfo = downState.downApp
                    progressButton.notify(downState.downApp)
                }
            }
        }

        itemView.setOnClickListener {
            // An upgrade or an app that is not installed starts a download. Otherwise the
            // installed app is launched.
            if (downInfo.isUpgrade || !PackageUtil.isInstalled(requireActivity(), downInfo.apkpkgname)) {
                this.activity?.apply {
                    // An INSTALL_SUCCESS state is reset to MODEL_NEW so the download call starts a
                    // new download.
                    if (downInfo.state == IDownloadManager.MODEL_INSTALL_SUCCESS) {
                        downInfo.state = IDownloadManager.MODEL_NEW
                    }
                    downInfo.isCreditApp = true
                    this.down(downInfo, mViewModel.downloadManager)
                }
            } else {
                PackageUtil.runApp(requireActivity(), downInfo.apkpkgname)
            }
        }
    }

    override fun bind(dataBinding: ViewDataBinding, data: CategoryModel, index: Int) {
        val categoryItemBinding5: CategoryItemBinding5 = dataBinding as CategoryItemBinding5

        // 按钮绑定
        val progressButton: ProgressButton = categoryItemBinding5.progressButton
        // The button is also passed as itemView, so bindButton's click listener is set on the
        // button itself. A click on the card goes to the detail route instead.
        bindButton(data, progressButton, categoryItemBinding5.progressButton, index)

        // The title is marked selected only while the card has focus.
        categoryItemBinding5.cardLayout.setOnFocusChangeListener { _, hasFocus ->
            categoryItemBinding5.titleView.isSelected = hasFocus
        }
        MouseFocusHelper.attach(categoryItemBinding5.cardLayout)
        categoryItemBinding5.cardLayout.setOnClickListener { _ ->
            this.activity?.router("APPDETAIL?apkpkgname=${data.apkpkgname}", 23)
        }
    }

    companion object Factory {
        private const val CLASS_ID: String = "classid"
        /**
         * The keys written here must match the ones onCreate reads. CLASS_ID is "classid".
         */
        fun newInstance(classId: String?, categoryName: String?) = CreditActiveAppFragment().apply {
            this.arguments = Bundle().apply {
                putString(CLASS_ID, classId)
                putString("categoryName", categoryName)
            }
        }
    }

}
