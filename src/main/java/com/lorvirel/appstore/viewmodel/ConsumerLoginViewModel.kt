/*
 * Keeps the login screen's list of remembered users in the inherited list LiveData, with a
 * placeholder entry whose token is "new" placed first. Database and repository calls run on
 * Dispatchers.IO, and the LiveData writes happen back in the context that launch provides. When
 * the list is already loaded, getUserHistory does not rebuild it; it posts the user from
 * LoginManager to oldUser or newUser instead. checkUserTimeOut records the user being switched to
 * before its request starts, and deleteUser removes the stored row by token.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.repository.ConsumerRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 登录页视图
 */
class ConsumerLoginViewModel : ListViewModel<ResponseUser>() {
    val userState = MutableLiveData<ApiResponseModel<String>>()

    val newUser = MutableLiveData<ResponseUser>()
    val oldUser = MutableLiveData<ResponseUser>()
    val delUser = MutableLiveData<ResponseUser>()

    var currChangeUser: ResponseUser? = null
    var currDeleteUser: ResponseUser? = null
    private val loginRepository = ConsumerRepository()

    /**
     * 检查用户是否超时
     */
    fun checkUserTimeOut(user: ResponseUser) {
        // Set before the request starts, so it holds the chosen user even if the result is null
        // and userState never changes.
        currChangeUser = user
        launch {
            val result = withContext(Dispatchers.IO) {
                loginRepository.checkUserAccountTimeout(user.userToken)
            }
            // A null result leaves userState as it was; no failure value is posted.
            result?.let {
                userState.value = result
            }
        }
    }

    /**
     * 删除用户
     * @param user ResponseUser
     */
    fun deleteUser(user: ResponseUser) {
        launch {
            withContext(Dispatchers.IO) {
                AppDatabase.instance.deleteUserByToken(user.userToken)
            }
            // Cleared after the delete finishes, whichever user was passed in; the displayed list
            // itself is not changed here.
            currDeleteUser = null
        }
    }

    /**
     * 获取用户数据
     */
    fun getUserHistory() {
        launch {
            val userList = withContext(Dispatchers.IO) {
                AppDatabase.instance.getUsers()
            }

            // In this branch the rows just read from the database go unused.
            if (!getListData().value.isNullOrEmpty()) {
                val cacheList = arrayListOf<ResponseUser>()
                cacheList.addAll(getListData().value!!)

                LoginManager.instance.getUserInfo()?.let { user ->
                    if (cacheList.contains(user)) {
                        oldUser.value = user
                    } else {
                        newUser.value = user
                    }
                }

            } else {
                val cacheList = arrayListOf<ResponseUser>()
                // Sitting at index 0, the placeholder is never trimmed. For example, with 8 stored
                // users the list starts at 9 entries, and the last 3 stored users are removed to
                // reach 6.
                cacheList.add(ResponseUser().apply { userToken = "new" })
                if (userList?.isNotEmpty() == true)
                    cacheList.addAll(userList)

                // The cap of 6 counts the placeholder. Entries are trimmed from the end until the cap
                // is met, and their stored rows are deleted too.
                while (cacheList.size > 6) { //控制最多6条
                    //用户数大于6条，删除最后一条
                    val user = cacheList[cacheList.size - 1]
                    cacheList.remove(user)
                    // Each removal from the database finishes before the next loop pass.
                    withContext(Dispatchers.IO) {
                        AppDatabase.instance.deleteUserByToken(user.userToken)
                    }
                }
                // The list is published only after trimming, so observers never see more than 6
                // entries.
                getListData().value = cacheList
            }
        }
    }
}
