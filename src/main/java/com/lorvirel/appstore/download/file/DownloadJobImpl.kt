/*
 * Downloads one file over HTTP into filePath on Dispatchers.IO coroutines. It resumes either from
 * the local file length or from per-segment progress rows kept in AppDatabase, and it reports
 * connection, progress, success, cancellation and failure through one FileDownloadEvent callback.
 * start() picks the URL, chooses between a saved multi-segment task and a fresh request, and sets
 * totalSize; startMultiTask then splits the byte range, and startTask runs downloadTask for each
 * segment in its own child coroutine. Segments write at their own file offsets and add to the
 * shared downloadedBytes under a lock, and the segment that finishes last calls downloadComplete,
 * which checks the recorded error, the state and the MD5. Failures pass through handleException,
 * which calls start() again for IO errors up to maxRetry times, while setPriority cancels the job
 * and sets paused so write loops stop.
 */
package com.lorvirel.appstore.download.file

import android.os.Build
import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.architecture.db.DataBaseHelper
import com.lorvirel.appstore.architecture.db.entity.MultiDownModel
import com.lorvirel.appstore.download.DownloadException
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.FileDownloadEvent
import com.lorvirel.appstore.download.network.DownloadClient
import com.lorvirel.appstore.repository.DownRepository
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.Md5Util
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.common.ext.logError
import com.lorvirel.common.ext.logInfo
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.ConnectException
import java.net.URL
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLProtocolException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * An empty httpUrl is replaced in init by downloadInfo.fileurl, or by an empty string, which
 * start() later rejects in the single-stream path.
 */
