/*
 * Pairs an id with a nullable, mutable list of ad task contents.
 */
package com.lorvirel.appstore.json.model

import com.lorvirel.appstore.ad.model.AdTaskContentModel

class CategoryAdModel {
    var id: Int? = 0
    var appOpenList: MutableList<AdTaskContentModel>? = null
}
