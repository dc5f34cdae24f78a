/*
 * Computes a lowercase hex MD5 of the first signing certificate, of either an installed package or
 * an APK file, so that the two strings can be compared for equality.
 */
package com.lorvirel.appstore.utils.install

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import com.lorvirel.appstore.utils.ext.applicationContext
import java.security.MessageDigest

/**
 * 应用签名：签名证书的 MD5（十六进制），用于比较已安装应用与安装包的签名
 */
object SignatureUtil {

    /**
     * 已安装应用的签名，未安装时返回 null
     */
    @Suppress("DEPRECATION")
    fun getAppSignature(context: Context, packageName: String): String? {
        return try {
            val info = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            digest(info.signatures)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * 安装包文件的签名，无法解析时返回 null
     */
    @Suppress("DEPRECATION")
    fun getApkSignature(apkFilePath: String): String? {
        val info = applicationContext().packageManager
            .getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES) ?: return null
        return digest(info.signatures)
    }

    private fun digest(signatures: Array<Signature>?): String? {
        // Only the first signature counts, and a null or empty array gives null.
        val first = signatures?.firstOrNull() ?: return null
        // Each byte becomes two hex digits, so a byte of 10 gives "0a" and a byte of -1 gives
        // "ff", and the result is 32 characters long.
        return MessageDigest.getInstance("MD5").digest(first.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
