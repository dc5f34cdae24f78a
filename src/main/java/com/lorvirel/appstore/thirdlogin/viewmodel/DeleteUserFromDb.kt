/*
 * Deletes the stored login whose token matches the given user's token.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.login.model.response.ResponseUser

suspend fun deleteUserFromDb(user: ResponseUser) {
    AppDatabase.instance.deleteUserByToken(user.userToken)
}
