/*
 * Fetches category menu entries for one category code from CategoryRepository through the
 * inherited launchUI helper.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.repository.CategoryRepository
import com.lorvirel.appstore.json.model.CategoryMenuModel

class CategoryMenuViewModel:ListViewModel<CategoryMenuModel>() {

    private val repository: CategoryRepository = CategoryRepository()

    fun getListData(categoryCode: String) {
        // getListData() without arguments is the inherited overload, not recursion into this
        // method.
        launchUI(getListData(), null, false, dataCallBlock = { repository.getCategoryMenuData(categoryCode) })
    }
}
