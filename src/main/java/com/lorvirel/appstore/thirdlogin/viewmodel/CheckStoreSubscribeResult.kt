/*
 * Creates a new SubscribeRepository and asks it for a boolean check on one fixed package name.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.repository.SubscribeRepository

suspend fun checkStoreSubscribeResult(): Boolean {
    return SubscribeRepository().checkDefTrue("com.syvovio.appstore")
}
