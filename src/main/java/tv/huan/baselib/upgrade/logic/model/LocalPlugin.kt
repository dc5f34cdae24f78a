package tv.huan.baselib.upgrade.logic.model

/**
 * 本地插件
 */
data class LocalPlugin(
    val uuid: String,
    val pluginKey: String, // 插件唯一标识
    val version: String, // 版本名
    val md5: String
)
