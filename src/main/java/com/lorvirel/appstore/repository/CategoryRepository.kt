package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.request.Param

/**
 * Categories: a category's sub-menus, its apps a page at a time, its ad, and the apps of a topic
 * category. Pages are [start] rows in, [rows] long.
 */
class CategoryRepository : BaseRepository() {

    suspend fun getCategoryMenuData(categoryCode: String) = apiRequest {
        Api.service.getCategoryMenuAsync(categoryCode, Api.buildActionType(Api.Action.CATEGORY_MENU))
    }

    suspend fun getCategoryContentData(categoryCode: String, start: Int, rows: Int?) = apiRequest {
        Api.service.getCategoryContentAsync(categoryCode, Api.buildActionType(Api.Action.CATEGORY_CONTENT, page(start, rows)))
    }

    suspend fun getCategoryAdData(categoryCode: String) = apiRequest {
        Api.service.getCategoryAd(categoryCode, Api.buildActionType("advert"))
    }

    suspend fun getSpecialCategoryContentData(specialCode: String, start: Int, rows: Int?) = apiRequest {
        Api.service.getSpecialCategoryContentAsync(specialCode, Api.buildActionType("spclss", page(start, rows)))
    }

    private fun page(start: Int, rows: Int?) = Param().apply {
        this.start = start
        this.rows = rows
    }
}
