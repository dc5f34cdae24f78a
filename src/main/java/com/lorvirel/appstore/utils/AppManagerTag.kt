package com.lorvirel.appstore.utils

/**
 * 应用管理页的路由名：router 打开 com.syvovio.appstore.intent.action.APPMANAGER
 */
object AppManagerTag {
    fun getManagerTag(): String = "APPMANAGER"
}
