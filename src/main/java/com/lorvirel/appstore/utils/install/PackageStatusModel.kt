/*
 * Pairs a package name with whether that package is installed.
 */
package com.lorvirel.appstore.utils.install

data class PackageStatusModel(val packageName: String, val installed: Boolean)
