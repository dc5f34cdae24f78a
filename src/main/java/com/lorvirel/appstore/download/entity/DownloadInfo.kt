/*
 * Describes one app download task by extending App with per-task state such as progress, tip
 * status, tracking channel fields, icon and multi-thread settings. An instance is built empty,
 * from an installed package's PackageManager and PackageInfo, or by copying an existing App field
 * by field through reflection. Its identity is the uuidStr key, package name followed by version
 * code, which equals uses and DownState reuses.
 */
package com.lorvirel.appstore.download.entity

import android.annotation.SuppressLint
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.lorvirel.appstore.architecture.db.entity.MultiDownModel
import com.lorvirel.appstore.json.model.App
import java.io.Serializable
import java.text.SimpleDateFormat

class DownloadInfo : App, Serializable, Cloneable {

    /** 通过反射复制 App 中声明的所有字段 */
    private fun copyFrom(app: App) {
        // Only the fields App itself declares are copied, so fields App inherits and fields
        // declared in DownloadInfo keep their defaults; a field that cannot be read or written has
        // its stack trace printed and is skipped.
        val clazz: Class<*> = App::class.java
        val fields = clazz.declaredFields
        for (f in fields) {
            f.isAccessible = true
            try {
                f[this] = f[app]
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super<App>.clone() as DownloadInfo
    }

    override fun equals(other: Any?): Boolean {
        return other is DownloadInfo &&
                this.uuidStr == other.uuidStr
    }

    /**
     * For example, package name com.example.x with version code 12 gives com.example.x12.
     */
    val uuidStr: String
        get() = apkpkgname + apkvercode

    override fun hashCode(): Int {
        return apkvercode.hashCode() + apkpkgname.hashCode()
    }

    var position = -1

    /** 当前任务下载百分比  */
    var progress = 0

    /** App 更新状态  */
    var tipStatus = 0

    /** 标志该任务是否是第三方下载安装    */
    var isThirdParty: Boolean? = false

    /**是否显示安装提示 */
    var showInstallTip = true

    var active = true

    /**是否特殊任务*/
    var isSpecial: Boolean? = false

    /** pointchannel 打点渠道    */
    var pointChannel: String? = null

    var pointTitle: String? = null

    /** point_type 打点的渠道ID    */
    var pointType: Int? = null

    var drawable: Drawable? = null

    /** 该任务是否为多线程任务    */
    var isMultiThreadTask: Boolean? = false

    /** 线程数量   */
    var multiThreadCount: Int? = 0

    /**属于多个任务    */
    var multiTaskList: List<MultiDownModel>? = null


    /** 是否为视频APP    */
    var isVideoApp: Boolean? = false
    /** 打开APP时使用的参数    */
    var openParam: String? = null
    var isCreditApp: Boolean = false


    companion object {
        /**
         * Shared by all instances and used by the PackageInfo constructor to render dates as
         * year-month-day.
         */
        @SuppressLint("SimpleDateFormat")
        internal var sdf = SimpleDateFormat("yyyy-MM-dd")
    }

    constructor() {
    }

    constructor(pm: PackageManager, packageInfo: PackageInfo) {
        val applicationInfo = packageInfo.applicationInfo
        // applicationInfo may be null, and then no icon is loaded and drawable stays null.
        this.drawable = applicationInfo?.loadIcon(pm)
        // The version code is stored as its decimal string, so 12 becomes "12".
        this.apkvercode = packageInfo.versionCode.toString() + ""
        this.apkvername = packageInfo.versionName ?: ""
        this.apkpkgname = packageInfo.packageName
        // lastUpdateTime is in epoch milliseconds, and sdf formats it in the default time zone.
        this.installtime = sdf.format(packageInfo.lastUpdateTime)
        val label = applicationInfo?.loadLabel(pm)
        title = label.toString() + ""
    }

    /**
     * @param app [App] 复制其字段
     */
    constructor(app: App) {
        copyFrom(app)
    }

    /**
     * True only when downloadtype is exactly 100; any other value counts as not an upgrade.
     */
    val isUpgrade: Boolean
        get() = downloadtype == 100

    override fun toString(): String {
        return " AppName:$title  packageName:$apkpkgname code:$apkvercode downType:$downloadtype unDecode:$unDecode state:$state  relationType:$relationType  downSize:$downloadsize progress:$progress isThird:$isThirdParty"
    }

}
