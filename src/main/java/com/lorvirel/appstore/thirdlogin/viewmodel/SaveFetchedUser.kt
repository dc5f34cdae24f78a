/*
 * Saves a fetched user's login to the database, returning early without saving when the user is
 * null.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.login.model.response.ResponseUser

suspend fun saveFetchedUser(user: ResponseUser?) {
    AppDatabase.instance.saveUserLogin(user ?: return)
}
