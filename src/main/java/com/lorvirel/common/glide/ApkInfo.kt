/*
 * Glide model naming an app's package and launcher activity, loaded as a Drawable.
 */
package com.lorvirel.common.glide

data class ApkInfo(val appPackageName: String? = null, val launcherActivityName: String? = null)
