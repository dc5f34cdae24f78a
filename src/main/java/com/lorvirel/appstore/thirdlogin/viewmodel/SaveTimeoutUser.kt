/*
 * Saves the user's login to the database; checkUserTimeOut launches this after a successful check.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.login.model.response.ResponseUser

suspend fun saveTimeoutUser(user: ResponseUser) {
    AppDatabase.instance.saveUserLogin(user)
}
