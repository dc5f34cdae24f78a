package tv.huan.baselib.upgrade.logic.model

/**
 * 参数
 */
data class Param(
    /**
     * 渠道名
     */
    var channelCode: String,
    /**
     * 插件标识（具有唯一性），以逗号分割
     */
    var pluginKeys: String? = null
)
