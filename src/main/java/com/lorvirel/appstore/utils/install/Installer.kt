/*
 * Installs and uninstalls APKs through the platform and reports each outcome as an InstallEvent
 * status to one registered callback. install and unInstall run their work on the IO dispatcher.
 * From API 28 they use PackageInstaller, whose results come back as broadcasts to the inner
 * receiver; older versions call hidden PackageManager methods with binder observers. Every result
 * path ends in handleInstall. handleInstall also releases the latch that checkSignature waits on
 * when an installed app with a different signature must be removed before the new APK is
 * installed.
 */
package com.lorvirel.appstore.utils.install

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.IPackageDeleteObserver
import android.content.pm.IPackageInstallObserver
import android.content.pm.IPackageInstallObserver2
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import cert.SignatureVerifier
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.FileUtil
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.Reflector
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.logDebug
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * APK 安装器
 *
 * 结果状态：0 安装成功，1 安装失败，2 卸载成功，3 卸载失败
 */
@SuppressLint("NewApi")
internal class Installer : InstallCallback {
    /**
     * The single shared instance is created on first access under a lock. Creating it runs init,
     * so applicationContext() must already be usable at that point.
     */
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Installer() }
    }

    // 是否已经获取了安装权限
    private val _hasInstallPermission by lazy {
        // Evaluated once on first use and then cached, so a later permission change is not seen.
        // Only isInstallPermissionGranted reads it.
        applicationContext().packageManager.checkPermission(
            Manifest.permission.INSTALL_PACKAGES,
            applicationContext().packageName
        ) == PackageManager.PERMISSION_GRANTED
    }

    // 获取包安装器 这个是系统原生的安装器
    private val _packageInstaller by lazy {
        applicationContext().packageManager.packageInstaller
    }

    // 用于安装和卸载事件通知的监听器，如果存在的话
    private var callback: ((packageName: String, status: Int, message: String?, errorCode: Int?) -> Unit)? =
        null

    // 签名不符而先卸载的包名，及其卸载结果到达时放开的等待
    private val uninstallWaits = ConcurrentHashMap<String, CountDownLatch>()

    // 安装接收器
    private val _installReceiver by lazy {
        PackageInstallerReceiver()
    }

    // 卸载广播
    private val uninstallAction = "${applicationContext().packageName}.uninstall"

    // 安装广播
    private val installAction = "${applicationContext().packageName}.install"

    /**
     * This block runs after uninstallAction and installAction are initialized, because Kotlin runs
     * property initializers and init blocks in declaration order. Moving it above them would make
     * registerInstallReceiver read them before they are set.
     */
    init {
        // 当前系统版本低于28，无需处理后面的广播注册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) registerInstallReceiver()
    }

    private fun registerInstallReceiver() {
        // 添加了安装和卸载的广播监听
        val intentFilter = IntentFilter()
        // Both actions are built from this app's package name; for example, package a.b gives
        // a.b.uninstall and a.b.install. They match the intents built in uninstallPackage and
        // commitSession.
        intentFilter.addAction(uninstallAction)
        intentFilter.addAction(installAction)
        // From API 33 the receiver is registered with an explicit not-exported flag, so only this
        // app or the system can deliver to it. Older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext().registerReceiver(
                _installReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            applicationContext().registerReceiver(_installReceiver, intentFilter)
        }
    }

    /**
     * 计算安装失败时的错误码
     */
    private fun offsetErrorCode(ret: Int): Int {
        // Shifts a platform result code into this app's error-code range; for example, -2 becomes
        // 5148 and 1 becomes 5151.
        return ret + 5150
    }

    /**
     * 是否已经获取了安装权限
     */
    fun isInstallPermissionGranted() = _hasInstallPermission

    /**
     * Installer的事件通知回调
     */
    override fun setCallback(callback: (packageName: String, status: Int, message: String?, errorCode: Int?) -> Unit) {
        // Only one callback is kept, and a later call replaces the earlier one. With no callback
        // set, results are dropped, but uninstall waits are still released.
        this.callback = callback
    }

    /**
     * 卸载指定的包名
     *
     * @param packageName  包名
     * @param silence      为 false 时，若需要用户确认则弹出系统确认界面
     */
    override fun unInstall(packageName: String, silence: Boolean) {
        // Returns at once; the outcome arrives later through handleInstall.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                logDebug("unInstall", packageName)
                // API 28 and above use PackageInstaller with a broadcast result. Older versions
                // use the hidden deletePackage with a binder observer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    uninstallPackage(packageName, silence)
                } else {
                    deletePackageLegacy(packageName)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // Any throwable from the uninstall call is reported as UNINSTALL_FAILED with its
                // message, which also releases a waiting checkSignature.
                handleInstall(packageName, InstallEvent.UNINSTALL_FAILED, e.message)
            }
        }
    }

    /**
     * This is the common sink for results from the observers, the broadcast receiver and the error
     * paths. The callback runs on whichever thread delivered the result.
     */
    override fun handleInstall(packageName: String, status: Int, message: String?, errorCode: Int?) {
        callback?.invoke(packageName, status, message, errorCode)
        if (status == InstallEvent.UNINSTALL_SUCCESS || status == InstallEvent.UNINSTALL_FAILED) {
            // Uninstall success and failure both release a wait. Removing the entry means a later
            // duplicate result for the same package releases nothing.
            uninstallWaits.remove(packageName)?.countDown()
        }
    }

    /**
     * 安装
     *
     * @param task      下载任务
     * @param filePath  安装包所在路径
     * @param unDecode  是否需要先解码安装包
     */
    override fun install(task: DownloadInfo, filePath: String, unDecode: Boolean) {
        // task is passed wherever an App is expected, so its apkpkgname names the package in every
        // report.
        GlobalScope.launch(Dispatchers.IO) {
            logDebug("parseInstall ", "准备安装 ${task.title}")
            logDebug("parseInstall ", "安装路径为+++ $filePath")
            if (unDecode) {
                // decodeApkPath returns an empty string on any verification failure or exception.
                // That case is reported here as INSTALL_FAILED without an error code.
                val back = decodeApkPath(task, filePath)
                if (back.isNotEmpty()) {
                    installApk(task, back)
                } else {
                    handleInstall(
                        task.apkpkgname,
                        InstallEvent.INSTALL_FAILED,
                        "UnZipDecode Error 无效的APK文件"
                    )
                }
            } else {
                installApk(task, filePath)
            }
        }
    }

    /**
     * 从安装结果消息中解析错误码
     */
    fun getInstallerErrorCode(packageName: String, message: String?): Int {

        // An absent or empty message yields the default code 5444.
        if (message.isNullOrEmpty()) return 5444

        // 默认错误
        var code = 5444
        try {
            // Takes the text between the first and second res= and parses it whole. For example,
            // "... res=-2" gives -2 and then 5148. Any trailing text after the number makes toInt
            // throw, which is caught and leaves 5444.
            val parts = message.split("res=")
            if (parts.size > 1) {
                code = offsetErrorCode(parts[1].toInt())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        logDebug(
            "getInstallerErrorCode",
            "$packageName INSTALL FAILED ERROR CODE $code msg:$message"
        )
        return code
    }

    /**
     * 使用旧接口安装
     */
    private fun installLegacy(app: App, path: String) {
        val apkFileUri = Uri.fromFile(File(path))

        // Looks up the method by reflection on the PackageManager instance and picks the observer
        // parameter type by SDK level. It is invoked with the file URI, a PackageInstallObserver,
        // INSTALL_REPLACE_EXISTING, the package name and 0.
        val method = Reflector.create()
            .target(applicationContext().packageManager)
            .method(
                "chInstallPackage",
                Uri::class.java,
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1)
                    IPackageInstallObserver::class.java
                else
                    IPackageInstallObserver2::class.java,
                Int::class.java,
                String::class.java,
                Int::class.java
            )

        // INSTALL_REPLACE_EXISTING，覆盖安装
        method.invoke<Any?>(
            apkFileUri,
            PackageInstallObserver(app.apkpkgname),
            PackageManager.INSTALL_REPLACE_EXISTING,
            app.apkpkgname,
            0
        )
    }

    /**
     * 签名校验
     * @param packageName 包名
     * @param apkFilePath 安装包所在路径
     */
    private fun checkSignature(packageName: String, apkFilePath: String) {
        // If the package is not installed yet, there is nothing to compare, so a fresh install
        // goes ahead directly.
        if (!PackageUtil.isInstalled(applicationContext(), packageName)) return

        // 预装应用不需要校验签名
        if (PackageUtil.isSystemPackage(packageName)) {
            logDebug("checkSignature", "预装应用，跳过签名校验")
        } else {
            // 相同包名签名不同的app需要先卸载
            val appSignature = SignatureUtil.getAppSignature(applicationContext(), packageName)
            val apkFileSignature = SignatureUtil.getApkSignature(apkFilePath)
            // The two signatures are compared with Kotlin value equality, and any difference
            // removes the installed app first.
            if (appSignature != apkFileSignature) {
                logDebug(
                    "checkSignature",
                    "appSignature-${appSignature}_apkFileSignature-${apkFileSignature}"
                )
                logDebug("checkSignature", "签名不符，卸载应用")
                // The latch is stored before unInstall is called, so an uninstall result that
                // arrives quickly still finds it in uninstallWaits.
                val uninstalled = CountDownLatch(1)
                uninstallWaits[packageName] = uninstalled
                // On API 28 and above, silence false lets the receiver open the system
                // confirmation screen. This thread then blocks until handleInstall gets an
                // uninstall result for the package, and installation continues whether that result
                // was success or failure.
                unInstall(packageName, false)
                // 卸载结果到达后再安装
                uninstalled.await()
            }
        }
    }

    /**
     * 安装包安装的结果接收器
     */
    inner class PackageInstallObserver(private val pkgName: String) :
        IPackageInstallObserver.Stub() {
        /**
         * Falls back to the package name given at construction when the system reports none. Any
         * code other than INSTALL_SUCCEEDED becomes INSTALL_FAILED with the offset error code; for
         * example, -1 gives 5149.
         */
        override fun packageInstalled(packageName: String?, returnCode: Int) {
            val name = if (packageName.isNullOrEmpty()) pkgName else packageName
            logDebug("PackageManager ", "packageInstalled 安装 $name $returnCode")
            if (returnCode != PackageManager.INSTALL_SUCCEEDED) {
                handleInstall(name, InstallEvent.INSTALL_FAILED, "", offsetErrorCode(returnCode))
            } else {
                handleInstall(name, InstallEvent.INSTALL_SUCCESS)
            }
        }
    }

    /**
     * 应用卸载结果接收器（旧接口）
     */
    inner class PackageDeleteObserver(private val pkgName: String) : IPackageDeleteObserver.Stub() {
        /**
         * Uses the same name fallback as the install observer. The raw return code is passed as
         * the message text in both branches, and no error code is given.
         */
        override fun packageDeleted(packageName: String?, returnCode: Int) {
            val name = if (packageName.isNullOrEmpty()) pkgName else packageName
            logDebug("PackageManager ", "packageDeleted 卸载 $name $returnCode")
            if (returnCode != PackageManager.DELETE_SUCCEEDED) {
                handleInstall(name, InstallEvent.UNINSTALL_FAILED, "$returnCode")
            } else {
                handleInstall(name, InstallEvent.UNINSTALL_SUCCESS, "$returnCode")
            }
        }
    }

    /**
     * 安装
     *
     * @param app   应用信息
     * @param path  安装包所在路径
     */
    private fun installApk(app: App, path: String) {
        // Any exception from the permission changes, the signature check or starting the install
        // is reported as INSTALL_FAILED with its message.
        try {
            val apkFile = File(path)
            logDebug("installApk", "apkFile.parent: ${apkFile.parent}")
            // Makes the parent directory traversable and the APK readable by other users before
            // the path is handed to the system installer.
            SystemUtils.chmodPath("755", apkFile.parent, true)
            SystemUtils.chmodPath("644", path, true)
            logDebug("installApk", "apkDecodeFilePath：$path")
            // 安装前校验签名，如果相同包名签名不同的app需要先卸载
            checkSignature(app.apkpkgname, path)
            // This runs only after checkSignature returns, so any conflicting installed app has
            // already produced its uninstall result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInstall(app, path)
            } else {
                installLegacy(app, path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            handleInstall(app.apkpkgname, InstallEvent.INSTALL_FAILED, e.message)
        }
    }

    /**
     * Creates a full-install session, streams the APK and, if present, its .dm file into it, then
     * commits the session.
     */
    @SuppressLint("NewApi")
    private fun packageInstall(app: App, path: String) {
        // 新安装方式
        val sessionParams = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        val sessionId = _packageInstaller.createSession(sessionParams) // 创建Session
        val session = _packageInstaller.openSession(sessionId) // 开启Session
        // The .dm path comes from DownloadPathManager for this app. An entry whose file does not
        // exist is skipped.
        val addApkFile = arrayOf(
            path , // 安装包
            DownloadPathManager.getInstance().getDmFilePath(app) // 对应的 .dm 文件
        )
        for (elements in addApkFile) {
            val apkFile = File(elements)
            if (apkFile.exists()) {
                val sizeBytes: Long = apkFile.length()
                val inputStream = FileInputStream(elements)
                // .dm 文件统一命名为 base.dm
                val fileName = if (apkFile.name.endsWith(".dm")) "base.dm" else apkFile.name
                // Each entry is opened at offset 0 with its exact byte length, and the callback
                // given to copyStream asks the session to fsync that stream.
                val out = session.openWrite(fileName, 0, sizeBytes)
                FileUtil.copyStream(inputStream, out) {
                    session.fsync(out)
                }
            }
        }
        // Committing hands the session to the system, and the result arrives later at
        // PackageInstallerReceiver.
        commitSession(app.apkpkgname, session)
    }


    // 老的卸载方式
    private fun deletePackageLegacy(packageName: String) {
        // Passes flags 0; the result goes to PackageDeleteObserver, which falls back to this
        // package name.
        applicationContext().packageManager.deletePackage(
            packageName,
            PackageDeleteObserver(packageName),
            0
        )
    }

    /**
     * 卸载APP
     */
    @SuppressLint("UnspecifiedImmutableFlag", "NewApi")
    private fun uninstallPackage(packageName: String, silence: Boolean) {
        // The receiver is one shared object, so these fields hold the values of the latest request
        // and are read whenever a result broadcast is handled.
        _installReceiver.packageName = packageName
        _installReceiver.silence = silence

        // 创建一个卸载的PendingIntent
        val intentSender = PendingIntent.getBroadcast(
            applicationContext(),
            0,
            Intent(uninstallAction).setPackage(applicationContext().packageName),
            // 系统需要向该 PendingIntent 填入安装结果，须为可变
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        // Uses request code 0 with the uninstall action. The install PendingIntent has a different
        // action, so the two do not replace each other, while repeated uninstalls reuse and update
        // one PendingIntent.
        _packageInstaller.uninstall(packageName, intentSender.intentSender)
    }

    /**
     * 新的安装提交
     */
    private fun commitSession(packageName: String, session: PackageInstaller.Session): PendingIntent {
        // Set before commit, so a result broadcast without the package-name extra is still
        // attributed to this package.
        _installReceiver.packageName = packageName

        // 创建一个安装的PendingIntent
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext(),
            0,
            Intent(installAction).setPackage(applicationContext().packageName),
            // 系统需要向该 PendingIntent 填入安装结果，须为可变
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        // 提交安装会话，也就是开始安装
        session.commit(pendingIntent.intentSender)
        // 关闭当前安装会话
        session.close()
        return pendingIntent
    }

    /**
     * 校验并解码安装包，返回解码后的文件路径，失败时返回空字符串
     */
    private fun decodeApkPath(app: App, path: String): String {
        // Starts empty, so both a failed verify and a thrown exception return an empty string.
        var apkFile = ""
        val apkSignatureVerifier = SignatureVerifier()
        try {
            // On success, the path to install comes from the verifier's validator rather than the
            // input path, after that file is made readable by other users.
            if (apkSignatureVerifier.verify(path)) {
                SystemUtils.chmodPath("644", apkSignatureVerifier.validator.apkPath, true)
                apkFile = apkSignatureVerifier.validator.apkPath
            } else {
                logDebug("unDecodeApk", "unDecode sign error " + apkSignatureVerifier.message)
                // A failed verify also clears the validator's path.
                apkSignatureVerifier.validator.apkPath = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        logDebug("unDecodeApk", "鉴权结束,文件地址 $apkFile")
        return apkFile
    }


    /**
     * 安装或者卸载的结果广播接收器
     */
    inner class PackageInstallerReceiver : BroadcastReceiver() {
        // 需要安装或者卸载的包名
        lateinit var packageName: String

        // 是否静默处理，为 false 时若需要用户确认则弹出系统确认界面
        var silence = false

        /**
         * Handles results for both actions. The intent's action is not checked, so install versus
         * uninstall is decided from the status message text alone.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val installPkgName =
                intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME) // 安装包名
            val returnMsg =
                intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE) // 返回的消息
            // A missing status extra is treated as STATUS_SUCCESS.
            val status = intent.getIntExtra(
                PackageInstaller.EXTRA_STATUS,
                PackageInstaller.STATUS_SUCCESS
            ) // 安装结果状态
            // 消息中包含 INSTALL 或以 doesn't support runtime 结尾时按安装结果处理，否则按卸载结果处理
            var isInstallResult = returnMsg?.contains("INSTALL") ?: false
            // For example, a message containing INSTALL_FAILED counts as an install result, while
            // a null or unrelated message falls to the uninstall branch.
            if (!isInstallResult) {
                isInstallResult = returnMsg?.endsWith("doesn't support runtime") == true
            }
            // The extra takes priority over the name stored by the latest request.
            val pkgName = installPkgName ?: this.packageName // 包名
            logDebug("PackageInstallerReceiver", "packageInstaller $pkgName  $status $returnMsg ")
            when (status) {
                PackageInstaller.STATUS_SUCCESS -> {
                    if (isInstallResult) {
                        handleInstall(pkgName, InstallEvent.INSTALL_SUCCESS)
                    } else {
                        handleInstall(pkgName, InstallEvent.UNINSTALL_SUCCESS)
                    }
                }

                else -> {
                    // silence is written only by uninstallPackage, so for an install it keeps the
                    // last uninstall's value, or false if there was none. When the confirmation
                    // screen is opened, nothing is reported yet, since the system sends a later
                    // broadcast with the final status.
                    if (!silence && status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                        // 需要用户确认，弹出系统确认界面
                        val intent = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_INTENT) as Intent
                        // NEW_TASK is needed because the activity is started from a receiver
                        // context rather than from an activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                        return
                    }
                    // Only install failures get a numeric error code parsed from the message;
                    // uninstall failures pass null. The message itself is replaced by an empty
                    // string in the report.
                    val errorCode =
                        if (isInstallResult)
                            getInstallerErrorCode(pkgName, returnMsg)
                        else null
                    handleInstall(
                        pkgName,
                        if (isInstallResult) InstallEvent.INSTALL_FAILED else InstallEvent.UNINSTALL_FAILED,
                        "",
                        errorCode
                    )
                }
            }
        }
    }

}
