/*
 * Wraps a DownloadInfo so that wrappers compare and hash by its uuidStr, the package name followed
 * by the version code.
 */
package com.lorvirel.appstore.download.entity

class DownState(val downApp: DownloadInfo) {
    override fun equals(other: Any?): Boolean {
        if (other != null && other is DownState)
            return downApp.uuidStr == other.downApp.uuidStr
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return downApp.uuidStr.hashCode()
    }

}
