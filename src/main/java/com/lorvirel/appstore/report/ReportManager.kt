/*
 * Turns report events into ReportTask objects and sends them one at a time from a coroutine on
 * Dispatchers.IO. The events are monitor URLs, page time points, download, click, search and
 * app-start events. URL events pass through buildTasks and replacePlaceholders, which fill in
 * device and network values. Model events pass through submitTask, which attaches baseParameter
 * and serializes the model into requestBody. Both kinds go into reportQueue, and startReport
 * drains that queue until it is empty. The drain loop and startReport lock the same instance
 * monitor, so a task offered after the loop's last emptiness check starts a new job.
 */
package com.lorvirel.appstore.report

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.report.point.AppClickReportBuilder
import com.lorvirel.appstore.report.point.AppReportBuilder
import com.lorvirel.appstore.report.point.AppStartReportBuilder
import com.lorvirel.appstore.report.point.TimePoint
import com.lorvirel.appstore.report.point.model.AppPointModel
import com.lorvirel.appstore.report.point.model.MonitorModel
import com.lorvirel.appstore.report.point.model.Parameter
import com.lorvirel.appstore.report.point.model.ReportModel
import com.lorvirel.appstore.report.point.model.ReportTask
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.currentTimeMillis
import com.lorvirel.appstore.utils.ext.formatMac
import com.lorvirel.appstore.utils.ext.versionName
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.network.encode.RsaCrypto
import com.lorvirel.common.utils.JsonUtils
import com.lorvirel.common.utils.NetworkAddressHelper
import com.lorvirel.common.utils.NetworkStatusHelper
import com.lorvirel.proxy.IReport
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReportManager : CoroutineScope,IReport {
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Delegating to scope means every launch in this class, including the drain loop and
     * pointStart, runs on Dispatchers.IO.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val db: AppDatabase = AppDatabase.instance
    /**
     * Holds at most one pending TimePoint per page key; pointTime adds entries and each
     * TimePoint's report listener removes its own.
     */
    private val timePointMap = hashMapOf<String, TimePoint>()

    /** 主上报队列，放上报任务 */
    private val reportQueue: ConcurrentLinkedQueue<ReportTask> = ConcurrentLinkedQueue<ReportTask>()

    /** 批量上报队列，放批量上报数据 */
    private val batchReportQueue: ConcurrentLinkedQueue<MutableList<ReportTask>> = ConcurrentLinkedQueue<MutableList<ReportTask>>()

    /** 上报队列状态，主要用于解决上报队列与批量上报的界限 */
    private var queueStates: MutableList<ReportTask>? = null

    /**
     * Created on first send; both the plain URL path and the JSON body path of startReport use it.
     */
    private val sender by lazy { MossReportClient() }

    private val cacheTime = 7 * 24 * 60 * 60 * 1000

    /** 国家码，默认 ch */
    private val countryCode: String = "ch".uppercase(Locale.ROOT)
    /** 设备型号 */
    private var deviceModel: String = JsonMerge.getDeviceModel()
    /** 设备号 */
    private var deviceNumber: String = JsonMerge.getDeviceNumber()
    /** 包名 */
    private val packageName: String = applicationContext().packageName
    /** 版本号 */
    private val versionCode: String = PackageUtil.getVersionCode(applicationContext(), applicationContext().packageName).toString()
    /** mac地址 */
    private val mac: String = NetworkAddressHelper.formatMac(DeviceUserInfo.getDeviceSerial(applicationContext()))
    /** mac地址（用于 __MAC1__） */
    private val mac1: String = NetworkAddressHelper.formatMac(DeviceUserInfo.getDeviceCode())
    /** IP地址 */
    private var ip: String = JsonMerge.getIp()
    private var province: String = JsonMerge.getProvince()
    private var city: String = JsonMerge.getCity()
    /** 经度 */
    private var longitude: String = JsonMerge.getLongitude().toString()
    /** 纬度 */
    private var latitude: String = JsonMerge.getLatitude().toString()
    private val userAgent: String = SystemUtils.getUserAgent(applicationContext())
    /**
     * Stays empty until setSourceCode runs; replacePlaceholders skips empty values, so
     * __SOURCECODE__ stays literally in URLs until then.
     */
    private var sourceCode: String  = ""


    /**
     * Order matters: replacePlaceholders picks each value by index in this array, and every index
     * from 17 upward gets sourceCode.
     */
    private val placeholders = arrayOf(
        "__PKGNAME__", "__VERCODE__",
        "__MAC__", "__MAC1__", "__DNUM__", "__IP__", "__PROV__",
        "__CITY__", "__TIME__", "__DEVMODEL__", "__MF__",
        "__BRAND__", "__LA__", "__LO__", "__UA__","__ftype__","__title__","__SOURCECODE__")

    /** 基础上报参数 */
    private val baseParameter by lazy {
        // Built on first access from submitTask, refreshUserId or refreshNetworkInfo, so the field
        // values at that moment are captured; later changes reach it only through those refresh
        // methods.
        Parameter().apply {
            mf = countryCode
            md = deviceModel
            // The mac field takes mac1 (from the device code), not mac (from the device serial).
            mac = mac1
            dnum = deviceNumber
            ip = this@ReportManager.ip
            prov = province
            city = this@ReportManager.city
            lo = longitude
            la = latitude
            pn = packageName
            cc = countryCode
            vn = applicationContext().versionName()
            vc = versionCode
            userid = LoginManager.instance.getUserId()
        }
    }

    private fun isAllowedUrl(url: String): Boolean {
        // A URL with no parsable host, such as a relative path, returns false.
        val host = Uri.parse(url).host ?: return false
        // Matching is by substring, so any host containing one of these strings passes.
        return host.contains("report-host-a.example") || host.contains("report-host-b.example") || host.contains("report-host-c.example") ||host.contains("203.0.113.10")
    }

    companion object {
        /**
         * One shared instance; the constructor reads device, package and network data, so the
         * first access needs the application context to be ready.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ReportManager() }

    }

    /** 上报任务 */
    @Volatile
    private var reportJob: Job? = null

    /** 开始上报 */
    @Synchronized
    private fun startReport() {
        // A running drain loop will pick up newly queued tasks, so a second job is not launched.
        if (reportJob?.isActive == true) return
        reportJob = launch {
            while (true) {
                // The check and the clearing of reportJob happen under the same monitor as
                // startReport, so a concurrent startReport cannot see a stale active job that is
                // about to exit.
                val empty = synchronized(this@ReportManager) {
                    reportQueue.isEmpty().also { if (it) reportJob = null }
                }
                if (empty) break
                // Another consumer could empty the queue between the check and the poll; break
                // ends the loop in that case.
                val task = reportQueue.poll() ?: break
                // 网络不可用，跳过
                if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                    logDebug("startReport", "网络断开，跳过本次埋点上报")
                    // The task has already been polled, so continuing drops it without re-queueing
                    // it.
                    continue
                }
                try {
                    if (task.requestBody == null) {
                        var url = task.reportUrl
                        // The query string is encrypted only in debug builds and only for the
                        // hosts isAllowedUrl accepts.
                        val isEnc = AppConfig.isDebugBuild && isAllowedUrl(url)
                        if (isEnc) {
                            val param = url.split("?")
                            if (param.size == 2) {
                                url = "${param[0]}?param=${URLEncoder.encode(RsaCrypto.encrypt(param[1]))}"
                            }
                        }
                        val result = sender.reportMonitor(url, task.ua.orEmpty(), isEnc)
                        // A task counts as sent when the reply is exactly "succ" or contains 成功;
                        // only tasks with a positive id are then saved to the database.
                        if (result == "succ" || result.contains("成功")) {
                            if (task.id > 0) db.saveReportTask(task)
                        }
                    } else {
                        var requestBody = task.requestBody!!
                        // Body tasks come from submitTask; its debug path already sets enc, so
                        // this step re-encrypts only when the model still carries a parameter.
                        val model = JsonUtils.parseJson(requestBody, ReportModel::class.java)
                        val isEnc = AppConfig.isDebugBuild && model.parameter != null
                        if (isEnc) {
                            model.enc = RsaCrypto.encrypt(JsonUtils.toJson(model.parameter!!))
                            model.parameter = null
                            requestBody = JsonUtils.toJson(model)
                        }
                        val result = sender.reportMonitorEncoded(requestBody, task.reportUrl, isEnc)
                        if (result == "succ" || result.contains("成功")) {
                            if (task.id > 0) db.saveReportTask(task)
                        }
                    }
                } catch (t: Throwable) {
                    // Any failure is only printed; the task is not retried and the loop moves on
                    // to the next one.
                    t.printStackTrace()
                }
            }
        }
    }

    /**
     * 埋点上报
     * @param [monitorPoints] 埋点事件
     */
    @Synchronized
    override fun pointMonitor(monitorPoints: List<Any>, type: Int?, title: String?) {
        // type is converted to a string for __ftype__, and title fills __title__.
        val taskQueue = buildTasks(monitorPoints, type?.toString(), title)
        // Calls are serialised, so each call's tasks are copied into reportQueue whole and
        // queueStates is null on entry.
        if (queueStates == null) {
            queueStates = taskQueue
            taskQueue.forEach { reportQueue.offer(it) }
            queueStates = null
        } else {
            batchReportQueue.offer(taskQueue)
        }
        if (reportJob?.isActive != true) {
            startReport()
        }
    }

    /**
     * 埋点时间
     * @param [lifecycleOwner] 需要监听到的宿主
     * @param [activityName] 页面名称
     */
    override fun pointTime(lifecycleOwner: LifecycleOwner, activityName: String, pageNameText: String?, expire: Int) {
        // pageNameText takes priority, so two activities that report the same page name share one
        // timer.
        val key = pageNameText ?: activityName
        // A second call for a key whose timer has not reported yet is ignored.
        if (!timePointMap.containsKey(key)) {
            val timePoint = TimePoint(activityName, pageNameText, expire)
            timePointMap.put(key, timePoint)
            timePoint.attach(lifecycleOwner)
            // Removing the entry before submitting lets a later pointTime for the same key start a
            // fresh timer, when the reported key matches.
            timePoint.setReportListener {
                timePointMap.remove(it.key)
                submitTask(it)
            }
        }
    }

    /**
     * 埋点下载
     * @param [app] 下载信息
     */
    fun reportDownload(app: DownloadInfo, action: Int? = null, isSuccess: Int? = null, failed: Int? = null, installed: Boolean = false) {
        // Silent downloads report type 200; all others report type 100.
        val type = if (app.isSilence()) 200 else 100
        // Without an explicit action: not installed gives 3, and installed with downloadtype below
        // 100 gives 0. Otherwise an installed app gives 1 with no diffUrl or 4 with one. Example:
        // installed, downloadtype 150, diffUrl "x" gives 4.
        val activeType = action ?: if (installed){
            if (app.downloadtype < 100) {
                0
            } else {
                if (app.diffUrl.isNullOrEmpty()) 1 else 4
            }
        } else 3
        // Without isSuccess, a destroyed, failed or install-failed state gives 200; any other
        // state gives 100.
        val activeResult = isSuccess ?: if (app.state == IDownloadManager.MODEL_DESTROY ||
                app.state == IDownloadManager.MODEL_ERROR ||
                app.state == IDownloadManager.MODEL_INSTALL_ERROR) 200 else 100

        // 1007 is used only when the event is activeType 0, activeResult equals MODEL_DESTROY and no
        // explicit failure code was given.
        val code = if (activeType == 0 && activeResult == IDownloadManager.MODEL_DESTROY && failed == null) 1007 else failed
        val builder = AppReportBuilder()
        val model = AppPointModel().apply {
            // Only a null title falls back to appName; an empty title is kept here, unlike in
            // reportApp.
            name = app.title ?: app.appName
            packageName = app.apkpkgname
            versionName = app.apkvername
            // apkvercode must be a decimal integer string; anything else throws
            // NumberFormatException out of this method.
            versionCode = Integer.parseInt(app.apkvercode)
            sourceVersionCode = app.sourceVersionCode
            sourceVersionName = app.sourceVersionName
            this.type = type
            this.activeType = activeType
            this.activeResult = activeResult
            // convertToSeconds turns code into whole thousands: 1007 gives 1 and 2500 gives 2. A
            // negative code gives 3 and null stays null.
            downErrorType = convertToSeconds(code)
            downErrorCode = code
            pointType = app.pointType
            pointChannel = app.pointChannel
            pointTitle = app.pointTitle
            appType = app.appType
        }
        submitTask(builder.build(model))
    }

    /**
     * 点击使用应用
     * @param [app] 可以为空
     * @param [pageName] 页面名称
     * @param [contentType] 0 应用，非0 时使用 [pageName]
     */
    fun reportApp(app: App? = null, pageName: String? = null, contentType: Int = 0) {
        // contentType 0 needs an app. Any other contentType needs a non-empty pageName; for
        // example contentType 2 with pageName "" reports nothing.
        val state = when {
            contentType == 0 -> app != null
            pageName?.isNotEmpty() == true -> true
            else -> false
        }
        if (state) {
            val builder = AppClickReportBuilder()
            val model = AppPointModel().apply {
                when (contentType) {
                    0 -> {
                        // app is non-null here because state was true for contentType 0; an empty
                        // title also falls back to appName.
                        name = app!!.title?.takeIf { it.isNotEmpty() } ?: app.appName
                        packageName = app.apkpkgname
                        versionName = app.apkvername
                        versionCode = Integer.parseInt(app.apkvercode)
                        appKey = app.appkey
                    }
                    else -> name = pageName.orEmpty()
                }
                this.contentType = contentType
            }
            submitTask(builder.build(model))
        }
    }

    /**
     * 搜索词上报
     * @param [keyword] 搜索词
     * @param [type] 上报类型
     */
    fun report(keyword: String, type: Int) {
        // The keyword goes into name and the caller's type is reported as given; AppReportBuilder
        // builds the task.
        val model = AppPointModel().apply {
            name = keyword
            this.type = type
        }
        submitTask(AppReportBuilder().build(model))
    }

    /**
     * 打开应用
     */
    fun pointStart(homeActivityName: String) {
        // Building the start task happens off the caller's thread, on the IO scope.
        launch {
            submitTask(AppStartReportBuilder().build(homeActivityName))
        }
    }

    /**
     * 刷新上报信息
     */
    fun refreshUserId() {
        // baseParameter is built once, so the user id is updated on that same object.
        // refreshNetworkInfo updates its network fields the same way.
        baseParameter.userid = LoginManager.instance.getUserId()
    }

    /**
     * 刷新网络信息
     */
    fun refreshNetworkInfo() {
        // These new values reach the URL placeholders in replacePlaceholders and the built
        // baseParameter.
        ip = JsonMerge.getIp()
        province = JsonMerge.getProvince()
        city = JsonMerge.getCity()
        longitude = JsonMerge.getLongitude().toString()
        latitude = JsonMerge.getLatitude().toString()
        // If baseParameter has not been built yet, this access builds it from the values just
        // assigned above.
        baseParameter.ip = ip
        baseParameter.prov = province
        baseParameter.city = city
        baseParameter.lo = longitude
        baseParameter.la = latitude

    }

    /**
     * 设置来源码，用于替换 __SOURCECODE__
     */
    fun setSourceCode(sourceCode: String) {
        this.sourceCode = sourceCode
    }

    /** 还原非 http 开头的上报地址 */
    fun decryptUrl(urlStr: String): String? {
        // A null result makes replacePlaceholders return null, and buildTasks then drops that
        // entry.
        return RsaCrypto.decrypt(urlStr.toByteArray(), true)
    }

    /** 销毁 */
    fun release() {
    }

    // ==============================Private==============================

    /** 参数转换 */
    private fun buildTasks(entry: List<Any>, type: String?, title: String?): ArrayList<ReportTask> {
        // Output keeps input order; entries that end with a null or empty URL are skipped, so the
        // list can be shorter than the input.
        val taskQueue = ArrayList<ReportTask>(entry.size)
        entry.forEach { item->
            val url: String?
            var ua: String? = null
            when(item) {
                is MonitorModel -> {
                    ua = item.ua
                    url = replacePlaceholders(item.url, type, title)
                }
                else -> {
                    // Every entry must be a MonitorModel or a String; any other type fails this
                    // cast with ClassCastException.
                    val text = item as String
                    url = if (text.isNotEmpty()) replacePlaceholders(text, type, title) else null
                }
            }
            // Drops empty strings and URLs that failed decryption.
            if (url.isNullOrEmpty()) return@forEach
            taskQueue.add(ReportTask().apply {
                this.reportUrl = url
                this.ua = ua
            })
        }
        return taskQueue
    }

    /** 提交任务 */
    private fun submitTask(item: ReportTask) {
        // Builders that produce no reportModel leave nothing to send, so the task is ignored.
        val model = item.reportModel ?: return
        try {
            // Debug builds send the base parameters only as encrypted JSON in enc; other builds
            // attach the shared baseParameter object itself.
            if (AppConfig.isDebugBuild) {
                model.enc = RsaCrypto.encrypt(JsonUtils.toJson(baseParameter))
            } else {
                model.parameter = baseParameter
            }
            // Serializing now fixes the parameter values in the body, so later refreshes do not
            // change tasks that are already queued.
            item.requestBody = JsonUtils.toJson(model)
            reportQueue.offer(item)
            if (reportJob?.isActive != true) {
                startReport()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /** 拼接参数 */
    private fun replacePlaceholders(url: String, type: String?, title: String?): String? {
        var report = url
        // In debug builds, only URLs without an http prefix are treated as encrypted; if
        // decryption fails, null is returned.
        if (AppConfig.isDebugBuild && !url.startsWith("http")) {
            report = decryptUrl(url) ?: return null
        }
        // Each placeholder is replaced everywhere it appears, one placeholder at a time in array
        // order.
        placeholders.forEachIndexed { index, placeholder ->
            val value = when (index) {
                0 -> packageName
                1 -> versionCode
                2 -> mac
                3 -> mac1
                4 -> deviceNumber
                5 -> ip
                6 -> province
                7 -> city
                // __TIME__ gets the current milliseconds for each URL, so URLs built in one call
                // can differ in time.
                8 -> currentTimeMillis().toString()
                9 -> deviceModel
                10 -> countryCode
                11 -> countryCode
                12 -> latitude
                13 -> longitude
                14 -> userAgent
                15 -> type
                16 -> title
                else -> sourceCode
            }
            // Null or empty values leave the placeholder text in the URL; for example, a null type
            // keeps "__ftype__" as it is.
            value?.let {
                if (value.isNotEmpty()) report = report.replace(placeholder, value)
            }
        }
        return report
    }

    private fun convertToSeconds(millis: Int?): Int? {
        val params = millis ?: return null
        // Any negative input maps to 3; non-negative input is divided by 1000 with truncation, so
        // 999 gives 0.
        return if (params < 0) 3 else params / 1000
    }
}
