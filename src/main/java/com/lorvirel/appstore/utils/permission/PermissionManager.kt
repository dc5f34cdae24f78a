/*
 * Decides, once a permission model arrives, whether the user must accept a newer agreement
 * version, and keeps the cached payment agreement file in step with the server. prepare subscribes
 * to the view model's permission live data and to ControllerEvent. Each new model goes through
 * onPermissionModelChanged, which compares the stored "auth_version" with the online uavercode and
 * then either reports authorization at once or shows PermissionAuthDialog. The dialog's result
 * goes to handlePermissionResult. dialogShowing, showJob and showAuthDelayed carry state between
 * these calls.
 */
package com.lorvirel.appstore.utils.permission

import android.content.Context
import com.lorvirel.appstore.base.BaseActivity
import com.lorvirel.appstore.download.entity.FileDownloadEvent
import com.lorvirel.appstore.download.file.DownloadTask
import com.lorvirel.appstore.newUI.RouterActivity
import com.lorvirel.appstore.thirdlogin.ThirdLoginActivity
import com.lorvirel.appstore.utils.FileUtil
import com.lorvirel.appstore.utils.StoreManager
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.controller.AppConfig
import com.lorvirel.appstore.utils.eventBus.event.ControllerEvent
import com.lorvirel.appstore.utils.eventBus.event.PermissionEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.getTopActivity
import com.lorvirel.appstore.widget.dialog.PermissionAuthDialog
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.PreferenceUtils
import java.io.File
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PermissionManager : StoreManager<PermissionModel, PermissionViewModel>() {

    companion object {
        /**
         * Created on the first getInstance call; the synchronized lazy mode makes concurrent first
         * calls share one instance.
         */
        private val instance: Lazy<PermissionManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PermissionManager()
        }

        fun getInstance(): PermissionManager = this.instance.value
    }

    /**
     * Set just before the dialog is built and cleared when a result arrives, so repeated
     * showAuthDialog calls do not create a second dialog.
     */
    private var dialogShowing = false
    /**
     * Holds the refusal coroutine so a later showAuthDialog can cancel the pending activity-stack
     * clear and process exit.
     */
    private var showJob: Job? = null
    /**
     * Set when the dialog was wanted before AppConfig loaded; the next ControllerEvent reads it
     * and resets it.
     */
    private var showAuthDelayed = false
    private var permissionModel: PermissionModel? = null

    override val viewModel: PermissionViewModel
        get() = PermissionViewModel.instance

    override fun prepare() {
        // Both observers stay registered for the life of the process, since observeForever has no
        // lifecycle owner.
        this.viewModel.permissionLiveData.observeForever { this.onPermissionModelChanged(it) }
        EventBus.getInstance().with(ControllerEvent::class.java).observeForever { this.onControllerEvent(it) }
    }

    override fun fetchData() = this.viewModel.loadPermission()

    fun isDialogShowing() = this.dialogShowing

    /**
     * 刷新权限
     */
    fun refreshAuth() {
        this.permissionModel?.let { syncAuthVersion(it) }
    }

    /**
     * 处理权限结果
     * @param authorized 是否授权
     */
    fun handlePermissionResult(authorized: Boolean) {
        this.dialogShowing = false
        if (authorized) {
            EventBus.getInstance().with(PermissionEvent::class.java).value = PermissionEvent()
        } else {
            // On refusal, waits 300 ms and clears the activity stack, then after 3 more seconds
            // exits the process only when isHomeModel holds; otherwise the coroutine cancels
            // itself.
            this.showJob = CoroutineScope(Dispatchers.IO).launch {
                try {
                    delay(300)
                    applicationContext().clearActivityStack(true)
                    delay(3 * 1000)
                    if (applicationContext().isHomeModel) exitProcess(0)
                    else cancel()
                } catch (ignore: Throwable) {
                    ignore.printStackTrace()
                }
            }
        }
    }

    /**
     * 权限模型变更
     */
    private fun onPermissionModelChanged(model: PermissionModel?) {
        this.interceptRefresh = true
        // A null model means there is no agreement data, so it is treated as accepted and both the
        // version sync and the payment file sync are skipped.
        if (model == null) {
            handlePermissionResult(true)
            return
        }
        this.permissionModel = model
        model.uaaurl?.let { PreferenceUtils.putString(applicationContext(), "authorize_url", it) }

        // The version check and dialog are skipped in a background process, while the payment file
        // sync below still runs there.
        if (!applicationContext().isBackgroundProcess()) {
            syncAuthVersion(model)
        }
        syncPayUrl(model)
    }

    /**
     * 同步支付协议文件
     */
    private fun syncPayUrl(model: PermissionModel) {
        val payUrl = model.payurl
        if (payUrl.isNullOrEmpty()) {
            logDebug("syncPayUrl", "支付协议地址为null")
            return
        }

        // The stored version defaults to -1. For example, local 3 and online 5 downloads only when
        // the file is missing, while local 5 and online 3 deletes the cached file and downloads it
        // again.
        val authVersion = PreferenceUtils.getInt(applicationContext(), "auth_version", -1)
        if (authVersion == model.uavercode) {
            logDebug(
                "syncPayUrl",
                "协议版本 local:${authVersion} online:${model.uavercode}"
            )
            return
        }

        if (authVersion < model.uavercode) {
            if (this.payFileExists(model.payurl)) return
            downloadPayFile(model)
            return
        }

        if (authVersion > -1) {
            val filePath = FileUtil.getFilePathFromUrl(model.payurl!!)
            val file = File(filePath)
            if (file.exists()) file.delete()
        }
        downloadPayFile(model)
    }

    /**
     * 下载支付协议文件
     */
    private fun downloadPayFile(model: PermissionModel) {
        val filePath = FileUtil.getFilePathFromUrl(model.payurl!!)
        val downloadTask = DownloadTask(model.payurl!!, filePath)
        downloadTask.setEventListener {
            if (it is FileDownloadEvent.Connected) {
                logDebug("syncPayFile", "开始缓存欢支付用户服务协议文件")
            } else if (it is FileDownloadEvent.Failure) {
                logDebug("syncPayFile", "欢支付用户服务协议文件缓存失败，errorCode:${it.code}")
            }
        }
        downloadTask.start()
    }

    /**
     * 判断支付协议文件是否存在
     */
    private fun payFileExists(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val filePath = FileUtil.getFilePathFromUrl(path)
        return File(filePath).exists()
    }

    /**
     * 同步授权协议版本
     */
    private fun syncAuthVersion(model: PermissionModel) {
        val authVersion = PreferenceUtils.getInt(applicationContext(), "auth_version", -1)
        model.contact?.let { PreferenceUtils.putString(applicationContext(), "auth_contact", it) }
        model.payurl?.let { PreferenceUtils.putString(applicationContext(), "auth_payurl", it) }
        logDebug(
            "checkAuthEnabled",
            "local:${authVersion} online:${model.uavercode}"
        )
        // For example, local -1 (never stored) and online 2 shows the dialog, while local 4 and
        // online 2 does nothing, so no PermissionEvent is posted.
        if (authVersion == model.uavercode) handlePermissionResult(true)
        else if (authVersion < model.uavercode) showAuthDialog()
    }

    /**
     * 收到控制事件后展示延后的用户协议弹窗
     */
    private fun onControllerEvent(event: ControllerEvent) {
        logDebug("showAuthDialog", "是否延后展示用户协议弹窗:${this.showAuthDelayed}")
        // Passes false so the AppConfig check is not repeated.
        if (this.showAuthDelayed) this.showAuthDialog(false)
        this.showAuthDelayed = false
    }

    /**
     * 显示用户权限协议
     */
    private fun showAuthDialog(requestGateway: Boolean = true) {
        // Only the default call path waits for AppConfig; when it is not loaded, the request is
        // parked in showAuthDelayed for onControllerEvent.
        if (requestGateway && !AppConfig.instance.isLoaded()) {
            this.showAuthDelayed = true
            logDebug("showAuthDialog", "前序逻辑不满足，不弹出用户隐私政策")
            return
        }

        if (this.permissionModel == null) {
            this.handlePermissionResult(true)
            return
        }
        val activityStack = applicationContext().getActivityStack()
        // With no activity to host the dialog, the agreement is treated as accepted rather than
        // left pending.
        if (activityStack.isNullOrEmpty()) {
            this.handlePermissionResult(true)
            logDebug("showAuthDialog", "未找到Activity视图，不能弹出DialogFragment")
            return
        }
        val topActivity = activityStack[activityStack.size - 1]
        // These cases return without a result, so no PermissionEvent is posted and dialogShowing
        // stays false until refreshAuth or a new model retries.
        if (topActivity is ThirdLoginActivity || topActivity is RouterActivity ||
            topActivity.isDestroyed || topActivity.isFinishing) {
            logDebug("showAuthDialog", "当前运行页面，不弹出用户协议")
            return
        }
        if (topActivity !is BaseActivity) {
            logDebug("showAuthDialog", "当前运行的是快应用，不展示用户协议弹窗")
            return
        }

        // Cancels a pending refusal job so an earlier refusal's stack clear and exit do not fire
        // over the newly shown dialog.
        this.showJob?.let {
            if (it.isActive) {
                try {
                    it.cancel()
                    this.showJob = null
                } catch (ignore: Throwable) {
                    ignore.printStackTrace()
                }
            }
        }

        if (this.dialogShowing) return
        this.dialogShowing = true

        val fragmentActivity = getTopActivity(topActivity)
        fragmentActivity?.let {
            // 通过反射创建弹窗实例
            val constructor = PermissionAuthDialog::class.java.getDeclaredConstructor(Context::class.java)
            constructor.isAccessible = true
            val dialog = constructor.newInstance(fragmentActivity).also { dialog ->
                dialog.model = this.permissionModel!!
                dialog.setResultCallback { handlePermissionResult(it) }
            }
            fragmentActivity.compatShowDialog(true) { dialog.show() }
        }
    }
}
