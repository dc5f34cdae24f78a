/*
 * Looks up the stored install path of a plugin part: reads its JSON entry from the "plugin_info"
 * preferences and joins PluginFileManager.pluginDir with the second component of the parsed
 * LocalPlugin.
 */
package com.lorvirel.appstore.plugin

import android.text.TextUtils
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.JsonUtils
import com.lorvirel.common.utils.PreferenceUtils
import com.lanbefen.plugin.core.introduce_host_lib.PluginFileManager
import tv.huan.baselib.upgrade.logic.model.LocalPlugin

object PluginPathResolver {
    fun getPluginPath(partKey: String): String {
        var localPluginInfo = ""
        val pluginInfoStr =
            PreferenceUtils.getString(applicationContext(), partKey, "", "plugin_info")
        // No stored entry yields an empty string, which callers treat as plugin not found.
        if (!TextUtils.isEmpty(pluginInfoStr) && pluginInfoStr != null) {
            localPluginInfo =
                PluginFileManager.pluginDir + JsonUtils.parseJson<LocalPlugin>(
                    pluginInfoStr,
                    LocalPlugin::class.java
                ).component2()
        }
        return localPluginInfo
    }
}
