/*
 * Routes paths of the form "partKey/routeKey?query" to plugins. It finds the part's package path
 * through PluginPathResolver, builds a Bundle with that path, the part key, the class name and the
 * extras, and hands it to the plugin manager on PluginFileManager's executor. If the part has no
 * registered router yet, the plugin is loaded first, and in afterStart the route table is read
 * again before the plugin is entered with the caller's entry id. Providers come from
 * RouterManager's cache, and the plugin is loaded first when the part is not cached.
 */
package com.lorvirel.appstore.plugin

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lanbefen.plugin.core.introduce_host_lib.PluginFileManager
import com.lanbefen.plugin.core.introduce_host_lib.PluginManagerHolder
import com.tencent.shadow.dynamic.host.EnterCallback
import tv.lanbefen.base_lib.irouter.IProvider
import tv.lanbefen.base_lib.irouter.IRouterLoader
import tv.lanbefen.base_lib.irouter.RouterManager
import tv.lanbefen.base_lib.irouter.listener.IProviderCall
import tv.lanbefen.base_lib.irouter.listener.StartCallback

class PluginRouteLoader : IRouterLoader {
    /**
     * 启动activity
     */
    override fun startActivity(path: String, call: StartCallback?) {
        // The entry id is the only difference from startService; it is passed unchanged to the
        // plugin manager's enter call.
        startRoute(1002L, path, call)
    }

    /**
     * 启动service
     */
    override fun startService(path: String, call: StartCallback?) {
        startRoute(1005L, path, call)
    }

    private fun startRoute(entryId: Long, path: String, call: StartCallback?) {
        try {
            // The part key is everything before the first "/", so a path without one cannot be
            // routed; for "shop/detail?id=7" the part key is "shop".
            if (TextUtils.isEmpty(path) || !path.contains("/")) {
                throw IllegalArgumentException("不支持的path==$path")
            }

            // 1. 路由解析
            val partKey = path.substring(0, path.indexOf("/"))
            val localPath = PluginPathResolver.getPluginPath(partKey)
            // This is null when the part has no registered router yet; the load branch below
            // handles that case by looking the class up again.
            val activityName = findActivityClass(path, partKey)
            val params = parseQuery(path)

            if (TextUtils.isEmpty(localPath)) {
                throw IllegalArgumentException("暂不支持, 未找到plugin apk 路径: $path")
            }

            // 2. 构建 Bundle
            val pluginBundle = Bundle()
            pluginBundle.putString("pluginZipPath", localPath)
            pluginBundle.putString("KEY_PLUGIN_PART_KEY", partKey)
            pluginBundle.putString("KEY_ACTIVITY_CLASSNAME", activityName)
            pluginBundle.putBundle("KEY_EXTRAS", params)

            // 3. 加载与启动
            if (RouterManager.getImpl(partKey) == null) {
                loadPluginAsync(pluginBundle, object : StartCallback() {
                    override fun afterStart() {
                        // 加载后重新获取ActivityName
                        val newActivityName = findActivityClass(path, partKey)
                        // Overwrites the class name put in step 2, which may have been null, in
                        // the same bundle that enterPluginAsync then sends.
                        pluginBundle.putString("KEY_ACTIVITY_CLASSNAME", newActivityName)
                        enterPluginAsync(entryId, pluginBundle, call)
                    }

                    override fun onError(e: Exception) {
                        call?.onError(e)
                    }
                })
            } else {
                enterPluginAsync(entryId, pluginBundle, call)
            }
        } catch (e: Exception) {
            // Only failures raised on the calling thread arrive here; failures on the executor
            // reach call through the catch blocks of the async helpers.
            e.printStackTrace()
            call?.onError(e)
        }
    }

    /**
     * The route key is the text between the first "/" and the first "?", so "shop/detail?id=7"
     * gives "detail", and it is looked up in the router's register() map. Returns null when there
     * is no router, the map is empty, or the key is absent.
     */
    private fun findActivityClass(path: String, partKey: String): String? {
        var activityName: String? = null
        val activityKey = if (path.contains("?")) {
            path.substring(path.indexOf("/") + 1, path.indexOf("?"))
        } else {
            path.substring(path.indexOf("/") + 1)
        }
        val router = RouterManager.getImpl(partKey)
        if (router != null) {
            val routes = router.register()
            if (!routes.isNullOrEmpty()) {
                activityName = routes[activityKey]
            }
        }
        return activityName
    }

    /**
     * Loads a part without entering any class: the bundle carries only the package path and the
     * part key.
     */
    override fun loadPlugin(partKey: String, call: StartCallback?) {
        try {
            if (TextUtils.isEmpty(partKey)) {
                throw IllegalArgumentException("不支持的path==$partKey")
            }

            val localPath = PluginPathResolver.getPluginPath(partKey)

            if (TextUtils.isEmpty(localPath)) {
                throw IllegalArgumentException("暂不支持, 未找到pluginZip包， partKey= $partKey")
            }

            val pluginBundle = Bundle()
            pluginBundle.putString("pluginZipPath", localPath)
            pluginBundle.putString("KEY_PLUGIN_PART_KEY", partKey)

            // 执行加载
            loadPluginAsync(pluginBundle, call)
        } catch (e: Exception) {
            e.printStackTrace()
            call?.onError(e)
        }
    }

