/*
 * Bindable app list item filled by Gson that also serves as a StayItemModel, so exposure reporting
 * reads its showMonitorCodes and gets no click data. equals compares getUuidStr, the package name
 * followed by the version code. hashCode adds the hashes of those two strings. Setting hasCredit
 * notifies data binding so that views showing the credit refresh.
 */
package com.lorvirel.appstore.json.model

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.report.point.StayItemModel

class CategoryModel : BaseObservable(), StayItemModel {

    var appid: Int = 0 //商店唯一id
    var appname: String = ""//应用名称
    var unDecode: Boolean = true
    var icon: String = "" //图标
    var appkey: String = "" //应用密钥
    var apkpkgname: String = "" //包名
    var apkvername: String = "" //apk版本名
    var apkvercode: String = "0" //apk版本号
    var fileurl: String = "" //文件下载地址
    var downloadcnt: Int = 0  //下载量（多少次）
    var md5: String = ""

    @SerializedName("appsize")
    var size: Int = 0  //大小
    var level: Int = 0 //星级
    var category: String? = null //分类
    var creditsCode: String = "" //积分标识
    var creditsDisplay: String = "" //积分展示
    var verUpdtime: Long = 0

    //积分是否有效
    var hasCredit: Boolean = true
        set(value) {
            // Assign before notifying, so observers that re-read hasCredit see the new value.
            field = value
            //通知绑定刷新
            notifyPropertyChanged(6)
        }
    /**
     * Built on each read; for example, creditsDisplay "5" gives "+5积分".
     */
    val showCredit: String
        get() = "+$creditsDisplay" + "积分"

    @SerializedName("pmd5")
    var profMd5: String? = null

    //画像地址
    @SerializedName("purl")
    var profUrl: String? = null

    var cornerContent: String = ""
    var cornerColor: String? = null

    var cornerStyle: Int = 0

    var tags: String? = null

    var tagColor: String? = null



    var appSimpleIntroduce: String? = null

    override var isShowReport: Boolean = false
    override var isClickReport: Boolean = false


    //曝光监测码
    @SerializedName("showMonitorCodes")
    var showMonitorCodes: MutableList<String>? = null

    /**
     * Returns the showMonitorCodes list itself, or null when the JSON had none.
     */
    override val showReportData: MutableList<String>?
        get() = showMonitorCodes

    /**
     * Only delegates to the StayItemModel default.
     */
    override fun reportShowMonitor(index: Int?, dataCode: String?) {
        super.reportShowMonitor(index, dataCode)
    }

    override fun reportShowMonitor(index: Int?, dataCode: String?, allowGuard: Boolean) {
        super.reportShowMonitor(index, dataCode, allowGuard)
    }

    override val clickReportData: List<Any>?
        get() = null

    //设值包名+版本号组成的唯一id
    fun getUuidStr(): String = apkpkgname + apkvercode

    override fun hashCode(): Int {
        return apkvercode.hashCode() + apkpkgname.hashCode()
    }

    /**
     * Equal when the concatenated strings match; for example, package "com.a" with version code
     * "3" gives "com.a3".
     */
    override fun equals(other: Any?): Boolean {
        return  other is CategoryModel && getUuidStr() == other.getUuidStr()
    }
}
