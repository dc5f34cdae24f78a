/*
 * Looks up an installed app's display label by package name, returning null for a null or empty
 * name, a missing package or any lookup error.
 */
package com.lorvirel.common.utils

import com.lorvirel.common.ext.getPackageManager

@Suppress("NAME_SHADOWING")
object PackageLabelHelper {

    @Synchronized
    fun getAppLabel(packageName : String?) : String?{
        if(packageName == null || packageName.isEmpty()) return null
        try { val packageManager = getPackageManager()
            return packageManager.getPackageInfo(packageName, 0).applicationInfo?.loadLabel(packageManager)?.toString()
        }catch (e : Exception){
            e.printStackTrace()
        }
        return null
    }
}
