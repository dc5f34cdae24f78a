package com.lorvirel.appstore.utils

/**
 * Router action of the app manager screen (AppManagerActivity's intent filter).
 */
object AppManagerTag {
    val managerTag: String
        get() = "APPMANAGER"
}
