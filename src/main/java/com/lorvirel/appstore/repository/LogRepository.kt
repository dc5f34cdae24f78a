/*
 * Sends a log file to the server as a multipart form and reduces the reply to a success flag. The
 * device number, the device model and a fixed string are each encrypted with RsaCrypto into their
 * own form field. The file itself is attached as plain text content without encryption.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.network.encode.RsaCrypto
import com.lorvirel.common.utils.NetworkStatusHelper
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlin.coroutines.cancellation.CancellationException

class LogRepository : BaseRepository() {
    /** Uploads the log file; true when the server answers with code 0. */
    suspend fun upload(cFile: File): Boolean {
        // The body is built before the network check, so the encryption runs even when the device
        // is offline.
        val requestBody = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            addFormDataPart("d", RsaCrypto.encrypt(JsonMerge.getDeviceNumber()))
            addFormDataPart("m", RsaCrypto.encrypt(JsonMerge.getDeviceModel()))
            addFormDataPart("c", RsaCrypto.encrypt("8.2.0.0_UID"))
            addFormDataPart("f", cFile.name, RequestBody.create(MediaType.parse("text"), cFile))
        }.build()

        return try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                Api.service.uploadLogFile(requestBody)
                    .apply {
                        dataStatus = 0
                        if (servertime > 0L) {
                            Api.serverTime = servertime
                        }
                    }
            } else {
                ApiResponseModel<String>()
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            ApiResponseModel<String>()
        }.code == 0
    }
}
