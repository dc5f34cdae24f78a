/*
 * Sealed set of events that a file download reports: a connection with the total length, progress
 * as a percentage and downloaded bytes, success with the saved file path, failure, and cancel. The
 * companion's internal codes put download failures in the 1000s, install failures in the 2000s and
 * 5000s, and a patch file rename error at 4100.
 */
package com.lorvirel.appstore.download.entity

import androidx.annotation.StringRes

/**
 * <p>文件下载事件</p>
 */
sealed class FileDownloadEvent {

    internal data class Connected(
        val totalLength: Int
    ) : FileDownloadEvent()

    data class Progress(
        val percentage : Int,
        val downSize   : Long
    ) : FileDownloadEvent()

    data class Success(
        val downloadedFilePath : String,
        val percentage         : Long,
    ) : FileDownloadEvent()

    /**
     * failure holds a string resource id for display, kept separate from the numeric code.
     */
    data class Failure(

        @StringRes
        val failure  : Int,
        val code     : Int
    ) : FileDownloadEvent()

    data class Cancel(val cancelModel : Int) : FileDownloadEvent()

    internal companion object {

        const val FAILURE_DOWN_URL              = 1001

        const val FAILURE_LENGTH                = 1002

        const val CONNECT_FILED                 = 1003

        const val NONE_SPACE                    = 1004

        const val FAILED_MD5                    = 1005

        const val OTHER_IO_EXCEPTION            = 1006

        const val USER_CANCEL                   = 1007

        const val BAD_BYTES                     = 1008

        const val INSTALL_APK_NOT_EXIST         = 2003

        const val INSTALL_OTHER_FAILED          = 2004

        const val INSTALL_NONE_SPACE            = 2005

        const val HPATCH_FILE_RENAME_ERROR      = 4100

        const val INSTALL_FAILED_IO             = 5444

        const val INSTALL_FAILED_NO_PERMISSION  = 5445

        const val NO_TCL_INSTALL_SERVICE        = 5446
    }
}
