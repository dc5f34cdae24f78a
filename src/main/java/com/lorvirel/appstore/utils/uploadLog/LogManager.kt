/*
 * Sets up the app-wide XLog logger when the single instance is created, and sends the current log
 * file to a server on demand. The logger writes ERROR-level entries to a file under filesDir/logs/
 * named `<yyyyMMdd>_<serial>_<model>.txt`, and also to the console when tag logging is on.
 * uploadLog starts on Main and uses the `uploading` flag to refuse a second upload while one runs.
 * It then moves to IO, where uploadLogFile looks up that same file name and passes the file to a
 * cached LogRepository, and it toasts the result.
 */
package com.lorvirel.appstore.utils.uploadLog

import android.util.Log
import android.widget.Toast
import com.lorvirel.appstore.repository.LogRepository
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.common.ext.Logger
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.log.XLog
import com.lorvirel.common.log.appender.AndroidAppender
import com.lorvirel.common.log.appender.FileAppender
import com.lorvirel.common.log.logger.AppenderLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogManager {

    /**
     * The FileAppender writes to this directory and uploadLogFile lists it, so both must use the
     * same path.
     */
    private val logDir = applicationContext().filesDir.toString() + "/logs/"
    /**
     * 200 × 1024 = 204800 bytes, passed as the FileAppender buffer size.
     */
    private val bufferSize = 1024 * 200
    /**
     * Fixed when the instance is built, so later entries keep going to a file named with the
     * build-time date, and the upload looks only for this exact name.
     */
    private var logFileName: String = ""
    /**
     * Set before the coroutine starts, so a second call during an upload only shows a toast and
     * returns.
     */
    private var uploading = false
    private var uploader : LogRepository? = null

    init {
        setupLogger()
    }

    companion object {
        /**
         * First access builds the instance, and that runs setupLogger, which replaces the global
         * XLog logger.
         */
        val instance : LogManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ LogManager() }
    }

    private fun setupLogger() {
        val modelName = JsonMerge.getDeviceModel()
        // Keeps underscores as the only separators in the file name, so a model "A_B" becomes
        // "A-B".
        val model = modelName.replace("_", "-")
        val sn = JsonMerge.getDeviceNumber()
        val androidAppender =
            AndroidAppender.Builder()
                .setLevel(Log.ERROR)
                .create()
        val dateInfo = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        logFileName = "${dateInfo}_${sn}_$model.txt"
        val logFilePath = logDir + logFileName
        val fileAppender =
            FileAppender.Builder()
                .setLogFilePath(logFilePath)
                .setLevel(Log.ERROR)
                .setCompress(false)
                .setBufferSize(bufferSize)
                .create()

        val builder = AppenderLogger.Builder()
        // console output only when tag logging is enabled
        if (Logger.isTagLoggable()) {
            builder.addAppender(androidAppender)
        }
        builder.addAppender(fileAppender)
        XLog.setLogger(builder.create())
    }

    fun uploadLog() {
        if (uploading) {
            "日志上传中，请稍后".toast()
            return
        }
        uploading = true
        // Each call makes a new scope that is not tied to any lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(applicationContext(), "日志开始上传，请稍后", Toast.LENGTH_SHORT).show()
            // The file lookup, the delay and the network upload run on IO, and the Boolean comes
            // back on Main for the toast.
            val result = withContext(Dispatchers.IO) {
                uploadLogFile()
            }
            if(result){
                "日志上传成功".toast()
            }else{
                "日志上传失败".toast()
            }
            uploading = false
        }
    }

    /**
     * Returns false if the directory is empty or unreadable, if no file matches, or if any
     * exception is thrown, and otherwise returns the repository's upload result.
     */
    private suspend fun CoroutineScope.uploadLogFile(): Boolean {
        try {
            val dirs = File(logDir)
            val files = dirs.listFiles()
            if (files.isNullOrEmpty()) {
                logDebug("uploadLog", "本地日志为null")
                return false
            }
            val file = files.find {
                it.name == logFileName
            }
            if (file == null) {
                logDebug("uploadLogFile", "本地未发现日志文件，请稍后尝试")
                return false
            }
            logDebug("uploadLogFile", "log filename ${file.name} ${file.absoluteFile}")
            delay(1000)

            // Builds the repository on the first upload and reuses it afterwards.
            val repository = uploader ?: LogRepository().also { uploader = it }
            val result = repository.upload(file)
            logDebug("uploadLogFile", "result is $result")
            return result
        }catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

}