    /**
     * The provider key is everything after the first "/", with no "?" handling, so any query text
     * stays part of the key.
     */
    override fun <T : IProvider> getProvider(providerPath: String, call: IProviderCall<T>?) {
        try {
            if (TextUtils.isEmpty(providerPath)) {
                throw IllegalArgumentException("不支持的path==$providerPath")
            }
            if (!providerPath.contains("/")) {
                throw IllegalArgumentException("不支持的path==$providerPath")
            }
            val partKey = providerPath.substring(0, providerPath.indexOf("/"))
            val providerKey = providerPath.substring(providerPath.indexOf("/") + 1)
            val providers = RouterManager.getCacheProviders()

            // A cached part counts as loaded: if it lacks the requested provider key, the path is
            // rejected instead of the plugin being reloaded.
            if (providers.containsKey(partKey)) {
                Log.d("getProvider", "plugin isLoad : $partKey")
                val providerMap = providers[partKey]
                if (providerMap != null && providerMap.containsKey(providerKey)) {
                    val routerMeta = providerMap[providerKey]
                    try {
                        // The unchecked cast to T is not verified here; an AbstractMethodError
                        // from onEndLoad is swallowed and the method still returns without calling
                        // onError.
                        call?.onEndLoad(routerMeta!!.iProvider as T)
                    } catch (ignored: AbstractMethodError) {
                    }
                    Log.d("getProvider", "plugin isLoad : getProvider from cache ")
                    return
                }
                throw IllegalArgumentException("不支持的path==$providerPath")
            }

            val localPath = PluginPathResolver.getPluginPath(partKey)
            if (TextUtils.isEmpty(localPath)) {
                throw IllegalArgumentException("暂不支持, 未找到plugin apk 路径: $providerPath")
            }
            // Loading starts only when the part has no registered router; once the load finishes,
            // ProviderLoadCallback looks up the provider.
            val router = RouterManager.getImpl(partKey)
            if (router == null) {
                val pluginBundle = Bundle()
                pluginBundle.putString("pluginZipPath", localPath)
                pluginBundle.putString("KEY_PLUGIN_PART_KEY", partKey)

                // 执行加载
                loadPluginAsync(pluginBundle, ProviderLoadCallback(partKey, providerKey, call, providerPath))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            call?.onError(e)
        }
    }

    /**
     * Repeats getProvider's cache lookup after the load reports afterStart; a part or provider key
     * still missing from the cache throws IllegalArgumentException out of afterStart.
     */
    private class ProviderLoadCallback<T : IProvider>(
        private val partKey: String,
        private val providerKey: String,
        private val call: IProviderCall<T>?,
        private val path: String
    ) : StartCallback() {
        override fun afterStart() {
            val providers = RouterManager.getCacheProviders()
            if (providers.containsKey(partKey)) {
                Log.d("afterStart", "plugin isLoad : $partKey")
                val providerMap = providers[partKey]
                if (providerMap != null && providerMap.containsKey(providerKey)) {
                    val routerMeta = providerMap[providerKey]
                    try {
                        call?.onEndLoad(routerMeta!!.iProvider as T)
                    } catch (ignored: AbstractMethodError) {
                    }
                    return
                }
                throw IllegalArgumentException("不支持的path==$path")
            } else {
                throw IllegalArgumentException("不支持的path==$path")
            }
        }

        override fun onError(e: Exception) {
            call?.onError(e)
        }
    }

    // ================= 核心异步加载逻辑 =================
    private fun loadPluginAsync(pluginBundle: Bundle, call: StartCallback?) {
        PluginFileManager.getInstance().executor.execute {
            try {
                // 加入 BasePlugin 依赖
                pluginBundle.putBundle("KEY_EXTRAS_BASE_PLUGIN", createBasePluginBundle())
                PluginManagerHolder.getPluginManager().enter(applicationContext(), 1001L, pluginBundle,
                    object : EnterCallback {
                        override fun onShowLoadingView(view: View) {
                            call?.beforeStart()
                        }

                        override fun onCloseLoadingView() {
                            call?.afterStart()
                        }

                        override fun onEnterComplete() {}
                    })
            } catch (e: Exception) {
                call?.onError(e)
            }
        }
    }

    /**
     * Same as loadPluginAsync, except that the caller's entry id is passed to enter.
     */
    private fun enterPluginAsync(entryId: Long, pluginBundle: Bundle, call: StartCallback?) {
        PluginFileManager.getInstance().executor.execute {
            try {
                pluginBundle.putBundle("KEY_EXTRAS_BASE_PLUGIN", createBasePluginBundle())
                PluginManagerHolder.getPluginManager().enter(applicationContext(), entryId, pluginBundle,
                    object : EnterCallback {
                        override fun onShowLoadingView(view: View) {
                            call?.beforeStart()
                        }

                        override fun onCloseLoadingView() {
                            call?.afterStart()
                        }

                        override fun onEnterComplete() {}
                    })
            } catch (e: Exception) {
                call?.onError(e)
            }
        }
    }

    /**
     * Built fresh on each call; if plugin-base has no stored info, its pluginZipPath is the empty
     * string.
     */
    private fun createBasePluginBundle(): Bundle {
        return Bundle().apply {
            putString("pluginZipPath", PluginPathResolver.getPluginPath("plugin-base"))
            putString("KEY_PLUGIN_PART_KEY", "plugin-base")
        }
    }

    /**
     * Returns null when the path has no "?". Each pair needs an "=": a bare key throws
     * IndexOutOfBounds, which startRoute reports through onError. "a=b=c" stores "b=c" under "a".
     */
    private fun parseQuery(path: String): Bundle? {
        if (path.contains("?")) {
            val bundle = Bundle()
            // Everything after the first "?" is split on "&", so "shop/detail?id=7&tab=2" stores
            // id as "7" and tab as "2".
            val params = path.substring(path.indexOf("?") + 1)
            val kvs = params.split("&")
            for (kv in kvs) {
                val pair = kv.split("=", limit = 2)
                bundle.putString(pair[0], pair[1])
            }
            return bundle
        }
        return null
    }
}
