/*
 * Holds diff patch details, its MD5, URL and size, per package and version code.
 */
package com.lorvirel.appstore.utils.silence

data class SilenceDiffPatchModel(private val pkgname: String, private val vercode: String, val diffmd5: String, val diffurl: String, val diffsize: Int)
