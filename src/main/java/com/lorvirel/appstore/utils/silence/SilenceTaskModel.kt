/*
 * Describes one silence task as parsed from JSON, with Gson mapping pmd5 and purl onto profMd5 and
 * profUrl; fields absent from the JSON keep defaults such as vercode "0" and downType 90.
 */
package com.lorvirel.appstore.utils.silence

import com.google.gson.annotations.SerializedName

class SilenceTaskModel {
    /**
     * 任务id
     */
    var id: Int = 0
    /**
     * 任务类型
     */
    var type: Int = 0
    /**
     * 应用id
     */
    var appid: Int = 0
    /**
     * 应用key
     */
    var appkey: String = ""
    /**
     * 应用名称
     */
    var appname: String = ""
    /**
     * 应用包名
     */
    var pkgname: String = ""
    /**
     * 应用版本号
     */
    var vercode: String = "0"
    /**
     * 下载地址
     */
    var url: String = ""
    /**
     * 应用md5
     */
    var md5: String = ""
    /**
     * 应用大小
     */
    var size: Int = 0
    /**
     * 下载类型
     */
    var downType: Int = 90
    /**
     * 异常重试次数，0 表示单次任务
     */
    var repet: Int = 0
    /**
     * 下载开始时间的时间戳
     */
    var starttime: Long = 0
    var unDecode: Boolean = false

    @SerializedName("pmd5")
    var profMd5: String? = null

    @SerializedName("purl")
    var profUrl: String? = null

    /**
     * repet of 0 marks a single task; any other value, including a negative one, counts as not
     * single.
     */
    fun isSingleTask(): Boolean = repet == 0
}
