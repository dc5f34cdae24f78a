package com.lorvirel.appstore.json.model.detail

import com.lorvirel.appstore.ad.model.AdTaskContentModel

/**
 * @类描述：包含广告信息的数据集合
 *
 */
class DetailAdModel {
    //标题
    var title: String? = null
    //素材列表
    var materials: MutableList<AdTaskContentModel>? = null
}
