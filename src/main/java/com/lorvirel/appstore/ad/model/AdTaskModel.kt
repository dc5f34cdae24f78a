package com.lorvirel.appstore.ad.model

import com.google.gson.annotations.SerializedName

/**
 * 任务列表model
 */
class AdTaskModel(
    @SerializedName(value = "appOpenList")
    val adTaskContentModelList: List<AdTaskContentModel>? = null,
    val id: Int,
    // 物料类型
    var openMaterielType: Int = -1
)
