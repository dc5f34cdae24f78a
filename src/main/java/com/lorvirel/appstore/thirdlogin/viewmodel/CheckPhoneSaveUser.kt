package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.login.model.response.ResponseUser

/**
 * A null user is not saved.
 */
suspend fun checkPhoneSaveUser(user: ResponseUser?) {
    AppDatabase.instance.saveUserLogin(user ?: return)
}
