/*
 * Loads the user's authorization list into the inherited list LiveData, and cancels one
 * authorization by package and app name, reporting the outcome through authResultObservable.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.repository.ConsumerRepository
import com.lorvirel.appstore.json.model.ConsumerAuthModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthorizeViewModel : ListViewModel<ConsumerAuthModel>() {

    private val repository = ConsumerRepository()

    val authResultObservable = MutableLiveData<Boolean>()

    /**
     * 获取授权列表
     */
    fun loadAuthList(type: Int, cpage: Int?) {
        launchUI(getListData(), {
            // The intercept block copies the response's data into the list LiveData.
            getListData().value = it.data
        }, dataCallBlock = {
            repository.getAuthList(type, cpage)
        })
    }

    /**
     * 解除授权
     */
    fun relieveAuthorization(pkgName: String, appname: String){
        launch {
            // The cancel request runs on the IO dispatcher, then the launching coroutine resumes
            // to set the LiveData.
            val response = withContext(Dispatchers.IO) {
                repository.cancelAuth(pkgName, appname)
            }
            // Only a non-null response with code 0 counts as success; every other response posts
            // false.
            if(response != null && response.code == 0) {
                authResultObservable.value = true
            } else {
                authResultObservable.value = false
            }
        }
    }
}
