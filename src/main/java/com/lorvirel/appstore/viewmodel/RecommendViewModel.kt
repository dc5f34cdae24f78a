/*
 * Loads recommend data for the fixed argument 7 and splits the response between two LiveData: the
 * app list goes to the inherited list, and the whole model goes to recommend.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.repository.RecommendRepository
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.RecommendModel

class RecommendViewModel: ListViewModel<App>() {

    private val repository: RecommendRepository = RecommendRepository()

    var recommend = MutableLiveData<RecommendModel>()

    fun loadRecommendData() {
        launchUI(
            recommend,
            interceptBlock = {
                getListData().value = it.data?.app
                recommend.value = it.data
            },
            dataCallBlock = {
                repository.getRecommendData(7)
            }
        )
    }
}
