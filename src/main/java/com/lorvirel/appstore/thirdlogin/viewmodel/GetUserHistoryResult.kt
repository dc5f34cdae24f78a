/*
 * Reads the saved users from the local database; the result may be null.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.login.model.response.ResponseUser

suspend fun ThirdLoginViewModel.getUserHistoryResult(): List<ResponseUser>? {
    return AppDatabase.instance.getUsers()
}
