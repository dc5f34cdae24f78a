package com.lorvirel.appstore.json.model.detail

import com.lorvirel.appstore.report.point.model.MonitorModel

/**
 * 描述： 弹窗广告对象
 **/
data class DownAlertAdModel(
    val appid: Int,
    val appkey: String,
    val appname: String,
    val clickDelay: Int,
    val clickMonitorList: List<MonitorModel>,
    val countdown: Int,
    val countdownShow: Int,
    val exitTime: Int,
    val forcedPush: Int,
    val id: Int,
    val image: String,
    val imageHeight: Int,
    val imageMargin: Int,
    val imagePosition: Int,
    val imageShape: Int,
    val imageType: Int,
    val imageWidth: Int,
    val name: String,
    val open: String,
    val openPkgNameMatchType: Int,
    val openType: String,
    val param: String,
    val pkgname: String,
    val showMonitorList: List<MonitorModel>,
    val unPushTime: Int,
    val vercode: Int,
    val windowTitle: String,
)
