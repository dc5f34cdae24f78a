/*
 * Supplies an OkHttpClient with a 15-second connect timeout and 120-second read and write
 * timeouts.
 */
package app.download.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * 具体的OkhttpClient 实现工厂类
 */
internal object OkHttpClientFactory : ClientFactory {

    /**
     * 生成网络请求client的业务逻辑
     */
    override fun create(): OkHttpClient {
        var builder = OkHttpClient().newBuilder()
        builder.apply {
            // 通过设置自定义参数来创建 okhttpclient
            connectTimeout(15, TimeUnit.SECONDS)
            // With this setting, a stalled response stream may sit for up to two minutes before
            // the read fails.
            readTimeout(120, TimeUnit.SECONDS)
            writeTimeout(120, TimeUnit.SECONDS)
        }

        return builder
                .build()

    }

}
