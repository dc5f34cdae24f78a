/*
 * Entry point for the plugin upgrade: init stores the root save path, hasPlugins asks
 * PluginCheckManager whether plugin files already exist under it, and checkUpgrade posts the
 * request and hands the returned plugin list to PluginCheckManager.installPlugins. init has to run
 * first, since both other methods read savePath. checkUpgrade returns at once; the request,
 * optional decryption and install run on an IO coroutine. Results come back through the
 * UpgradeCallback, with partKey "ALL" for failures that happen before any plugin is known.
 */
package app.upgrade.core

import android.content.Context
import app.download.launcher.DownloadLogger
import app.download2.AppContext
import app.upgrade.core.callback.UpgradeCallback
import app.upgrade.core.network.ApiClient
import app.upgrade.core.network.client.HttpClientHolder
import app.upgrade.core.plugin.PluginCheckManager
import app.util.JsonUtils
import app.util.RsaDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.huan.baselib.upgrade.logic.model.Plugin
import tv.huan.baselib.upgrade.logic.model.UpgradeRequest
import tv.huan.baselib.upgrade.logic.model.UpgradeResponse

/**
 * 说明：接口请求
 */
object UpgradeManager {
    //插件存放路径
    private lateinit var savePath: String

    fun hasPlugins(vararg partKey: String): Boolean {
        if (savePath.isEmpty()) {
            return false
        }
        return PluginCheckManager.checkPluginFiles(savePath, *partKey)
    }

    fun checkUpgrade(
        context: Context,
        url: String,
        upgradeRequest: UpgradeRequest,
        callback: UpgradeCallback?,
        encrypted: Boolean
    ) {
        // Whole-request error codes are 1 here, 2 for a non-zero response code, 3 for an empty
        // plugin list and -1 for any thrown exception.
        if (savePath.isEmpty()) {
            callback?.onError("ALL", 1, "savePath is empty")
            return
        }

        AppContext.instance.init(context)
        HttpClientHolder.getInstance().setBaseUrl(url)

        GlobalScope.launch(Dispatchers.IO) {
            try {

                // In encrypted mode the key pair is moved into ak and sk and the original fields
                // are nulled, so only the new names are serialized; this changes the caller's
                // request object.
                if (encrypted) {
                    val developer = upgradeRequest.developer
                    developer.ak = developer.apikey
                    developer.sk = developer.secretkey
                    developer.apikey = null
                    developer.secretkey = null
                }

                // Read before the request because it is the second argument to the RSA decryption
                // of the reply.
                val packagename = upgradeRequest.developer.packagename

                val jsonBody: String = JsonUtils.toJson(upgradeRequest)

                val response: UpgradeResponse =
                    ApiClient.requestUpgrade(
                        if (encrypted) 1 else 0,
                        url,
                        jsonBody
                    )

                if (response.code == 0) {
                    val plugins = if (encrypted) {
                        val plainText: String? = RsaDecryptor.decrypt(response.encData, packagename)
                        JsonUtils.parseList<Plugin>(plainText, Plugin::class.java)
                    } else {
                        response.data
                    }

                    if (plugins.isNullOrEmpty()) {
                        //接口更新异常
                        callback?.onError("ALL", 3, "plugins is empty")
                    } else {
                        PluginCheckManager.installPlugins(context, savePath, plugins, callback)
                    }
                } else {
                    //接口更新失败
                    DownloadLogger.log("更新接口获取失败" + response.msg)
                    callback?.onError("ALL", 2, "接口更新失败" + response.msg)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onError("ALL", -1, e.message ?: "异常")
            }
        }
    }

    fun init(savePath: String) {
        this.savePath = savePath
    }
}
