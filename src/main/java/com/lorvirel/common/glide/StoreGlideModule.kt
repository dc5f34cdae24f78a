/*
 * Configures the app-wide Glide instance: the decode format depends on API level, source fetching
 * runs on a two-thread executor, and there is a 10 MiB memory cache. The disk cache lives under
 * filesDir/imageCache and is sized by package name. Network fetching is switched to OkHttp, an
 * ApkInfo-to-Drawable loader is placed ahead of the defaults, and GifRegistrar adds its
 * components. Manifest-declared Glide modules are not read.
 */
package com.lorvirel.common.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

@GlideModule
class StoreGlideModule: AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // This gives 30 MiB (31,457,280 bytes) for the one package name checked and 50 MiB
        // (52,428,800 bytes) for any other. The L suffix makes the product a Long.
        val diskCacheSize = if (context.packageName == "com.example.appstore") {
            1024 * 1024 * 30L
        } else {
            1024 * 1024 * 50L
        }
        // Below API 23, bitmaps prefer RGB_565, which uses two bytes per pixel and no alpha, half
        // of ARGB_8888's four.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
        } else {
            builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888))
        }
        // At most two source loads run at once.
        builder.setSourceExecutor(GlideExecutor.newSourceExecutor(2, "glide_source", GlideExecutor.UncaughtThrowableStrategy.DEFAULT))
        // The memory cache holds 10,485,760 bytes. The disk path is resolved through the lambda
        // when Glide builds its disk cache.
        builder.setMemoryCache(LruResourceCache(1024 * 1024 * 10L))
                .setDiskCache(DiskLruCacheFactory({ File(getImageCachePath(context)) }, diskCacheSize))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        // replace drops the built-in GlideUrl-to-InputStream loaders, so URL fetches go through
        // this OkHttp client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(OkHttpClientHolder.createClient()))
        // prepend puts this loader before any other ApkInfo-to-Drawable loader, so it is tried
        // first.
        registry.prepend(ApkInfo::class.java, Drawable::class.java, AppIconLoaderFactory(context))
        GifRegistrar.registerComponents(glide, registry)
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    /**
     * All three timeouts are 20 seconds, and createClient builds a new client on each call.
     */
    private object OkHttpClientHolder {
        fun createClient(): OkHttpClient {
            return OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS).build()
        }
    }

    /**
     * Resolves to <filesDir>/imageCache in internal storage, which is removed along with the app's
     * data.
     */
    private fun getImageCachePath(context: Context): String {
        return (context.filesDir.toString()
                + File.separator
                + "imageCache")
    }
}
