package com.lorvirel.appstore.report.point.model

import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.utils.ext.currentTimeMillis

/**
 * @Desc: App打点Model
 *
 */
open class AppPointModel {

    /**
     * Defaults to an empty string rather than null, so Gson always writes "_n", while unset
     * nullable fields are left out of the JSON.
     */
    @SerializedName("_n")
    var name = ""

    /**
     * 上报类型
     */
    var appType: Int? = null

    @SerializedName("_tp")
    var type: Int? = null

    /**
     * 包名 packageName
     */
    @SerializedName("_pn")
    var packageName: String? = null

    /**
     * 版本号 versionCode
     */
    @SerializedName("_vc")
    var versionCode: Int? = null

    @SerializedName("_vn")
    var versionName: String? = null

    @SerializedName("_svc")
    var sourceVersionCode: Int? = null

    @SerializedName("_svn")
    var sourceVersionName: String? = null

    /**
     * 目前上报只有内容打点和推荐打点，需要上报内容类型
     * 分类类型 是否是分类打点(1-> 分类 0-> 非分类)
     * PARENT_CLASSIFY = 107
     * CHILD_CLASSIFY = 108
     */
    @SerializedName("_ctype")
    var contentType: Int? = null

    /**
     * 从哪个位置点击进来的，数据来源于哪个位置
     */
    @SerializedName("from")
    var pointChannel: String? = null

    /**
     * 标题
     */
    @SerializedName("title")
    var pointTitle: String? = null

    /**
     * Sent as "ftype", a separate key from "_tp" (type) and "_ctype" (contentType).
     */
    @SerializedName("ftype")
    var pointType: Int? = null

    /**
     * 激活方式
     *  1: 默认是主动打开
     *  2: 按下 Home 键后出现应用图标，电视开机后，通过 Home 键打开某个
     *  3: 通过按下 Home 键后出现的推荐位打开
     *  4: 定时器打开
     *  5: 接受广播打开
     *  6: 下载成功/安装成功后的跳转
     */
    @SerializedName("_at")
    var activeType: Int? = null

    /**
     * 激活结果 0->失败 1->成功
     */
    @SerializedName("_r")
    var activeResult: Int? = null

    /**
     * 下载错误类型
     */
    @SerializedName("_errtype")
    var downErrorType: Int? = null

    /**
     *  下载错误原因 1->电视剩余空间不足以安装 2->Class_Not_Found错误 3->无法解析或者不完整的包 4->文件读取失败
     *  5->未正确签名 6->安装包解析失败 7->包名不匹配 8->版本号不匹配 9->其他
     */
    @SerializedName("_errtype2")
    var downErrorCode: Int? = null

    /**
     * 推荐位标题名称
     */
    @SerializedName("_cid")
    var appKey: String? = null

    /**
     * 打点时间
     */
    @SerializedName("t")
    var time: Long = currentTimeMillis()

}
