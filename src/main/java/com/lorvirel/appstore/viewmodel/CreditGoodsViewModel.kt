/*
 * Fetches pages of credit goods from CreditRepository and accumulates them in the list LiveData,
 * so each later page extends what earlier pages loaded.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.repository.CreditRepository
import com.lorvirel.appstore.json.model.credit.CreditGoodsModel

class CreditGoodsViewModel : ListViewModel<CreditGoodsModel>() {
    private val repository: CreditRepository by lazy {
        CreditRepository()
    }

    fun loadCreditGoods(page: Int, limit: Int?) {
        launchUI(getListData(), {
            if (getListData().value != null) {
                it.data?.let {goods ->
                    val list = getListData().value as ArrayList<CreditGoodsModel>
                    list.addAll(list.size, goods)
                    // Setting the same mutated list back on the LiveData is what notifies
                    // observers of the appended page; a null page adds nothing.
                    getListData().value = list
                }
            } else {
                getListData().value = it.data
            }
        }, false, {
            repository.getGoodsList(page, limit)
        })
    }
}
