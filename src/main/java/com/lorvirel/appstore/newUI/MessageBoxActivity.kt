/*
 * Shows the user's messages in a paged vertical grid and handles opening a message, marking all as
 * read and reloading after the settings screen returns. Each load re-reads the "message_readable"
 * preference into mViewModel.paused and asks the view model for messages. initData observes the
 * view model's list and swaps the loading layout for the grid once a non-empty list arrives. An
 * item click runs handleMessage: it either installs and launches the target app through
 * BridgeAppActivity or routes to it, then a second later marks the message read and saves it.
 * mViewModel.paused, mViewModel.messageList and arrayObjectAdapter are shared between the click
 * handlers and the loaders.
 */
package com.lorvirel.appstore.newUI

import android.content.Intent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.architecture.db.entity.MessageInfo
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.cross.BridgeAppActivity
import com.lorvirel.appstore.databinding.ListItemGridBindingImpl
import com.lorvirel.appstore.json.model.RouterConfig
import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.checkAppPaid
import com.lorvirel.appstore.utils.ext.injectViewModel
import com.lorvirel.appstore.utils.ext.putPointParam
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.upgrade.OnlineCacheManager
import com.lorvirel.appstore.viewmodel.MessageBoxViewModel
import com.lorvirel.appstore.widget.presenter.MessagePresenter
import com.lorvirel.common.utils.JsonUtils
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageBoxActivity : GridPagingActivity<MessageInfo, MessageBoxViewModel>(),
        View.OnClickListener {

    /**
     * Assigned in initView; reading it earlier, as getBaseGridView and initData's post do, throws
     * because it is lateinit.
     */
    private lateinit var mBinding: ListItemGridBindingImpl

    /**
     * Only a result code of 1001 triggers a reload; the request code is not checked. Paging is
     * reset and the adapter emptied first, so the reload from offset 0 does not append duplicates
     * to the old rows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1001) {
            resetPaging()
            this.arrayObjectAdapter?.clear()
            loadData(0, 0)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.image -> {
                // 跳转到设置界面
                val intent = Intent(
                    this,
                    MessageSettingActivity::class.java
                )
                startActivityForResult(intent, 1001)
            }
            R.id.button -> {
                // An empty adapter means nothing to mark. This check also keeps the value!! below
                // from running when no list has loaded yet.
                if ((this.arrayObjectAdapter?.size() ?: 0) == 0) {
                    return
                }
                // 全部标记为已读
                CoroutineScope(Dispatchers.Main).launch {
                    val list = mViewModel.getListData().value!!
                    withContext(Dispatchers.IO) {
                        list.forEach {
                            // A message counts as unread here when isReadable() is true;
                            // setReadable(false) marks it read. Type 0 messages are saved as the
                            // whole entity, while other types save only their messageId.
                            if (it.isReadable() == true) {
                                it.setReadable(false)
                                if (it.type == 0) {
                                    AppDatabase.instance
                                        .saveMessageInfo(it)
                                } else {
                                    AppDatabase.instance.saveMessage(it.messageId)
                                }
                            }
                        }
                    }
                    // While paused is set, paging is reset and the adapter is cleared after
                    // marking.
                    if (mViewModel.paused) {
                        resetPaging()
                        this@MessageBoxActivity.arrayObjectAdapter?.clear()
                    }
                    // Rebinds every row of the marked list, starting at 0, so the presenters
                    // redraw the read state.
                    this@MessageBoxActivity.arrayObjectAdapter!!
                        .notifyItemRangeChanged(0, list.size)
                }
            }
        }
    }

    override fun initViewModel() {
        // The view model is injected under the key "messageViewModel" with the class from
        // getViewModel.
        mViewModel = this.injectViewModel(
            "messageViewModel",
            getViewModel()
        )
    }

    override fun initData() {
        super.initData()
        // A null or empty list leaves the loading or error layout showing. Focus is requested in a
        // post, so it runs after the grid has taken the new rows.
        mViewModel.getListData().observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            mStatusLayoutManager?.showSuccessLayout()
            mBinding.gridView.post {
                mBinding.gridView.requestFocus()
            }
        }
    }

    override fun initView() {
        // The data-binding layout is used both as the click handler holder and directly for button
        // and image; both route to onClick.
        mBinding = dataBinding as ListItemGridBindingImpl
        mBinding.onClick = this
        mBinding.button.setOnClickListener(this)
        mBinding.image.setOnClickListener(this)
        MouseFocusHelper.attach(mBinding.button)
        MouseFocusHelper.attach(mBinding.image)
        // A tap on the error layout shows loading again and retries through loadData.
        mStatusLayoutManager = getStatusLayoutManager(
            mBinding.gridView,
            onErrorClick = {
                mStatusLayoutManager?.showLoadingLayout()
                loadData()
            }
        )
        mStatusLayoutManager?.showLoadingLayout()
    }

    override fun finish() {
        // The result code 1000 is set on every finish, however the screen is left.
        setResult(1000)
        super.finish()
    }

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        super.onItemClick(holder, data)
        // The base handling runs for every item, but only MessageInfo items are opened.
        if (data !is MessageInfo) {
            return
        }
        handleMessage(data)
    }

    override fun getViewModel(): Class<MessageBoxViewModel> {
        return MessageBoxViewModel::class.java
    }

    override fun getLayoutId(): Int = R.layout.activity_message_box

    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        // The presenter is kept in the adapter field so onDestroy can clear its sectionTitle and
        // drop it.
        adapter = MessagePresenter(R.layout.item_message, this)
        return ArrayObjectAdapter(
                adapter
        )
    }

    private var adapter: ComponentPresenter? = null

    override fun onDestroy() {
        super.onDestroy()
        adapter?.sectionTitle = null
        adapter = null
        // Observers registered with this activity as owner in initData are removed here.
        this.mViewModel.getListData().removeObservers(this)
    }

    private fun handleMessage(data: MessageInfo) {
        CoroutineScope(Dispatchers.Main).launch {
            // Type 0 messages keep their click reports as a JSON string array, which is parsed
            // here; a parse failure logs and gives null. Other types already hold the codes as
            // monitorCodes.
            val monitorCodes = if (data.type == 0) {
                try {
                    JsonUtils.parseJsonArrayList(data.clickMonitorReports, String::class.java)
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    null
                }
            } else {
                data.monitorCodes
            }
            val info = PlateDetailConfig().apply {
                this.packageName = data.packageName
                this.openType = data.openType
                this.activity = data.activity
                this.parameter = data.parameter
                this.urlscheme = data.urlScheme
                this.action = data.action
                this.directInstall = data.directInstall
                this.lowerVersion = data.minimumVersion
                this.contentType = data.contentType ?: 0
                this.monitorReports = monitorCodes
                // The message title is preferred as the app name; appName is used only when the
                // title is null.
                this.appname = data.title ?: data.appName
            }
            var isSuccessInstalled = false
            // -1 stands for no minimum version, and a directInstall value of 2 means direct
            // install is allowed.
            val versionCode = info.lowerVersion ?: -1
            val isDirectInstall = info.directInstall == 2
            val packageName = info.packageName
            var open = false

            if (packageName != null) {
                val isVersionInstalled = PackageUtil.isVersionInstalled(
                    this@MessageBoxActivity,
                    packageName, versionCode
                )
                // The elvis binds tighter than >=, so a missing cache entry compares -1. For
                // example, minimumVersion 100 with a cached apkvercode of 120 gives true, and with
                // no cache entry gives -1 >= 100, which is false.
                if (versionCode > -1 && isDirectInstall) {
                    isSuccessInstalled = withContext(Dispatchers.IO) {
                        OnlineCacheManager.instance.getOnlineApp(packageName)
                    }?.apkvercode ?: -1 >= versionCode
                } else {
                    isSuccessInstalled = isDirectInstall
                }
                // Taken when the package is not installed at the required version but can be
                // installed directly. open is set before checkAppPaid, so the router below is
                // skipped even if the callback never runs.
                if (!isVersionInstalled && isSuccessInstalled) {
                    open = true
                    checkAppPaid(
                        this@MessageBoxActivity,
                        packageName,
                        info.appIcon,
                        info.appname,
                        info.appClassification,
                        info.installPromptEnabled,
                        info.paid,
                        info.sarftRecordNumber
                    ) {
                        val intent = Intent(
                            this@MessageBoxActivity,
                            BridgeAppActivity::class.java
                        )
                        intent.putExtra("apkpkgname", info.packageName)
                        intent.putExtra("appName", info.appname)
                        val router = RouterConfig()
                        router.componentName = info.activity
                        router.packageName = info.packageName
                        router.action = info.action
                        router.parameter = info.parameter
                        router.directInstall = info.directInstall
                        router.urlscheme = info.urlscheme
                        router.esAction = info.esAction
                        router.appType = info.appType
                        router.openType = info.openType
                        intent.putExtra("router", router)
                        // The point type 34 matches the pointType passed to router, so both launch
                        // paths report alike.
                        intent.putPointParam(
                            34,
                            pointChannel ?: PointConstants.defaultChannel(),
                            data.title
                        )
                        intent.setPackage(info.packageName)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        this@MessageBoxActivity.startActivity(intent)
                    }
                }
            }
            // Also taken when packageName is null or direct install does not apply.
            if (!open) {
                this@MessageBoxActivity.router(
                    info,
                    pointType = 34,
                    pointChannel = pointChannel ?: PointConstants.defaultChannel(),
                    pointTitle = data.title
                )
            }
            // The read state changes one second after launching. Adapter and list changes hop back
            // to Main, and the database write runs afterwards on IO.
            withContext(Dispatchers.IO) {
                // 稍后再刷新已读状态
                delay(1000)
                withContext(Dispatchers.Main) {
                val messages = mViewModel.getListData().value!!
                // The position is looked up after the delay, so it reflects the list as it stands
                // then, not at the time of the click.
                val position = messages.indexOf(data)
                // Unread type 1 messages are moved to the end of messageList and removed from the
                // adapter. They are re-added at the end only while paused is false.
                if (data.type == 1 && data.isReadable() == true) {
                    data.setReadable(false)
                    mViewModel.messageList?.removeAt(position)
                    mViewModel.messageList?.add(data)
                    arrayObjectAdapter?.remove(data)
                    if (!mViewModel.paused) {
                        arrayObjectAdapter?.add(data)
                    }
                } else {
                    data.setReadable(false)
                }
                // Rebinds the row at the message's earlier position so it redraws the new read
                // state.
                this@MessageBoxActivity.arrayObjectAdapter!!.notifyItemRangeChanged(position, 1)
                }
                // The same per-type persistence as in mark-all: type 0 saves the whole entity,
                // while other types save only the messageId.
                if (data.type == 0) {
                    AppDatabase.instance
                        .saveMessageInfo(data)
                } else {
                    AppDatabase.instance
                        .saveMessage(data.messageId)
                }
            }
        }
    }

    override fun getBaseGridView(): VerticalGridView {
        // Backed by mBinding, so it is valid only after initView has run.
        return mBinding.gridView
    }

    override fun loadData(offset: Int, count: Int) {
        super.loadData(offset, count)
        // paused is re-read from preferences on every load, so toggling it in settings takes
        // effect on the next reload.
        mViewModel.paused = PreferenceUtils.getBoolean(applicationContext, "message_readable", false)
        // offset and count are not passed on; getMessageData is called with no arguments, and the
        // view model supplies the rows through getListData.
        mViewModel.getMessageData()
    }
}
