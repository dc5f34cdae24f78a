/*
 * Sealed events for package install, uninstall and replacement, keyed by a DownloadInfo, a package
 * name and a uuidStr respectively. Install and Uninstall carry a numeric status code, such as the
 * companion's values 0 to 6, plus an optional error message and isReceiver, which defaults to
 * false.
 */
package com.lorvirel.appstore.download.entity

sealed class InstallEvent {

    data class Install(
        val info             : DownloadInfo,
        val installCode      : Int,
        val errorMsg         : String?   = null,
        val isReceiver       : Boolean   = false
    ) : InstallEvent()

    data class Uninstall(

        val packageName      : String,

        val uninstallCode    : Int,

        val errorMsg         : String?  = null,

        val isReceiver       : Boolean  = false
    ) : InstallEvent()

    data class Replaced(val uuidStr: String) : InstallEvent()

    internal companion object {

        const val INSTALL_SUCCESS       = 0

        const val INSTALL_FAILED        = 1

        const val UNINSTALL_SUCCESS     = 2

        const val UNINSTALL_FAILED      = 3

        const val INSTALL_WAIT          = 4

        const val INSTALLING            = 5

        const val INSTALL_CANCEL        = 6
    }
}
