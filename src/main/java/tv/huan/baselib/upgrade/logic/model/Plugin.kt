package tv.huan.baselib.upgrade.logic.model

import java.io.Serializable

/**
 * 插件
 */
class Plugin(
    /**
     * 插件唯一标识（具有唯一性）
     */
    val uuid: String,
    /**
     * 插件编码
     */
    val pluginCode: String,
    /**
     * 插件版本名
     */
    val verName: String,
    /**
     * 插件包Md5
     */
    val md5: String,
    /**
     * 插件包下载地址
     */
    val url: String,
    /**
     * 插件包版本号
     */
    val verNum: Long
) : Serializable
