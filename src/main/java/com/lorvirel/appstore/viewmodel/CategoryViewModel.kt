/*
 * Loads the rows of a category page for a leanback list. For page 0, getCategoryData asks for ads
 * and content at the same time. A non-empty ad list becomes an ExtendListRow kept in extendRow,
 * and the ad request is awaited before the content result is returned. The intercept block then
 * stores totalCount, puts the waiting ad row first, splits the items into ListRows of columnCount
 * each and posts them through getListData. getSpecialData posts the special-category data
 * unchanged, with no ad row and no chunking.
 */
package com.lorvirel.appstore.viewmodel

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.repository.CategoryRepository
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.ExtendListRow
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.usage.chunked
import com.lorvirel.appstore.widget.presenter.CategoryContentPresenter
import kotlinx.coroutines.async

/**
 * 分类页面数据获取逻辑
 *
 */
class CategoryViewModel : ListViewModel<Any>() {

    private val categoryRepository = CategoryRepository()

    /**
     * Presenter for each content ListRow's adapter; it is read when page data arrives, not when it
     * is set.
     */
    var rowPresenter: CategoryContentPresenter? = null

    /**
     * Presenter for the ad row's adapter, used only by the page 0 ad request.
     */
    var adPresenter: ComponentPresenter? = null

    /**
     * Filled from a response only while it is null or 0, so a later page cannot overwrite a
     * nonzero count.
     */
    val totalCount: MutableLiveData<Int> = MutableLiveData()

    private val adTaskList = MutableLiveData<List<AdTaskContentModel>>()

    /**
     * Items per ListRow: 7 items with 3 columns give rows of 3, 3 and 1.
     */
    var columnCount = 3

    /**
     * True while the list scrolls, false once it rests.
     */
    var firstPageLoaded = false

    /**
     * Ad row from the page 0 request, waiting to go at the top of the next batch shown.
     */
    var extendRow: ExtendListRow? = null

    /**
     * Set to true when the ad row is added; nothing here sets it back.
     */
    var hasPendingRow = false

    var isAdLoaded = false

    /**
     * 请求普通分类数据
     *
     */
    fun getCategoryData(
        categoryCode: String,
        page: Int,
        priority: Int?,
        categoryId: String?
    ) {
        // The content request does not wait for the ad request to start; awaiting it later makes
        // sure extendRow is ready before the intercept block reads it.
        launchUI(data = getListData(), dataCallBlock = {
            val adDeferred = if (page == 0) {
                async {
                    // Any ad error is printed and swallowed, so the content still loads without an
                    // ad row.
                    try {
                        val data = categoryRepository.getCategoryAdData(categoryCode)
                        data.data?.appOpenList?.also { adData ->
                            if (adData.isNotEmpty()) {
                                // An empty ad list leaves extendRow as it was, so no ad row is
                                // added.
                                ArrayObjectAdapter(adPresenter).apply {
                                    addAll(0, adData)
                                }.also {
                                    extendRow = ExtendListRow(null, it)
                                }
                            }
                        }
                        data
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } else {
                null
            }
            val result = categoryRepository.getCategoryContentData(categoryCode, page, priority)
            // 等待广告行加载完成，以便与首页数据一同展示
            adDeferred?.await()
            result
        }, interceptBlock = {
            if (page == 0) {
                // Monitor reports go out only for the first page, with code 11.
                it.monitorReports?.also { reports ->
                    ReportManager.instance.pointMonitor(reports, 11, categoryId)
                }
            }
            if ((totalCount.value ?: 0) == 0) {
                // The !! throws if the response has no totalCount while the stored count is still
                // null or 0.
                totalCount.value = it.totalCount!!
            }
            val finalData = if (it.data == null && getListData().value != null) {
                // Null data after earlier rows were shown means the end was reached, so nothing
                // more is posted.
                getNoMoreFlag().value = true
                return@launchUI
            } else {
                it.data
            }
            val showData = arrayListOf<Any>()
            //如果广告内容被加载
            extendRow?.also { row ->
                hasPendingRow = true
                // Added before the content rows, so the ad row is shown at the top.
                showData.add(row)
                // Clearing it keeps the ad row from being added again on later pages.
                extendRow = null
            }
            finalData?.also { data ->
                if (data.isNotEmpty()) {
                    data.chunked(columnCount).forEach { chunk ->
                        showData.add(
                            ListRow(
                                null,
                                ArrayObjectAdapter(
                                    rowPresenter
                                ).apply {
                                    addAll(0, chunk)
                                })
                        )
                    }
                    // Posted only when the page has items; the value holds this batch's rows only.
                    getListData().value = showData
                }
            }
        })
    }

    /**
     * 请求特殊分类数据
     *
     */
    fun getSpecialData(
        categoryCode: String,
        page: Int,
        priority: Int?,
        categoryId: String?
    ) {
        // Monitor reports here go out only for pages after the first, with code 12.
        launchUI(data = getListData(),
            dataCallBlock = {
                categoryRepository.getSpecialCategoryContentData(categoryCode, page, priority)
            },
            interceptBlock = {
                if (page != 0) {
                    it.monitorReports?.also { reports ->
                        ReportManager.instance.pointMonitor(reports, 12, categoryId)
                    }
                }
                getListData().value = it.data
            })
    }

}
