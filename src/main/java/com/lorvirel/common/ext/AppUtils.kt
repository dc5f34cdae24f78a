/*
 * Exposes the process's current Application and its PackageManager through
 * ActivityThread.currentApplication().
 */
package com.lorvirel.common.ext

import android.app.ActivityThread
import android.app.Application
import android.content.pm.PackageManager

fun getApplication(): Application {
    return ActivityThread.currentApplication()
}

fun getPackageManager(): PackageManager {
    return getApplication().packageManager
}
