package com.lorvirel.appstore.report.point.model

/**
 * The keys are the field names as written, and every field is nullable, so unset ones are omitted
 * by Gson.
 */
class Parameter {

    var userid: Long? = null

    /**
     * vc and vn are Strings here, unlike the Int versionCode in AppPointModel.
     */
    var vc: String? = null

    var vn: String? = null

    /**
     * IP 地址
     */
    var ip: String? = null

    /**
     * 国家
     */
    var cc: String? = null

    /**
     * 城市
     */
    var city: String? = null

    /**
     * 省份
     */
    var prov: String? = null

    /**
     *	设备 MAC 地址
     */
    var mac: String? = null

    /**
     * 设备序列号
     */
    var dnum: String? = null

    /**
     * 品牌
     */
    var mf: String? = null

    /**
     * 型号
     */
    var md: String? = null

    /**
     * 纬度
     */
    var la: String? = null

    /**
     * 经度
     */
    var lo: String? = null

    /**
     * 包名
     */
    var pn: String? = null
}
