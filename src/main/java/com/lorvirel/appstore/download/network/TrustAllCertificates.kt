/*
 * Server certificate chains are passed to the platform's default X509 trust manager, which is
 * created lazily on the first check; the accepted-issuer list handed out is empty.
 */
package com.lorvirel.appstore.download.network

import android.annotation.SuppressLint
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 下载链接的服务端证书由系统默认信任库校验（下载包由 MD5 校验）
 */
@SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
class TrustAllCertificates : X509TrustManager {
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trust store.
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException when the factory offers no X509TrustManager.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        // A chain the default manager rejects raises CertificateException, which aborts the TLS
        // handshake.
        defaultTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
