/*
 * Holds the extra parts of an app detail response that Gson fills in: related apps, two fixed
 * recommendation blocks, a picture ad and a dynamic ad, an activity ad block, sale goods,
 * search-button monitor codes and second-level entries. @SerializedName ties a property to a JSON
 * key with another name, so "aiList" fills appList; the other properties use their own names as
 * keys. Every field is nullable or has a default, so a missing key leaves it null, and dAdType
 * stays 0.
 */
package com.lorvirel.appstore.json.model.detail

import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.ad.model.AdTaskModel
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.SaleCommodityModel

/**
 * @类描述：应用详情里的扩展部分（包含相关应用和推荐信息等）
 */
class DetailExtModel{
    //相关应用列表
    @SerializedName("aiList") var appList: List<App>? = null

    //指定扩展属性
    var fixedrmd: DetailRecommendModel<DetailRecommendFixedModel>? = null

    //指定扩展属性
    @SerializedName("fixedrmd6Pic") var fixedRmd2: DetailRecommendModel<DetailRecommendFixed2Model>? = null

    //获取广告信息
    // 图文广告
    @SerializedName("picadv") var descriptionAdModel: AdTaskContentModel? = null

    //动态广告标题
    @SerializedName("dntTitle") var dAdTitle: String? = null

    //动态广告类型
    @SerializedName("dntAdtype") var dAdType: Int = 0

    //动态广告
    @SerializedName("dntObject") var adTaskModel: AdTaskModel? = null

    /**
     * The plural key "activityAds" fills a single DetailAdModel, which has a title and a list of
     * materials.
     */
    @SerializedName("activityAds")
    var activityAd: DetailAdModel? = null

    //商品集合
    @SerializedName("goods")
    var saleCommodityList: List<SaleCommodityModel>? = null

    //商品推荐
    @SerializedName("gtitle")
    var saleTitle: String? = null

    //搜索按钮监测code
    var searchButtonClickMonitorCodes: MutableList<String>? = null

    //搜索按钮展示监测code
    var searchButtonDisPlayMonitorCodes: MutableList<String>? = null

    //二级入口列表
    var topRmds: MutableList<DetailMenuModel>? = null
}