class DownloadJobImpl(httpUrl: String, private var filePath: String, private var downloadInfo: DownloadInfo?) :
    CoroutineScope, DownloadController {

    /**
     * Mutable: validateDiffUrl may swap in the diff URL and getValidityApkUrl may swap in a
     * refreshed URL; startTask copies the current value into each segment model before it
     * downloads.
     */
    private var downloadUrl: String = httpUrl

    @Volatile
    private var downloadedBytes: Long = 0//已经下载的文件大小(多线程下载各个线程当前下载大小的总和)
    /**
     * For a 206 resume this is the content length plus the bytes already on disk, otherwise the
     * content length; for a saved multi-segment task it is downloadInfo.downloadsize.
     */
    private var totalSize = 0 // 返回的文件总大小

    /**
     * Parent of every coroutine this object launches, so cancelling it cancels all running
     * segments together.
     */
    private var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Every event goes through ?.invoke, so events raised before setEventListener are dropped.
     */
    private var callback: ((FileDownloadEvent) -> Unit)? = null
    /**
     * Only syncMultiTaskCache raises this, and only when a saved task has more than one segment;
     * otherwise downloads run as one stream.
     */
    private var threadCount = 1

    /**
     * Counts segment coroutines that returned from downloadTask; handleException resets it to 0
     * before a retry, so a restarted run counts from zero.
     */
    @Volatile
    private var finishedCount = 0

    private val maxRetry = 5
    /**
     * Shared by the DownloadException URL-refresh retry in start() and the IOException retry in
     * handleException, so together they allow at most maxRetry restarts.
     */
    private var retryCount = 0//重试次数
    /**
     * Set by a segment that failed with anything other than cancellation; downloadComplete reports
     * it in place of a result and clears it.
     */
    private var error: Throwable? = null

    /**
     * Sentinel: downloadComplete treats an unset state as success. Otherwise state holds the value
     * given to setPriority, MODEL_SUCCESS or MODEL_ERROR.
     */
    private val unsetState = -100
    private var state = unsetState

    /**
     * Checked between reads in downloadTask and before the success event; set by setPriority and
     * by a failing segment so its sibling segments stop too, and cleared only by the IO retry.
     */
    @Volatile
    private var paused = false

    /**
     * Starting at -1 makes the first computed percentage, even 0, produce a Progress event; after
     * that, only changes do.
     */
    @Volatile
    private var lastProgress = -1//下载进度


    init {
        // The parent directory must exist before RandomAccessFile opens filePath in "rw" mode.
        ensureParentDir(File(filePath))
        if (downloadUrl.isEmpty()) {
            downloadUrl = downloadInfo?.fileurl ?: ""
        }
    }


    /**
     * Stores the given value as state, which the Cancel event and downloadComplete report, then
     * stops writing and cancels every coroutine of this job.
     */
    override fun setPriority(priority: Int) {
        state = priority
        //协程取消时需要停止文件读写操作
        paused = true
        logInfo(
            "stream", "${downloadInfo?.apkpkgname} 下载中断"
        )
        job.cancel()
    }

    override fun setEventListener(call: (FileDownloadEvent) -> Unit) {
        callback = call
    }

    /**
     * Also re-entered by both retry paths, each time launching a new coroutine on the same job.
     */
    override fun start() {

        // A blank path fails at once with code 1006, without launching anything.
        if (filePath.isBlank()) {
            callback?.invoke(
                FileDownloadEvent.Failure(
                    R.string.app_number_null, 1006
                )
            )
            return
        }
        launch {
            try {
                // In single-stream mode this length is the resume offset in the file.
                downloadedBytes = localFileLength()      //上次文件取消下载时，本地下载的文件大小
                // May point downloadUrl at the diff file, or clear diffUrl so the full-file MD5 is
                // used later.
                validateDiffUrl(downloadInfo)//增加差分下载的判断
                // When this is true, downloadedBytes already equals the sum of the saved segment
                // progress.
                val isMulti = syncMultiTaskCache()//同步多线程任务进度
                if (!isMulti) {
                    if (downloadUrl.isEmpty()) throw FileNotFoundException("downloadUrl is null")
                    // A range request is sent only for a single stream with bytes already on disk;
                    // for example, 1,000,000 local bytes gives the header "bytes=1000000-".
                    val isTestMultiSupport = getThreadCount() == 1 && downloadedBytes > 0
                    val response: Response<ResponseBody> =
                        if (isTestMultiSupport) {
                            // 从本地已下载的位置继续请求
                            DownloadClient.service
                                .downloadRange("bytes=$downloadedBytes-", downloadUrl)
                        } else {
                            // 直接下载
                            DownloadClient.service.download(downloadUrl)
                        }
                    val responseCode = response.code()
                    logInfo("start", "responseCode is $responseCode downUrl:$downloadUrl", tag = DownloadJobImpl::class.java.simpleName)
                    when {

                        // 获取文件并下载
                        // 支持分段下载,继续上次下载
                        responseCode < 400 -> {
                            // Any other code below 400 (3xx, 201, and so on) becomes an
                            // IOException, which handleException retries.
                            if (responseCode != 200 && responseCode != 206) {
                                throw IOException()
                            }
                            // A missing body throws NullPointerException, which is not an
                            // IOException, so handleException reports it as a failure without
                            // retrying.
                            val responseBody = response.body()!!
                            var length: Long = responseBody.contentLength()//下载的文件长度
                            // The server ignored the range and sent the whole file, so writing and
                            // progress restart at offset 0.
                            if (isTestMultiSupport && responseCode == 200) {
                                //服务器未按范围返回，从头写入完整文件
                                downloadedBytes = 0L
                            }
                            if (isTestMultiSupport && responseCode == 206) {
                                // A 206 length covers only the remaining bytes: with 1,000,000
                                // local bytes and a 4,000,000-byte partial body, totalSize becomes
                                // 5,000,000.
                                length += downloadedBytes
                            }
                            // The single segment receives this open response, so its body is read
                            // directly instead of being requested a second time.
                            totalSize = length.toInt()
                            //开始下载
                            startMultiTask(
                                getThreadCount(),
                                if (getThreadCount() == 1) response else null
                            )
                        }

                        // 错误连接 ,HTTP/1.1 416 Requested Range Not Satisfiable
                        // 如果已下载文件大小大于返回文件大小
                        isTestMultiSupport && responseCode == 416 -> {
                            //文件已下载完
                            state = IDownloadManager.MODEL_SUCCESS
                            // Reached only after a range request. 416 means the offset is at or
                            // beyond the end of the resource, so the job goes straight to
                            // completion and the MD5 check.
                            downloadComplete()
                        }

                        //文件未找到
                        else -> {
                            // A 403 with a known downloadInfo triggers the URL-refresh retry
                            // below. Other codes throw FileNotFoundException, which
                            // handleException reports without retrying.
                            if (responseCode == 403 && downloadInfo != null) {
                                throw DownloadException()
                            }
                            throw FileNotFoundException(downloadUrl)
                        }
                    }

                } else {
                    // When resuming saved segments, totalSize and the segment count come from
                    // stored data, with no probing request.
                    totalSize = downloadInfo!!.downloadsize
                    startMultiTask(downloadInfo!!.multiThreadCount ?: 1, null)
                }
            } catch (e: Throwable) {

            // 处理异常以及重试
            e.printStackTrace()
            // Cancellation sends Cancel carrying the current state. A DownloadException asks for a
            // fresh URL and restarts while retries remain. Everything else goes to
            // handleException.
            when (e) {
                is CancellationException -> {
                    //协程取消
                    callback?.invoke(FileDownloadEvent.Cancel(state))
                }

                is DownloadException -> {
                    // Both places here that throw DownloadException require downloadInfo to be
                    // non-null first.
                    val apkPackageName = downloadInfo!!.apkpkgname
                    val isValidity = getValidityApkUrl(apkPackageName)
                    if (isValidity && retryCount < maxRetry) {
                        retryCount++
                        start()
                    } else {
                        handleException(e)
                    }
                }

                else -> {
                    handleException(e)
                }

            }
        }
        }
    }

    /**
     * 启动子协程下载线程
     */
    private fun startMultiTask(threadCount: Int, response: Response<ResponseBody>?) {
        // Sent on every run, retries included, before any segment starts.
        callback?.invoke(FileDownloadEvent.Connected(totalSize))
        // Stored back so the next syncMultiTaskCache sees how many segments this task used.
        downloadInfo?.multiThreadCount = threadCount
        // 计算每个线程下载的位置
        val eachThreadSize = totalSize / threadCount // 每个线程的开始的位置，
        for (threadId in 0 until threadCount) {
            // 开启结束位置：线程id乘以每次下载的大小
            val startIndex: Int = if (threadId == 0) {
                threadId * eachThreadSize
            } else {
                // Segments after the first start one past the previous end because Range bounds
                // are inclusive at both ends.
                threadId * eachThreadSize + 1
            }
            val endIndex: Int = if (threadId == threadCount - 1) {
                totalSize
            } else {
                (threadId + 1) * eachThreadSize
            }
            //MultiDownModel用于衔接子协程下载map
            var multiModel: MultiDownModel? = null
            val multiTaskList = downloadInfo?.multiTaskList
            // Fresh models are built when nothing was saved; otherwise the saved row at index
            // threadId is reused with its stored start, end and current.
            if (multiTaskList.isNullOrEmpty()) {
                multiModel = MultiDownModel()
                multiModel.startLocation = startIndex.toLong()
                multiModel.endLocation = endIndex.toLong()
                multiModel.threadId = threadId
                multiModel.packageName = downloadInfo?.apkpkgname ?: File(filePath).name
                // A non-numeric apkvercode throws NumberFormatException inside start's coroutine,
                // and that ends in a failure event.
                multiModel.versionCode =
                    if (downloadInfo?.apkvercode != null) Integer.parseInt(
                        downloadInfo?.apkvercode!!
                    ) else -1
                multiModel.url = downloadUrl
                // Only a single stream resumes from the local file length; a newly built model for
                // a multi-segment run starts from current 0.
                if (threadCount == 1) {
                    multiModel.current = downloadedBytes
                }
            } else {
                multiModel = multiTaskList[threadId]//多协程下载
            }
            startTask(multiModel!!, threadId, threadCount != 1, response)
        }
    }

    /**
     * 协程开启下载
     */
    private fun startTask(
        multiModel: MultiDownModel,
        threadId: Int,
        isMutiDown: Boolean,
        response: Response<ResponseBody>?
    ) {
        // Each segment runs as its own child of job, so segments proceed concurrently on the IO
        // dispatcher.
        launch {


            // Picks up a URL refreshed by an earlier retry, so resumed segments do not reuse an
            // expired address.
            multiModel.url = downloadUrl//替换有效地址
            //多线程下载时写入数据库
            if (isMutiDown) {
                // Multi-segment rows are stored before downloading so their progress can be
                // reloaded later; a single stream resumes from the file length instead.
                AppDatabase.instance.insertMultiDownModel(multiModel)
            }
            //开始执行耗时任务
            downloadTask(
                multiModel,
                filePath,
                threadId,
                isMutiDown = isMutiDown,
                value = response
            )
            // Incrementing under the lock means exactly one segment sees the final count. Most
            // failures inside downloadTask are recorded in error and paused instead of thrown, so
            // a failed segment still reaches this line and its error is reported.
            val finished = synchronized(this@DownloadJobImpl) { ++finishedCount }
            // A single stream has a thread count of 1, so its only segment finishes the job.
            if (finished != getThreadCount()) {
                return@launch
            }
            logInfo("downloadByLaunch", "协程完成个数 $finishedCount",
                tag = DownloadJobImpl::class.java.simpleName,
            )
            downloadComplete()
        }
    }


    /**
     * 协程完成时回调
     */
    private suspend fun downloadComplete() {
        // A recorded segment error takes precedence: it goes through handleException, which may
        // retry, and is cleared so the next run starts clean.
        if (error != null) {
            handleException(error!!)
            error = null
            return
        }
        val profUrl = downloadInfo?.profUrl
        logInfo("downloadByLaunch", "profUrl  $profUrl")
        if (!profUrl.isNullOrEmpty() && "ch" == "tcl" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            logInfo(
                "downloadByLaunch",
                "检测到prof文件，尝试下载"
            )
            // downloadProf catches its own failures, so they never change the main download's
            // result.
            downloadProf(profUrl)
        }
        // No pause and no error was recorded, so the run counts as a success.
        if (state == unsetState) {
            state = IDownloadManager.MODEL_SUCCESS
        }
        when (state) {
            // These are values setPriority may have stored; completing under them reports a
            // cancellation instead of a result.
            IDownloadManager.MODEL_PAUSE, IDownloadManager.MODEL_DESTROY, IDownloadManager.MODEL_PAUSE_USER -> {
                logInfo("stream", "取消下载 $state")
                //下载中断后
                callback?.invoke(FileDownloadEvent.Cancel(state))
            }

            IDownloadManager.MODEL_SUCCESS -> {
                logInfo("stream", "文件下载完成")
                /**MD5验证**/
                val file = File(filePath)
                val fileMd5 = Md5Util.getFileMD5(file)
                var appMd5: String? = null
                // Expected hash: encryptMd5 under the unDecode condition, diffMd5 when a diff URL
                // survived validateDiffUrl, and md5 otherwise.
                downloadInfo?.let {
                    appMd5 = if (it.unDecode && "ch" == "tcl") {
                        it.encryptMd5
                    } else if (!it.diffUrl.isNullOrEmpty()) {
                        it.diffMd5
                    } else {
                        it.md5
                    }
                }
                // A pause requested after all segments finished still suppresses the success
                // event, and no event is sent in that case.
                if (paused) {

                    logInfo(
                        "FileDownloadEvent",
                        "取消下载 $state 跳过安装"
                    )

                    return
                }
                logInfo(
                    "FileDownloadEvent",
                    "${downloadInfo?.apkpkgname} success appMd5:$appMd5 fileMd5:$fileMd5"
                )
                // The check fails only when both hashes are present and the expected one is not
                // the literal "null"; a missing hash counts as a pass. On a pass, Success carries
                // filePath and downloadedBytes.
                if (!appMd5.isNullOrEmpty() && appMd5 != "null" && !fileMd5.isNullOrEmpty() && fileMd5 != appMd5) {
                    //文件校验失败
                    "文件校验失败，请联系客服或稍后重新尝试下载".toast()
                    // Marking the state as error means a later downloadComplete on this object
                    // will not treat it as a success.
                    state = IDownloadManager.MODEL_ERROR
                    //MD5 值不匹配
                    callback?.invoke(
                        FileDownloadEvent.Failure(
                            R.string.verify_failed,
                            FileDownloadEvent.FAILED_MD5
                        )
                    )
                } else {
                    //文件下载完成
                    callback?.invoke(FileDownloadEvent.Success(filePath, downloadedBytes))
                }
            }

            else -> {
                // Any other state, such as MODEL_ERROR, is reset to unset without sending an
                // event.
                state = unsetState
            }
        }
    }

    /**
     * 下载prof
     * @param profUrl String
     */
    private suspend fun downloadProf(profUrl: String) {
        try {
            // A one-off model with no database row. The flags passed to downloadTask below turn
            // off the finished-segment skip, progress counting, the size check, the URL-refresh
            // retry and the database writes.
            val model = MultiDownModel()
            model.startLocation = 0
            model.endLocation = 0
            model.threadId = 0
            model.url = profUrl
            val profPath = model.run {
                val path = DownloadPathManager.getInstance().getDmFilePath(downloadInfo!!)
                downloadTask(
                    this,
                    path,
                    0,
                    false,
                    false,
                    false,
                    null
                )
                path
            }
            logInfo(
                "downloadProf",
                "prof文件下载完成"
            )

            //计算文件MD5
            val profFileMd5 = Md5Util.getFileMD5(File(profPath))
            val profMd5 = downloadInfo?.profMd5
            logInfo(
                "downloadProf",
                "down ${downloadInfo?.apkpkgname}.prof success profMd5:$profMd5 profFileMd5:$profFileMd5"
            )
            // The file at profPath is deleted when its hash differs from profMd5, which includes
            // the case where profMd5 is null.
            if (profFileMd5 != profMd5) File(profPath).run { if (exists()) delete() }
        } catch (e: Throwable) {
            // Any failure here is logged and swallowed.
            e.printStackTrace()
        }
    }

    /**
     * 子线程 下载文件到本地
     * model  数据库缓存
     * fileName  文件地址
     * isMultiDownload  是否是多线程下载
     * isMultiService 是否是多线程下载  更新缓存数据，更新本地文件
     */
    private suspend fun downloadTask(
        multiModel: MultiDownModel,
        fileName: String,
        threadId: Int,
        isMultiDownload: Boolean = true,
        isMultiService: Boolean = true,
        isMutiDown: Boolean = true,
        value: Response<ResponseBody>? = null
    ) {
        // All handles start null so that each close block below can run at whatever point a
        // failure happened.
        var (raf, channel, inputStream) = Triple<RandomAccessFile?, FileChannel?, InputStream?>(
            null, null, null
        )
        try {
            // Absolute file offset to continue from: segment [7,10] with current 1 resumes at 8
            // and requests "bytes=8-10".
            val rwCursor = multiModel.startLocation + multiModel.current
            logInfo(
                "downloadTask",
                "rwCursor:$rwCursor ${multiModel.startLocation}  current:${multiModel.current}"
            )
            //该分段已下载完成时跳过
            if (isMultiDownload && rwCursor == multiModel.endLocation) {
                // A cursor already at the segment end means an earlier run finished this segment;
                // its row is saved again and the call returns, so startTask still counts it as
                // finished.
                logInfo(
                    "downloadTask",
                    "${multiModel.packageName}:协程id=${multiModel.threadId} 已完成，跳过"
                )
                if (isMutiDown) {
                    try {
                        AppDatabase.instance.saveMultiDown(multiModel)
                    } catch (saveError: Throwable) {
                        saveError.printStackTrace()
                    }
                }
                return
            }
            logInfo(
                "downloadTask",
                "${multiModel.packageName}:协程id=$threadId [${multiModel.startLocation}_${multiModel.endLocation}]开始下载"
            )
            // 直接下载
            val response: Response<ResponseBody> = value ?: DownloadClient.service
                .downloadRange("bytes=" + rwCursor + "-" + multiModel.endLocation, downloadUrl)

            // When value is given, its already-open body is read; otherwise a new range request
            // runs from rwCursor to endLocation, both ends inclusive.
            val responseCode = response.code()
            // Any other code skips writing; with isMultiService set, the size check below then
            // fails and records an error.
            val isSuccess = responseCode == 206 || responseCode == 200
            logInfo(
                "downloadTask",
                "${multiModel.packageName}_$threadId code:$responseCode"
            )
            // Caught below, where a fresh URL is requested and this segment is retried.
            if (responseCode == 403 && downloadInfo != null) {

                //可能的原因：
                //
                //1、状态码200，"无错误"
                //2、状态码300，"多项选择"
                //3、状态码301，"永久移动"
                //4、状态码400，"错误请求"
                //5、状态码401，"未授权"
                //6、状态码403，"禁止访问"
                //7、状态码404，"未找到"
                //8、状态码500，"内部服务器错误"
                //9、状态码501，"未实现"
                //10、状态码502，"错误网关"
                throw DownloadException()
            }
            if (isSuccess) {
                //创建写入文件
                raf = RandomAccessFile(filePath, "rw")
                channel = raf.channel.apply {
                    position(rwCursor)
                }
                // A 24 KB heap buffer is used on Android M and later, and a direct buffer on older
                // versions.
                val buf = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ByteBuffer.allocate(24 * 1024)
                } else {
                    ByteBuffer.allocateDirect(24 * 1024)
                }

                inputStream = response.body()!!.byteStream()
                // Reads arrive in chunks of up to 4 KB and are staged in buf. After six full
                // 4096-byte reads buf holds 24576 bytes, which is its capacity, so the seventh
                // read flushes buf before it is stored.
                val byteArray = ByteArray(1024 * 4)
                logInfo(
                    "downloadTask",
                    "${multiModel.packageName}:协程id=${multiModel.threadId} 开始写入文件 start:$rwCursor  end:${multiModel.endLocation} "
                )
                // paused is only checked between reads, so a read that is blocking finishes first.
                while (!paused) {
                    val len = inputStream.read(byteArray)
                    // End of stream: whatever is still staged must be written before the loop
                    // exits, or the tail of the segment would be lost.
                    if (len == -1) {
                        //读取结束，写入缓冲区剩余数据
                        buf.flip()
                        while (buf.hasRemaining()) {
                            channel.write(buf)
                        }
                        buf.clear()
                        break
                    } else {
                        if (buf.position() + len <= buf.capacity()) {
                            buf.put(byteArray, 0, len)
                        } else {
                            buf.flip()
                            while (buf.hasRemaining()) {
                                channel.write(buf)
                            }
                            buf.clear()
                            buf.put(byteArray, 0, len)
                        }
                        // Progress accounting applies only when isMultiService is true; the prof
                        // download does none.
                        if (isMultiService) {
                            multiModel.current += len
                            synchronized(this@DownloadJobImpl) { downloadedBytes += len }
                            downloadInfo?.let { downloadInfo ->
                                val progress = (downloadedBytes.toFloat() / totalSize * 100).toInt()
                                if (lastProgress != progress) {
                                    callback?.invoke(
                                        FileDownloadEvent.Progress(
                                            progress,
                                            downloadedBytes
                                        )
                                    )
                                }
                                lastProgress = progress
                            }
                        }
                    }

                }

            }

            // The size check runs only when the loop was not stopped by a pause.
            if (!paused && isMultiService) {
                // The expected count is end minus start. Segment 0 of a multi-segment run adds one
                // for its inclusive start at 0, so [0,3] expects 4 bytes. A single stream expects
                // totalSize, and its current started at the resumed offset.
                var allSize = (multiModel.endLocation - multiModel.startLocation)
                if (isMutiDown && threadId == 0) {
                    allSize++
                }
                val isSuccess = multiModel.current == allSize
                logInfo(
                    "downloadByLaunch",
                    "${multiModel.packageName}:协程id=$threadId 下载大小:${allSize} 任务大小:${multiModel.current} multi:$isMutiDown"
                )
                if (!isSuccess) {
                    // tipStatus BAD_BYTES later becomes the error code in handleException, and the
                    // FileNotFoundException ends the job without a retry.
                    downloadInfo?.tipStatus = FileDownloadEvent.BAD_BYTES
                    throw FileNotFoundException()
                }
            }
            // Progress is saved after the handles are closed; a failure while closing is only
            // logged.
            try {
                channel?.close()
                inputStream?.close()
                raf?.close()
                if (isMutiDown) {
                    AppDatabase.instance.saveMultiDown(multiModel)
                }
            } catch (closeError: Throwable) {
                closeError.printStackTrace()
            }
        } catch (e: Throwable) {
            // Recovery runs only when isMultiService is true. A 403 triggers a URL refresh and a
            // recursive retry; any other error is recorded and paused is set, which stops every
            // sibling segment.
            if (isMultiService) {
                try {
                    if (e is DownloadException) {
                        val apkPackageName = downloadInfo!!.apkpkgname
                        val isValidity = getValidityApkUrl(apkPackageName)
                        if (isValidity) {
                            multiModel.url = downloadUrl
                            // The retry keeps this model's current value, so it resumes at the
                            // same cursor with a new request instead of the consumed response.
                            downloadTask(
                                multiModel,
                                fileName,
                                threadId,
                                isMultiDownload,
                                isMultiService,
                                isMutiDown
                            )
                            try {
                                channel?.close()
                                inputStream?.close()
                                raf?.close()
                                if (isMutiDown) {
                                    AppDatabase.instance.saveMultiDown(multiModel)
                                }
                            } catch (closeError: Throwable) {
                                closeError.printStackTrace()
                            }
                            return
                        }
                    }
                    // Cancellations are not recorded, so downloadComplete does not turn them into
                    // failures.
                    if (e !is CancellationException) {
                        error = e
                    }
                    paused = true
                } catch (retryError: Throwable) {
                    try {
                        channel?.close()
                        inputStream?.close()
                        raf?.close()
                        if (isMutiDown) {
                            AppDatabase.instance.saveMultiDown(multiModel)
                        }
                    } catch (closeError: Throwable) {
                        closeError.printStackTrace()
                    }
                    // A failure during recovery is rethrown after cleanup, so it leaves
                    // downloadTask and ends this segment's coroutine.
                    throw retryError
                }
            }
            // Reached for recorded errors and for every failure when isMultiService is false; the
            // handles are closed and progress is saved either way.
            try {
                channel?.close()
                inputStream?.close()
                raf?.close()
                if (isMutiDown) {
                    AppDatabase.instance.saveMultiDown(multiModel)
                }
            } catch (closeError: Throwable) {
                closeError.printStackTrace()
            }
        }
    }

    /**
     * 获取有效的地址
     * @return Boolean
     */
    private suspend fun getValidityApkUrl(apkPackageName: String): Boolean {
        try {
            // Asks the repository for a replacement for the current downloadUrl. A null result or
            // an exception returns false and leaves the URL unchanged.
            val response = DownRepository().getValidityApkAsync(downloadUrl)
            downloadUrl = response.data ?: return false
            return true
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        logInfo(
            "getValidityApkUrl",
            "$apkPackageName 有效地址获取成功 ${downloadUrl}"
        )
        return false
    }


    /**
     * 本地文件大小
     */
    private fun localFileLength(): Long {
        val file = File(filePath)
        // A missing file or a directory at the path gives an offset of 0.
        return if (!file.exists() || file.isDirectory) {
            0L
        } else {
            file.length()
        }
    }


    /**
     * 下载线程数，最少为1
     */
    fun getThreadCount(): Int {
        return threadCount.coerceAtLeast(1)
    }

    /**
     * 更新多协程下载的进度
     * @return Boolean
     */
    private suspend fun syncMultiTaskCache(): Boolean {
        return downloadInfo?.let {
            // Silent installs always download as a single stream.
            if (it.isSilence()) return false//静默安装不用多协程
            val threadCount: Int = downloadInfo?.multiThreadCount ?: 1
            // Saved rows are loaded only when more than one segment was used before.
            if (threadCount > 1) {
                //数据库 取出原
                this@DownloadJobImpl.threadCount = threadCount
                downloadInfo?.let { downloadInfo ->
                    downloadInfo.multiTaskList = AppDatabase.instance.getMultiDownModels(downloadInfo.apkpkgname, Integer.parseInt(downloadInfo.apkvercode))
                }
                val multiList = downloadInfo?.multiTaskList
                // With no saved rows, the segment settings are cleared so the task falls back to a
                // single stream.
                if (multiList.isNullOrEmpty()) {
                    downloadInfo?.multiThreadCount = null
                    downloadInfo?.isMultiThreadTask = false
                    return false
                }
                //设置下载大小缓存
                downloadedBytes = 0L
                // The total is rebuilt from the saved rows: two rows with current 300 and 500
                // resume progress at 800 bytes.
                for (multiModel in multiList) {
                    downloadedBytes += multiModel.current
                    logInfo(
                        "syncMultiTaskCache",
                        "multiTask ${multiModel.packageName} cursor:$downloadedBytes  current:${multiModel.current}"
                    )
                }
                logInfo(
                    "syncMultiTaskCache",
                    "multiTaskList ${downloadInfo?.multiTaskList?.size}"
                )
                return true
            } else {
                downloadInfo?.isMultiThreadTask = false
            }
            false
        } ?: false
    }


    /**
     * FileNotFoundException is an IOException but is matched first, so it is never retried. Other
     * IOExceptions restart the whole job while retries remain. Anything else, or a retry count
     * already at maxRetry, becomes a Failure event.
     */
    private fun handleException(e: Throwable) {

        when (e) {
            is FileNotFoundException -> {
                //未找到文件
            }

            is IOException -> {

                //无网络异常 异常处理，网络链接自动重连
                if (retryCount < maxRetry) {
                    // finishedCount and paused are reset so the restarted segments can count and
                    // write again.
                    retryCount++
                    //尝试重连
                    finishedCount = 0
                    logError(
                        "Exception ",
                        " 尝试重连，第$retryCount/$maxRetry 次 $e"
                    )
                    //重新请求
                    paused = false
                    start()
                    return
                }
            }
        }

        //其它异常直接取消主进程，完成异常处理,用于注册更新异常UI
        launch(Dispatchers.Main) {
            // The failure event is built on the main dispatcher, and state becomes MODEL_ERROR.
            state = IDownloadManager.MODEL_ERROR
            val tipStatus = downloadInfo?.tipStatus ?: 0
            // ConnectException or a CONNECT_FILED tipStatus gives CONNECT_FILED, otherwise
            // OTHER_IO_EXCEPTION; any non-zero tipStatus then takes precedence, so BAD_BYTES is
            // reported as BAD_BYTES.
            var errorCode =
                if (e is ConnectException || tipStatus == FileDownloadEvent.CONNECT_FILED) {
                    //网络连接异常
                    FileDownloadEvent.CONNECT_FILED
                } else {
                    FileDownloadEvent.OTHER_IO_EXCEPTION
                }
            if (tipStatus != 0) {
                errorCode = tipStatus
            }

            callback?.invoke(
                FileDownloadEvent.Failure(R.string.app_number_error, errorCode)
            )
            e.printStackTrace()
        }
    }

    /**
     * https 转 http
     */
    private fun replaceHttpsWithHttp() {

        // Parsing throws MalformedURLException for an invalid address. When the scheme is https,
        // every "https" substring in the string is replaced.
        val url = URL(downloadUrl)
        if (url.protocol == "https") {
            downloadUrl = downloadUrl.replace("https", "http")
        }
    }

    /**
     * 验证差分下载地址
     * 进行版本号和MD5的判断，下载用于差分的文件。
     */
    private fun validateDiffUrl(downloadInfo: DownloadInfo?) {
        // The diff URL is used only when the installed package's MD5 equals sourceMd5 and the
        // target version is not the one recorded in diffErrorVerCode.
        if (downloadInfo == null) {
            return
        } else if (downloadInfo.diffUrl.isNullOrEmpty()) {
            return
        } else {
            //检测是否本地有此文件
            val localMd5 = PackageUtil.getApkMd5(downloadInfo.apkpkgname)
            logInfo(
                "downFile",
                "${downloadInfo.apkpkgname} local:$localMd5  online:${downloadInfo.sourceMd5}" +
                        "  diffErrorVerCode:${downloadInfo.diffErrorVerCode} "
            )
            // A non-numeric apkvercode throws here, inside start's coroutine, and that leads to a
            // failure event.
            val appVersionCode = Integer.parseInt(downloadInfo.apkvercode)
            if (downloadInfo.diffErrorVerCode != appVersionCode
                && localMd5 == downloadInfo.sourceMd5
            ) {
                //检测是否本地补丁解析时出错
                //检测本地的是差分可用的文件
                downloadInfo.diffUrl?.let {
                    this.downloadUrl = it
                }
            } else {
                //差分文件无效,不用于差分下载
                downloadInfo.diffUrl = null
            }
        }

    }

    /**
     * 判断父级目录是否存在
     * 不存在则创建目录
     * @param desFile File
     */
    private fun ensureParentDir(desFile: File) {

        // Only when the parent directory has to be created does this also call
        // DataBaseHelper.getDatabase(), and only if the appinfo.db file is absent.
        if (File(desFile.parent).exists().not()) {
            val flag = File(desFile.parent).mkdirs()
            logInfo(
                "checkFileDirs",
                "父级目录不存在，创建目录 $flag"
            )
            //检测 appinfo.db是否已存在
            val dbPath =
                applicationContext().filesDir.parent + "/databases/appinfo.db"
            if (!File(dbPath).exists()) {
                //数据库不存在
                DataBaseHelper.getDatabase()
            }
        }
    }


}
