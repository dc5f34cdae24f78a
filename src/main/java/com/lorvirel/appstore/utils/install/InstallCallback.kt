/*
 * Defines how an installer installs downloaded APKs and uninstalls packages. It reports each
 * result to a single callback as a package name, a status, an optional message and an optional
 * error code.
 */
package com.lorvirel.appstore.utils.install

import com.lorvirel.appstore.download.entity.DownloadInfo

interface InstallCallback {

    // Installer的事件通知回调
    fun setCallback(callback: (packageName: String, status: Int, message: String?, errorCode: Int?) -> Unit)

    /**
     * 卸载指定的包名
     *
     * @param packageName  包名
     */
    fun unInstall(packageName: String, silence: Boolean = false)

    // 安装
    fun install(task: DownloadInfo, filePath: String, unDecode: Boolean)

    // 通知安装或卸载结果
    fun handleInstall(packageName: String, status: Int, message: String? = "", errorCode: Int? = null)
}
