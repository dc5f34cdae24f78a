package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.login.model.response.ResponseUser

/**
 * The nullable user is passed through unchanged to saveUserLogin.
 */
suspend fun checkPhoneSaveUser(user: ResponseUser?) {
    AppDatabase.instance.saveUserLogin(user)
}
