/*
 * Loads one page of ranking apps through launchUI2, which receives the list LiveData, a success
 * handler and the repository request. Only the first RankModel in the response is used: its title
 * goes to title and its apps become the list.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.json.model.RankAppModel
import com.lorvirel.appstore.json.model.RankModel
import com.lorvirel.appstore.repository.RankRepository

/**
 * 排行榜 viewModel
 */
class RankListViewModel : ListViewModel<RankAppModel>() {
    private val rankRepository = RankRepository()

    val title = MutableLiveData<String>()

    /**
     * 请求列表
     * @param pageIndex Int
     * @param pageSize Int
     * @param categoryId Int?
     */
    fun getRankData(
        pageIndex: Int,
        pageSize: Int,
        categoryId: Int?
    ) {
        launchUI2(
            getListData(), {
                // Null data or an empty list leaves both title and the list unchanged.
                it.data?.let { data ->
                    data.getOrNull(0)?.let { rankModel ->
                        title.value = rankModel.title
                        getListData().value = rankModel.app
                    }
                }
            }, {
                // categoryId may be null and is passed to the repository as it is.
                rankRepository.getRankData(pageIndex, pageSize, categoryId)
            }
        )
    }
}
