/*
 * Equality and hash use only packageName, so entries that differ only in position count as
 * duplicates in sets and maps.
 */
package com.lorvirel.appstore.download.entity

data class WaitDownloadInfo(
    val packageName: String,
    val position: Int
) {

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is WaitDownloadInfo) {
            return false
        }
        return other.packageName == packageName
    }

    override fun hashCode(): Int {
        return packageName.hashCode()
    }

}
