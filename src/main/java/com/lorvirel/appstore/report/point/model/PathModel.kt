package com.lorvirel.appstore.report.point.model

/**
 * @Desc: 页面路径
 *
 */
data class PathModel(var viewName: String, var viewTitle: String, var time: Long)
