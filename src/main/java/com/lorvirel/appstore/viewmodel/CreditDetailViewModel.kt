/*
 * Fetches one page of credit detail records from CreditRepository and publishes it as the list
 * LiveData, replacing the previous page instead of appending to it.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.repository.CreditRepository
import com.lorvirel.appstore.json.model.credit.CreditDetailModel

class CreditDetailViewModel : ListViewModel<CreditDetailModel>() {
    private val repository: CreditRepository by lazy {
        CreditRepository()
    }

    fun loadCreditList(page: Int, limit: Int?) {
        launchUI(getListData(), {
            it.data?.run {
                // A null payload leaves the current list as it was.
                getListData().value = this
            }
        }, false, {
            repository.getCreditDetailPaging(page, limit)
        })
    }
}
