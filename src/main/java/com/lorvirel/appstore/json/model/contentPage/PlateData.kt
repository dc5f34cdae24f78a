/*
 * One app item in a plate that places itself on a leanback metro grid and supplies report flags
 * and data for StayItemModel.
 */
package com.lorvirel.appstore.json.model.contentPage

import androidx.leanback.widget.MetroItem
import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.report.point.StayItemModel

class PlateData : MetroItem, StayItemModel {
    var category: String? = null

    var style = 1

    /** 默认为 1 */
    var col = 1

    var row = 1

    var sizeX = 1

    var sizeY = 1

    /**
     * With the defaults, every item starts at column 1 and row 1 and spans one cell each way.
     */
    override fun getColumnStart(): Int = col

    override fun getColumnSpan(): Int = sizeX

    override fun getRowStart(): Int = row

    override fun getRowSpan(): Int = sizeY

    /**
     * Starts empty but stays nullable, so a JSON null can still replace it.
     */
    var icon: String? = ""

    var appkey: String? = ""

    /** 包名 和 名称*/
    var pkage = ""
    var appname = ""


    var appid = 0

    /**apk版本号*/
    var apkvercode: Int = 0

    var installPromptEnabled: Int = 0

    /**
     * Read from the JSON key isPaid.
     */
    @SerializedName("isPaid")
    var paid: Int = 0

    var level = 0

    /** 下载数量 */
    var downloadcnt: Int = 0

    /** 大小 */
    var size: Int = 0

    /** 一些标签 */
    var tags: String? = null

    /**
     * 描述
     */
    var appSimpleIntroduce: String? = null

    var miitRecordNumber: String? = null

    var sarftRecordNumber: String? = null
    //是否上报数据
    override var isShowReport: Boolean = false
    override var isClickReport: Boolean = false

    /**
     * Show reports hand back this list as it is, so a null here means no show data.
     */
    @SerializedName("showMonitorCodes")
    var showMonitorCodes: List<String>? = null

    /**
     * Click reports get no data from this item; the getter always returns null.
     */
    override val clickReportData: List<Any>?
        get() = null

    // 展示上报使用 showMonitorCodes
    override val showReportData: List<Any>?
        get() = showMonitorCodes


    var appClassification:Int = 0
    var action :String ? = null

    /** 真实位置 */
    var realPosition = 0

    /**
     * 具有父级的position
     */
    var groupPosition = 0
}
