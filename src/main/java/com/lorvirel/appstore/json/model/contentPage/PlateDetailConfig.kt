/*
 * Holds one content-plate entry parsed by Gson, with @SerializedName mapping JSON keys whose names
 * differ from the Kotlin properties. It implements StayItemModel by exposing the click and show
 * code lists through read-only overrides, and it carries two mutable report flags. Fields keep
 * their defaults when the JSON lacks a key. The class is open so that other models extend it with
 * extra fields.
 */
package com.lorvirel.appstore.json.model.contentPage

import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.report.point.StayItemModel
import com.lorvirel.appstore.widget.video.AssetModel

open class PlateDetailConfig : StayItemModel {

    var appname = ""
    var appkey = ""
    var appid = 0
    var appIcon: String? = null
    var posterTitle = ""
    var posterType = 1
    var cornerStyle = 0
    var cornerColor: String? = null
    var cornerContent = ""
    var poster: String? = null
    var assetId: String? = null
    var cid = 0
    @SerializedName("monitorCodes")
    var monitorReports: List<String>? = null
    /**
     * Returns the same list Gson fills from monitorCodes, so reassigning monitorReports changes
     * what this reports.
     */
    override val clickReportData: List<String>?
        get() = monitorReports
    @SerializedName("showMonitorCodes")
    var showMonitorCodes: List<String>? = null
    override val showReportData: List<String>?
        get() = showMonitorCodes
    /**
     * Both flags start false and change only when something outside this class sets them.
     */
    override var isClickReport: Boolean = false
    override var isShowReport: Boolean = false
    var assetModel: AssetModel? = null
    var fixedRmdconfigs: List<PlateRankFixedRmdConfig>? = null
    var appType = 0
    var contentId = 0
    var contentType = 0
    var parameter: String? = null
    @SerializedName("esPkg")
    var virtualPackageName: String? = null
    var esAction: String? = null
    /**
     * Filled from the JSON key minimum and stays null when that key is absent.
     */
    @SerializedName("minimum")
    var lowerVersion: Int? = null
    var urlscheme: String? = null
    var packageName: String? = null
    var directInstall: Int? = null
    var installPromptEnabled: Int = 0
    @SerializedName("dataid")
    var sceneData = ""
    @SerializedName("title")
    var sceneTitle = ""
    var openType: String? = ""
    var assetName = ""
    @SerializedName("isPaid")
    var paid = 0
    var ctype = 0
    var showTitle = 0
    var fixedRmdId: Int? = null
    var activity: String? = null
    var action: String? = null
    var appClassification = 0
    var miitRecordNumber: String? = null
    var sarftRecordNumber: String? = null

}
