/*
 * Declares per-package download control: look up a package's DownloadInfo, start, pause, resume or
 * stop it, and register a listener for status changes.
 */
package com.lorvirel.proxy

import com.lorvirel.appstore.download.entity.DownloadInfo

interface IThirdInstall {

    fun getDownloadInfo(pkg: String): DownloadInfo?

    fun start(pkg: String?, update: Boolean = false, type: Int, path: String? = null, token: String? = null)

    fun pause(pkg: String?)

    fun resume(pkg: String?)

    fun stop(pkg: String?)

    fun onStatusChange(listener: IDownloadChangeListener)

}
